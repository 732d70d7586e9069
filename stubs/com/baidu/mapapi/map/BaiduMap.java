/*
 * Stand-in for the Baidu map SDK's map controller (a map renderer: not rebuilt), written from the
 * project's callers. It draws no map: it keeps the overlays it is given (addOverlay returns the
 * Marker or Polyline made from the options, clear() empties the list), the camera state (changes
 * are applied at once and reported to the status listener), the my-location settings, and shows an
 * InfoWindow's view over its MapView. getOverlays, getMapStatus and performMarkerClick let a caller
 * read the overlays and tap a marker as a user would.
 */
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    /** Reason code passed to onMapStatusChangeStart for a change made by the app's code. */
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(0, 0), 12);
    private float maxZoom = 21;
    private float minZoom = 4;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapTouchListener touchListener;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private View infoWindowView;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
        hideInfoWindow();
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus next = update.applyTo(status);
        status = new MapStatus(next.target, Math.max(minZoom, Math.min(maxZoom, next.zoom)));
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(status, REASON_DEVELOPER_ANIMATION);
            statusChangeListener.onMapStatusChange(status);
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    /** The stand-in does not animate: the change is applied at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        status = new MapStatus(status.target, Math.max(minZoom, Math.min(maxZoom, status.zoom)));
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        if (myLocationEnabled && myLocationConfiguration != null
                && myLocationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING) {
            setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(data.latitude, data.longitude)));
        }
    }

    /** Shows the window's view over the map, replacing any earlier one; a tap calls its listener. */
    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        View view = window.descriptor == null ? null : window.descriptor.view;
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (window.listener != null) {
            view.setOnClickListener(v -> window.listener.onInfoWindowClick());
        }
        mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        infoWindowView = view;
    }

    public void hideInfoWindow() {
        if (infoWindowView != null) {
            mapView.removeView(infoWindowView);
            infoWindowView = null;
        }
    }

    /** The overlays on the map, oldest first. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /** Taps a marker on this map: the marker click listener gets it, as from a user's tap. */
    public boolean performMarkerClick(Marker marker) {
        return overlays.contains(marker) && markerClickListener != null
                && markerClickListener.onMarkerClick(marker);
    }

    void onTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }

    /** A tap on the map itself; without a screen projection it is reported at the map's centre. */
    void onMapTap() {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(status.target);
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChangeStart(MapStatus mapStatus, int reason);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }
}
