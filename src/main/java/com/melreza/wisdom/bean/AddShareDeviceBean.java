/*
 * Response body adding a single share_id integer to the fields inherited from BaseResponse.
 */
package com.melreza.wisdom.bean;

public class AddShareDeviceBean extends BaseResponse {
    private int share_id;

    public int getShare_id() {
        return share_id;
    }

    public void setShare_id(int share_id) {
        this.share_id = share_id;
    }
}
