package com.melreza.d3.entity;

public class OpenStatusCircuitBreakerEntity {


    /**
     * code : 200
     * open_status : 15  int    如果标识实际值
     * 状态1(2进制为0001)：0关 1开
     * 状态2(2进制为0010)：0关 1开
     * 状态3(2进制为0100)：0关 1开
     * 状态4(2进制为1000)：0关 1开
     */

    public int code;
    /**
     * A bit mask: 15 is 1111 in binary, so all four states are open; 5 is 0101, so states 1 and 3
     * are open.
     */
    public int open_status;
}
