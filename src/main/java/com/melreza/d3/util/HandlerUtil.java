package com.melreza.d3.util;

import android.os.Handler;
import android.os.Message;

/**
 * Hands a result from a request callback to a screen's Handler.
 */
public class HandlerUtil {

    /**
     * Sends a message with what and obj to handler; a null handler (screen already gone) gets
     * nothing.
     */
    public static void sendMessage(Handler handler, int what, Object obj) {
        if (handler == null) {
            return;
        }
        Message.obtain(handler, what, obj).sendToTarget();
    }
}
