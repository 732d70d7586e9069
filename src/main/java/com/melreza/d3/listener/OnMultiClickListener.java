package com.melreza.d3.listener;

import android.view.View;

import com.melreza.d3.seek.NoDoubleClickListener;

/**
 * Click listener that drops repeated taps: the same guard as NoDoubleClickListener, under the
 * name the feature grid uses.
 */
public abstract class OnMultiClickListener extends NoDoubleClickListener {

    public abstract void onMultiClick(View v);

    @Override
    public final void onNoDoubleClick(View v) {
        onMultiClick(v);
    }
}
