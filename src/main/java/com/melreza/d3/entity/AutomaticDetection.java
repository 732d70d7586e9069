/*
 * Extends BaseResponse with a trigger time string and an is_open flag, both set by the only
 * constructor and changeable later through setters.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

public class AutomaticDetection extends BaseResponse {

    private String trigger_time_str;
    private int is_open;

    /**
     * The accessor is named getTriggerTimeStr while the field is trigger_time_str.
     */
    public String getTriggerTimeStr() {
        return trigger_time_str;
    }

    public void setTriggerTimeStr(String triggerTimeStr) {
        this.trigger_time_str = triggerTimeStr;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public AutomaticDetection(String trigger_time_str, int is_open) {
        this.trigger_time_str = trigger_time_str;
        this.is_open = is_open;
    }
}
