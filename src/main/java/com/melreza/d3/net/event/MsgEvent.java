/*
 * Event carrying a message string, an int type and a MsgList; IMDeviceInfoManager posts it with
 * the device uId, the new MsgList and type 2.
 */
package com.melreza.d3.net.event;

import com.melreza.d3.net.db.MsgList;

public class MsgEvent {
    private static final String TAG = "MsgEvent";
    public String msg;
    public int type;
    public MsgList msgList;

    public MsgEvent(String msg,MsgList msgList, int type) {
        this.msg = msg;
        this.type = type;
        this.msgList = msgList;
    }

}
