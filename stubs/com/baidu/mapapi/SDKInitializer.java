/*
 * Stand-in for the Baidu map SDK's initializer (a map renderer: not rebuilt), written from the
 * project's caller (MyApplication). The stand-in map needs no setup, so this does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
