/*
 * Event with a message string and an int type; IMDeviceInfoManager posts it with a null msg and
 * type 1, 3, 4 or 5.
 */
package com.melreza.d3.net.event;

public class DeviceEvent {
    private static final String TAG = "DeviceEvent";
    public int type;
    public String msg;

    public DeviceEvent(String msg, int type) {
        this.type = type;
        this.msg = msg;
    }

}
