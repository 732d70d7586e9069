/*
 * Three enum constants, NONE, LOGIN_IN and LOGIN_OUT, with no fields or methods.
 */
package com.melreza.d3.net.event;

public enum  LoginEvent {

    NONE, LOGIN_IN,LOGIN_OUT
}
