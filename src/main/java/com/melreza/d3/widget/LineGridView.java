package com.melreza.d3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.melreza.d3.view.MyGridView;

/**
 * Full-height feature grid with thin divider lines between its cells: a line below every cell
 * except those of the last row, and a line right of every cell except the last column.
 */
public class LineGridView extends MyGridView {

    private final Paint linePaint = new Paint();

    public LineGridView(Context context) {
        super(context);
        init();
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        linePaint.setColor(0xFFE5E5E5);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        int columns = getNumColumns();
        if (count == 0 || columns <= 0) {
            return;
        }
        int rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            View cell = getChildAt(i);
            if ((i + 1) % columns != 0) {
                canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), linePaint);
            }
            if (i / columns < rows - 1) {
                canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), linePaint);
            }
        }
    }
}
