/*
 * Response with a status code and a list of MonitorEntitys elements; unlike
 * HeightFloorDetialEntity, it has no total count field.
 */
package com.melreza.d3.entity;

import java.util.List;

public class HeightFloorEntity {

    /**
     * code : 1
     * monitors : [{"floor_name":"1楼","floor_num":1,"item_monitors":"/d3/monitor/list/filtrated/2","monitor_count":2},{"floor_name":"5楼","floor_num":5,"item_monitors":"/d3/monitor/list/filtrated/1","monitor_count":1},{"floor_name":"6楼","floor_num":6,"item_monitors":"/d3/monitor/list/filtrated/1","monitor_count":1}]
     */

    public int code;
    public List<MonitorEntitys> monitors;
}
