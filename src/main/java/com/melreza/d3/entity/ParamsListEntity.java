/*
 * Holds a status code and parameters as rows of strings, with each row an ArrayList of three
 * strings in the sample.
 */
package com.melreza.d3.entity;

import java.util.ArrayList;
import java.util.List;

public class ParamsListEntity {


    /**
     * code : 200
     * params : [["0","z","A"],["0","C","A"],["0","D","X"]]
     */

    public int code;
    public List<ArrayList<String>> params;
}
