/*
 * Adds an integer total price to the inherited response fields; it stays 0 until set.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

public class WriteUnitsTotalEntity extends BaseResponse{

    private int total_price;

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }
}
