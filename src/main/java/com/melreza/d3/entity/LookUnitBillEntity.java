/*
 * Models the response for viewing one unit bill: a status code and a nested bill record. The
 * record repeats the unit data sent at installation, and adds a review result, creation time, bill
 * number, period, tip values and the region chain.
 */
package com.melreza.d3.entity;

import java.util.ArrayList;
import java.util.List;

public class LookUnitBillEntity {


    /**
     * code : 200
     */

    public UnitBillEntity unit_bill;
    public int code;

    public static class UnitBillEntity {
        /**
         * install_pictures : ["unit_9664db76-9900-4bb2-73568","unit_9664db76-9900-4bb2-6EF16","unit_9664db76-9900-4bb2-62DDE"]
         * remarks : 办公场所
         * regions : [{"region_level":1,"region_id":600,"region_name":"威海市"},{"region_level":2,"region_id":612,"region_name":"环翠区"},{"region_level":5,"region_id":660,"region_name":"经济开发区"}]
         * period : 3
         * tip : [15,60]
         * unit_latitude : 25.1
         * unit_id : 80
         * unit_longitude : 88.05546
         * u_ids : ["EIE04C180001RXB006","EIE04C180001RXB002"]
         * review_result : 拒绝
         * bill_id : 80
         * create_time : 06-08 18:22
         * bill_number : bill_660_75220caf-1ce4-4b5e-8fa5
         */

        public String contactnumber;
        public String electrician_name;
        public String unit_address;
        /**
         * Declared as ArrayList rather than List, so anything assigned here must be an ArrayList.
         */
        public ArrayList<String> install_pictures;
        public String remarks;
        public int period;
        public String contactperson;
        public String electrician_number;
        public String unit_latitude;
        public int unit_id;
        public String unit_longitude;
        public String review_result;
        /**
         * Numeric id, 80 in the sample, while bill_number carries the longer text key.
         */
        public int bill_id;
        public String create_time;
        public String bill_number;
        public String unit_name;
        /**
         * The sample lists regions by rising level: level 1 id 600, level 2 id 612, then level 5
         * id 660. This class does not sort them, so callers get them in the order they were sent.
         */
        public List<RegionsEntity> regions;
        /**
         * Plain integers, such as [15, 60] in the sample. The class attaches no meaning to them,
         * so any reader depends on their position in the list.
         */
        public List<Integer> tip;
        public List<List<String>> other_users;
        public List<String> u_ids;

        public static class RegionsEntity {
            /**
             * region_level : 1
             * region_id : 600
             * region_name : 威海市
             */

            public int region_level;
            public int region_id;
            public String region_name;
        }
    }
}
