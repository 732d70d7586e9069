/*
 * Plain holder of four values: a monitor name, a u_id, a dtu_sn and an int index. It does not
 * extend BaseResponse, so it carries only these four values.
 */
package com.melreza.wisdom.bean;

public class AddMonitorBean {

    private String monitor_name;
    private String u_id;
    private String dtu_sn;
    /**
     * index is 0 until setIndex is called.
     */
    private int index;

    public String getMonitor_name() {
        return monitor_name;
    }

    public void setMonitor_name(String monitor_name) {
        this.monitor_name = monitor_name;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getDtu_sn() {
        return dtu_sn;
    }

    public void setDtu_sn(String dtu_sn) {
        this.dtu_sn = dtu_sn;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
