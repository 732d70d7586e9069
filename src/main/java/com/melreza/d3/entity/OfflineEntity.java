package com.melreza.d3.entity;

/**
 * One row of the offline statistics: a region (type 0) or a unit (type 1) with its count of
 * offline devices.
 */
public class OfflineEntity {
    public int type;
    /**
     * The region_id or the unit_id.
     */
    public int id;
    public int level;
    public String name;
    public int count;

    public void setType(int type) {
        this.type = type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
