/*
 * Five enum constants, NONE through FAILURE, with no fields or methods.
 */
package com.melreza.d3.net.event;

public enum  ConfirmEvent {
    NONE, LOGIN_ING, LOGIN_OUT, SUCCESS, FAILURE
}
