/*
 * Carries edited details for a piece of equipment identified by u_id, with the same fields as
 * CreateEquipmentEntity plus that u_id. All ten fields are public and set together by the single
 * constructor.
 */
package com.melreza.d3.entity;

public class EditEquipment {
    public String u_id;
    public String headpic;
    public String name;
    public String position;
    public String product_factory;
    public String product_datetime;
    public String longitude;
    public String latitude;
    public int device_type;
    public String department;

    /**
     * u_id comes first, then the rest in CreateEquipmentEntity's nine-argument order.
     */
    public EditEquipment(String u_id, String headpic, String name, String position, String product_factory, String product_datetime, String longitude, String latitude, int device_type, String department) {
        this.u_id = u_id;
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
}
