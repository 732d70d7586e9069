/*
 * Pairs a dtu_sn with an integer switch_command; the constructor sets both and the setters let
 * either change later.
 */
package com.melreza.d3.entity;

public class ControlSwitch {

    private String dtu_sn;
    /**
     * No range check here, so any int passes through unchanged.
     */
    private int switch_command;

    public ControlSwitch(String dtu_sn, int switch_command) {
        this.dtu_sn = dtu_sn;
        this.switch_command = switch_command;
    }

    public String getDtu_sn() {
        return dtu_sn;
    }

    public void setDtu_sn(String dtu_sn) {
        this.dtu_sn = dtu_sn;
    }

    public int getSwitch_command() {
        return switch_command;
    }

    public void setSwitch_command(int switch_command) {
        this.switch_command = switch_command;
    }
}
