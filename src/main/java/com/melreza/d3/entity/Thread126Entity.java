/*
 * Threshold reply built on BaseResponse that adds one nested threshold object holding a single
 * temp1 int.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

public class Thread126Entity extends BaseResponse {


    /**
     * threshold : {"temp1":50}
     */

    private ThresholdBean threshold;

    public ThresholdBean getThreshold() {
        return threshold;
    }

    public void setThreshold(ThresholdBean threshold) {
        this.threshold = threshold;
    }

    /**
     * If threshold was never set, getThreshold returns null, so check it before calling getTemp1.
     */
    public static class ThresholdBean {
        /**
         * temp1 : 50
         */

        private int temp1;

        public int getTemp1() {
            return temp1;
        }

        public void setTemp1(int temp1) {
            this.temp1 = temp1;
        }
    }
}
