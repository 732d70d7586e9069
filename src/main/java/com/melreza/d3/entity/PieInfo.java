/*
 * Holds an id string and three counts, normal, alarm and disconnect, accessed through getters,
 * setters and two constructors.
 */
package com.melreza.d3.entity;

public class PieInfo {

    private String id;
    private int normal;
    private int alarm;
    private int disconnect;

    /**
     * The counts are independent, so a total must be summed by the caller: 5 normal, 2 alarm and 1
     * disconnect give 8.
     */
    public PieInfo(String id, int normal, int alarm, int disconnect) {
        this.id = id;
        this.normal = normal;
        this.alarm = alarm;
        this.disconnect = disconnect;
    }

    /**
     * Leaves the id null and all three counts at zero until the setters run.
     */
    public PieInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getAlarm() {
        return alarm;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public int getDisconnect() {
        return disconnect;
    }

    public void setDisconnect(int disconnect) {
        this.disconnect = disconnect;
    }
}
