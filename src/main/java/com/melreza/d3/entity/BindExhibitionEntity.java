/*
 * Pairs an exhibition_id with a u_id, both set once by the constructor and offering no accessors.
 */
package com.melreza.d3.entity;

public class BindExhibitionEntity {
    private int exhibition_id;
    private String u_id;

    public BindExhibitionEntity(int exhibition_id, String u_id) {
        this.exhibition_id = exhibition_id;
        this.u_id = u_id;
    }
}
