/*
 * Pairs an integer code with types, a list of string lists.
 */
package com.melreza.d3.entity;

import java.util.List;

public class AlarmType {
    public int code;
    public List<List<String>> types;
}
