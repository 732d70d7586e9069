/*
 * Holds a phone number, nickname and integer user_admin, all set by the constructor.
 */
package com.melreza.d3.entity;

public class EditUser {
    public String phone_number;
    public String nickname;
    public int user_admin;

    public EditUser(String phone_number, String nickname, int user_admin) {
        this.phone_number = phone_number;
        this.nickname = nickname;
        this.user_admin = user_admin;
    }
}
