/*
 * Wraps a user id in a private field with no getter, so outside code can read it only by
 * reflection.
 */
package com.melreza.d3.entity;

public class UserId {
    private int user_id;

    public UserId(int user_id) {
        this.user_id = user_id;
    }
}
