package com.melreza.d3.entity;

import java.util.HashMap;

/**
 * Both fields are package-private and have no accessors, so only code in com.melreza.d3.entity can
 * read them.
 */
public class EnergyEntity {
    // {"u_id":DW-17042407101-01,"data":{"electric_energy":0,"quipment_power":0,
// "quipment_energy":0,"backup_power":0,
// "backup_energy":0}}
    String u_id;
    /**
     * The map is kept as passed, so later changes by the caller show here.
     */
    HashMap<String, String> data;

    public EnergyEntity(String u_id, HashMap<String, String> data) {
        this.u_id = u_id;
        this.data = data;
    }
}
