package com.melreza.d3.util.netchange;

/**
 * The kind of network the device is connected through.
 */
public enum NetworkType {
    WIFI,
    MOBILE,
    /**
     * Any other connected network, e.g. Ethernet.
     */
    OTHER
}
