/*
 * Two-valued enum for screen-on and screen-off events, carrying no data.
 */
package com.melreza.d3.event;

public enum KeepTcpEvent {
    SCREEN_ON,
    SCREEN_OFF;

}
