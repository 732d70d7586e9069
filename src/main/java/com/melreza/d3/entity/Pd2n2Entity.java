/*
 * Holds a status code and one set of thresholds: three temperatures, an overall current, nine
 * numbered current values, and the voltage high and low limits.
 */
package com.melreza.d3.entity;

//配电柜二代
public class Pd2n2Entity {

    /**
     * code : 200
     * threshold : {"temp3":30,"temp2":30,"temp1":30,"electric9":40,"volt_high":230,"volt_low":210,"electric":50,"electric8":40,"electric7":40,"electric6":40,"electric5":40,"electric4":40,"electric3":40,"electric2":40,"electric1":40}
     */

    public int code;
    public ThresholdBean threshold;

    /**
     * These are ints rather than strings, matching the unquoted sample numbers such as 230 and
     * 210.
     */
    public static class ThresholdBean {
        /**
         * temp3 : 30
         * temp2 : 30
         * temp1 : 30
         * electric9 : 40
         * volt_high : 230
         * volt_low : 210
         * electric : 50
         * electric8 : 40
         * electric7 : 40
         * electric6 : 40
         * electric5 : 40
         * electric4 : 40
         * electric3 : 40
         * electric2 : 40
         * electric1 : 40
         */

        public int temp3;
        public int temp2;
        public int temp1;
        public int electric9;
        /**
         * volt_high is 230 and volt_low is 210 in the sample, a spread of 20; the class does not
         * check that high exceeds low.
         */
        public int volt_high;
        public int volt_low;
        public int electric;
        public int electric8;
        public int electric7;
        public int electric6;
        public int electric5;
        public int electric4;
        public int electric3;
        public int electric2;
        /**
         * electric1 to electric9 are separate fields with no array, so code handling all nine must
         * name each one.
         */
        public int electric1;
    }
}
