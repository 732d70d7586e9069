/*
 * Base class holding an integer typeItem and a titleName, which several entity classes here
 * extend. Each constructor sets only the fields it takes and leaves the other at 0 or null.
 */
package com.melreza.d3.entity;

import java.io.Serializable;

public class Entity implements Serializable {
    public int typeItem;
    public String titleName;

    public Entity(int typeItem, String titleName) {
        this.typeItem = typeItem;
        this.titleName = titleName;

    }

    public Entity() {

    }

    public Entity(int typeItem) {
        this.typeItem = typeItem;
    }

    public Entity(String titleName) {
        this.titleName = titleName;
    }

    @Override
    public String toString() {
        return "Entity{" +
                "typeItem=" + typeItem +
                ", titleName='" + titleName + '\'' +
                '}';
    }
}
