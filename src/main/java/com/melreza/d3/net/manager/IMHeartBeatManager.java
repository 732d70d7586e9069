/*
 * Sends a keep-alive frame to the server about once a minute, using an AlarmManager alarm that can
 * wake the device. doOnStart registers imReceiver for a private broadcast action, and
 * scheduleHeartbeat sets a repeating alarm that fires that broadcast. Each broadcast leads to
 * sendHeartBeatPacket, which frames command 100 with DataHeader and sends it through
 * IMSocketManager. doOnStart must have run for fired alarms to produce packets. reset unregisters
 * the receiver and cancels the alarm.
 */
package com.melreza.d3.net.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.util.Log;

import com.melreza.d3.net.other.DataHeader;

import io.netty.buffer.ByteBuf;

public class IMHeartBeatManager extends IMManager {

    private static IMHeartBeatManager inst = new IMHeartBeatManager();

    private static final String TAG = "IMHeartBeatManager";
    /**
     * Broadcast intent held by the alarm; null means this manager has no alarm scheduled, and
     * cancelHeartbeatTimer sets it back to null.
     */
    private PendingIntent pendingIntent;
    private final String ACTION_SENDING_HEARTBEAT = "com.melreza.d3.net.manager.IMHeartBeatManager";

    /**
     * Passed as the repeat interval in milliseconds; because setInexactRepeating lets the system
     * shift or batch deliveries, gaps are not exactly 60,000 ms.
     */
    final int HEARTBEAT_INTERVAL = 1 * 60 * 1000;// 每隔1分钟发送一次心跳

    public static IMHeartBeatManager instance() {
        return inst;
    }

    public IMHeartBeatManager() {
    }

    @Override
    public void doOnStart() {
        // register intent and receiver for heartbeat
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(ACTION_SENDING_HEARTBEAT);
        ctx.registerReceiver(imReceiver, intentfilter);
    }

    @Override
    public void reset() {
        Log.e(TAG, "reset  取消心跳包");
        try {
            // Any exception here, for instance from unregistering a receiver that was never
            // registered, is only logged.
            ctx.unregisterReceiver(imReceiver);
            cancelHeartbeatTimer();
        } catch (Exception e) {
            Log.e(TAG, "cancelHeartbeatTimer ->" + e.getMessage());
        }
    }

    /**
     * 取消心跳计时器
     */
    public void cancelHeartbeatTimer() {
        Log.e(TAG, "取消心跳包");
        if (pendingIntent == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // Cancelling with the same PendingIntent removes the repeating alarm, and clearing the
        // field lets the next scheduleHeartbeat create a fresh one.
        alarmManager.cancel(pendingIntent);
        pendingIntent = null;
    }

    private BroadcastReceiver imReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the heartbeat action sends a packet; the filter registered in doOnStart admits
            // no other action.
            if (intent.getAction().equals(ACTION_SENDING_HEARTBEAT)) {
                sendHeartBeatPacket();
            }
        }
    };

    /**
     * 调度心跳事件
     */
    public void scheduleHeartbeat() {
        // Reuses the existing PendingIntent; setting an alarm again with the same one replaces the
        // earlier alarm rather than adding a second.
        if (pendingIntent == null) {
            Intent intent = new Intent(ACTION_SENDING_HEARTBEAT);
            pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            if (pendingIntent == null) {
                return;
            }
        }

        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP with the current time as the start fires the first heartbeat right away and
        // wakes the device for later ones.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(), HEARTBEAT_INTERVAL, pendingIntent);
    }

    /**
     * 发送心跳
     */
    public void sendHeartBeatPacket() {
        Log.e(TAG, "发送心跳包");
        try {
            PowerManager powerMgr = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock =
                    powerMgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                            "d3:diandingding_heartBeat_wakelock");
            // The partial wake lock keeps the CPU running while the packet is built and handed to
            // the socket.
            wakeLock.acquire();
            // 尽快结束该唤醒.
            DataHeader dataHeader = new DataHeader();
            // Command 100 with an empty body is the heartbeat frame.
            ByteBuf byteBuf = dataHeader.encode(100, "");
            IMSocketManager.instance().sendRequest(byteBuf);
            wakeLock.release();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
