/*
 * Holds a status code and one maintenance record with its type label, sender details, device name,
 * notes, picture keys and send time.
 */
package com.melreza.d3.entity;

import java.util.List;

public class MaintenanceDetailEntity {

    /**
     * code : 200
     */

    public RecordEntity record;
    public int code;

    public static class RecordEntity {
        /**
         * maintain_type : 告警处理
         * id : 2
         * has_dealt : 1
         * monitor_name : 热并网循环2
         * text_content : 告警处理结果备注
         * send_user_headpic : ava_1500468790060.png
         * pictures : ["unit_1f961440-1978-4b95-aa06-DC4C1389EA8A","unit_1f961440-1978-4b95-aa06-71727B1B874E"]
         * onsite : 1
         * send_time : 2017-12-04 16:20
         * branch_type : 1
         */

        public String maintain_type;
        /**
         * Not in the sample payload, so it can be null.
         */
        public String send_user_phone_number;
        public int id;
        /**
         * has_dealt, onsite and branch_type are integer flags. The sample shows 1 for each, and
         * this class defines no other values.
         */
        public int has_dealt;
        public String monitor_name;
        public String text_content;
        public String send_user_headpic;
        public int onsite;
        public String send_time;
        public int branch_type;
        public String send_user_name;
        /**
         * Picture keys are plain strings. The list can be absent, so check for null before
         * iterating.
         */
        public List<String> pictures;
    }
}
