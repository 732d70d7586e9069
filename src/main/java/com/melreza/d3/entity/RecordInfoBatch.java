/*
 * Holds text, pictures, u_id, type, handling and onsite ints, location, address and an alarm_type,
 * all public and all set by the single constructor.
 */
package com.melreza.d3.entity;

import java.util.List;

public class RecordInfoBatch {
    public String text_content;
    public List<String> pictures;
    public String u_id;
    public int maintain_type_id;
    public int has_dealt;
    public int onsite;
    public String user_longitude;
    public String user_latitude;
    public String address;
    public int alarm_type;

    public RecordInfoBatch(String text_content, List<String> pictures, String u_id, int maintain_type_id, int has_dealt, int onsite, String user_longitude, String user_latitude, String address, String alarmType) {
        this.address=address;
        this.text_content = text_content;
        this.pictures = pictures;
        this.u_id = u_id;
        this.maintain_type_id = maintain_type_id;
        this.has_dealt = has_dealt;
        this.onsite = onsite;
        this.user_longitude = user_longitude;
        this.user_latitude = user_latitude;
        // parseInt turns "3" into 3 but throws NumberFormatException for null, blank, space-padded
        // or non-numeric text, so no object is built from such input.
        this.alarm_type = Integer.parseInt(alarmType);
    }
}
