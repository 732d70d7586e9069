/*
 * Holds a code and one user record under kefu_info, with nickname, phone number, headpic,
 * user_admin and user_id.
 */
package com.melreza.d3.entity;

public class CustomerServiceEntity {

    public int code;
    public KefuInfoEntity kefu_info;

    public static class KefuInfoEntity {
        public String headpic;
        public int is_group;
        public String nickname;
        public String phone_number;
        public String rc_token;
        public String register_time;
        public int user_admin;
        public int user_id;
    }
}
