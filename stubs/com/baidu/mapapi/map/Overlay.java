/*
 * Stand-in for the Baidu map SDK's overlay base, written from the project's callers: what
 * BaiduMap.addOverlay returns (a Marker or a Polyline).
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
}
