package com.melreza.d3.entity;

//配电柜二代
public class Pd2n4pEntity {

    /**
     * code : 200
     * threshold : {"tempaccn":"30","tempacca":"30","tempAcc":"30","electric9":"40","tempacc1":"30","volt_high":"232","tempaccb":"30","volt_low":"200","tempacc9":"40","electric":"50","tempacc2":"30","tempacc8":"40","electric8":"40","tempaccc":"30","tempacc7":"40","tempacc3":"30","tempacc6":"40","electric7":"40","tempacc4":"30","tempacc5":"40","electric6":"40","electric5":"40","electric4":"40","electric3":"40","electric2":"40","electric1":"40"}
     */

    public int code;
    public ThresholdBean threshold;

    /**
     * The fields are ints, but the sample quotes its values, for example "30", so the parser must
     * accept numeric strings.
     */
    public static class ThresholdBean {
        /**
         * tempaccn : 30
         * tempacca : 30
         * tempAcc : 30
         * electric9 : 40
         * tempacc1 : 30
         * volt_high : 232
         * tempaccb : 30
         * volt_low : 200
         * tempacc9 : 40
         * electric : 50
         * tempacc2 : 30
         * tempacc8 : 40
         * electric8 : 40
         * tempaccc : 30
         * tempacc7 : 40
         * tempacc3 : 30
         * tempacc6 : 40
         * electric7 : 40
         * tempacc4 : 30
         * tempacc5 : 40
         * electric6 : 40
         * electric5 : 40
         * electric4 : 40
         * electric3 : 40
         * electric2 : 40
         * electric1 : 40
         */

        public int tempTrip; //断路器温度
        /**
         * Java names are case sensitive, so tempaccA and tempacca are separate fields bound to
         * separate keys.
         */
        public int tempaccA; //A相接头温度
        public int tempaccB; //B相接头温度
        public int tempaccC; //C相接头温度
        public int tempaccN; //零线接头温度
        /**
         * The sample sends these lowercase keys, so the uppercase fields above stay 0 unless their
         * own keys arrive.
         */
        public int tempacca;
        public int tempaccb;
        public int tempaccc;
        public int tempaccn;
        public int tempacc1;
        public int tempacc2;
        public int tempacc3;
        public int tempacc4;
        public int tempacc5;
        public int tempacc6;
        public int tempacc7;
        public int tempacc8;
        public int tempacc9;
        /**
         * volt_high and volt_low are a pair of bounds, for example 232 and 200.
         */
        public int volt_high;
        public int volt_low;

        public int electric;//漏电电流
        public int electric9;//温度 9
        public int electric8;//温度 8
        public int electric7;//温度 7
        public int electric6;//温度 6
        public int electric5;//温度 5
        public int electric4;//温度 4
        public int electric3;//温度 3
        public int electric2;//温度 2
        public int electric1;//温度 1
    }
}
