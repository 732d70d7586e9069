/*
 * Carries one private u_id string, set only through the constructor.
 */
package com.melreza.d3.entity;

public class EquipmentInfo {

    // 监测仪的唯一标识，通过此字段判定需要获取详细信息的监测仪
    private String u_id;

    public EquipmentInfo(String u_id) {
        this.u_id = u_id;
    }
}
