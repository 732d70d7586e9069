/*
 * Collects the details for creating a piece of equipment: picture, name, position, factory,
 * production date, coordinates, device type and department. The two constructors differ only in
 * whether coordinates are given.
 */
package com.melreza.d3.entity;

public class CreateEquipmentEntity {
    public String headpic;
    public String name;
    public String position;
    public String product_factory;
    /**
     * Kept as text, so its format is whatever the caller passes.
     */
    public String product_datetime;
    public String longitude;
    public String latitude;
    public int device_type;
    public String department;

    public CreateEquipmentEntity(String headpic, String name, String position, String product_factory, String product_datetime, String longitude, String latitude, int device_type, String department) {
        this.headpic = headpic;
        this.name = name;
        this.position = position;
        this.product_factory = product_factory;
        this.product_datetime = product_datetime;
        this.longitude = longitude;
        this.latitude = latitude;
        this.device_type = device_type;
        this.department = department;
    }

    /**
     * Without coordinates, longitude and latitude stay null; use the nine-argument form when a
     * location is known.
     */
    public CreateEquipmentEntity(String headpic, String name, String position, String product_factory, String product_datetime, int device_type, String department) {
        this.headpic = headpic;
        this.name = name;
        this.position = position;
        this.product_factory = product_factory;
        this.product_datetime = product_datetime;
        this.device_type = device_type;
        this.department = department;
    }
}
