/*
 * Wraps one U_id string, the only key in the sample payload, with a no-argument constructor and a
 * setter for bean tools.
 */
package com.melreza.d3.entity;

//"{[%22U_id%22:%22ECH08F1800002MZB007%22]}"
public class MessageDataIdInfo {
    private String U_id;

    public String getU_id() {
        return U_id;
    }

    public void setU_id(String u_id) {
        this.U_id = u_id;
    }

    public MessageDataIdInfo(String u_id) {

        this.U_id = u_id;
    }

    public MessageDataIdInfo() {
    }
}
