/*
 * Holds a numeric code and a list of entries, each bundling a Qiniu key, an upload token and a
 * URL. It does not extend BaseResponse and declares its own code field instead. token_key_url_list
 * is null until it is assigned.
 */
package com.melreza.wisdom.bean;

import java.util.List;

public class WisdomMultiQiniuToken {

    private int code;

    private List<TokenKeyUrlListBean> token_key_url_list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<TokenKeyUrlListBean> getToken_key_url_list() {
        return token_key_url_list;
    }

    public void setToken_key_url_list(List<TokenKeyUrlListBean> token_key_url_list) {
        this.token_key_url_list = token_key_url_list;
    }

    /**
     * Each entry keeps its three strings together, so the key, token and url for one item are read
     * from the same element rather than matched up across separate lists.
     */
    public static class TokenKeyUrlListBean {
        private String qiniu_key;
        private String token;
        private String url;

        public String getQiniu_key() {
            return qiniu_key;
        }

        public void setQiniu_key(String qiniu_key) {
            this.qiniu_key = qiniu_key;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
