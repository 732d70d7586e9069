/*
 * Stand-in for the Baidu map SDK's my-location layer settings, written from the project's callers.
 * In FOLLOWING mode the stand-in map centres on each location it is given.
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection,
                                   BitmapDescriptor customMarker) {
        this.locationMode = locationMode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }

    public enum LocationMode {
        NORMAL, FOLLOWING
    }
}
