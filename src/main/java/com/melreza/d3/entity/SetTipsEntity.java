/*
 * Holds the temperature tag states of one device: the constructor fills u_id and the state list,
 * while code is not set there and stays 0.
 */
package com.melreza.d3.entity;

import java.util.List;

public class SetTipsEntity {
    public String u_id;//String（param） 设备唯一识别标志
    public List<String> temps_state;//String（param） 设备更新后的温感标签状态列表
    public int code;

    public SetTipsEntity(String u_id, List<String> temps_state) {
        this.u_id = u_id;
        this.temps_state = temps_state;
    }

    /**
     * Prints u_id and temps_state only; code is omitted.
     */
    @Override
    public String toString() {
        return "SetTipsEntity{" +
                "u_id='" + u_id + '\'' +
                ", temps_state=" + temps_state +
                '}';
    }
}
