package com.melreza.d3.widget;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.melreza.d3.entity.PhoneInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone numbers of the address book: one PhoneInfo (name, number) per number, in the
 * contacts provider's order. Without contacts, or without the permission to read them, the list
 * is empty.
 */
public class GetNumber {

    public static List<PhoneInfo> getNumber(Context context) {
        List<PhoneInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                if (number != null) {
                    // Numbers are stored as typed: spaces and dashes are dropped.
                    number = number.replace(" ", "").replace("-", "");
                }
                list.add(new PhoneInfo(name, number));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
