/*
 * Describes one installation unit: its name, address, coordinates, region, contacts, electrician,
 * remarks, picture keys, device ids, extra users, bill and service team. toString joins every
 * field into one line for debugging.
 */
package com.melreza.d3.entity;

import java.util.ArrayList;
import java.util.List;

public class InventoryEntity {


    /**
     * Strings print inside single quotes and lists print through their own toString, so u_ids
     * holding A and B shows as u_ids=[A, B].
     */
    @Override
    public String toString() {
        return "InventoryEntity{" +
                "unit_name='" + unit_name + '\'' +
                ", unit_address='" + unit_address + '\'' +
                ", unit_longitude='" + unit_longitude + '\'' +
                ", unit_latitude='" + unit_latitude + '\'' +
                ", region_id=" + region_id +
                ", contactperson='" + contactperson + '\'' +
                ", contactnumber='" + contactnumber + '\'' +
                ", electrician_name='" + electrician_name + '\'' +
                ", electrician_number='" + electrician_number + '\'' +
                ", remarks='" + remarks + '\'' +
                ", install_pictures=" + install_pictures +
                ", u_ids=" + u_ids +
                ", unit_id=" + unit_id +
                ", other_users=" + other_users +
                ", bill_id='" + bill_id + '\'' +
                ",service_team_id" + service_team_id +

                '}';
    }

    /**
     * unit_longitude : 88.05546
     * unit_latitude : 25.1
     * region_id : 660
     * remarks : 办公场所
     * install_pictures : ["unit_9664db76-9900-4bb2-73568","unit_9664db76-9900-4bb2-6EF16","unit_9664db76-9900-4bb2-62DDE"]
     * u_ids : ["EIE04C180001RXB006","EIE04C180001RXB002"]
     * unit_id : 80
     * bill_id : bill_660_75220caf-1ce4-4b5e-8fa5
     */

    public String unit_name;
    public String unit_address;
    /**
     * Coordinates stay strings, like the sample values 88.05546 and 25.1, so any numeric or map
     * use must parse them first.
     */
    public String unit_longitude;
    public String unit_latitude;
    public int region_id;
    public String contactperson;
    public String contactnumber;
    public String electrician_name;
    public String electrician_number;
    public String remarks;
    public List<String> install_pictures;
    public List<String> u_ids;
    public int unit_id;
    /**
     * Each inner list is one extra user as a row of strings, and the class fixes no length for
     * that row.
     */
    public ArrayList<ArrayList<String>> other_users;
    /**
     * A String here, while the bill view response keeps a numeric bill_id and puts the text key in
     * bill_number.
     */
    public String bill_id;
    public int service_team_id;
}
