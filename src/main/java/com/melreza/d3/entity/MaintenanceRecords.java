/*
 * Wraps a status code and a list of maintenance records. Each record holds the same fields as the
 * single-record detail response, plus the device type and device id.
 */
package com.melreza.d3.entity;

import java.io.Serializable;
import java.util.List;

public class MaintenanceRecords implements Serializable {

    /**
     * code : 200
     */

    public int code;
    public List<RecordsEntity> records;

    /**
     * Nested class is Serializable as well, so one record can be passed on by Java serialization
     * without the outer list.
     */
    public static class RecordsEntity implements Serializable {
        /**
         * maintain_type : 3
         * id : 1
         * monitor_device_type : 1
         * has_dealt : 1
         * monitor_name : 货梯
         * text_content :
         * send_user_headpic : 1858271510917657621096326511.png
         * pictures : ["unit_aeee4b88-1631-4b18-9935-E39CE5A671E9"]
         * onsite : 1
         * monitor_u_id : ECH08F1700063
         * send_time : 2017-11-20 11:26
         * branch_type : 1
         * send_user_name : 我
         */

        public String maintain_type;
        public String send_user_phone_number;
        public int id;
        public int monitor_device_type;
        public int has_dealt;
        public String monitor_name;
        public String text_content;
        public String send_user_headpic;
        public int onsite;
        /**
         * Device id string that the detail record lacks, so a record from this list carries enough
         * to find its device.
         */
        public String monitor_u_id;
        public String send_time;
        public int branch_type;
        public String send_user_name;
        public List<String> pictures;
    }
}
