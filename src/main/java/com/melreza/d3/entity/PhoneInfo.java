/*
 * Holds a name and a number read from the address book. Both are set once in the constructor and
 * are only read after that.
 */
package com.melreza.d3.entity;

/**
 * A contact read from the phone's address book.
 */
public class PhoneInfo {
    private String phoneName;
    private String phoneNumber;

    public PhoneInfo(String phoneName, String phoneNumber) {
        this.phoneName = phoneName;
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
