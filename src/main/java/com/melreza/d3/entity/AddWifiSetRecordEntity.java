/*
 * Extends BaseResponse with one integer record_id, read and written through plain accessors.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

public class AddWifiSetRecordEntity extends BaseResponse {
    private int record_id;

    public int getRecord_id() {
        return record_id;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }
}
