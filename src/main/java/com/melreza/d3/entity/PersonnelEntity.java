/*
 * Holds a status code and a list of users, each with duties, id, name and phone number.
 */
package com.melreza.d3.entity;

import java.io.Serializable;
import java.util.List;

public class PersonnelEntity {


    /**
     * code : 200
     */

    public int code;
    public List<UsersEntity> users;

    /**
     * Only this nested type is Serializable, so single users can be serialized but the outer
     * response cannot.
     */
    public static class UsersEntity implements Serializable {
        /**
         * duties : 董事
         * id : 4
         */

        public String duties;
        public int id;
        public String name;
        public String phone_number;
    }
}
