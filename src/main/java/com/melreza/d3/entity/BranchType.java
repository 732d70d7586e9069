/*
 * Pairs an integer code with branch_type_info, a list of string lists.
 */
package com.melreza.d3.entity;

import java.util.List;

public class BranchType {
    public int code;
    public List<List<String>> branch_type_info;
}
