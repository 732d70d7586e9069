package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

/**
 * A reply that carries only code and message.
 */
public class PassBean extends BaseResponse {
}
