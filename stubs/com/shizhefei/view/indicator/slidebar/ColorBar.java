// Stand-in for the ViewPagerIndicator library (com.shizhefei), written from this project's callers:
// the coloured bar that FixedIndicatorView draws under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;

public class ColorBar {

    private final int color;
    private final int height;
    private int width;

    /** height in px; the bar is as wide as the tab until setWidth is called. */
    public ColorBar(Context context, int color, int height) {
        this.color = color;
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public int getHeight() {
        return height;
    }

    /** The width in px for a tab of tabWidth px. */
    public int getWidth(int tabWidth) {
        return width > 0 ? width : tabWidth;
    }
}
