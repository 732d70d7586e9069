/*
 * Response of a status code and a list of equipment types, each an integer id paired with a name,
 * matching the sample shape below.
 */
package com.melreza.d3.entity;

import java.util.List;

public class FireEquipmentType {

    /**
     * code : 1
     * types : [{"id":1,"name":"燃气报警器"},{"id":2,"name":"967火警"},{"id":3,"name":"123"}]
     */

    public int code;
    public List<TypesEntity> types;

    public static class TypesEntity {
        /**
         * id : 1
         * name : 燃气报警器
         */

        public int id;
        public String name;
    }
}
