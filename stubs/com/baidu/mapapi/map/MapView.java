/*
 * Stand-in for the Baidu map SDK's map view (a map renderer: not rebuilt), written from the
 * project's callers. A plain FrameLayout that draws no map: it holds the BaiduMap that keeps the
 * overlays, a ZoomControls child (that showZoomControls and the callers' zoom-hiding code find),
 * and the info window's view while one is shown. Touches go to the map's touch listener; a tap on
 * the map itself goes to its click listener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

public class MapView extends FrameLayout {

    private final BaiduMap map;
    private final ZoomControls zoomControls;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(v -> zoomBy(1));
        zoomControls.setOnZoomOutClickListener(v -> zoomBy(-1));
        addView(zoomControls, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    private void zoomBy(float delta) {
        map.setMapStatus(new MapStatusUpdate(null, map.getMapStatus().zoom + delta));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        map.onTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                map.onMapTap();
            }
        }
        return true;
    }
}
