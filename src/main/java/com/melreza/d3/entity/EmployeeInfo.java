/*
 * Holds an employee's nickname, phone number, user_admin value and unit_id, all public and set
 * once by the constructor.
 */
package com.melreza.d3.entity;

public class EmployeeInfo {
    public String nickname;
    public String phone_number;
    public int user_admin;
    public int unit_id;

    public EmployeeInfo(String nickname, String phone_number, int user_admin, int unit_id) {
        this.nickname = nickname;
        this.phone_number = phone_number;
        this.user_admin = user_admin;
        this.unit_id = unit_id;
    }
}
