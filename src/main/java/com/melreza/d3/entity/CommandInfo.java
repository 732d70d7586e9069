/*
 * Describes one command or message entry: who sent it, when, its content and the device it
 * concerns. Two constructors fill different subsets of fields and the rest are set afterwards
 * through setters; setHas_tk and setInfoId return the object so they can be chained after
 * construction.
 */
package com.melreza.d3.entity;

public class CommandInfo {
    private int code;
    /**
     * Named U_id with a capital U, so its accessors are getU_id and setU_id, and assignments need
     * no this. because the parameter u_id differs in case.
     */
    private String U_id;
    private String phone_number;
    /**
     * Set only through setTime; neither constructor fills it.
     */
    private String time;
    private String nickname;
    private String headpic;
    private String happened_time;
    private String content;
    private int device_type;
    private int infoId;
    private int has_tk;
    private String unit_name;

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public int getHas_tk() {
        return has_tk;
    }

    public CommandInfo setHas_tk(int has_tk) {
        this.has_tk = has_tk;
        return this;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getInfoId() {
        return infoId;
    }

    /**
     * Returns this, e.g. new CommandInfo().setInfoId(5).setHas_tk(1) sets both on one object.
     */
    public CommandInfo setInfoId(int infoId) {
        this.infoId = infoId;
        return this;
    }

    /**
     * Fills nine fields; time, has_tk and unit_name stay null or 0 until set.
     */
    public CommandInfo(int code, String u_id, String phone_number, String nickname, String headpic, String happened_time, String content, int device_type, int infoId) {
        this.code = code;
        U_id = u_id;
        this.phone_number = phone_number;
        this.nickname = nickname;
        this.headpic = headpic;
        this.happened_time = happened_time;
        this.content = content;
        this.device_type = device_type;
        this.infoId = infoId;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public CommandInfo() {
    }


    /**
     * Leaves device_type, infoId and has_tk at 0, so code branching on device_type sees 0 for
     * objects built here.
     */
    public CommandInfo(int code, String u_id, String phone_number, String nickname, String headpic, String happened_time, String content) {
        this.code = code;
        U_id = u_id;
        this.phone_number = phone_number;
        this.nickname = nickname;
        this.headpic = headpic;
        this.happened_time = happened_time;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getU_id() {
        return U_id;
    }

    public void setU_id(String u_id) {
        U_id = u_id;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getHappened_time() {
        return happened_time;
    }

    public void setHappened_time(String happened_time) {
        this.happened_time = happened_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
