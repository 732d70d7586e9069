package com.melreza.d3.net.config;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class NetWorkUtils {

    /**
     * True when this app's process is not in the foreground (no activity of it is shown), so
     * that a message has to be told through a notification.
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == Process.myPid()) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
