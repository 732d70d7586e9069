/*
 * Stand-in for the Baidu map SDK's marker image, written from the project's callers: it keeps the
 * drawable resource or the view it was made from (the stand-in map draws no bitmaps).
 */
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {

    final int resourceId;
    View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    public void recycle() {
        view = null;
    }
}
