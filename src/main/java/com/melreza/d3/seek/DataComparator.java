package com.melreza.d3.seek;

import com.melreza.d3.net.db.MsgList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders the device message list newest first by the time of each device's last message
 * (S_time, "yyyy-MM-dd HH:mm:ss"). A missing or unreadable time sorts last.
 */
public class DataComparator implements Comparator<MsgList> {

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    @Override
    public int compare(MsgList o1, MsgList o2) {
        return Long.compare(time(o2), time(o1));
    }

    private long time(MsgList msg) {
        String s = msg == null ? null : msg.getS_time();
        if (s == null) {
            return Long.MIN_VALUE;
        }
        try {
            return format.parse(s.trim()).getTime();
        } catch (ParseException e) {
            return Long.MIN_VALUE;
        }
    }
}
