package com.melreza.d3.entity;

/**
 * One message of a device's message history from the IM socket.
 */
public class MessageDataInfo {
    /**
     * The device's u_id.
     */
    private String id;
    private String time;
    private String nickname;
    private String event_content;
    private String headpic;
    private String phone_number;
    /**
     * 1 when the user sent the message.
     */
    private int is_self;

    public void setId(String id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setEvent_content(String event_content) {
        this.event_content = event_content;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setIs_self(int is_self) {
        this.is_self = is_self;
    }
}
