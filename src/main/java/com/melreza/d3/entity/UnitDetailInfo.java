/*
 * Parses a single unit's details: name, address, coordinates, contacts, an operation password, a
 * group name and flags for child monitors and units.
 */
package com.melreza.d3.entity;

public class UnitDetailInfo {

    public int code;
    public UnitEntity unit;

    public static class UnitEntity {

        public String name;
        public String address;
        /**
         * Latitude and longitude arrive as strings and need parsing before numeric use.
         */
        public String latitude;
        public String longitude;
        public int unit_id;
        public String contact_person;
        public String contact_number;
        public String device_operation_password;
        public String rc_group_name;
        public boolean has_next_monitors;
        public boolean has_next_unit;

    }
}
