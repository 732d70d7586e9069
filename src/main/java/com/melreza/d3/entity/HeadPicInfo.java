package com.melreza.d3.entity;

/**
 * The get-qiniu-token reply read as upload credentials: the Qiniu key and token to upload with,
 * and the whole_url the picture has afterwards. The same reply as QinNiuBean, plus its message.
 */
public class HeadPicInfo extends QinNiuBean {
    private String message;

    public String getMessage() {
        return message;
    }

    public String getKey() {
        return getQiniu_key();
    }

    public String getToken() {
        return getQiniu_token();
    }
}
