/*
 * Holds an equipment_id with a title and content, all public.
 */
package com.melreza.d3.entity;

public class EditorFireEquipment {
    public int equipment_id;
    public String title;
    public String content;

    public EditorFireEquipment(int equipment_id, String title, String content) {
        this.equipment_id = equipment_id;
        this.title = title;
        this.content = content;
    }

    /**
     * Leaves equipment_id at its default of 0.
     */
    public EditorFireEquipment(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
