/*
 * Holds the user object of a server reply. Its fields have only getters, so they are set by
 * reflection when the reply is parsed, not by app code.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

/**
 * The logged-in user (the user request).
 */
public class UserMessage extends BaseResponse {
    /**
     * Null when the reply has no user object, so callers check it before reading any of the nested
     * getters.
     */
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String nickname;
        private String headpic;
        /**
         * The operation password.
         */
        private String password;
        /**
         * Kept as a raw int exactly as the reply sends it; no meaning is assigned to its values
         * here.
         */
        private int user_admin;
        private boolean is_agent;

        public String getNickname() {
            return nickname;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getPassword() {
            return password;
        }

        public int getUser_admin() {
            return user_admin;
        }

        /**
         * The getter name follows the field name as it stands; the value is false when the reply
         * leaves the key out.
         */
        public boolean isIs_agent() {
            return is_agent;
        }
    }
}
