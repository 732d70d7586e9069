/*
 * Holds a status code and a list of units, each with its address, string coordinates, id and
 * unprocessed-alarm count.
 */
package com.melreza.d3.entity;

import java.util.List;

public class UnitListEntity {

    public int code;
    public List<UnitsEntity> units;

    public static class UnitsEntity {

        public String address;
        public String latitude;
        public String longitude;
        public String name;
        public int unit_id;
        public int unprocessed_alarms_count;
    }
}
