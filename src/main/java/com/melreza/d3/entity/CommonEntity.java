/*
 * Extends BaseResponse with an int circuit_be_set and circuit_set_detail_list, a list of integers,
 * read and written through plain accessors.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

import java.util.List;

public class CommonEntity extends BaseResponse {

    private int circuit_be_set;
    /**
     * Null until its setter runs; elements are boxed Integer, so a null element throws when
     * unboxed to int.
     */
    private List<Integer> circuit_set_detail_list;

    public int getCircuit_be_set() {
        return circuit_be_set;
    }

    public void setCircuit_be_set(int circuit_be_set) {
        this.circuit_be_set = circuit_be_set;
    }

    public List<Integer> getCircuit_set_detail_list() {
        return circuit_set_detail_list;
    }

    public void setCircuit_set_detail_list(List<Integer> circuit_set_detail_list) {
        this.circuit_set_detail_list = circuit_set_detail_list;
    }
}
