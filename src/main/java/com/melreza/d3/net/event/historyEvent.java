/*
 * Event with a public message string and int type; IMDeviceInfoManager posts it with a device uId
 * and type 1 once history data is cached.
 */
package com.melreza.d3.net.event;

public class historyEvent {

    private static final String TAG = "historyEvent";

    public int type;
    public String msg;

    public historyEvent(String msg, int type) {
        this.type = type;
        this.msg = msg;
    }

}
