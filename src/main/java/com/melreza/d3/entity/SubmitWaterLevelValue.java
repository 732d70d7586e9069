/*
 * Request body that sets the high and low water level values for the device named by u_id; all
 * three are given at construction.
 */
package com.melreza.d3.entity;

public class SubmitWaterLevelValue {
    public SubmitWaterLevelValue(String u_id, int high_value, int low_value) {
        this.u_id = u_id;
        this.high_value = high_value;
        this.low_value = low_value;
    }
    public String u_id;
    public int high_value;
    public int low_value;

}
