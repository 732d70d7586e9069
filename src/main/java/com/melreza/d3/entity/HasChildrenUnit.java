/*
 * Response of a status code and an integer child-unit flag, both public.
 */
package com.melreza.d3.entity;

public class HasChildrenUnit {

    /**
     * code : 0
     * has_children_unit : 0
     */

    public int code;
    public int has_children_unit;
}
