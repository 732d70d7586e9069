/*
 * Response body carrying one device_type integer on top of the fields inherited from BaseResponse.
 */
package com.melreza.wisdom.bean;

public class AddCheckDtuBean extends BaseResponse {

    private int device_type;

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }
}
