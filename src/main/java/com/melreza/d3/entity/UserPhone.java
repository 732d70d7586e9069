/*
 * Wraps one public phone number, set through the constructor.
 */
package com.melreza.d3.entity;

public class UserPhone {


    public String phone_number;

    public UserPhone(String phone_number) {
        this.phone_number = phone_number;
    }

}
