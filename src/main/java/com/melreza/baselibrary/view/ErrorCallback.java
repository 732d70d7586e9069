package com.melreza.baselibrary.view;

import com.kingja.loadsir.callback.Callback;
import com.melreza.baselibrary.R;

/**
 * The network error page; a tap on it reloads (LoadSirUtils.initNetErrView).
 */
public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }
}
