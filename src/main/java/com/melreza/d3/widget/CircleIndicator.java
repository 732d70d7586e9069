/*
 * Sizes and draws the dot row from two fields, count and selected. setViewPager reads count from
 * the pager's adapter once, when it is called, and sets selected to the current page. It then adds
 * a page listener that keeps selected in step and redraws. onMeasure asks for exactly the room the
 * dots need, and onDraw centres them in whatever width the view gets.
 */
package com.melreza.d3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a pager, one per page, centred; the dot of the page shown is filled, the
 * others are pale. It follows the pager given to setViewPager.
 */
public class CircleIndicator extends View {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count;
    private int selected;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp: at density 2, radius is 8px and gap is 20px.
        radius = 4 * density;
        gap = 10 * density;
        normalPaint.setColor(0x66FFFFFF);
        selectedPaint.setColor(0xFF058FF0);
    }

    public void setViewPager(ViewPager viewPager) {
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        selected = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the dots plus the gaps between them, plus padding; at 3 pages with radius 8 and
        // gap 20, that is 48 + 40 = 88px. Math.max keeps zero pages from giving a negative gap.
        int w = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no pages nothing is drawn, which also avoids a negative total width.
        if (count == 0) {
            return;
        }
        float total = count * 2 * radius + (count - 1) * gap;
        // Starts at the first dot's centre, with the row centred on the full view width and
        // padding ignored; at width 200 and total 88, x = 56 + 8 = 64.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == selected ? selectedPaint : normalPaint);
            x += 2 * radius + gap;
        }
    }
}
