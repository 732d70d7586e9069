package com.melreza.d3.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Guards buttons against repeated taps: check(view id) is true, meaning "drop this tap", when
 * the same id passed within the last INTERVAL ms. Each id is timed on its own, so a tap on
 * another button still passes.
 */
public class AntiShake {

    public static final long INTERVAL = 1000;

    private static final Map<Object, Long> LAST_PASSED = new HashMap<>();

    public static synchronized boolean check(Object id) {
        long now = SystemClock.uptimeMillis();
        Long last = LAST_PASSED.get(id);
        if (last != null && now - last < INTERVAL) {
            return true;
        }
        LAST_PASSED.put(id, now);
        return false;
    }
}
