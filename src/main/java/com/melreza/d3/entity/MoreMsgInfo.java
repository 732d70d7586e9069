/*
 * Packs a u_id string and a last_id string, set only in the constructor, with no getters or
 * setters.
 */
package com.melreza.d3.entity;

public class MoreMsgInfo {
    private String u_id;
    private String last_id;

    public MoreMsgInfo(String u_id, String last_id) {
        this.u_id = u_id;
        this.last_id = last_id;
    }

}
