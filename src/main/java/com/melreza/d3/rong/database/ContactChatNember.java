package com.melreza.d3.rong.database;

/**
 * A contact's count of chat messages, kept as the text of a number (e.g. "3").
 */
public class ContactChatNember {

    private String chatNumbers;

    public String getChatNumbers() {
        return chatNumbers;
    }
}
