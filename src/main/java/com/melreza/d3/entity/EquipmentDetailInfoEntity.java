/*
 * Flat record of one device's detail data: a status code, installation and location strings, and a
 * list of remark picture entries. It has no methods, so every field is read and written directly.
 */
package com.melreza.d3.entity;

import java.util.ArrayList;

/**
 * 该设备相关的详细信息
 */
public class EquipmentDetailInfoEntity {

    public int code;
    public String join_time;
    public String latitude;
    public String longitude;
    public String m_code;
    public String m_factory;
    public String m_floor;
    public String m_size;
    public String m_style;
    public String monitor_name;
    public String position;
    public String position_remarks;
    public ArrayList<String> remark_pictures;
    public String remarks;
    public String unit_name;
}
