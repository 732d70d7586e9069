package com.melreza.d3.util.netchange;

/**
 * Told by NetStateChangeReceiver when the device's connection changes.
 */
public interface NetStateChangeObserver {

    void onNetDisconnected();

    void onNetConnected(NetworkType networkType);
}
