/*
 * Keeps one shared receiver and one shared observer list. Whether the receiver is registered with
 * the system and which observers are in the list are handled separately: observers hear about
 * changes only while the receiver is registered. The registered flag is guarded by INSTANCE, and
 * the list is guarded by itself.
 */
package com.melreza.d3.util.netchange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the system's connectivity changes on to the registered observers. A screen registers the
 * receiver and itself while it needs the news, and unregisters both when it closes.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();

    private final List<NetStateChangeObserver> observers = new ArrayList<>();
    private boolean registered;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // Read once per broadcast, so every observer sees the same type.
        NetworkType type = networkType(context);
        List<NetStateChangeObserver> copy;
        synchronized (observers) {
            // Observers are called on a copy made under the lock, so one of them may register or
            // unregister during its callback without changing the list being looped over.
            copy = new ArrayList<>(observers);
        }
        for (NetStateChangeObserver observer : copy) {
            // A null type means there is no connected network.
            if (type == null) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(type);
            }
        }
    }

    /**
     * The connected network's type, or null when there is none.
     */
    static NetworkType networkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as having no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return null;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.MOBILE;
            default:
                return NetworkType.OTHER;
        }
    }

    /**
     * Starts receiving connectivity changes (the system also sends the current state at once);
     * a second call does nothing.
     */
    public static void registerReceiver(Context context) {
        synchronized (INSTANCE) {
            if (!INSTANCE.registered) {
                // Registered on the application context, and unregistered on it as well, so the
                // pair matches whichever screen makes the calls.
                context.getApplicationContext().registerReceiver(INSTANCE,
                        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                INSTANCE.registered = true;
            }
        }
    }

    public static void unRegisterReceiver(Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.registered) {
                context.getApplicationContext().unregisterReceiver(INSTANCE);
                INSTANCE.registered = false;
            }
        }
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        synchronized (INSTANCE.observers) {
            // A null observer is ignored, and an observer already in the list is not added again,
            // so each one is told only once.
            if (observer != null && !INSTANCE.observers.contains(observer)) {
                INSTANCE.observers.add(observer);
            }
        }
    }

    public static void unRegisterObserver(NetStateChangeObserver observer) {
        synchronized (INSTANCE.observers) {
            // Removing an observer that is not in the list does nothing.
            INSTANCE.observers.remove(observer);
        }
    }
}
