/*
 * Carries the old and new password strings for a change, both set in the constructor.
 */
package com.melreza.d3.entity;

public class PasswordInfo {

    public String old_password;
    public String new_password;


    public PasswordInfo(String old_password, String new_password) {
        this.old_password = old_password;
        this.new_password = new_password;
    }
}
