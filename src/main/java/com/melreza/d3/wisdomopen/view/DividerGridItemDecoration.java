package com.melreza.d3.wisdomopen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a device grid: every cell keeps a gap of 8dp around it (half of it on each side of a
 * shared edge). With drawLine on (the default) a thin grey line is drawn in each gap; with it off
 * the gaps stay empty.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int half;
    private final Paint paint = new Paint();
    private boolean drawLine = true;

    public DividerGridItemDecoration(Context context) {
        half = (int) (4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFE5E5E5);
    }

    public void setDrawLine(boolean drawLine) {
        this.drawLine = drawLine;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!drawLine || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // One line below and one right of each cell, in the middle of the gap.
            c.drawRect(child.getLeft() - half, child.getBottom() + half - 1, child.getRight() + half, child.getBottom() + half, paint);
            c.drawRect(child.getRight() + half - 1, child.getTop() - half, child.getRight() + half, child.getBottom() + half, paint);
        }
    }
}
