/*
 * Holds a private nickname, set once in the constructor, with no getter.
 */
package com.melreza.d3.entity;

public class GNikeName {

    private String nickname;

    public GNikeName(String nickname) {
        this.nickname = nickname;
    }
}
