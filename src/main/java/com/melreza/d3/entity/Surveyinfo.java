/*
 * Survey report payload holding text, picture paths, a type id and a villager id, all set by the
 * constructor.
 */
package com.melreza.d3.entity;

import java.util.List;

public class Surveyinfo {

    /**
     * text_content : 1123
     * pictures : ["hhvh","/data/place_info/tip_xx.png"]
     * investigation_type_id : 1
     * villager_id : 28
     */

    public String text_content;
    public int investigation_type_id;
    public int villager_id;
    public List<String> pictures;
    /**
     * Not set by the constructor, so it stays null unless assigned afterwards.
     */
    public String happened_time;

    public Surveyinfo(String text_content, List<String> pictures, int investigation_type_id, int villager_id) {
        this.text_content = text_content;
        this.pictures = pictures;
        this.investigation_type_id = investigation_type_id;
        this.villager_id = villager_id;
    }
}
