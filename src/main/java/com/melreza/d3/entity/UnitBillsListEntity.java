/*
 * Parses a unit bill list reply: a status code and posted bills, each with a unit name, a bill id,
 * a creation time, an emergency handling value and a period.
 */
package com.melreza.d3.entity;

import java.util.List;

public class UnitBillsListEntity {
    public List<UnitBillsEntity> bill_post_list;
    public int code;

    public static class UnitBillsEntity {
        public String unit_name;//单位名称
        public int bill_id;//报表ID
        public String create_time;//创建时间
        public int emergency_handling;//紧急处置
        public int period;//月份
    }
}
