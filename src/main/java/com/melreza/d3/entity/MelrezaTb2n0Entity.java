/*
 * Holds a status code and one set of thresholds: two temperatures, current, leakage and the
 * voltage high and low limits.
 */
package com.melreza.d3.entity;

// DTU e云宝
public class MelrezaTb2n0Entity {

    /**
     * code : 200
     * threshold : {"tempaccA":"25","tempaccout":"25","electric":"30","leakage":"30","volt_high":"220","volt_low":"200"}
     */

    public int code;
    public ThresholdBean threshold;

    /**
     * All values are strings such as "30", so parse them before any numeric use.
     */
    public static class ThresholdBean {
        public String tempaccA;
        public String tempaccout;
        public String electric;
        public String leakage;
        public String volt_high;
        public String volt_low;
    }
}
