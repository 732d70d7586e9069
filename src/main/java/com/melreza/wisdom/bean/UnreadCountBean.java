/*
 * Response body adding a single sum_unread_count integer to the fields inherited from
 * BaseResponse. It is 0 when never set.
 */
package com.melreza.wisdom.bean;

public class UnreadCountBean extends BaseResponse {
    private int sum_unread_count;

    public int getSum_unread_count() {
        return sum_unread_count;
    }

    public void setSum_unread_count(int sum_unread_count) {
        this.sum_unread_count = sum_unread_count;
    }
}
