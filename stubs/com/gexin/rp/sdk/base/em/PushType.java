/*
 * Stand-in for the Getui server SDK's push type, written from the project's callers (the two
 * templates in com.gexin.rp.sdk.template): the kind of message a template makes.
 */
package com.gexin.rp.sdk.base.em;

public enum PushType {
    NotifyMsg, TransmissionMsg
}
