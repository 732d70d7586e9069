package com.melreza.d3.entity;

// 二维码结果
public class QrCodeRusult {

    /**
     * code : 200
     * type : 1
     */

    public int code;
    /**
     * An omitted type reads as 0, which matches none of the codes listed below.
     */
    public int type;
}

//Type的含义：
//- 1: 单品二维码
//        - 2: 设备二维码
//- 5：保险箱二维码
//        - 100：装修单位
//        - 101：安装单位
//        - 102：业主
//        - 10：未录入二维码
