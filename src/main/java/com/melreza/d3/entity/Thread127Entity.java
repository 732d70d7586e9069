/*
 * Pressure threshold reply built on BaseResponse, carrying two snapshots with the same three int
 * fields: threshold and last_threshold. They are separate nested classes with identical members,
 * so code that fills or compares them must copy field by field; one cannot be assigned to the
 * other.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

public class Thread127Entity extends BaseResponse{

    /**
     * threshold : {"need_send":1,"pressure_high":1,"pressure_low":1}
     * last_threshold : {"need_send":1,"pressure_high":1,"pressure_low":1}
     */

    private LastThresholdBean last_threshold;
    /**
     * Either reference stays null until it is set, so both getters can return null.
     */
    private ThresholdBean threshold;

    public LastThresholdBean getLast_threshold() {
        return last_threshold;
    }

    public void setLast_threshold(LastThresholdBean last_threshold) {
        this.last_threshold = last_threshold;
    }

    public ThresholdBean getThreshold() {
        return threshold;
    }

    public void setThreshold(ThresholdBean threshold) {
        this.threshold = threshold;
    }

    /**
     * need_send, pressure_high and pressure_low are ints; the sample uses 1 for all three in both
     * snapshots.
     */
    public static class LastThresholdBean {
        /**
         * need_send : 1
         * pressure_high : 1
         * pressure_low : 1
         */

        private int need_send;
        private int pressure_high;
        private int pressure_low;

        public int getNeed_send() {
            return need_send;
        }

        public void setNeed_send(int need_send) {
            this.need_send = need_send;
        }

        public int getPressure_high() {
            return pressure_high;
        }

        public void setPressure_high(int pressure_high) {
            this.pressure_high = pressure_high;
        }

        public int getPressure_low() {
            return pressure_low;
        }

        public void setPressure_low(int pressure_low) {
            this.pressure_low = pressure_low;
        }
    }

    /**
     * Same members as LastThresholdBean but a distinct type; changing one class does not change
     * the other, so the two have to be kept in step.
     */
    public static class ThresholdBean {
        /**
         * need_send : 1
         * pressure_high : 1
         * pressure_low : 1
         */

        private int need_send;
        private int pressure_high;
        private int pressure_low;

        public int getNeed_send() {
            return need_send;
        }

        public void setNeed_send(int need_send) {
            this.need_send = need_send;
        }

        public int getPressure_high() {
            return pressure_high;
        }

        public void setPressure_high(int pressure_high) {
            this.pressure_high = pressure_high;
        }

        public int getPressure_low() {
            return pressure_low;
        }

        public void setPressure_low(int pressure_low) {
            this.pressure_low = pressure_low;
        }
    }
}
