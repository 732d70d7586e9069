/*
 * Holds a status code and a list of users, each with an avatar string, nickname, phone number and
 * id.
 */
package com.melreza.d3.entity;

import java.util.List;

public class UsersInContactEntity {

    public int code;
    public List<UsersEntity> users;

    public static class UsersEntity {

        public String headpic;
        public String nickname;
        public String phone_number;
        public int user_id;
    }
}
