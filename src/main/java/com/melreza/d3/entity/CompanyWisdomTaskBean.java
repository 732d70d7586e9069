/*
 * Holds a task number, a switch command and a time string; it implements Serializable, which works
 * because every field type, int and String, is serializable too.
 */
package com.melreza.d3.entity;

import java.io.Serializable;

public class CompanyWisdomTaskBean implements Serializable {
    private int number;
    private int switch_command;
    private String time_str;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getSwitch_command() {
        return switch_command;
    }

    public void setSwitch_command(int switch_command) {
        this.switch_command = switch_command;
    }

    public String getTime_str() {
        return time_str;
    }

    public void setTime_str(String time_str) {
        this.time_str = time_str;
    }
}
