/*
 * Pairs an integer code with an integer count.
 */
package com.melreza.d3.entity;

public class EmergencyCount {

    public int code;
    public int count;
}
