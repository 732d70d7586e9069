package com.melreza.d3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List nested in a list row: it measures every item at full height and never scrolls by itself.
 */
public class CustomNoScrollListView extends ListView {

    public CustomNoScrollListView(Context context) {
        super(context);
    }

    public CustomNoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
