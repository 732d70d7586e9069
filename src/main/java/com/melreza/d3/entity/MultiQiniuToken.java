/*
 * Holds a status code and a list of string rows in token_key_url_list.
 */
package com.melreza.d3.entity;

import java.util.List;

public class MultiQiniuToken {

    /**
     * code : 200
     */

    public int code;
    public List<List<String>> token_key_url_list;
}
