package com.melreza.d3.wisdomopen.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melreza.d3.widget.ListItemDelete;

/**
 * RecyclerView whose rows slide left to show buttons on their right, as the rows of
 * ScrollListviewDelete do: a row that is, or holds, a ListItemDelete is dragged sideways, opens
 * past half of its buttons, and closes when another row is touched. A tap on one of those right
 * buttons closes the row and tells the RightClickListener the row's adapter position and the
 * button's name (its text, or its content description). Rows without a ListItemDelete do not
 * slide.
 */
public class SwipeRecyclerView extends RecyclerView {

    private final ListItemDelete.Dragger dragger;
    private RightClickListener rightClickListener;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragger = new ListItemDelete.Dragger(context);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View row) {
                bindRightButtons(row);
            }

            @Override
            public void onChildViewDetachedFromWindow(View row) {
            }
        });
    }

    private void bindRightButtons(View row) {
        ListItemDelete item = ListItemDelete.find(row);
        if (item == null) {
            return;
        }
        for (int i = 1; i < item.getChildCount(); i++) {
            View button = item.getChildAt(i);
            button.setOnClickListener(v -> {
                int position = getChildAdapterPosition(row);
                item.reSet();
                if (rightClickListener != null && position != NO_POSITION) {
                    CharSequence name = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
                    rightClickListener.onRightClick(position, name == null ? "" : name.toString());
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View row = ev.getActionMasked() == MotionEvent.ACTION_DOWN ? findChildViewUnder(ev.getX(), ev.getY()) : null;
        int result = dragger.onTouch(ev, row);
        if (result == ListItemDelete.Dragger.STARTED) {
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

    public void setRightClickListener(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public interface RightClickListener {
        void onRightClick(int adapterPosition, String name);
    }
}
