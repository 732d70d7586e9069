/*
 * Groups the details of an enterprise added under a unit into one object, set entirely by its
 * constructor and read back through public fields.
 */
package com.melreza.d3.entity;

public class AddEnterpriseInfos {
    public int unit_id;
    public String name;
    public String contactperson;
    public String device_operation_password;
    public String address;
    public String longitude;
    public String latitude;
    public String contactnumber;

    /**
     * unit_id is the last argument even though its field is declared first, so callers pass it
     * eighth, after contactnumber.
     */
    public AddEnterpriseInfos(String name, String contactperson, String device_operation_password, String address, String longitude, String latitude, String contactnumber, int unit_id) {
        this.unit_id = unit_id;
        this.name = name;
        this.contactperson = contactperson;
        this.device_operation_password = device_operation_password;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.contactnumber = contactnumber;
    }
}
