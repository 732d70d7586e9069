/*
 * Threshold request for one device: u_id plus a map of named int values, optionally tagged with a
 * part.
 */
package com.melreza.d3.entity;

import java.util.Map;

public class ThresholdEntity {

    private String u_id;
    private Map<String, Integer> data;

    /**
     * No constructor sets circuit, so it stays 0 unless assigned after construction.
     */
    public int circuit;
    public String part;

    public ThresholdEntity(String u_id, Map<String, Integer> data) {
        this.u_id = u_id;
        this.data = data;
    }

    public ThresholdEntity(String u_id, Map<String, Integer> data, String part) {
        this.u_id = u_id;
        this.data = data;
        this.part = part;
    }
}
