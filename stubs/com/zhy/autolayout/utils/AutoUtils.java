/*
 * Stand-in for the AutoLayout library's size helper, written from the project's callers (adapters
 * and a few screens). The library scales sizes from a design size given in the manifest; the app's
 * manifest gives none, so the scale is 1: sizes are returned as given and views keep their sizes.
 */
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    private AutoUtils() {
    }

    public static void autoSize(View view) {
    }

    public static int getPercentWidthSize(int val) {
        return val;
    }

    public static int getPercentHeightSize(int val) {
        return val;
    }
}
