package com.melreza.d3.entity;

/**
 * One row of a device's chat: a message, an alarm or a command reply, with its sender.
 */
public class ChatMsgEntity {
    /**
     * 1 when the row is an alarm.
     */
    public int is_alarm;
    /**
     * 0 not handled yet, 1 handled.
     */
    public int has_processed;
    public int hasTk;
    private String name;
    /**
     * The time shown above the row; empty when it equals the row before.
     */
    private String date;
    private String message;
    /**
     * true for a message from the device or another user (left side), false for one of the
     * user's own (right side).
     */
    private boolean msgType;
    private String headpic;
    /**
     * The device's u_id.
     */
    private String ids;
    private int infoId;
    private String phonenumber;
    private int device_type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getMsgType() {
        return msgType;
    }

    public void setMsgType(boolean msgType) {
        this.msgType = msgType;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public int getInfoId() {
        return infoId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }
}
