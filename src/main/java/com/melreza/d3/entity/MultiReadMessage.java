/*
 * Packs several device ids and one message type into a single object, with toString for logging.
 */
package com.melreza.d3.entity;

import java.util.ArrayList;

public class MultiReadMessage {
    public ArrayList<String> u_id_s;
    public int message_type;


    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also show
     * up here.
     */
    public MultiReadMessage(ArrayList<String> u_id_s, int message_type) {
        this.u_id_s = u_id_s;
        this.message_type = message_type;
    }

    @Override
    public String toString() {
        return "MultiReadMessage{" +
                "u_id_s=" + u_id_s +
                ", message_type=" + message_type +
                '}';
    }
}
