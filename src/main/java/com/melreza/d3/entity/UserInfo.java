/*
 * Bundles a validation number, phone number, password and app type code in public fields.
 */
package com.melreza.d3.entity;

public class UserInfo {


    public String validate_number;
    public String phone_number;
    public String password;
    public int app_type;


    /**
     * The argument order puts validate_number first, so swapping the two string arguments still
     * compiles and stores the wrong values.
     */
    public UserInfo(String validate_number, String phone_number, String password, int app_type) {
        this.phone_number = phone_number;
        this.password = password;
        this.app_type = app_type;
        this.validate_number = validate_number;

    }
}
