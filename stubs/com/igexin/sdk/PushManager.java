/*
 * Stand-in for the Getui push client (a push service: not rebuilt), written from the project's
 * callers. It opens no connection and receives nothing; it logs initialize and push on/off to the
 * debug logger and keeps the client id. initialize() gives the client id: the system property
 * "igexin.clientid" when set, else a random id kept in the app's preferences, so it stays the same
 * across runs. Before initialize() the client id is null.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "igexin_push_standin";

    private String clientId;
    private IUserLoggerInterface logger;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        if (clientId == null) {
            clientId = System.getProperty("igexin.clientid");
            if (clientId == null) {
                SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                clientId = prefs.getString("clientid", null);
                if (clientId == null) {
                    clientId = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString("clientid", clientId).apply();
                }
            }
        }
        log("initialize, clientid " + clientId);
    }

    public synchronized void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    public synchronized void turnOnPush(Context context) {
        log("turnOnPush");
    }

    public synchronized void turnOffPush(Context context) {
        log("turnOffPush");
    }

    public synchronized String getClientid(Context context) {
        return clientId;
    }

    private void log(String s) {
        if (logger != null) {
            logger.log(s);
        }
    }
}
