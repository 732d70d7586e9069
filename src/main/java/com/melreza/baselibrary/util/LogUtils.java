package com.melreza.baselibrary.util;

import android.util.Log;

/**
 * description : 日志操作类
 */
public class LogUtils {

    //日志标识
    private static final String TAG = "日志";

    /**
     * 打印E级别的log输出
     *
     * @param o 日志内容
     */
    public static void e(String o) {
        // Every message uses the one fixed tag, so filter on it in logcat.
        Log.e(TAG, o);
    }

    /**
     * 打印D级别的log输出
     *
     * @param o 日志内容
     */
    public static void d(String o) {
        Log.d(TAG, o);
    }
}
