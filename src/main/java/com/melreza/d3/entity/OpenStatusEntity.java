package com.melreza.d3.entity;

public class OpenStatusEntity {


    /**
     * code : 200
     * open_Z : 15  int    如果标识实际值
     * 状态1(2进制为0001)：0关 1开
     * 状态2(2进制为0010)：0关 1开
     * 状态3(2进制为0100)：0关 1开
     * 状态4(2进制为1000)：0关 1开
     */

    public int code;
    /**
     * A bit mask: test state n with (open_Z >> (n - 1)) & 1. For example, 15 means all four are
     * open.
     */
    public int open_Z;
}
