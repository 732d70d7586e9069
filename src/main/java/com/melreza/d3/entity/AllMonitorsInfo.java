/*
 * Holds a code and a list of monitors, each with its name, unit, level, alarm and message counts,
 * and the most recent message nested as LastMessageEntity. All fields are public and set directly.
 */
package com.melreza.d3.entity;

import java.util.List;

public class AllMonitorsInfo {
    public int code;
    public List<MonitorsEntity> monitors;


    public static class MonitorsEntity {
        public String headpic;
        public int has_tk;
        public int device_type;
        public String name;
        public String u_id;
        public int level;
        public String unit_name;
        public int has_serious_alarm;

        public int alarm_messages_count;
        public int normal_messages_count;
        public int serious_alarm_count;
        public int slight_alarms_count;

        /**
         * Null when nothing has set it, so readers must check before using its fields.
         */
        public LastMessageEntity last_message;

        public static class LastMessageEntity {
            public int id;
            public String headpic;
            public String phone_number;
            public String nickname;
            public String happened_time;
            public String message;
        }
    }
}
