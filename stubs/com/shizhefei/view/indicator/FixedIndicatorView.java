// Stand-in for the ViewPagerIndicator library (com.shizhefei), written from this project's callers:
// a row of equally wide tabs with a bar under the selected one; IndicatorViewPager fills it and
// ties it to a ViewPager.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class FixedIndicatorView extends LinearLayout {

    interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorBar scrollBar;
    private OnTransitionTextListener transitionListener;
    private OnItemSelectListener itemSelectListener;
    private int current;
    private int scrollPosition;
    private float scrollOffset;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setScrollBar(ColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        this.transitionListener = listener;
        updateTabs();
    }

    void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    /** Rebuilds the tabs from the adapter, reusing the views it made before. */
    void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        int count = adapter.getCount();
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            ViewGroup cell = (ViewGroup) getChildAt(i);
            old[i] = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
            cell.removeAllViews();
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            FrameLayout cell = new FrameLayout(getContext());
            View tab = adapter.getViewForTab(i, i < old.length ? old[i] : null, cell);
            ViewGroup.LayoutParams params = tab.getLayoutParams();
            cell.addView(tab, new FrameLayout.LayoutParams(
                    params != null ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            final int position = i;
            cell.setOnClickListener(v -> {
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(position);
                }
            });
            addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        if (current >= count) {
            current = Math.max(0, count - 1);
        }
        setCurrentItem(current);
    }

    public void setCurrentItem(int position) {
        current = position;
        scrollPosition = position;
        scrollOffset = 0;
        updateTabs();
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * Dragging moves only the bar. Tab text switches its colour and size when the selection
     * changes, with no blend in between. In the library, OnTransitionTextListener mixes the two
     * looks by the scroll fraction.
     */
    void onPageScrolled(int position, float offset) {
        scrollPosition = position;
        scrollOffset = offset;
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup cell = (ViewGroup) getChildAt(i);
            boolean selected = i == current;
            cell.setSelected(selected);
            if (transitionListener != null && cell.getChildCount() > 0) {
                transitionListener.onTransition(cell.getChildAt(0), selected);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar == null || getChildCount() == 0 || scrollPosition >= getChildCount()) {
            return;
        }
        View cell = getChildAt(scrollPosition);
        float left = cell.getLeft();
        float width = cell.getWidth();
        if (scrollOffset > 0 && scrollPosition + 1 < getChildCount()) {
            View next = getChildAt(scrollPosition + 1);
            left += (next.getLeft() - cell.getLeft()) * scrollOffset;
            width += (next.getWidth() - cell.getWidth()) * scrollOffset;
        }
        int barWidth = scrollBar.getWidth((int) width);
        float barLeft = left + (width - barWidth) / 2f;
        paint.setColor(scrollBar.getColor());
        // The bar is always drawn along the bottom edge, while the library's ColorBar can be
        // placed by a gravity.
        canvas.drawRect(barLeft, getHeight() - scrollBar.getHeight(), barLeft + barWidth, getHeight(), paint);
    }
}
