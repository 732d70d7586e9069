/*
 * Holds a code and the list of users, each carried as a nested UsersEntity with plain getters and
 * setters. Nothing is computed: values go in through setters and come back unchanged through
 * getters.
 */
package com.melreza.d3.entity;

import java.util.List;

/**
 * 通讯录
 */
public class AllContact {

    private int code;
    /**
     * Stays null until setUsers is called, so callers should check getUsers for null before
     * iterating.
     */
    private List<UsersEntity> users;

    public void setCode(int code) {
        this.code = code;
    }

    public void setUsers(List<UsersEntity> users) {
        this.users = users;
    }

    public int getCode() {
        return code;
    }

    public List<UsersEntity> getUsers() {
        return users;
    }

    /**
     * is_group and user_admin are ints rather than booleans, and register_time is kept as a
     * string, so any conversion to a date is left to the caller.
     */
    public static class UsersEntity {
        private String headpic;
        private int is_group;
        private String nickname;
        private String phone_number;
        private String rc_token;
        private String register_time;
        private int user_admin;
        /**
         * user_id is an int while phone_number is a string, so leading zeros or a plus sign in a
         * number survive unchanged.
         */
        private int user_id;

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public void setIs_group(int is_group) {
            this.is_group = is_group;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public void setRc_token(String rc_token) {
            this.rc_token = rc_token;
        }

        public void setRegister_time(String register_time) {
            this.register_time = register_time;
        }

        public void setUser_admin(int user_admin) {
            this.user_admin = user_admin;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getHeadpic() {
            return headpic;
        }

        public int getIs_group() {
            return is_group;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getRc_token() {
            return rc_token;
        }

        public String getRegister_time() {
            return register_time;
        }

        public int getUser_admin() {
            return user_admin;
        }

        public int getUser_id() {
            return user_id;
        }
    }
}
