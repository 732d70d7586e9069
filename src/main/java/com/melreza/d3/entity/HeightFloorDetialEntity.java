/*
 * Response listing device counts per floor plus an overall total; each floor entry gives a name,
 * number, item_monitors path string and count. In the sample, sum_monitor_count is 4, which equals
 * the floor counts 2 + 1 + 1, but nothing here computes or checks that total.
 */
package com.melreza.d3.entity;

import java.util.List;

public class HeightFloorDetialEntity {

    /**
     * code : 1
     * monitors : [{"floor_name":"1楼","floor_num":1,"item_monitors":"/d3/monitor/list/filtrated/2","monitor_count":2},{"floor_name":"5楼","floor_num":5,"item_monitors":"/d3/monitor/list/filtrated/1","monitor_count":1},{"floor_name":"6楼","floor_num":6,"item_monitors":"/d3/monitor/list/filtrated/1","monitor_count":1}]
     * sum_monitor_count : 4
     */

    public int code;
    public int sum_monitor_count;
    public List<MonitorsBean> monitors;

    public static class MonitorsBean {
        /**
         * floor_name : 1楼
         * floor_num : 1
         * item_monitors : /d3/monitor/list/filtrated/2
         * monitor_count : 2
         */

        public String floor_name;
        public int floor_num;
        public String item_monitors;
        public int monitor_count;
    }
}
