/*
 * Holds a status code, message, token and a user record. The record has UserInfoDetail's user
 * fields without region and unit names, and adds unit_id.
 */
package com.melreza.d3.entity;

public class UserLoginInfo {

    public int code;
    public String message;
    public String token;
    public UserEntity user;

    public static class UserEntity {

        public String headpic;
        public String nickname;
        public String phone_number;
        public int user_admin;
        public int user_id;
        public int unit_id;
        public int is_group;
        public String rc_token;
        public String register_time;
    }

}
