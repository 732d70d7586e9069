/*
 * Stand-in for the Baidu map SDK's overlay options base, written from the project's callers: the
 * options make the overlay that BaiduMap keeps.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
