/*
 * Device list row that extends Entity, so it carries typeItem and titleName alongside the device
 * fields. It is Serializable both through Entity and through its own declaration. One constructor
 * fills every field and the other only the Entity pair.
 */
package com.melreza.d3.entity;

import java.io.Serializable;
import java.util.List;

public class EquipmentListEntity extends Entity implements Serializable {

    public int active;
    public String department;
    public int device_type;
    public String headpic;
    public int id;
    public String join_time;
    public String latitude;
    public String longitude;
    public String name;
    public String position;
    public String product_datetime;
    public String product_factory;
    public List<String> qr_codes;
    public String u_id;

    public String unit_name;

    /**
     * Parameter order differs from field order: qr_codes is the fourteenth argument and
     * product_factory the fifteenth. latitude comes ninth and longitude tenth; both are Strings,
     * so swapping them at a call site compiles and silently transposes the coordinates.
     */
    public EquipmentListEntity(int typeItem, String titleName, int active, String department, int device_type, String headpic, int id, String join_time, String latitude, String longitude, String name, String position, String product_datetime, List<String> qr_codes, String product_factory, String u_id, String unit_name) {
        super(typeItem, titleName);
        this.active = active;
        this.department = department;
        this.device_type = device_type;
        this.headpic = headpic;
        this.id = id;
        this.join_time = join_time;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.position = position;
        this.product_datetime = product_datetime;
        this.product_factory = product_factory;
        this.qr_codes = qr_codes;
        this.u_id = u_id;
        this.unit_name = unit_name;
    }

    /**
     * Sets only typeItem and titleName; every device field stays 0 or null.
     */
    public EquipmentListEntity(int typeItem, String titleName) {
        super(typeItem, titleName);
    }


}
