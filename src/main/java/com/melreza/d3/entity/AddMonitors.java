package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

import java.util.List;

/**
 * The monitors that can be put into a timed task, from the full list or from a search.
 */
public class AddMonitors extends BaseResponse {
    private List<WisdomMonitorEntity> monitors;

    public List<WisdomMonitorEntity> getMonitors() {
        return monitors;
    }
}
