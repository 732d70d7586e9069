/*
 * Two enum constants, NONE and USING, with no fields or methods.
 */
package com.melreza.d3.net.event;

public enum  ReconnectEvent {
    NONE, USING
}
