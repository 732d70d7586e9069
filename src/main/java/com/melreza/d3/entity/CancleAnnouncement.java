/*
 * Wraps a single notice_id, set by the constructor.
 */
package com.melreza.d3.entity;

public class CancleAnnouncement {
    public int notice_id;

    public CancleAnnouncement(int notice_id) {
        this.notice_id = notice_id;
    }
}
