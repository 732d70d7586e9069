/*
 * Response holding a status code and a list of maintenance records. The outer and nested classes
 * are both Serializable, so the whole list can be serialized together. Each record keeps device,
 * exhibition, time and sender fields, text, pictures alongside pictures_text, and integer flags,
 * with no methods.
 */
package com.melreza.d3.entity;

import java.io.Serializable;
import java.util.List;

public class ExhibitionMaintenanceRecordsBean implements Serializable {

    public int code;
    public List<RecordsBean> records;

    public static class RecordsBean implements Serializable {

        public int id;
        public String monitor_u_id;
        public String monitor_name;
        public String maintain_type;
        public String exhibition_name;
        public String exhibition_address;
        public String exhibition_hall_name;
        public String send_time;
        public String start_time;
        public String end_time;
        public String send_user_headpic;
        public String send_user_name;
        public String send_user_phone_number;
        public String text_content;
        public int onsite;
        public String pictures_text;
        public List<String> pictures;
        public int has_dealt;
        public int monitor_device_type;
        public int branch_type;
    }
}
