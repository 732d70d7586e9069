package com.melreza.d3.entity;

public class SaveExhibitionEntity {
    public String usage_type;
    public int is_multi_volt;
    public String electricity_type;
    /**
     * A String, unlike the int ids elsewhere, so it is written as text.
     */
    public String hall_id;
    public String booth_code;
    public String sn_num;
    public String unit_name;
}

//维护信息
//usage_type: 使用类型
//is_multi_volt: 是否双电源
//electricity_type:电源类型
//列表信息
//    unit_name:单位名称
//    sn_num:供电金属卡编号
//    hall_id：展馆ID
//    booth_code:展位号
