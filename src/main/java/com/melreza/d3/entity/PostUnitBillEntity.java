/*
 * Extends the shared base response with a numeric bill_id, which is 6 in the sample.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

public class PostUnitBillEntity extends BaseResponse {

    /**
     * bill_id : 6
     */

    public int bill_id;
}
