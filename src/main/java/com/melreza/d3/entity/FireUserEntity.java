/*
 * Contact person record with a name, duties, phone number and integer user id.
 */
package com.melreza.d3.entity;

public class FireUserEntity {
    public String name;
    public String duties;
    public String phone_number;
    public int user_id;


    /**
     * Leaves user_id at 0; the four-argument form sets it as well.
     */
    public FireUserEntity(String name, String duties, String phone_number) {
        this.name = name;
        this.duties = duties;
        this.phone_number = phone_number;
    }

    public FireUserEntity(int user_id, String name, String duties, String phone_number) {
        this.user_id = user_id;
        this.name = name;
        this.duties = duties;
        this.phone_number = phone_number;
    }
}
