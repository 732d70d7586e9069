/*
 * Extends the shared base response with invoice_info_id, which is 1 in the sample, exposed through
 * a getter and setter.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

public class NewInvoiceBean extends BaseResponse {

    /**
     * code : 200
     * invoice_info_id : 1
     */

    private int invoice_info_id;

    public int getInvoice_info_id() {
        return invoice_info_id;
    }

    public void setInvoice_info_id(int invoice_info_id) {
        this.invoice_info_id = invoice_info_id;
    }
}
