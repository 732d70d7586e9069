/*
 * Holds one phone_number and an array of dtu_sns, pairing a single phone number with several DTU
 * serials. The array reference is stored and returned exactly as passed, with no copy.
 */
package com.melreza.wisdom.bean;

public class ShareDeviceBean {

    private String phone_number;
    private String[] dtu_sns;

    public String[] getDtu_sns() {
        return dtu_sns;
    }

    public void setDtu_sns(String[] dtu_sns) {
        this.dtu_sns = dtu_sns;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}
