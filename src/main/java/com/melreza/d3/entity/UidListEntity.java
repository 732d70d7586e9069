/*
 * Reply carrying a status code and a list of device ids as strings.
 */
package com.melreza.d3.entity;

import java.util.List;

public class UidListEntity {
    public int code;
    public List<String> u_ids;//适用于逻辑控制中触发条件设备列表 执行设备列表(含广播)在
    // MonitorListEntity
}
