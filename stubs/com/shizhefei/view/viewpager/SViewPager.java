// Stand-in for the ViewPagerIndicator library (com.shizhefei), written from this project's callers:
// the library's ViewPager, used here as a plain support ViewPager.
package com.shizhefei.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SViewPager extends ViewPager {

    public SViewPager(Context context) {
        super(context);
    }

    public SViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
