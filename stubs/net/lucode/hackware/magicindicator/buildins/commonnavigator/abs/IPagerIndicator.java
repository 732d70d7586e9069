/*
 * Stand-in for MagicIndicator's indicator interface, written from the project's callers
 * (HomeFragment's navigator adapter returns a LinePagerIndicator). CommonNavigator gives it the
 * bounds of every title, in the titles' row, and the pager's events.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<Rect> titleBounds);
}
