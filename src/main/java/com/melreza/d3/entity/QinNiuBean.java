/*
 * Holds a status code, a key, an upload token and a full URL in private fields, accessed through
 * setters and getters.
 */
package com.melreza.d3.entity;

public class QinNiuBean {


    /**
     * code : 200
     * qiniu_key : unit_7reimb58-c4e8-4ae5-9d7f-F08190EA4C82
     */

    private int code;
    private String qiniu_key;
    /**
     * The sample carries only code and key, so token and URL stay null unless something sets them.
     */
    private String qiniu_token;
    /**
     * Has the same four values as NoticeTokenInfo, but here they are private and can be changed
     * through setters.
     */
    private String whole_url;

    public void setCode(int code) {
        this.code = code;
    }

    public void setQiniu_key(String qiniu_key) {
        this.qiniu_key = qiniu_key;
    }

    public void setQiniu_token(String qiniu_token) {
        this.qiniu_token = qiniu_token;
    }

    public void setWhole_url(String whole_url) {
        this.whole_url = whole_url;
    }

    public int getCode() {
        return code;
    }

    public String getQiniu_key() {
        return qiniu_key;
    }

    public String getQiniu_token() {
        return qiniu_token;
    }

    public String getWhole_url() {
        return whole_url;
    }
}
