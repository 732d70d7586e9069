package com.melreza.d3.entity;

/**
 * The body {"phone_number": …} that asks for a verification code; the same body as UserPhone.
 */
public class PassWord extends UserPhone {

    public PassWord(String phone_number) {
        super(phone_number);
    }
}
