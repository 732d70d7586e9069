/*
 * Event with a message string, an int type and optionally a MsgList. The two-argument constructor
 * leaves getdata null, and IMDeviceInfoManager uses that form with a device uId and type 5.
 */
package com.melreza.d3.net.event;

import com.melreza.d3.net.db.MsgList;

public class HisMsgEvent {
    private static final String TAG = "HisMsgEvent";


    public String msg;
    public int type;

    public MsgList getdata;

    public HisMsgEvent(String msg, MsgList getdata, int type) {
        this.msg = msg;
        this.type = type;
        this.getdata = getdata;
    }

    public HisMsgEvent(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }

}
