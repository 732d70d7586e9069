/*
 * Stand-in for the Baidu map SDK's marker, written from the project's callers: holds the values of
 * the MarkerOptions it was made from.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private LatLng position;
    final BitmapDescriptor icon;
    final int zIndex;
    final boolean draggable;
    final boolean visible;

    Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        zIndex = options.zIndex;
        draggable = options.draggable;
        visible = options.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
