/*
 * Wraps a single wisdom_breaker_task_id, set by the constructor and reachable through a getter and
 * setter.
 */
package com.melreza.d3.entity;

public class DeleteWisdom {
    /**
     * Package-private, so classes in the same package can read it directly.
     */
    int wisdom_breaker_task_id;

    public int getWisdom_breaker_task_id() {
        return wisdom_breaker_task_id;
    }

    public void setWisdom_breaker_task_id(int wisdom_breaker_task_id) {
        this.wisdom_breaker_task_id = wisdom_breaker_task_id;
    }

    public DeleteWisdom(int wisdom_breaker_task_id) {
        this.wisdom_breaker_task_id = wisdom_breaker_task_id;
    }
}
