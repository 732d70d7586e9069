/*
 * Request body pairing a phone number with the new password to set for it.
 */
package com.melreza.d3.entity;

public class NewPasswordBean {

    public String phone_number;
    public String new_password;

    public NewPasswordBean(String phone_number, String new_password) {
        this.phone_number = phone_number;
        this.new_password = new_password;
    }
}
