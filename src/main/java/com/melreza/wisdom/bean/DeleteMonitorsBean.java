/*
 * Holds one dtu_sn and an array of u_ids, pairing a single DTU serial with several monitor ids.
 * The array reference is stored and returned exactly as passed, with no copy.
 */
package com.melreza.wisdom.bean;

public class DeleteMonitorsBean {

    private String dtu_sn;
    private String[] u_ids;

    public String[] getU_ids() {
        return u_ids;
    }

    public void setU_ids(String[] u_ids) {
        this.u_ids = u_ids;
    }

    public String getDtu_sn() {
        return dtu_sn;
    }

    public void setDtu_sn(String dtu_sn) {
        this.dtu_sn = dtu_sn;
    }
}
