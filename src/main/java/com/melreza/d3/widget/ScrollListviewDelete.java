package com.melreza.d3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * List whose rows (ListItemDelete, the row itself or inside it) are swiped left to show their
 * actions. A horizontal drag on a row moves that row, and on release it opens when more than half
 * of its actions show, else closes. A touch on any other row closes the row that is open.
 * Vertical drags, taps and long presses stay the list's own.
 */
public class ScrollListviewDelete extends ListView {

    private final ListItemDelete.Dragger dragger;

    public ScrollListviewDelete(Context context) {
        this(context, null);
    }

    public ScrollListviewDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragger = new ListItemDelete.Dragger(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        android.view.View row = null;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            row = getChildAt(pointToPosition((int) ev.getX(), (int) ev.getY()) - getFirstVisiblePosition());
        }
        int result = dragger.onTouch(ev, row);
        if (result == ListItemDelete.Dragger.STARTED) {
            // The list ends its own handling of this gesture (no click, no scroll).
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        if (result != ListItemDelete.Dragger.NONE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
