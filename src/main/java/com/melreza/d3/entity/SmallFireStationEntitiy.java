/*
 * Notice record whose five private fields have no accessors in this class and are filled only
 * through its two constructors.
 */
package com.melreza.d3.entity;

public class SmallFireStationEntitiy {
    private int notice_id;
    private String notice_type;
    private String title;
    private String content;
    private String picture;
    /**
     * The four-argument form leaves notice_id at its default 0, so an instance built this way
     * cannot be told apart by id from one explicitly given 0.
     */
    public SmallFireStationEntitiy(String notice_type, String title, String content, String picture) {
        this.notice_type = notice_type;
        this.title = title;
        this.content = content;
        this.picture = picture;
    }
    public SmallFireStationEntitiy(int  notice_id,String notice_type, String title, String content, String picture) {
        this.notice_id = notice_id;
        this.notice_type = notice_type;
        this.title = title;
        this.content = content;
        this.picture = picture;
    }
}
