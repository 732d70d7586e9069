package com.melreza.baselibrary.view;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.melreza.baselibrary.R;

/**
 * The loading page (LoadSirUtils.initLoadingView). A tap on it does not start another load.
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
