/*
 * Holds a status code and a list of notices, each with title, content, creator, creation time, id,
 * notice type and picture. The creator is a nested user profile.
 */
package com.melreza.d3.entity;

import java.io.Serializable;
import java.util.List;

public class NoticesEntity implements Serializable{


    /**
     * code : 200
     */

    public int code;
    public List<NoticesEntitys> notices;

    public static class NoticesEntitys implements Serializable {
        /**
         * title : 消防安全管理制度
         * content : 1都哦独服务都offsofjsfjsfjs
         * create_time : 17年11月22日 16:21
         * id : 1
         */

        public String title;
        public String content;
        /**
         * Serialization walks into this object, so its class must stay Serializable or writing a
         * notice fails with NotSerializableException.
         */
        public CreateUserEntity create_user;
        public String create_time;
        public int id;
        public int notice_type;
        public String picture;

        /**
         * Implements Serializable for the same reason as the outer two levels, since all three are
         * written together.
         */
        public static class CreateUserEntity implements Serializable {
            /**
             * is_group : 0
             * user_id : 1
             * user_admin : 1
             * register_time : 17年11月01日
             * headpic : 15111558324635658426127693028.jpg
             */

            public int is_group;
            public String nickname;
            public int user_id;
            public String rc_token;
            public int user_admin;
            /**
             * Kept as a String, so any date comparison needs parsing first.
             */
            public String register_time;
            public String headpic;
            public String phone_number;
        }
    }
}
