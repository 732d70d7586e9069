/*
 * Wraps a single integer id, set through the only constructor.
 */
package com.melreza.d3.entity;

public class EquipmentId {

    public int equipment_id;

    public EquipmentId(int equipment_id) {
        this.equipment_id = equipment_id;
    }
}
