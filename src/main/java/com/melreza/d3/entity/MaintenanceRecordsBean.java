package com.melreza.d3.entity;

import java.io.Serializable;
import java.util.List;

public class MaintenanceRecordsBean implements Serializable {

    /**
     * code : 200
     * length : 4
     */

    public int code;

    /**
     * The sample's length key has no field here, so a count must come from records.size().
     */
    public List<RecordsEntity> records;

    /**
     * Serializable so a single record can be passed on alone.
     */
    public static class RecordsEntity implements Serializable {


        /**
         * branch_type : 1
         * has_dealt : 0
         * id : 16
         * maintain_type : 其他维修
         * monitor_device_type : 1
         * monitor_name : 热并网循环1
         * monitor_u_id : EIHT04C180003HAB001
         * onsite : 0
         * pictures : ["ECH08F1700063HAB001_1523082367952.jpg"]
         * send_time : 2018-04-07 11:26
         * send_user_headpic : ava_1522726428480.png
         * text_content :
         * title : 转发-2018年03月21日设备离线
         */

        public int branch_type;
        public int has_dealt;
        public int id;
        public String maintain_type;
        public int monitor_device_type;
        public String monitor_name;
        public String monitor_u_id;
        public int onsite;
        public String send_time;
        public String send_user_headpic;
        public String send_user_name;
        public String send_user_phone_number;
        public String text_content;
        /**
         * Heading text present only in this record type; the other two maintenance record classes
         * have no title.
         */
        public String title;
        public List<String> pictures;
    }
}
