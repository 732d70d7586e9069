/*
 * Holds a status code, two display flags and one user record. The record has profile, unit and
 * region names, admin and group codes, a token and the register time as a string.
 */
package com.melreza.d3.entity;

public class UserInfoDetail {

    public int code;
    public boolean service_pay_display;
    public boolean server_end_time_display;
    public UserEntity user;

    public static class UserEntity {
        public String headpic;
        public String nickname;
        public String phone_number;
        public String region_name;
        public String unit_name;
        public int user_admin;
        public int user_id;
        public int is_group;
        public String rc_token;
        public String register_time;

    }
}
