package com.melreza.d3.entity;

// 智能终端
public class MelrezaTbEntity {

    public int code;
    /**
     * Thresholds as strings: data1 to data3 for the currents of phases A to C, data4 onwards for
     * the access inputs. Branch type 78 uses data1 to data6, 79 up to data9 and 80 up to data12.
     */
    public ThresholdBean threshold;

    public static class ThresholdBean {
        public String data1;
        public String data2;
        public String data3;
        public String data4;
        public String data5;
        public String data6;
        public String data7;
        public String data8;
        public String data9;
        public String data10;
        public String data11;
        public String data12;
    }
}
