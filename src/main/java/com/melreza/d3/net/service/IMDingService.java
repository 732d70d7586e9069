package com.melreza.d3.net.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.net.config.NetWorkConsts;
import com.melreza.d3.net.manager.IMDeviceInfoManager;
import com.melreza.d3.net.manager.IMHeartBeatManager;
import com.melreza.d3.net.manager.IMLoginManager;
import com.melreza.d3.net.manager.IMMessageManager;
import com.melreza.d3.net.manager.IMNotificationManager;
import com.melreza.d3.net.manager.IMReconnectManager;
import com.melreza.d3.net.manager.IMSocketManager;

/**
 * The service that keeps the IM socket while the user is logged in (started and stopped through
 * TcpManager). Each start takes the stored login token, starts the IM managers (the first time)
 * or restarts them (IMSocketManager.reConnectTcp), lets the reconnect timer work and connects.
 * Stopping it cancels the heartbeat and the reconnect timer and closes the socket.
 */
public class IMDingService extends Service {

    private static final String TAG = "IMDingService";
    private static boolean managersStarted = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        NetWorkConsts.token = ShareUtils.getLoginDataToken();
        if (managersStarted) {
            // a fresh reconnect timer, so that reConnectTcp does not add a second task to the old one
            IMReconnectManager.instance().stopWork();
            IMSocketManager.instance().reConnectTcp();
        } else {
            Context ctx = getApplicationContext();
            IMSocketManager.instance().onStartIMManager(ctx);
            IMHeartBeatManager.instance().onStartIMManager(ctx);
            IMLoginManager.instance().onStartIMManager(ctx);
            IMMessageManager.instance().onStartIMManager(ctx);
            IMNotificationManager.instance().onStartIMManager(ctx);
            IMReconnectManager.instance().onStartIMManager(ctx);
            IMDeviceInfoManager.instance().onStartIMManager(ctx);
            managersStarted = true;
        }
        IMReconnectManager.instance().startWork();
        IMSocketManager.instance().reconnectMsgServer();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        IMReconnectManager.instance().stopWork();
        IMReconnectManager.instance().destory();
        IMHeartBeatManager.instance().reset();
        IMLoginManager.instance().reset();
        IMSocketManager.instance().disconnectMsgServer();
        managersStarted = false;
        super.onDestroy();
    }
}
