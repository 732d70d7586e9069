package com.melreza.d3.view;

import android.content.Context;
import android.util.AttributeSet;

import com.melreza.d3.widget.ScrollListviewDelete;

/**
 * The swipe-to-show-actions list of ScrollListviewDelete under the name the message rows use.
 */
public class SwipeListView extends ScrollListviewDelete {

    public SwipeListView(Context context) {
        super(context);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
