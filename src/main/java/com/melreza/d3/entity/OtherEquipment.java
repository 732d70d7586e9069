/*
 * Holds a status code, a type number (2 in the sample) and one equipment record. The record covers
 * id, name, activation flag, coordinates, position, department, unit, factory data, device type
 * and QR codes.
 */
package com.melreza.d3.entity;

import java.util.List;

public class OtherEquipment {

    /**
     * type : 2
     * code : 200
     */

    public OtherequipmentEntity otherequipment;
    public int type;
    public int code;

    /**
     * Has the same fields as the equipment record in ModifyInfoEntity but is a separate class, so
     * editing one does not change the other.
     */
    public static class OtherequipmentEntity {
        /**
         * join_time : 2017-11-22
         * u_id : EIHI04C17000IMKB001
         * active : 1
         * latitude : 36
         * longitude : 120
         * headpic : unit_6398cdfc-c61f-41b4-b0d1-A843F0512848
         * position : 初始位置
         * qr_codes : ["\b\u0015\u0016\u0017","IOXIND+źŦ","razz"]
         * department :
         * name : 未知的名称
         * id : 4
         * product_factory :
         * product_datetime : 2017-11-02
         * device_type : 2
         */

        public String join_time;
        public String u_id;
        /**
         * Integer activation flag, 1 in the sample.
         */
        public int active;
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
         * Entries are kept as raw strings, and the class does not check their content.
         */
        public List<String> qr_codes;
    }
}
