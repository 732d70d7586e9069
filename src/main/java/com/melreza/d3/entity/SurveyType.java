/*
 * Investigation types come as pairs of strings, an id followed by its label, rather than as
 * objects.
 */
package com.melreza.d3.entity;

import java.util.List;

public class SurveyType {

    /**
     * code : 0
     * investigation_types : [["2","隐患"],["1","火灾"],["3","其他"]]
     */

    public int code;
    public List<List<String>> investigation_types;
}
