/*
 * Carries a code and an exist_unread_alarm int through setters and getters. Neither value is
 * checked or converted, and both default to 0.
 */
package com.melreza.d3.entity;

public class ReadAlarmBean {

    private int code;
    private int exist_unread_alarm;

    public void setCode(int code) {
        this.code = code;
    }

    public void setExist_unread_alarm(int exist_unread_alarm) {
        this.exist_unread_alarm = exist_unread_alarm;
    }

    public int getCode() {
        return code;
    }

    public int getExist_unread_alarm() {
        return exist_unread_alarm;
    }
}
