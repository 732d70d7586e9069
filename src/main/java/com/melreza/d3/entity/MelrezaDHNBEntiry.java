/*
 * Response of a status code and one ThresholdBean of seven integer limits, each private behind a
 * getter and setter. Both classes are Serializable, so the whole object can be written out and
 * restored. Nothing here checks ranges or ordering between limits; for example, volt_low 170
 * staying below volt_high 240 in the sample is not enforced.
 */
package com.melreza.d3.entity;

import java.io.Serializable;

/**
 * 获取报警阈值
 */
public class MelrezaDHNBEntiry implements Serializable {
    /**
     * code : 1
     * threshold : {"auto_trip":250,"baojing":100,"electric":260,"temp1":90,"volt_high":240,"volt_low":170,"yujing":90}
     */

    private int code;
    /**
     * Stays null until setThreshold or a deserializer fills it, so callers of getThreshold must
     * handle null.
     */
    private ThresholdBean threshold;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ThresholdBean getThreshold() {
        return threshold;
    }

    public void setThreshold(ThresholdBean threshold) {
        this.threshold = threshold;
    }

    /**
     * Serializable as the outer class is; if it were not, serializing a filled MelrezaDHNBEntiry
     * would fail.
     */
    public static class ThresholdBean implements Serializable {

        /**
         * All seven limits are int fields, so they hold whole numbers only.
         */
        private int auto_trip;
        private int baojing;
        private int electric;
        private int temp1;
        private int volt_high;
        private int volt_low;
        private int yujing;

        public int getAuto_trip() {
            return auto_trip;
        }

        public void setAuto_trip(int auto_trip) {
            this.auto_trip = auto_trip;
        }

        public int getBaojing() {
            return baojing;
        }

        public void setBaojing(int baojing) {
            this.baojing = baojing;
        }

        public int getElectric() {
            return electric;
        }

        public void setElectric(int electric) {
            this.electric = electric;
        }

        public int getTemp1() {
            return temp1;
        }

        public void setTemp1(int temp1) {
            this.temp1 = temp1;
        }

        public int getVolt_high() {
            return volt_high;
        }

        public void setVolt_high(int volt_high) {
            this.volt_high = volt_high;
        }

        public int getVolt_low() {
            return volt_low;
        }

        /**
         * Does not compare against volt_high, so a volt_low above volt_high is accepted as is.
         */
        public void setVolt_low(int volt_low) {
            this.volt_low = volt_low;
        }

        public int getYujing() {
            return yujing;
        }

        public void setYujing(int yujing) {
            this.yujing = yujing;
        }
    }
}
