package com.melreza.d3.util;

import android.content.Context;
import android.content.Intent;

import com.melreza.d3.MyApplication;
import com.melreza.d3.net.service.IMDingService;

/**
 * Starts and stops the IM socket (the "Tcp service") for the screens: start() and reConnectTcp()
 * start IMDingService, which connects and logs in with the stored token (or, when it already
 * runs, starts over: a new connection and a new login); stop() stops it, which closes the
 * socket, the heartbeat and the reconnect timer.
 */
public class TcpManager {

    private static final TcpManager instance = new TcpManager();

    public static TcpManager getInstance() {
        return instance;
    }

    private TcpManager() {
    }

    public void start() {
        Context ctx = MyApplication.getmContext();
        if (ctx != null) {
            ctx.startService(new Intent(ctx, IMDingService.class));
        }
    }

    /*** 重新连接并重新登录 */
    public void reConnectTcp() {
        start();
    }

    public void stop() {
        Context ctx = MyApplication.getmContext();
        if (ctx != null) {
            ctx.stopService(new Intent(ctx, IMDingService.class));
        }
    }
}
