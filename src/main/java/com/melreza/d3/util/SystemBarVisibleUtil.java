package com.melreza.d3.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.StatusBarUtil;

/**
 * How a screen sits under the status bar. Every variant gives dark status bar icons (Android 6.0
 * and later), for the app's light title bars.
 */
public class SystemBarVisibleUtil {

    /**
     * The usual screen: a white status bar above the content.
     */
    public static void visibleOnHide(Activity activity) {
        StatusBarUtil.setStatusBarColor(activity, R.color.white);
        StatusCompatUtils.setImmersiveStatusBar(activity, true);
    }

    /**
     * Content drawn to the top of the screen behind a transparent status bar, for screens whose
     * layout starts with a picture or its own bar.
     */
    public static void visibleOnHideRelative(Activity activity) {
        StatusCompatUtils.transparentFullStatusBar(activity);
        StatusCompatUtils.setImmersiveStatusBar(activity, true);
    }

    /**
     * As visibleOnHideRelative; statusView, when given, is sized to the status bar's height so
     * it keeps the content below the bar. Null sizes nothing.
     */
    public static void visibleOnHideTransparent(Activity activity, View statusView) {
        visibleOnHideRelative(activity);
        if (statusView != null) {
            ViewGroup.LayoutParams params = statusView.getLayoutParams();
            if (params != null) {
                params.height = StatusCompatUtils.getStateBarHeight(activity);
                statusView.setLayoutParams(params);
            }
        }
    }
}
