package com.melreza.d3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * List nested in a list row: its callers add the rows themselves (addView(row, heightPx)), and
 * it stacks them at full height, one below the other, and never scrolls by itself.
 */
public class CustomNoScrollListView extends LinearLayout {

    public CustomNoScrollListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CustomNoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Adds a row of the given height in pixels below the others. */
    @Override
    public void addView(View row, int height) {
        super.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }
}
