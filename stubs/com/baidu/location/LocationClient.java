/*
 * Stand-in for the Baidu location client (a location device: not rebuilt), written from the
 * project's callers. It reports the location it is set to, on the main thread, to every registered
 * listener: once on start(), and every scanSpan ms while started when the
 * option's scan span is 1000 or more. The location is, first found:
 * - the one given to setStandInLocation(latitude, longitude);
 * - the system property "baidu.location" as "latitude,longitude";
 * - the device's last known location (android.location.LocationManager; its coordinates are
 *   reported as they are, without conversion to the option's coordinate type);
 * otherwise a fix at 0,0 of type TypeServerError, which the callers treat as a failed fix.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static volatile double[] standInLocation;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Object> listeners = new ArrayList<>();
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            report();
            if (started && option.scanSpan >= 1000) {
                mainHandler.postDelayed(this, option.scanSpan);
            }
        }
    };
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    /** Sets the location every client reports from now on. */
    public static void setStandInLocation(double latitude, double longitude) {
        standInLocation = new double[]{latitude, longitude};
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            mainHandler.post(scan);
        }
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(scan);
    }

    private void report() {
        BDLocation location = currentLocation();
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof BDLocationListener) {
                ((BDLocationListener) listener).onReceiveLocation(location);
            } else {
                ((BDAbstractLocationListener) listener).onReceiveLocation(location);
            }
        }
    }

    private BDLocation currentLocation() {
        double[] point = standInLocation;
        if (point == null) {
            point = parse(System.getProperty("baidu.location"));
        }
        if (point != null) {
            return new BDLocation(point[0], point[1], 10f, BDLocation.TypeGpsLocation);
        }
        Location last = lastKnownLocation();
        if (last != null) {
            return new BDLocation(last.getLatitude(), last.getLongitude(), last.getAccuracy(),
                    BDLocation.TypeGpsLocation);
        }
        return new BDLocation(0, 0, 0f, BDLocation.TypeServerError);
    }

    private static double[] parse(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()),
                    Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // no location permission: nothing known
            }
        }
        return best;
    }
}
