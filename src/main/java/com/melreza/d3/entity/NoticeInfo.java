/*
 * Carries a notice to publish: a title, content, a picture key, and two recipient lists, one by
 * unit id and one by phone number.
 */
package com.melreza.d3.entity;

import java.util.List;

public class NoticeInfo {
    public String title;
    public String content;
    public String picture;
    public List<Integer> receive_unit_id_s;
    public List<String> receive_user_phone_numbers;

    /**
     * Stores the passed list references without copying them, so later changes made by the caller
     * show up in this object.
     */
    public NoticeInfo(String title, String content, String picture, List<Integer> receive_unit_id_s, List<String> receive_user_phone_numbers) {
        this.title = title;
        this.content = content;
        this.picture = picture;
        this.receive_unit_id_s = receive_unit_id_s;
        this.receive_user_phone_numbers = receive_user_phone_numbers;
    }
}
