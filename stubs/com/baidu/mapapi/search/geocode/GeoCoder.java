/*
 * Stand-in for the Baidu map SDK's geocoder (an online address service: not rebuilt), written from
 * the project's callers. It uses no network and has no address data; it answers its listener on
 * the main thread with a result built from the request alone:
 * - reverseGeoCode: the given location, with the coordinates as the address ("lat,lng", six
 *   decimals);
 * - geocode: when the address is such a "lat,lng" text, that point with the address as given;
 *   any other address is RESULT_NOT_FOUND with no location.
 * After destroy() nothing more is answered.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GeoCoder {

    private static final Pattern LAT_LNG =
            Pattern.compile("^\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*$");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        LatLng location = null;
        Matcher m = option.address == null ? null : LAT_LNG.matcher(option.address);
        if (m != null && m.matches()) {
            location = new LatLng(Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)));
        }
        GeoCodeResult result = new GeoCodeResult(location, option.address);
        return post(() -> listener.onGetGeoCodeResult(result));
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng location = option.location;
        String address = location == null ? null : String.format(Locale.US, "%.6f,%.6f",
                location.latitude, location.longitude);
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(location, address);
        return post(() -> listener.onGetReverseGeoCodeResult(result));
    }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private boolean post(Runnable answer) {
        if (destroyed) {
            return false;
        }
        return mainHandler.post(() -> {
            if (!destroyed && listener != null) {
                answer.run();
            }
        });
    }
}
