package com.melreza.baselibrary.view;

import com.kingja.loadsir.callback.Callback;
import com.melreza.baselibrary.R;

/**
 * The time-out page; a tap on it reloads (LoadSirUtils.initTimeOutView).
 */
public class TimeoutCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_timeout;
    }
}
