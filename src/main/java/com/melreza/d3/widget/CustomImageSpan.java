package com.melreza.d3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span that can sit centred on the text line: with ALIGN_FONTCENTER (2) the picture's middle
 * is put at the middle of the font's ascent and descent, so an icon before a word lines up with
 * it. ALIGN_BOTTOM (0) and ALIGN_BASELINE (1) behave as in ImageSpan.
 */
public class CustomImageSpan extends ImageSpan {

    public static final int ALIGN_FONTCENTER = 2;

    private final int alignment;

    public CustomImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment == ALIGN_FONTCENTER ? ALIGN_BOTTOM : verticalAlignment);
        this.alignment = verticalAlignment;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (alignment != ALIGN_FONTCENTER) {
            return super.getSize(paint, text, start, end, fm);
        }
        Drawable d = getDrawable();
        android.graphics.Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontFm = paint.getFontMetricsInt();
            int fontHeight = fontFm.descent - fontFm.ascent;
            int centre = fontFm.ascent + fontHeight / 2;
            fm.ascent = Math.min(fontFm.ascent, centre - rect.height() / 2);
            fm.descent = Math.max(fontFm.descent, centre + rect.height() / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        if (alignment != ALIGN_FONTCENTER) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int centre = y + (fm.descent + fm.ascent) / 2;
        canvas.save();
        canvas.translate(x, centre - d.getBounds().height() / 2f);
        d.draw(canvas);
        canvas.restore();
    }
}
