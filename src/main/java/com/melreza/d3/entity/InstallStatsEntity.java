/*
 * Holds a status code and one entry per device type.
 */
package com.melreza.d3.entity;

import java.util.List;

public class InstallStatsEntity {


    /**
     * code : 200
     * device_type_and_monitor_count : [{"device_type":1,"device_count":1}]
     */

    public int code;
    public List<DeviceTypeAndMonitorCountEntity> device_type_and_monitor_count;

    public static class DeviceTypeAndMonitorCountEntity {
        /**
         * device_type : 1
         * device_count : 1
         */

        public int device_type;
        public int device_count;
        /**
         * The sample payload has no device_type_name key, so this field can be null when the
         * response leaves it out.
         */
        public String device_type_name;
    }
}
