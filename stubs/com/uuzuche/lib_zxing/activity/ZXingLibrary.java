// Stand-in for the lib_zxing library (com.uuzuche.lib_zxing), written from this project's callers:
// keeps the screen's display metrics for the scanner.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {

    private static DisplayMetrics sDisplayMetrics;

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        sDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return sDisplayMetrics;
    }
}
