package com.melreza.d3.util;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One location client for a screen that follows the user's position (the patrol trace): register
 * a listener, set the options, start, and stop when done.
 */
public class LocationService {

    /**
     * Between two fixes of the default options, in ms.
     */
    public static final int SCAN_SPAN = 2000;

    private final LocationClient client;
    private final Object lock = new Object();
    private boolean started;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    /**
     * false for a null listener.
     */
    public boolean registerListener(BDLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * false for null options. Options set while the client runs apply at once.
     */
    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        client.setLocOption(option);
        return true;
    }

    /**
     * High accuracy (GPS and network), Baidu map coordinates (bd09ll), a fix every SCAN_SPAN ms,
     * with the address.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(SCAN_SPAN);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(true);
        option.setEnableSimulateGps(false);
        return option;
    }

    public void start() {
        synchronized (lock) {
            if (!started) {
                client.start();
                started = true;
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            if (started) {
                client.stop();
                started = false;
            }
        }
    }

    /**
     * Whether start() has run since the last stop().
     */
    public boolean getIsStart() {
        synchronized (lock) {
            return started;
        }
    }
}
