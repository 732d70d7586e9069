/*
 * Holds the seven WeChat Pay request fields that the server returns, all as strings. Nothing here
 * builds or checks them, and that includes sign.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

/**
 * The server's WeChat Pay order. wx_result carries the fields of the WeChat pay request.
 */
public class WxPayResult extends BaseResponse {
    /**
     * Null when the reply lacks wx_result, so check it before reading any payment field.
     */
    private WxResultBean wx_result;

    public WxResultBean getWx_result() {
        return wx_result;
    }

    public static class WxResultBean {
        private String app_id;
        private String partner_id;
        private String prepay_id;
        private String package_value;
        private String nonce_str;
        /**
         * Kept as a String like the other six fields, so no number conversion happens in this
         * class.
         */
        private String timestamp;
        /**
         * Stored and returned as received; this class does not verify the signature.
         */
        private String sign;

        public String getApp_id() {
            return app_id;
        }

        public String getPartner_id() {
            return partner_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getPackage_value() {
            return package_value;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
