/*
 * Holds a status code, an upload key, an upload token and a full URL, all set in the constructor.
 */
package com.melreza.d3.entity;

public class NoticeTokenInfo {
    public int code;
    public String qiniu_key;
    public String qiniu_token;
    public String whole_url;

    public NoticeTokenInfo(int code, String qiniu_key, String qiniu_token, String whole_url) {
        this.code = code;
        this.qiniu_key = qiniu_key;
        this.qiniu_token = qiniu_token;
        this.whole_url = whole_url;
    }
}
