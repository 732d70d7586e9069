/*
 * Holds a status code, result rows grouped by device type, and a table mapping device type to
 * name. Both lists carry device_type, so a result row is labelled by finding the name entry with
 * the same value. For example, the row with device_type 23 matches the name entry for type 23.
 */
package com.melreza.d3.entity;

import java.util.List;

public class MonitorInfoByWarehouseIdEntity {


    /**
     * results : [{"m_count":1,"device_type":1,"m_size":47},{"m_count":2,"device_type":2,"m_size":99},{"m_count":6,"device_type":3,"m_size":4},{"m_count":7,"device_type":4,"m_size":7},{"m_count":8,"device_type":23,"m_size":75},{"m_count":9,"device_type":24,"m_size":4},{"m_count":10,"device_type":43,"m_size":2}]
     * code : 200
     * device_type_info : [{"device_type":1,"device_type_name":"热并网循环"},{"device_type":2,"device_type_name":"锅炉烟尘仪"},{"device_type":3,"device_type_name":"中央空调空气质量监测仪"},{"device_type":4,"device_type_name":"中央空调管理系统"},{"device_type":23,"device_type_name":"物联网智能配电柜"},{"device_type":24,"device_type_name":"烟感设备"},{"device_type":43,"device_type_name":"温控热泵设备"}]
     */

    public int code;
    /**
     * Each row holds m_count, device_type and m_size; one sample row is m_count 1, device_type 1,
     * m_size 47.
     */
    public List<ResultsBean> results;
    /**
     * This is a list, not a map, so finding a name by device_type means scanning the entries.
     */
    public List<DeviceTypeInfoBean> device_type_info;

    public static class ResultsBean extends Entity {
        /**
         * m_count : 1
         * device_type : 1
         * m_size : 47
         */

        public int m_count;
        public int device_type;
        public int m_size;
    }

    public static class DeviceTypeInfoBean {
        /**
         * device_type : 1
         * device_type_name : 热并网循环
         */

        public int device_type;
        public String device_type_name;
    }
}
