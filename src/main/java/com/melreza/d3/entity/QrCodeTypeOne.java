/*
 * Holds one result made of a code, a type and a single monitor record. The monitor's public fields
 * carry its identity, contact details, position, signal level, state and a list of QR code
 * strings. There is no logic and there are no accessors.
 */
package com.melreza.d3.entity;

import java.util.List;

public class QrCodeTypeOne {

    public int code;
    public int type;
    public MonitorEntity monitor;

    public static class MonitorEntity {

        public int monitor_id;
        public String headpic;
        public String name;
        public String u_id;
        public String inner_communication;
        public String phone_num;
        public int has_tk;
        public int device_type;
        public String latitude;
        public String longitude;
        public int signal_strength_level;
        public String position;
        public String online;
        public String join_time;
        public String state;
        public List<String> qr_codes;

    }
}
