/*
 * Parses the reply to a device scan: a status code plus one monitor that gives the scanned
 * device's unit, type codes and display name.
 */
package com.melreza.d3.entity;

public class ScanningMonitorEntity {

    /**
     * monitor : {"branch_type":0,"u_id":"1807522018900","device_type":256,"unit_id":3169,"name":"视频2"}
     * code : 0
     */

    public MonitorBean monitor;
    public int code;

    public static class MonitorBean {
        /**
         * branch_type : 0
         * u_id : 1807522018900
         * device_type : 256
         * unit_id : 3169
         * name : 视频2
         */

        public int branch_type;
        /**
         * Device identifier kept as a String; the sample value has more digits than an int can
         * hold.
         */
        public String u_id;
        public int device_type;
        public int unit_id;
        public String name;

    }
}
