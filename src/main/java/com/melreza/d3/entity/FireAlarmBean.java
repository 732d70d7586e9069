/*
 * Serializable response with a status code, an integer unread-alarm flag and a list of alarm
 * entries. Each entry holds an address, read state, id, post time, sender details, text and an
 * optional picture list.
 */
package com.melreza.d3.entity;

import java.io.Serializable;
import java.util.List;

public class FireAlarmBean implements Serializable {
    public int code;
    public int exist_unread_alarm;

    public List<FireAlarmsEntity> fire_alarms;

    public static class FireAlarmsEntity implements Serializable {
        public String address;
        public int have_read;
        public int id;
        public String post_time;
        public String send_user_headpic;
        public String send_user_name;
        public String text_content;
        // 消防预警图片路径，图片不一定有
        public List<String> pictures;
    }
}
