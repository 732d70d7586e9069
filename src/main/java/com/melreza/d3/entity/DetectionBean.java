package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

/**
 * The time of the last leakage self-test.
 */
public class DetectionBean extends BaseResponse {
    private String create_time;

    public String getCreate_time() {
        return create_time;
    }
}
