package com.melreza.d3.entity;

/**
 * The head of a device's history reply from the IM socket: its id, name and join time.
 */
public class HistoryHeadInfo {
    private String hid;
    private String name;
    private String join_time;

    public void setHid(String hid) {
        this.hid = hid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }
}
