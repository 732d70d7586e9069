/*
 * Pairs a u_id with a last_message_id; the constructor sets both once and leaves them public.
 */
package com.melreza.d3.entity;

public class ReadMessage {
    public ReadMessage(String u_id, int last_message_id) {
        this.u_id = u_id;
        this.last_message_id = last_message_id;
    }

    public String u_id;
    public int last_message_id;
}
