package com.melreza.d3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells when the user leaves the app with the Home key. The system closes its dialogs with the
 * reason "homekey" for a press and "recentapps" for a long press (the recent apps list); other
 * reasons are ignored.
 */
public class HomeListener {

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    private final Context context;
    private final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private OnHomePressedListener listener;
    private BroadcastReceiver receiver;

    public HomeListener(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
    }

    /**
     * Starts listening; a second call while listening does nothing.
     */
    public void startWatch() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (listener == null || reason == null) {
                    return;
                }
                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                    listener.onHomePressed();
                } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                    listener.onHomeLongPressed();
                }
            }
        };
        context.registerReceiver(receiver, filter);
    }

    /**
     * Stops listening; safe to call when not listening.
     */
    public void stopWatch() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
