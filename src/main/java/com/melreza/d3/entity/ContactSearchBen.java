/*
 * Holds a code and a list of contact_men, each with nickname, user_id, phone_number and headpic.
 */
package com.melreza.d3.entity;

import java.util.List;

public class ContactSearchBen {


    public int code;
    public List<ContactMenEntity> contact_men;

    public static class ContactMenEntity {
        public String nickname;
        public int user_id;
        public String phone_number;
        public String headpic;
    }
}
