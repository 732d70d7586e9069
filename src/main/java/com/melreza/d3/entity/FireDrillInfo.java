/*
 * Carries a drill report's text, picture paths, type id and occurrence time.
 */
package com.melreza.d3.entity;

import java.util.List;

public class FireDrillInfo {
    public String text_content;
    // 图片path字符串列表
    public List<String> pictures;
    // 消防演习类别id
    public int fire_drill_type_id;
    // 发生时间
    public String happened_time;

    public FireDrillInfo(String text_content, List<String> pictures, int fire_drill_type_id, String happened_time) {
        this.text_content = text_content;
        this.pictures = pictures;
        this.fire_drill_type_id = fire_drill_type_id;
        this.happened_time = happened_time;
    }

    /**
     * Works like the four-argument constructor but leaves happened_time null.
     */
    public FireDrillInfo(String text_content, List<String> pictures, int fire_drill_type_id) {
        this.text_content = text_content;
        this.pictures = pictures;
        this.fire_drill_type_id = fire_drill_type_id;
    }
}
