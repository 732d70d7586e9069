/*
 * Holds a status code and one entry per monitored device. Each entry combines the device's latest
 * message with its alarm and message counters.
 */
package com.melreza.d3.entity;

import java.util.List;

public class MonitorAllEntity {

    /**
     * code : 200
     */

    public int code;
    public List<MonitorsEntity> monitors;

    public static class MonitorsEntity {
        /**
         * device_type : 1
         * u_id : ECHC07F1710001ZB001
         * name : 配电柜1
         * level : 1
         * message_content : #3位置震动异常
         * message_time : 1510747648000
         * message_id : 1
         * headpic :
         */

        public String unit_name;
        public int device_type;
        public String u_id;
        public String name;
        public int level;
        public String message_content;
        /**
         * A long because sample values such as 1510747648000 exceed the int maximum of 2147483647.
         */
        public long message_time;
        public int message_id;
        public String headpic;
        /**
         * The alarm and message counters are separate fields, and the class does not total them.
         */
        public int alarm_messages_count;
        public int slight_alarms_count;
        public int serious_alarm_count;
        public int normal_messages_count;
        public int has_tk;
        public int has_serious_alarm;
    }
}
