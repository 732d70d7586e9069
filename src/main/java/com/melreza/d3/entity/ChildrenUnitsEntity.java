/*
 * Extends Entity with a unit's address, contacts, string coordinates, alarm fields, and the
 * booleans has_next_unit and has_next_monitors.
 */
package com.melreza.d3.entity;

public class ChildrenUnitsEntity extends Entity {

    public String address;
    public int alarm_level;
    public String contact_number;
    public String contact_person;
    public String device_operation_password;
    public int has_alarm;
    public boolean has_next_monitors;
    public boolean has_next_unit;
    public int is_exhibition;
    public String latitude;
    public String longitude;
    public String name;
    public String rc_group_name;
    public int unit_id;
}
