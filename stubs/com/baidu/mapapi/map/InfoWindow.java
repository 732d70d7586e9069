/*
 * Stand-in for the Baidu map SDK's popup, written from the project's callers. The stand-in map
 * shows the popup's view over the map (BaiduMap.showInfoWindow); tapping it calls the listener.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    final BitmapDescriptor descriptor;
    final LatLng position;
    final int yOffset;
    final OnInfoWindowClickListener listener;

    public InfoWindow(BitmapDescriptor descriptor, LatLng position, int yOffset,
                      OnInfoWindowClickListener listener) {
        this.descriptor = descriptor;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
