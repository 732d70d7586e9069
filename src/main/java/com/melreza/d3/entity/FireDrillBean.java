/*
 * Serializable response with a status code and a list of drill records. Each record holds a type
 * label, id, send time, sender name and picture, text and a picture list.
 */
package com.melreza.d3.entity;

import java.io.Serializable;
import java.util.List;

public class FireDrillBean implements Serializable {
    public int code;

    public List<RecordsEntity> records;

    public static class RecordsEntity implements Serializable {
        public String fire_drill_type_str;
        public int id;
        public String send_time;
        public String send_user_headpic;
        public String send_user_name;
        public String text_content;
        public List<String> pictures;
    }
}
