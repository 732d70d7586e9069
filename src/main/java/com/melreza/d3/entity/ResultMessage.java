/*
 * Generic reply shape with a status code, message text and an optional token string.
 */
package com.melreza.d3.entity;

public class ResultMessage {

    public int code;
    public String message;
    public String token;


}
