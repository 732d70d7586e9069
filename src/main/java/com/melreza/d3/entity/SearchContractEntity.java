/*
 * Holds a contact search reply with two result lists, matching units and matching contact people,
 * both built on the shared Entity base.
 */
package com.melreza.d3.entity;

import java.util.List;

public class SearchContractEntity {

    /**
     * code : 0
     * units : [{"name":"军事","unit_id":3}]
     */

    public int code;
    public List<UnitsEntity> units;
    /**
     * Contact people matches; this key is not in the sample, so callers should not assume the list
     * is non-null.
     */
    public List<ContactMenEntity> contact_men;

    public static class UnitsEntity extends Entity {
        /**
         * name : 军事
         * unit_id : 3
         */

        public String name;
        public int unit_id;


    }

    public static class ContactMenEntity extends Entity {

        public String nickname;
        public String phone_number;
        public int user_id;
        public String headpic;


    }
}
