/*
 * Carries one switch command for a u_id, with when it happened, a dtu_sn and a login type; a
 * no-argument and a four-argument constructor are offered, plus setters for every field.
 */
package com.melreza.d3.entity;

public class BatchCommandBean {

    private String u_id;
    private int switch_command;
    /**
     * A long, so it holds a number rather than formatted text.
     */
    private long happened_time;
    private String dtu_sn;
    private int login_type;


    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public int getSwitch_command() {
        return switch_command;
    }

    public void setSwitch_command(int switch_command) {
        this.switch_command = switch_command;
    }

    public long getHappened_time() {
        return happened_time;
    }

    public void setHappened_time(long happened_time) {
        this.happened_time = happened_time;
    }

    public String getDtu_sn() {
        return dtu_sn;
    }

    public void setDtu_sn(String dtu_sn) {
        this.dtu_sn = dtu_sn;
    }

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    /**
     * Leaves dtu_sn null; call setDtu_sn afterwards when one is needed.
     */
    public BatchCommandBean(String u_id, int switch_command, long happened_time, int login_type) {
        this.u_id = u_id;
        this.switch_command = switch_command;
        this.happened_time = happened_time;
        this.login_type = login_type;
    }

    public BatchCommandBean() {
    }
}
