package com.melreza.d3.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens a screen. A single value goes under the extra "UserCard", the key the screens read
 * (getStringExtra / getIntExtra("UserCard")). From a context that is not an Activity the screen
 * opens in a new task, as Android requires.
 */
public class ActUtil {

    public static final String KEY = "UserCard";

    public static void toActiviy(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    /**
     * The bundle's entries become the intent's extras; null adds none.
     */
    public static void toActiviy(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    public static void toActiviy(Context context, Class<?> cls, String value) {
        toActiviy(context, cls, KEY, value);
    }

    public static void toActiviy(Context context, Class<?> cls, int value) {
        toActiviy(context, cls, KEY, value);
    }

    public static void toActiviy(Context context, Class<?> cls, String key, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        start(context, intent);
    }

    public static void toActiviy(Context context, Class<?> cls, String key, int value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        start(context, intent);
    }

    /**
     * The same as toActiviy(context, cls, bundle).
     */
    public static void toActiviyy(Context context, Class<?> cls, Bundle bundle) {
        toActiviy(context, cls, bundle);
    }

    /**
     * Like toActiviy(context, cls, bundle), but always opens the screen in a new task
     * (FLAG_ACTIVITY_NEW_TASK), for lists that may hold any context.
     */
    public static void toInFlageActiviy(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
