/*
 * Holds a status code and the list of maintenance types, each with a label, a branch_type and an
 * id.
 */
package com.melreza.d3.entity;

import java.util.List;

public class MaintenanceTypeEntity {

    /**
     * types : [{"maintain_type_str":"其他维修","branch_type":1,"id":4}]
     * code : 200
     */

    public int code;

    public List<TypesEntity> types;

    public static class TypesEntity {
        /**
         * maintain_type_str : 其他维修
         * branch_type : 1
         * id : 4
         */

        public String maintain_type_str;
        /**
         * Same name as the branch_type integer carried by maintenance records.
         */
        public int branch_type;
        public int id;
    }
}
