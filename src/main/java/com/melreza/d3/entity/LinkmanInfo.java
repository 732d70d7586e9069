package com.melreza.d3.entity;

import java.io.Serializable;

/**
 * A contact in the contact lists: name, phone, head picture and the letter its name sorts under.
 * Passed whole to the contact detail screen.
 */
public class LinkmanInfo implements Serializable {
    public String name;
    /**
     * Head picture URI, e.g. an http URL or "drawable://…".
     */
    public String image;
    private String tel;
    private int lk_id;
    /**
     * "A" to "Z" from the pinyin of the name, or "#".
     */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getLk_id() {
        return lk_id;
    }

    public void setLk_id(int lk_id) {
        this.lk_id = lk_id;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
