/*
 * Holds a close time and an open time, both as strings.
 */
package com.melreza.d3.entity;

public class TimeTask2Bean {
    public String closeTimeStr;
    public String openTimeStr;

}
