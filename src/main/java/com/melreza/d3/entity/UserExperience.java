/*
 * Holds a phone number and a validation number, set once through the constructor; the public
 * fields have no accessors.
 */
package com.melreza.d3.entity;

public class UserExperience{

    public String phone_number;


    public String validate_number;

    public UserExperience(String phone_number, String validate_number) {
        this.phone_number = phone_number;
        this.validate_number = validate_number;
    }
}
