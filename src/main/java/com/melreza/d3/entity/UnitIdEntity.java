/*
 * Request body that carries only the unit id, which is set at construction.
 */
package com.melreza.d3.entity;

public class UnitIdEntity {
    public UnitIdEntity(int unit_id) {
        this.unit_id = unit_id;
    }

    public int unit_id;//整型（param必需） 单位ID
}
