/*
 * Holds the result of editing a device: a status code, a message text and the updated equipment
 * record. The record covers id, name, activation flag, coordinates, position, department, unit,
 * factory data, device type and QR codes.
 */
package com.melreza.d3.entity;

import java.util.List;

public class ModifyInfoEntity {


    /**
     * message : 修改成功
     * code : 200
     */

    public EquipmentEntity equipment;
    public String message;
    public int code;

    public static class EquipmentEntity {
        /**
         * join_time : 2017-11-16
         * u_id : HS-GC-JCY-DJWN-D41ZYJ-DBT-001-0000
         * active : 1
         * headpic : unit_6398cdfc-c61f-41b4-b0d1-A843F0512848
         * qr_codes : []
         * department :
         * name : 电壁炉点火1
         * id : 1
         * unit_name :
         * product_factory :
         * product_datetime : 2017-08-02
         * device_type : 1
         */

        public String join_time;
        public String u_id;
        public int active;
        /**
         * Coordinates are strings and are missing from the sample, so they can be null.
         */
        public String latitude;
        public String longitude;
        public String headpic;
        public String position;
        public String department;
        public String name;
        public int id;
        public String unit_name;
        public String product_factory;
        public String product_datetime;
        public int device_type;
        /**
         * The sample sends an empty array here, so code that iterates this list should handle zero
         * entries.
         */
        public List<String> qr_codes;
    }
}
