/*
 * Pairs a device name with a selection flag, and the only constructor sets both together.
 */
package com.melreza.d3.entity;

public class SelectRoundDeviceBean {
    public boolean isSelect;
    public String name;

    public SelectRoundDeviceBean(boolean isSelect, String name) {
        this.isSelect = isSelect;
        this.name = name;
    }
}
