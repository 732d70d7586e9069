/*
 * Holds a status code and the maintenance type table as rows of strings, each row being an id
 * string followed by a label.
 */
package com.melreza.d3.entity;

import java.util.List;

public class MaintainType {

    @Override
    public String toString() {
        return "MaintainType{" +
                "code=" + code +
                ", types=" + types +
                '}';
    }

    /**
     * code : 200
     * types : [["1","故障报警"],["2","数据缺失"],["3","设备离线"],["4","其他问题"]]
     */

    public int code;
    public List<List<String>> types;


}
