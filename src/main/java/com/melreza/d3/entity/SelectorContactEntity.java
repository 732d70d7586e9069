/*
 * Contact row that extends Entity with an id, a display name, a participant count, a creator id, a
 * phone, an image and a sortLetters key.
 */
package com.melreza.d3.entity;

public class SelectorContactEntity extends Entity {

    public String id;
    public String constactName;
    public int discussionPeopleNumber;
    public String creadId;
    public int lk_id;
    public String tel;
    public String image;
    public String sortLetters;

    /**
     * Dumps every field declared in this class; fields inherited from Entity are not included.
     */
    @Override
    public String toString() {
        return "SelectorContactEntity{" +
                "id='" + id + '\'' +
                ", constactName='" + constactName + '\'' +
                ", discussionPeopleNumber=" + discussionPeopleNumber +
                ", creadId='" + creadId + '\'' +
                ", lk_id=" + lk_id +
                ", tel='" + tel + '\'' +
                ", image='" + image + '\'' +
                ", sortLetters='" + sortLetters + '\'' +
                '}';
    }
}
