package com.melreza.d3.entity;

import java.util.List;

public class SetWaring {

    public int code;
    /**
     * Read by index. A list shorter than two throws IndexOutOfBoundsException on get(1).
     */
    public List<Integer> data; //第一个参数对应水位文件中high_threshold，若均不为1，显示“水位正常”
                               // 第二个参数对应current_level temperature moisture acidity_alkalinity

}
