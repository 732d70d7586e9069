package com.melreza.d3.entity;

import java.util.List;

/**
 * 设备列表实体类(分组之借鉴)
 */
public class MonitorEntity {

    /**
     * monitor_id : 28
     * u_id : ECH08F1700063HAB001
     * name : 热并网循环1
     * headpic : 21154647745955469457545.jpg
     * join_time : 2017-09-07
     * position : 738.5s
     * device_type : 1
     * latitude : 73.877
     * longitude : 45.477
     */

    public int code;
    public List<Monitor> monitors;

    public static class Monitor {

        /**
         * device_type : 2
         * monitor_id : 167
         * u_id : EIC07918W60HGCJ-001
         * name : 锅炉烟尘3
         * headpic : 1305827681946257036753647914.png
         * join_time : 2018-10-23
         * device_type_name : 锅炉烟尘仪
         * unprocessed_alarms_count : 0
         * not_connect_volt : 0
         * has_tk : 0
         * branch_type : 1
         */

        public String unit_name;
        public int device_type;
        public int monitor_id;
        public String u_id;
        public String name;
        public String headpic;
        public String join_time;
        public String position;
        public String device_type_name;
        /**
         * Coordinates are strings; parse them before plotting.
         */
        public String latitude;
        public String longitude;
        /**
         * Counts and flags are ints, so a missing key reads as 0, the same as zero alarms.
         */
        public int unprocessed_alarms_count;
        public int not_connect_volt;
        public int has_tk;
        public int branch_type;
    }
}
