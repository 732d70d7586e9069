/*
 * Bundles text, a picture list, u_id, a type id, a handling flag, message ids and an onsite int
 * into one object with public fields. The two constructors differ only in whether location and
 * address are supplied.
 */
package com.melreza.d3.entity;

import java.util.List;

public class RecordInfo {
    public String text_content;
    public List<String> pictures;
    public String u_id;
    public int maintain_type_id;
    public int has_dealt;
    public List<String> msg_ids;
    public int onsite;
    public String user_longitude;
    public String user_latitude;
    public String address;

    /**
     * Leaves user_longitude, user_latitude and address null; use the ten-argument form when those
     * values are known.
     */
    public RecordInfo(String text_content, List<String> pictures, String u_id, int maintain_type_id, int has_dealt,
                      List<String> msg_ids, int onsite) {
        this.text_content = text_content;
        this.pictures = pictures;
        this.u_id = u_id;
        this.maintain_type_id = maintain_type_id;
        this.has_dealt = has_dealt;
        this.msg_ids = msg_ids;
        this.onsite = onsite;
    }

    /**
     * Sets all ten fields. The lists are stored as passed, so later changes the caller makes to
     * them show up here.
     */
    public RecordInfo(String text_content, List<String> pictures, String u_id, int maintain_type_id, int has_dealt,
                      List<String> msg_ids, int onsite,String user_longitude,String user_latitude,String address) {
        this.address=address;
        this.text_content = text_content;
        this.pictures = pictures;
        this.u_id = u_id;
        this.maintain_type_id = maintain_type_id;
        this.has_dealt = has_dealt;
        this.msg_ids = msg_ids;
        this.onsite = onsite;
        this.user_longitude = user_longitude;
        this.user_latitude = user_latitude;
    }
}
