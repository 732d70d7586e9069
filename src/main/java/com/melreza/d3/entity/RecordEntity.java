/*
 * Carries a service pay record id and a total price as ints, both 0 until set, with plain
 * accessors. It is marked Serializable so Java object serialization can write it.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

import java.io.Serializable;

public class RecordEntity extends BaseResponse implements Serializable {

    private int service_pay_record_id;
    private int total_price;

    public int getService_pay_record_id() {
        return service_pay_record_id;
    }

    public void setService_pay_record_id(int service_pay_record_id) {
        this.service_pay_record_id = service_pay_record_id;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

}
