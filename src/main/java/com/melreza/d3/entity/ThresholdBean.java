/*
 * Serializable threshold setting with a name and two long values, is_set and gap_time, exposed
 * through getters and setters.
 */
package com.melreza.d3.entity;

import java.io.Serializable;

public class ThresholdBean implements Serializable {

    /**
     * is_set is a long, not a boolean, so callers compare it numerically.
     */
    private long is_set;
    private long gap_time;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getIs_set() {
        return is_set;
    }

    public void setIs_set(long is_set) {
        this.is_set = is_set;
    }

    public long getGap_time() {
        return gap_time;
    }

    public void setGap_time(long gap_time) {
        this.gap_time = gap_time;
    }

    /**
     * Prints all three fields.
     */
    @Override
    public String toString() {
        return "ThresholdBean{" +
                "is_set=" + is_set +
                ", gap_time=" + gap_time +
                ", name='" + name + '\'' +
                '}';
    }
}
