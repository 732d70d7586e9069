/*
 * Holds one device's id, name, remarks, coordinates and position text, plus keys for its remark
 * pictures.
 */
package com.melreza.d3.entity;

import java.util.ArrayList;

public class MonitorDetailEntity {
    public String u_id;
    public String monitor_name;
    public String remarks;
    public String latitude;
    public String longitude;
    public String position;
    public ArrayList<String> remark_pictures;
}
