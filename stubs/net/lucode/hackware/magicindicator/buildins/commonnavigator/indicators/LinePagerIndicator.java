/*
 * Stand-in for MagicIndicator's line indicator, written from the project's caller (HomeFragment):
 * a line along the bottom under the current title that follows the pager as it scrolls. In
 * MODE_MATCH_EDGE the line spans the title; in MODE_EXACTLY it is lineWidth wide, centred under
 * it. With several colours, title i uses colour i modulo their number.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    /**
     * MODE_EXACTLY is 1 here and there is no wrap-content mode; in MagicIndicator
     * MODE_WRAP_CONTENT is 1 and MODE_EXACTLY is 2, so a raw number selects different modes.
     */
    public static final int MODE_EXACTLY = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Rect> titleBounds = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private int[] colors = {0xff000000};
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setColors(int... colors) {
        if (colors.length > 0) {
            this.colors = colors;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleBounds.isEmpty()) {
            return;
        }
        int index = Math.min(position, titleBounds.size() - 1);
        Rect current = titleBounds.get(index);
        Rect next = titleBounds.get(Math.min(index + 1, titleBounds.size() - 1));
        float left = lineLeft(current) + (lineLeft(next) - lineLeft(current)) * positionOffset;
        float right = lineRight(current) + (lineRight(next) - lineRight(current)) * positionOffset;
        // The colour jumps at the halfway point of the scroll; MagicIndicator's LinePagerIndicator
        // blends the two colours across the whole scroll instead.
        paint.setColor(colors[(positionOffset < 0.5f ? index : index + 1) % colors.length]);
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }

    private float lineLeft(Rect title) {
        return mode == MODE_EXACTLY ? title.centerX() - lineWidth / 2 : title.left;
    }

    private float lineRight(Rect title) {
        return mode == MODE_EXACTLY ? title.centerX() + lineWidth / 2 : title.right;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        this.titleBounds = titleBounds;
        invalidate();
    }
}
