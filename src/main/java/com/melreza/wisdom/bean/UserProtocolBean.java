/*
 * Response carrying two protocol version numbers, my_read_version and latest_version, on top of
 * the BaseResponse fields. Both are ints that read 0 when never set.
 */
package com.melreza.wisdom.bean;

public class UserProtocolBean extends BaseResponse {
    private int my_read_version;
    private int latest_version;

    public int getMy_read_version() {
        return my_read_version;
    }

    public void setMy_read_version(int my_read_version) {
        this.my_read_version = my_read_version;
    }

    public int getLatest_version() {
        return latest_version;
    }

    public void setLatest_version(int latest_version) {
        this.latest_version = latest_version;
    }
}
