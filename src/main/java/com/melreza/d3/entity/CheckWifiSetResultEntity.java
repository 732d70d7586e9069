package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

/**
 * Whether a device has taken its Wi-Fi settings: is_success is 0 while it has not.
 */
public class CheckWifiSetResultEntity extends BaseResponse {
    private int is_success;

    public int getIs_success() {
        return is_success;
    }
}
