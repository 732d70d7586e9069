/*
 * Sizes a determinate progress ring to the smaller side of the view and centres it there, with the
 * percentage text in its middle. onMeasure picks the view size, falling back to a 100dp square
 * when the parent leaves it open; onDraw rebuilds the ring's oval from the current size and
 * progress on every pass.
 */
package com.melreza.d3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Round progress bar with its percentage in the middle: a grey ring, a blue arc over it from the
 * top, clockwise, as far as the progress goes (0 to 100 by default), and the text "NN%".
 */
public class RoundProgressBarWidthNumber extends ProgressBar {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float stroke;

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        float density = getResources().getDisplayMetrics().density;
        stroke = 4 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0xFFDDDDDD);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(0xFF058FF0);
        textPaint.setColor(0xFF058FF0);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The text shown in the middle, e.g. "40%".
     */
    private String getProgressText() {
        // A max of zero or less counts as 100, so there is no division by zero; integer division
        // rounds down, e.g. progress 37 of max 80 gives 3700 / 80 = 46, "46%".
        int max = getMax() <= 0 ? 100 : getMax();
        return (getProgress() * 100 / max) + "%";
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the fallback when unspecified, caps it under AT_MOST and takes the
        // given size under EXACTLY.
        int fallback = (int) (100 * getResources().getDisplayMetrics().density);
        int w = resolveSize(fallback, widthMeasureSpec);
        int h = resolveSize(fallback, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The half-stroke inset keeps the stroked ring inside the square; e.g. 200x100 with stroke
        // 8 gives size 100, left 54, top 4 and an oval of 54..146 by 4..96.
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawOval(oval, ringPaint);
        int max = getMax() <= 0 ? 100 : getMax();
        // -90 degrees is the top; progress 25 of 100 sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * getProgress() / max, false, arcPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Lowering the baseline by half of ascent plus descent centres the glyphs vertically.
        canvas.drawText(getProgressText(), getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
