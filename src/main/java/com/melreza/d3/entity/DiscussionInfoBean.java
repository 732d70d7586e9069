/*
 * Describes a discussion by string id, name, participant count and creadId, with getters and
 * setters for each and a toString for readable output.
 */
package com.melreza.d3.entity;

public class DiscussionInfoBean {

    private String id;
    private String discussionName;
    private int discussionPeopleNumber;
    /**
     * Not included in toString, so two beans differing only here print the same text.
     */
    private String creadId;


    public String getCreadId() {
        return creadId;
    }

    public void setCreadId(String creadId) {
        this.creadId = creadId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDiscussionName() {
        return discussionName;
    }

    public void setDiscussionName(String discussionName) {
        this.discussionName = discussionName;
    }

    public int getDiscussionPeopleNumber() {
        return discussionPeopleNumber;
    }

    public void setDiscussionPeopleNumber(int discussionPeopleNumber) {
        this.discussionPeopleNumber = discussionPeopleNumber;
    }


    /**
     * Produces text such as DiscussionInfoBean{id='7', discussionName='Team',
     * discussionPeopleNumber=3}; null strings print as 'null'.
     */
    @Override
    public String toString() {
        return "DiscussionInfoBean{" +
                "id='" + id + '\'' +
                ", discussionName='" + discussionName + '\'' +
                ", discussionPeopleNumber=" + discussionPeopleNumber +
                '}';
    }
}
