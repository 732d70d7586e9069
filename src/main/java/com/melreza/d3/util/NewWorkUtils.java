package com.melreza.d3.util;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melreza.d3.entity.ReadAlarmBean;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;

import de.greenrobot.event.EventBus;
import okhttp3.Request;

/**
 * Requests shared by several screens.
 */
public class NewWorkUtils {

    /**
     * Asks the server whether fire alarms are unread (get-exist-unread-alarm). With code 1 it
     * posts EventType.READ_ALARM carrying exist_unread_alarm as an Integer, and the home tab and
     * feature grid show or hide their red dot from it (1 or more shows it). Code 3 (signed out)
     * opens the login dialog when context is an Activity. Other replies and failures change
     * nothing.
     */
    public static void getExistUnreadAlarm(Context context) {
        HttpManager.getInstance().getExistUnreadAlarm(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                ReadAlarmBean bean;
                try {
                    bean = new Gson().fromJson(response, ReadAlarmBean.class);
                } catch (JsonSyntaxException e) {
                    return null;
                }
                if (bean == null) {
                    return null;
                }
                if (bean.getCode() == 1) {
                    EventBus.getDefault().post(EventType.READ_ALARM.setObject(bean.getExist_unread_alarm()));
                } else if (bean.getCode() == 3 && context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.runOnUiThread(() -> DialogUtils.showLoginDialog(activity, response));
                }
                return null;
            }

            @Override
            protected void onError(Request request, Exception e) {
            }
        });
    }
}
