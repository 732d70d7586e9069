package com.melreza.wisdom.bean;

/**
 * The code and message that every server reply carries: code 1 is success, 3 asks for a new
 * login, anything else is a failure whose message is shown to the user. Replies with more data
 * extend it.
 */
public class BaseResponse {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
