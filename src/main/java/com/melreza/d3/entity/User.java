/*
 * Holds a phone number and a validation number, set through the constructor, the setters or the
 * public fields directly, and marked Serializable.
 */
package com.melreza.d3.entity;

import java.io.Serializable;

public class User implements Serializable{

    public String phone_number;
    @Override
    public String toString() {
        return "User{" +
                "phone_number='" + phone_number + '\'' +
                ", validate_number='" + validate_number + '\'' +
                '}';
    }

    /**
     * Declared after toString, but toString still prints it, because field order does not matter
     * there.
     */
    public String validate_number;

    /**
     * Stores both arguments as given, with no null or format check.
     */
    public User(String phone_number, String validate_number) {
        this.phone_number = phone_number;
        this.validate_number = validate_number;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getValidate_number() {
        return validate_number;
    }

    public void setValidate_number(String validate_number) {
        this.validate_number = validate_number;
    }
}
