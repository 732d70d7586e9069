/*
 * Pairs a permission name with an integer open flag, both set in the constructor.
 */
package com.melreza.d3.entity;

public class PermissionEntity {

    public String name;
    public int open;

    public PermissionEntity(String name, int open) {
        this.name = name;
        this.open = open;
    }
}
