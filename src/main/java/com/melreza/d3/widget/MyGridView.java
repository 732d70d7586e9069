package com.melreza.d3.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-height grid of com.melreza.d3.view.MyGridView under the widget package name.
 */
public class MyGridView extends com.melreza.d3.view.MyGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
