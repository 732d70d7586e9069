package com.melreza.d3.entity;

public class IntelligentCircuitBreakerEntity {


    /**
     * code : 200
     * open_status_5 : 0         距离
     * open_status_4 : 0         功率因素
     * open_status_3 : 0         老化
     * open_status_2 : 1         过欠压
     * open_status_1 : 0         温度
     * open_status_0 : 1         温度，或剩余电流
     */

    public int code;
    /**
     * Six separate int flags rather than one mask; a missing key reads as 0.
     */
    public int open_status_5;
    public int open_status_4;
    public int open_status_3;
    public int open_status_2;
    public int open_status_1;
    public int open_status_0;
}
