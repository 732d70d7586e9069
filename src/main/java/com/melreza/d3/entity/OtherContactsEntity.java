/*
 * Holds one extra contact's name and phone as plain strings.
 */
package com.melreza.d3.entity;

public class OtherContactsEntity {

    public String name;
    public String phone;

}
