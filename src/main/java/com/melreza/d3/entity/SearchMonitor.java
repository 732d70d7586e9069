/*
 * Flat model of one monitor as returned by search, combining alarm status, connectivity, signal
 * level, owning unit and remark data, with a field dump in toString.
 */
package com.melreza.d3.entity;

import java.util.List;

public class SearchMonitor {

    public int typeItem;
    /**
     * 是否有报警
     **/
    public int has_alarm;
    public int alarm_level;
    public String last_alarm_str;
    /**
     * Boxed Long, so it may be null, and unboxing a null into a long throws NullPointerException.
     */
    public Long server_end_time;

    /***
     * 设备名称
     */
    public String name;
    /**
     * has_tk : 0
     * has_next_unit : false
     * headpic : null
     * signal_strength_level : 5
     * state : 0
     * online : 1
     * typeItem : 2
     * unit_id : 1
     * u_id : 100001
     * device_type : 1
     */
    public int unit_id;
    public int has_tk;
    public boolean has_next_unit;
    public String headpic;
    public int signal_strength_level;
    /**
     * state is a String although the sample shows a number, so it must be compared as text.
     */
    public String state;
    public int online;
    public int device_type;
    public String u_id;
    public List<String> remark_pictures;
    public String remarks;

    /**
     * Builds a single-line dump of most fields; alarm_level, last_alarm_str, server_end_time and
     * remark_pictures are left out.
     */
    @Override
    public String toString() {
        return "SearchMonitor{" +
                "typeItem=" + typeItem +
                ", has_alarm=" + has_alarm +
                ", name='" + name + '\'' +
                ", unit_id=" + unit_id +
                ", has_tk=" + has_tk +
                ", has_next_unit=" + has_next_unit +
                ", headpic='" + headpic + '\'' +
                ", signal_strength_level=" + signal_strength_level +
                ", state='" + state + '\'' +
                ", online=" + online +
                ", device_type=" + device_type +
                ", u_id='" + u_id + '\'' +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}
