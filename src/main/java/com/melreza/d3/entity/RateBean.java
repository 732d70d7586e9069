/*
 * Wraps one rate option object on top of whatever BaseResponse supplies. The nested class holds
 * four int rates, read and written only through plain getters and setters. Nothing is validated,
 * so any int, negative ones included, is stored as given.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

public class RateBean extends BaseResponse {

    /**
     * Stays null until setRate_option is called, so callers must check it before reading any rate.
     */
    private RateOptionBean rate_option;

    public RateOptionBean getRate_option() {
        return rate_option;
    }

    public void setRate_option(RateOptionBean rate_option) {
        this.rate_option = rate_option;
    }

    public static class RateOptionBean {
        /**
         * An unset rate reads as 0, the int default.
         */
        private int four_g_plus_rate;
        private int type_1_rate;
        private int type_2_rate;
        private int type_3_rate;

        public int getFour_g_plus_rate() {
            return four_g_plus_rate;
        }

        public void setFour_g_plus_rate(int four_g_plus_rate) {
            this.four_g_plus_rate = four_g_plus_rate;
        }

        public int getType_1_rate() {
            return type_1_rate;
        }

        public void setType_1_rate(int type_1_rate) {
            this.type_1_rate = type_1_rate;
        }

        public int getType_2_rate() {
            return type_2_rate;
        }

        public void setType_2_rate(int type_2_rate) {
            this.type_2_rate = type_2_rate;
        }

        public int getType_3_rate() {
            return type_3_rate;
        }

        public void setType_3_rate(int type_3_rate) {
            this.type_3_rate = type_3_rate;
        }
    }
}
