package com.melreza.d3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melreza.d3.adapter.SwipeAdapter;

/**
 * A list row that slides left to show its actions. The first child is the row's content and
 * takes the row's full width; the children after it (delete, details, ...) wait to its right,
 * outside the row, and are shown by scrolling the row left by their total width.
 * <p>
 * At most one row is open at a time: the open row is kept in SwipeAdapter.itemDelete, so opening
 * another one, or SwipeAdapter.itemDeleteReset(), closes it.
 */
public class ListItemDelete extends LinearLayout {

    public ListItemDelete(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ListItemDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = first
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(unspecified, 0, lp.width);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            height = Math.max(height, child.getMeasuredHeight());
            first = false;
        }
        height = resolveSize(height, heightMeasureSpec);
        // Actions stretch to the row's height.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getMeasuredHeight() != height) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    /**
     * Total width of the actions, which is how far the row scrolls when open.
     */
    int getMenuWidth() {
        int width = 0;
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (!first) {
                width += child.getMeasuredWidth();
            }
            first = false;
        }
        return width;
    }

    /**
     * Opens the row, showing its actions, and closes the row that was open before.
     */
    public void showMore() {
        if (SwipeAdapter.itemDelete != null && SwipeAdapter.itemDelete != this) {
            SwipeAdapter.itemDelete.reSet();
        }
        scrollTo(getMenuWidth(), 0);
        SwipeAdapter.itemDelete = this;
    }

    /**
     * Closes the row.
     */
    public void reSet() {
        scrollTo(0, 0);
        if (SwipeAdapter.itemDelete == this) {
            SwipeAdapter.itemDelete = null;
        }
    }

    /**
     * Follows a finger: scrolls to x, kept between closed (0) and fully open.
     */
    void dragTo(int x) {
        scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
    }

    /**
     * Ends a drag: more than half open opens the row, anything less closes it.
     */
    void settle() {
        if (getMenuWidth() > 0 && getScrollX() * 2 > getMenuWidth()) {
            showMore();
        } else {
            reSet();
        }
    }

    /**
     * The swipeable part of a list row: the row itself or the first ListItemDelete inside it.
     */
    public static ListItemDelete find(View view) {
        if (view instanceof ListItemDelete) {
            return (ListItemDelete) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListItemDelete found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Row swipes of a list, fed every touch event of the list. A touch going down closes the row
     * that is open unless it is the row touched; a drag that moves more sideways than down, past
     * the touch slop, moves the touched row and, on release, opens it when more than half of its
     * actions show, else closes it.
     */
    public static final class Dragger {
        public static final int NONE = 0;
        /**
         * A row drag has just begun: the list must end its own handling of the gesture.
         */
        public static final int STARTED = 1;
        /**
         * The event belongs to a row drag and goes no further.
         */
        public static final int DRAGGING = 2;

        private final int touchSlop;
        private float downX;
        private float downY;
        private int startScroll;
        private boolean swiping;
        private ListItemDelete item;

        public Dragger(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        /**
         * row: the list row under the finger, read when the finger goes down (may be null).
         */
        public int onTouch(MotionEvent ev, View row) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    swiping = false;
                    item = find(row);
                    if (SwipeAdapter.itemDelete != null && SwipeAdapter.itemDelete != item) {
                        SwipeAdapter.itemDeleteReset();
                    }
                    startScroll = item == null ? 0 : item.getScrollX();
                    return NONE;
                case MotionEvent.ACTION_MOVE:
                    if (swiping) {
                        item.dragTo(startScroll + (int) (downX - ev.getX()));
                        return DRAGGING;
                    }
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (item != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        swiping = true;
                        item.dragTo(startScroll + (int) (downX - ev.getX()));
                        return STARTED;
                    }
                    return NONE;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (swiping) {
                        swiping = false;
                        item.settle();
                        return DRAGGING;
                    }
                    return NONE;
                default:
                    return swiping ? DRAGGING : NONE;
            }
        }
    }
}
