/*
 * Pairs a code with have_been_bound, held as an int rather than a boolean.
 */
package com.melreza.d3.entity;

public class DeviceInfoInExhibitionEntity {
    public int code;
    public int have_been_bound;
}
