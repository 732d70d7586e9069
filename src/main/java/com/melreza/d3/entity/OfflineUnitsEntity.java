/*
 * Holds a status code, a list of offline devices and a list of units. The units reuse the region
 * response's unit type; each device records its id, name, last data time and online flag.
 */
package com.melreza.d3.entity;

import java.util.List;

public class OfflineUnitsEntity {


    /**
     * code : 200
     * monitors : []
     * units : []
     */

    public int code;
    /**
     * This is the nested MonitorEntity below, not the top-level com.melreza.d3.entity.MonitorEntity.
     */
    public List<MonitorEntity> monitors;
    /**
     * Shares OfflineRegionEntity.UnitsEntity, so both responses print units the same way.
     */
    public List<OfflineRegionEntity.UnitsEntity> units;

    /**
     * Lists print through each element's toString, so entries appear as MonitorEntity{...} and
     * UnitsEntity{...}.
     */
    @Override
    public String toString() {
        return "OfflineUnitsEntity{" +
                "code=" + code +
                ", monitors=" + monitors +
                ", units=" + units +
                '}';
    }

    public static class MonitorEntity {
        public String u_id;
        public String last_data_time;
        public String monitor_name;
        /**
         * An integer flag whose values this class does not define.
         */
        public int online;

        @Override
        public String toString() {
            return "MonitorEntity{" +
                    "u_id='" + u_id + '\'' +
                    ", last_data_time='" + last_data_time + '\'' +
                    ", monitor_name='" + monitor_name + '\'' +
                    ", online=" + online +
                    '}';
        }
    }
}
