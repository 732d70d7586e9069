/*
 * Holds a code, one dtu_sn and the monitors under it, each with name, alarm text, a long state,
 * open status and branch type.
 */
package com.melreza.d3.entity;

import java.util.List;

public class BatchEquipmentEntity {

    public int code;
    public String dtu_sn;
    public List<MonitorsEntity> monitors;


    public static class MonitorsEntity {
        public String u_id;
        public String monitor_name;
        public String alarm;
        public long state;
        public int open_status;
        public int branch_type;
    }
}
