/*
 * Wraps a status code and a list of investigation posts, each with sender, villager, text,
 * pictures, id, type label and creation time.
 */
package com.melreza.d3.entity;

import java.io.Serializable;
import java.util.List;

public class InvestigationsBean implements Serializable {


    public int code;
    public List<InvestigationsEntity> investigations;


    /**
     * Nested class is Serializable too, so the whole list can go through Java serialization.
     */
    public static class InvestigationsEntity implements Serializable{
        public String send_user_headpic;
        public String send_user_name;
        public String villager;
        public List<String> pictures;
        public String text_content;
        public int id;
        public String type_str;
        public String create_time;
    }
}
