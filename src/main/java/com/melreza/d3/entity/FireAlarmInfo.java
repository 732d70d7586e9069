/*
 * Carries an alarm's text, picture list and address; the list is stored by reference, not copied.
 */
package com.melreza.d3.entity;

import java.util.List;

public class FireAlarmInfo {
    public String text_content;
    public List<String> pictures;
    public String address;

    public FireAlarmInfo(String text_content, List<String> pictures, String address) {
        this.text_content = text_content;
        this.pictures = pictures;
        this.address = address;
    }
}
