package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

/**
 * The server's Alipay order. ali_result.biz_content is the signed order string handed to
 * PayTask.payV2.
 */
public class AliPayResult extends BaseResponse {
    private AliResultBean ali_result;

    public AliResultBean getAli_result() {
        return ali_result;
    }

    public static class AliResultBean {
        private String biz_content;

        public String getBiz_content() {
            return biz_content;
        }
    }
}
