package com.melreza.wisdom.view;

import android.content.Context;
import android.util.AttributeSet;

import com.melreza.d3.view.MyGridView;

/**
 * Photo grid of the smart-breaker screens: the full-height, non-scrolling MyGridView.
 */
public class CustomGridView extends MyGridView {

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
