/*
 * Stand-in for the Baidu map SDK's geocoder listener, written from the project's callers
 * (ModifyLocationAcitvity, NewlyIncreasedActivity).
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
