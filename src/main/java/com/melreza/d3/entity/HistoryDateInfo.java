/*
 * One history sample made of two temperatures, an electric reading and a time string, all private
 * behind getters and setters.
 */
package com.melreza.d3.entity;

public class HistoryDateInfo {

    /**
     * Leaves the three floats at 0.0f and happened_time null until setters fill them.
     */
    public HistoryDateInfo() {
    }

    /**
     * temp1, temp2 and electric are all floats, so passing them in the wrong order compiles and
     * silently misplaces readings.
     */
    public HistoryDateInfo(float temp1, float temp2, float electric, String happened_time) {
        this.temp1 = temp1;
        this.temp2 = temp2;
        this.electric = electric;
        this.happened_time = happened_time;
    }

    private float temp1;
    private float temp2;
    private float electric;
    private String happened_time;

    public float getTemp1() {
        return temp1;
    }

    public void setTemp1(float temp1) {
        this.temp1 = temp1;
    }

    public float getTemp2() {
        return temp2;
    }

    public void setTemp2(float temp2) {
        this.temp2 = temp2;
    }

    public float getElectric() {
        return electric;
    }

    public void setElectric(float electric) {
        this.electric = electric;
    }

    public String getHappened_time() {
        return happened_time;
    }

    public void setHappened_time(String happened_time) {
        this.happened_time = happened_time;
    }
}
