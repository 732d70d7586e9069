/*
 * Groups the same enterprise details as AddEnterpriseInfos, but ties them to a parent_id instead
 * of a unit_id; the single constructor sets all eight fields.
 */
package com.melreza.d3.entity;

public class AddEnterpriseInfos2 {
    public int parent_id;
    public String name;
    public String contactperson;
    public String device_operation_password;
    public String address;
    public String longitude;
    public String latitude;
    public String contactnumber;

    /**
     * parent_id is the last argument, after contactnumber; longitude and latitude are taken as
     * strings, not numbers.
     */
    public AddEnterpriseInfos2(String name, String contactperson, String device_operation_password, String address, String longitude, String latitude, String contactnumber, int parent_id) {
        this.parent_id = parent_id;
        this.name = name;
        this.contactperson = contactperson;
        this.device_operation_password = device_operation_password;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.contactnumber = contactnumber;
    }
}
