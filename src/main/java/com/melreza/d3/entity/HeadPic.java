/*
 * Holds one public path string, whole_url, which the only constructor sets and which can be
 * overwritten afterwards.
 */
package com.melreza.d3.entity;

public class HeadPic {
    /**
     * JSON传输示例：
     * <p>
     * {
     * "whole_url": "/static/images/default_circle.png"
     * }
     */

    public HeadPic(String whole_url) {
        this.whole_url = whole_url;
    }

    public String whole_url;
}
