/*
 * Plain holder of five values: the ints switchState and type, and the strings deviceName,
 * onlineState and emergencyState. It extends nothing, so it carries no BaseResponse fields. The
 * online and emergency states are kept as text rather than as numbers, while switchState and type
 * are ints that start at 0.
 */
package com.melreza.wisdom.bean;

public class HomeBean {
    private int switchState;
    private String deviceName;
    private String onlineState;
    private String emergencyState;
    private int type;

    public String getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(String onlineState) {
        this.onlineState = onlineState;
    }

    public String getEmergencyState() {
        return emergencyState;
    }

    public void setEmergencyState(String emergencyState) {
        this.emergencyState = emergencyState;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getSwitchState() {
        return switchState;
    }

    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
