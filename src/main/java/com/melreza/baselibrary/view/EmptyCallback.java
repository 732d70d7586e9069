package com.melreza.baselibrary.view;

import com.kingja.loadsir.callback.Callback;
import com.melreza.baselibrary.R;

/**
 * The empty page: a title, a hint and an add button (LoadSirUtils.initEmptyView).
 */
public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }
}
