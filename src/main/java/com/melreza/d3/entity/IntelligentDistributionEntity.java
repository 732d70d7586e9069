/*
 * Holds a status code and one nested set of alarm thresholds.
 */
package com.melreza.d3.entity;

public class IntelligentDistributionEntity {

    /**
     * code : 200
     * threshold : {"temp3":"21","temp2":"26","temp1":"23","volt_high":"224","temp4":"24","volt_low":"203","electric":"28"}
     */

    public int code;
    public ThresholdBean threshold;

    /**
     * Every threshold is a String because the sample sends quoted numbers such as "224", so parse
     * each value before comparing it.
     */
    public static class ThresholdBean {
        public String temp3;
        public String temp2;
        public String temp1;
        public String volt_high;
        public String temp4;
        public String volt_low;
        public String electric;
    }
}
