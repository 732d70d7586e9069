/*
 * Response holding a status code and one MonitorEntity of public fields describing a device's
 * location, unit, region names and responsible contacts. It has no methods, so values are read and
 * written directly. This MonitorEntity shares its simple name with the nested class in
 * EquipmentDetial, so imports must name the outer class to pick the right one.
 */
package com.melreza.d3.entity;

import java.util.List;

public class EquipmentDetialInfo {

    public int code;
    public MonitorEntity monitor;

    public static class MonitorEntity {

        public int branch_type;
        public String city_name;
        public int device_type;
        public int has_tk;
        public String headpic;
        public String join_time;
        public String latitude;
        public String longitude;
        public String name;
        public String other_charge_name;
        public String other_charge_phone_number;
        public String position;
        public String province_name;
        public List<String> remark_pictures;
        public String remarks;
        public String service_team_name;
        public String service_team_phone_number;
        public String tech_charge_name;
        public String tech_charge_phone_number;
        public String town_name;
        public String unit_charge_name;
        public String unit_charge_phone_number;
        public String unit_name;
    }
}
