/*
 * Holds a status code and equipment types as string rows; each row has three strings in the
 * sample.
 */
package com.melreza.d3.entity;

import java.util.List;

public class OtherEquipmentType {


    /**
     * equipment_type : [["36","物联网单向阀诊断仪","5"],["31","餐厨油脂处理设备","6"]]
     * code : 200
     */

    public int code;
    public List<List<String>> equipment_type;
}
