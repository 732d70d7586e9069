/*
 * Stand-in for the GeckoView browser runtime (a browser engine: not rebuilt), written from the
 * project's caller (FireWebRtcActivity). There is no engine: one runtime object per process.
 */
package org.mozilla.geckoview;

import android.content.Context;

public class GeckoRuntime {

    private static GeckoRuntime defaultRuntime;

    private GeckoRuntime() {
    }

    public static synchronized GeckoRuntime getDefault(Context context) {
        if (defaultRuntime == null) {
            defaultRuntime = new GeckoRuntime();
        }
        return defaultRuntime;
    }
}
