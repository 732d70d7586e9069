package com.melreza.d3.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.melreza.d3.MyApplication;

/**
 * Short messages to the user. Each may be called from any thread; the toast is shown on the
 * main thread. An empty text shows nothing.
 */
public class ToastUtil {

    /**
     * The text of showErrorMessage: the request did not reach the server or got no answer.
     */
    public static final String ERROR_MESSAGE = "网络异常，请检查网络后重试";
    /**
     * Shown by showFailMessage when the reply carries no "message".
     */
    public static final String FAIL_MESSAGE = "操作失败";

    public static void showToast(String msg) {
        show(MyApplication.getmContext(), msg, Toast.LENGTH_SHORT, false);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, false);
    }

    public static void showLongToast(String msg) {
        show(MyApplication.getmContext(), msg, Toast.LENGTH_LONG, false);
    }

    /**
     * A short toast in the middle of the screen.
     */
    public static void showToastCenter(String msg) {
        show(MyApplication.getmContext(), msg, Toast.LENGTH_SHORT, true);
    }

    /**
     * A failed scan or check after a scan: a short toast in the middle of the screen.
     */
    public static void showScanError(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, true);
    }

    /**
     * For a request that failed on the way (onError).
     */
    public static void showErrorMessage() {
        showToast(ERROR_MESSAGE);
    }

    /**
     * The same message as showErrorMessage.
     */
    public static void showErrorMessage2() {
        showErrorMessage();
    }

    /**
     * For a reply with code 0: shows the reply's "message"; a reply without one (or not JSON)
     * shows FAIL_MESSAGE.
     */
    public static void showFailMessage(String json) {
        String message = json == null ? null : GsonUtil.jsonFailReturn0(json);
        showToast(TextUtils.isEmpty(message) ? FAIL_MESSAGE : message);
    }

    private static void show(Context context, String msg, int duration, boolean center) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Runnable r = () -> {
            Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration);
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        };
        UiUtils.runOnUiThread(r);
    }
}
