/*
 * Pairs a status code with an instruction string, which this class stores as received and does not
 * parse.
 */
package com.melreza.d3.entity;

// 短信、电话指令
public class Instruction {

    /**
     * code : 200
     * instruction_str : 382c302605412c460b2a1d0e10081458454f48455031384155454d54595527
     * 1389a245b77444e3c0181cce04e3047ea44ad
     */

    public int code;
    public String instruction_str;
}
