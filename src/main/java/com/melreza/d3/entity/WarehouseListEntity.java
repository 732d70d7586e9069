/*
 * Holds a status code and warehouse entries as boxed Integers; unboxing a null element throws.
 */
package com.melreza.d3.entity;

import java.util.List;

public class WarehouseListEntity {

    public int code;
    public List<Integer> warehouses;
}
