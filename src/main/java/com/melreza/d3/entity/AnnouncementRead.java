/*
 * Holds a code and a list of notices, each with title, content, picture, creation time and the
 * creating user nested as CreateUserEntity; all fields are public and carry no logic.
 */
package com.melreza.d3.entity;

import java.util.List;

public class AnnouncementRead {

    public int code;
    public List<NoticesEntity> notices;

    public static class NoticesEntity {
        public String content;
        public String create_time;
        public CreateUserEntity create_user;
        public int id;
        public String picture;
        public String title;

        public static class CreateUserEntity {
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
}
