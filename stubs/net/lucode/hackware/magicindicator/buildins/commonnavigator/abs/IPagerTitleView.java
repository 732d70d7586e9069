/*
 * Stand-in for MagicIndicator's title view interface, written from the project's callers
 * (HomeFragment's navigator adapter returns SimplePagerTitleView subclasses). CommonNavigator tells
 * each title when it is selected or deselected, and how far the pager has moved onto (enter) or
 * off (leave) it, from 0 to 1.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
