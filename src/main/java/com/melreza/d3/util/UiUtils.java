package com.melreza.d3.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread from a request callback or any other thread.
 */
public class UiUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * On the main thread the task runs at once; from another thread it is posted to run next.
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
