/*
 * Entity subtype that only forwards a name to the Entity constructor.
 */
package com.melreza.d3.entity;

public class TitleEntity extends Entity {
    public TitleEntity(String name) {
        super(name);
    }
}
