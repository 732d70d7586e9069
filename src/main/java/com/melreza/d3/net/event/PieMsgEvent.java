/*
 * Event holding a public message string and an int type, both filled in by its constructor.
 */
package com.melreza.d3.net.event;

public class PieMsgEvent {
    private static final String TAG = "PieMsgEvent";
    public String msg;
    public int type;

    public PieMsgEvent(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }

}
