/*
 * Collects a device's editable details. A six-argument constructor fills identity, location and
 * phone fields; a ten-argument one also sets has_tk, branch_type, remarks and remark_pictures; the
 * no-argument one leaves everything to setters or direct writes. Private fields are reached
 * through accessors, while the public ones are written directly.
 */
package com.melreza.d3.entity;

import java.util.ArrayList;

public class EquipmentInfoComit {
    private String u_id;
    private String name;
    private String position;
    private String longitude;
    private String latitude;
    private String phone_number;
    public String monitor_name;
    public int not_connect_volt;
    public ArrayList<String> remark_pictures_text;
    /**
     * branch_type has no getter or setter, so the ten-argument constructor is the only way to give
     * it a value; otherwise it stays 0.
     */
    private int branch_type;
    private int has_tk;
    public String remarks;
    public ArrayList<String> remark_pictures;

    /**
     * Leaves has_tk and branch_type at 0, and remarks, remark_pictures, monitor_name and
     * remark_pictures_text at null.
     */
    public EquipmentInfoComit(String u_id, String name, String position, String longitude, String latitude, String phone_number) {
        this.u_id = u_id;
        this.name = name;
        this.position = position;
        this.longitude = longitude;
        this.latitude = latitude;
        this.phone_number = phone_number;
    }

    /**
     * Sets ten fields but not monitor_name, not_connect_volt or remark_pictures_text. The list is
     * stored by reference, so later changes to the caller's list show up here.
     */
    public EquipmentInfoComit(String u_id, String name, String position, String longitude,
                              String latitude, String phone_number, int has_tk, int branch_type,
                              String remarks, ArrayList<String> remark_pictures) {
        this.branch_type = branch_type;
        this.u_id = u_id;
        this.name = name;
        this.position = position;
        this.longitude = longitude;
        this.latitude = latitude;
        this.has_tk = has_tk;
        this.phone_number = phone_number;
        this.remarks = remarks;
        this.remark_pictures = remark_pictures;
    }

    public EquipmentInfoComit() {
    }

    public int getHas_tk() {
        return has_tk;
    }

    /**
     * Returns this so it can be chained, as in new EquipmentInfoComit().setHas_tk(1).
     */
    public EquipmentInfoComit setHas_tk(int has_tk) {
        this.has_tk = has_tk;
        return this;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getMonitor_name() {
        return monitor_name;
    }

    public void setMonitor_name(String monitor_name) {
        this.monitor_name = monitor_name;
    }

    public ArrayList<String> getRemark_pictures_text() {
        return remark_pictures_text;
    }

    public void setRemark_pictures_text(ArrayList<String> remark_pictures_text) {
        this.remark_pictures_text = remark_pictures_text;
    }

    /**
     * Prints only the six fields set by the shorter constructor; has_tk, branch_type, remarks and
     * the lists are left out, so objects that differ only there print alike.
     */
    @Override
    public String toString() {
        return "EquipmentInfoComit{" +
                "u_id='" + u_id + '\'' +
                ", name='" + name + '\'' +
                ", position='" + position + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", phone_number='" + phone_number + '\'' +
                '}';
    }
}
