package com.melreza.d3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A recycler row that slides left to show a button. Its one child is a horizontal row whose first
 * view is the content (stretched to this view's width) and whose further views are the buttons.
 * <p>
 * Every touch down or move is told to the listener (onDownOrMove), so another open row can be
 * closed. On release the row opens when more than half of the buttons show (onMenuIsOpen), else
 * it closes.
 */
public class SlidingButtonView extends HorizontalScrollView {

    private IonSlidingButtonListener listener;

    public SlidingButtonView(Context context) {
        super(context);
        init();
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width > 0 && getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup row = (ViewGroup) getChildAt(0);
            if (row.getChildCount() > 0) {
                ViewGroup.LayoutParams lp = row.getChildAt(0).getLayoutParams();
                if (lp != null && lp.width != width) {
                    lp.width = width;
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Width of the buttons: everything in the row after the content.
     */
    public int getMenuWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        View row = getChildAt(0);
        return Math.max(0, row.getWidth() - getWidth());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && listener != null) {
            listener.onDownOrMove(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ended as a cancel, so the scroll view starts no fling of its own.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                if (getMenuWidth() > 0 && getScrollX() * 2 > getMenuWidth()) {
                    openMenu();
                } else {
                    closeMenu();
                }
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Shows the buttons and tells the listener which row is open.
     */
    public void openMenu() {
        scrollTo(getMenuWidth(), 0);
        if (listener != null) {
            listener.onMenuIsOpen(this);
        }
    }

    /**
     * Hides the buttons.
     */
    public void closeMenu() {
        scrollTo(0, 0);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        this.listener = listener;
    }

    public interface IonSlidingButtonListener {
        /**
         * The given row has just opened.
         */
        void onMenuIsOpen(View view);

        /**
         * A finger went down or moved on the given row.
         */
        void onDownOrMove(SlidingButtonView slidingButtonView);
    }
}
