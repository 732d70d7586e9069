package com.melreza.baselibrary.view;

import com.kingja.loadsir.callback.Callback;
import com.melreza.baselibrary.R;

/**
 * The no-data page: a title and a message (LoadSirUtils.initNoDataView).
 */
public class EmptyCallback1 extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_no_data;
    }
}
