/*
 * Holds feedback text and an image path; both are private, set only in the constructor, and have
 * no getters.
 */
package com.melreza.d3.entity;

public class FeedBack {
    /**
     * text_content	string
     * 文本内容
     * whole_url	string
     * 用户头像地址
     */
    private String text_content;
    private String whole_url;

    public FeedBack(String text_content, String whole_url) {
        this.text_content = text_content;
        this.whole_url = whole_url;
    }


}
