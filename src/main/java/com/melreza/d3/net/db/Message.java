package com.melreza.d3.net.db;

/**
 * A device's message history as the server answered it (Messages_s), by the device's u_id.
 * Stored by MessageDao (table MESSAGE).
 */
public class Message {

    private Long id;
    /** 设备id */
    private String U_Id;

    public Message() {
    }

    public Message(Long id) {
        this.id = id;
    }

    public Message(Long id, String U_Id) {
        this.id = id;
        this.U_Id = U_Id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getU_Id() {
        return U_Id;
    }

    public void setU_Id(String U_Id) {
        this.U_Id = U_Id;
    }
}
