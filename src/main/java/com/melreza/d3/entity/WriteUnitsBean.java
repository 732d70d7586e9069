/*
 * Holds a parsed reply listing units, each with an id, a name and a monitor count. The values are
 * read-only to callers because only getters exist.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

import java.util.List;

/**
 * The units picked for a renewal order, with their device counts.
 */
public class WriteUnitsBean extends BaseResponse {
    /**
     * Null when the reply has no units key, so check it before iterating.
     */
    private List<UnitsBean> units;

    public List<UnitsBean> getUnits() {
        return units;
    }

    public static class UnitsBean {
        private int unit_id;
        private String unit_name;
        private int monitor_count;

        public int getUnit_id() {
            return unit_id;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public int getMonitor_count() {
            return monitor_count;
        }
    }
}
