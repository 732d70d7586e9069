/*
 * Holds one device's u_id in a public field, set at construction.
 */
package com.melreza.d3.entity;

public class EquipmentUid {

    public String u_id;

    public EquipmentUid(String u_id) {
        this.u_id = u_id;
    }
}
