/*
 * Holds a status code and integer high and low values; their order is not enforced here.
 */
package com.melreza.d3.entity;

public class WaterValueInfo {

    public int code;
    public int high_value;
    public int low_value;
}
