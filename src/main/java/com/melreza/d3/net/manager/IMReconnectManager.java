/*
 * Asks IMSocketManager to reconnect when work is enabled, the network is up and the socket is
 * down. doOnStart registers a connectivity receiver that keeps networkstate current, and it starts
 * a Timer that checks these conditions every 30 seconds. stopWork clears the flag and cancels the
 * timer. Only doOnStart creates a new timer, so startWork alone does not resume the checks.
 */
package com.melreza.d3.net.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.melreza.baselibrary.util.ShareUtils;

import java.util.Timer;
import java.util.TimerTask;

public class IMReconnectManager extends IMManager {

    private static IMReconnectManager manager = new IMReconnectManager();
    private static final String TAG = "IMReconnectManager";
    /**
     * Stays false until the receiver gets its first connectivity broadcast, so until then the task
     * never reconnects.
     */
    private boolean networkstate = false;
    private boolean connectionState = false;
    private NetworkInfo networkInfo;

    public static IMReconnectManager instance() {
        return manager;
    }


    private ConnectivityManager connectivityManager;

    public void setConnectionState(boolean connectionState) {
        this.connectionState = connectionState;
    }

    public boolean getNetworkState() {
        return networkstate;
    }

    @Override
    public void doOnStart() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            ctx.registerReceiver(netReceiver, intentFilter);

            // Cancelling the old timer first keeps repeated doOnStart calls from running two
            // tasks. The first check comes after 1 s, then every 30 s on the Timer thread.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new MyTask(), 1000, 30000);

        } catch (Exception e) {
            Log.e(TAG, "doOnStart close Broadcast exception");
            e.printStackTrace();
        }
    }

    //开始搞事情
    public void startWork() {
        setConnectionState(true);
    }

    //停止搞事情
    public void stopWork() {
        setConnectionState(false);
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    //销毁广播
    public void destory() {
        try {
            ctx.unregisterReceiver(netReceiver);
        } catch (Exception e) {
            Log.e(TAG, "destory ->" + e.getMessage());
        }
    }

    Timer timer;

    class MyTask extends TimerTask {
        @Override
        public void run() {
            // && binds tighter than ||, so the task reconnects on LINKED_FAIL, or on NONE only
            // while getAppstate() is false. Example: work on, network up, state NONE,
            // getAppstate() true gives no reconnect; the same with LINKED_FAIL gives a reconnect.
            if (connectionState && getNetworkState() && (IMSocketManager.instance().getSocketState() == IMSocketManager.LINKED_FAIL
                    || IMSocketManager.instance().getSocketState() == IMSocketManager.NONE && !ShareUtils.getAppstate()))
                IMSocketManager.instance().reconnectMsgServer();
        }
    }

    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                // With no active network, getActiveNetworkInfo returns null, which counts as
                // unavailable.
                networkstate = networkInfo != null && networkInfo.isAvailable();
            }
        }
    };

    @Override
    public void reset() {

    }

}
