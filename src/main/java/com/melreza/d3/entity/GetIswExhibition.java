/*
 * Extends BaseResponse with one integer is_exhibition, read and written through its getter and
 * setter.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

public class GetIswExhibition extends BaseResponse {
    private int is_exhibition;

    public int getIs_exhibition() {
        return is_exhibition;
    }

    public void setIs_exhibition(int is_exhibition) {
        this.is_exhibition = is_exhibition;
    }
}
