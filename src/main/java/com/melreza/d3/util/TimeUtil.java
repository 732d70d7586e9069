package com.melreza.d3.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for the report and record pickers.
 * <p>
 * Weeks: a week runs Monday to Sunday, and week n of a year is the one that starts on its n-th
 * Monday (days before the first Monday belong to the last week of the year before). So a Monday's
 * YEAR and WEEK_OF_YEAR always name the same week, and a year has 52 or 53 weeks, one per Monday.
 */
public class TimeUtil {

    /**
     * A calendar that counts weeks by the rule above.
     */
    private static Calendar weekCalendar() {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(7);
        return c;
    }

    /**
     * The number of weeks of year, which is its number of Mondays: 2024 gives 53, 2025 gives 52.
     */
    public static int getMaxWeekNumOfYear(int year) {
        Calendar c = weekCalendar();
        c.clear();
        c.set(year, Calendar.DECEMBER, 31);
        toMonday(c);
        return c.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 00:00 on the Monday of the week before date's week; its WEEK_OF_YEAR and YEAR follow the
     * rule above. Wednesday 2025-03-12 gives Monday 2025-03-03 (week 9).
     */
    public static Calendar getLastWeekMonday(Date date) {
        Calendar c = weekCalendar();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -7);
        toMonday(c);
        return c;
    }

    private static void toMonday(Calendar c) {
        // Days since Monday: Monday 0 ... Sunday 6.
        int sinceMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -sinceMonday);
    }

    /**
     * An elapsed time as "HH:mm:ss": 3725000 ms gives "01:02:05". Hours go past 24 ("25:00:00");
     * a negative time gives "00:00:00".
     */
    public static String showTimeCount(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * The date that text holds in pattern (e.g. "2024-05-01" with "yyyy-MM-dd"), or null when
     * text does not match the pattern exactly.
     */
    public static Calendar getDateFromString(String text, String pattern) {
        if (text == null || pattern == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        // parse(String) would accept a match of only the start ("2024-05-01" as "yyyy-MM").
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text.trim(), position);
        if (date == null || position.getIndex() != text.trim().length()) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    private static final String DIGITS = "零一二三四五六七八九";

    /**
     * A number in Chinese numerals: "十二" gives 12, "五十三" 53, "一百零五" 105, "两千" 2000.
     * Text that is not such a number gives 0.
     */
    public static int chineseNumber2Int(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        int total = 0;
        int section = 0;
        int digit = -1;
        for (char c : text.trim().toCharArray()) {
            int d = c == '两' ? 2 : DIGITS.indexOf(c);
            if (d >= 0) {
                digit = d;
                continue;
            }
            int unit;
            switch (c) {
                case '十':
                    unit = 10;
                    break;
                case '百':
                    unit = 100;
                    break;
                case '千':
                    unit = 1000;
                    break;
                case '万':
                    total = (total + section + Math.max(digit, 0)) * 10000;
                    section = 0;
                    digit = -1;
                    continue;
                default:
                    return 0;
            }
            // A unit with no digit before it counts one of it: "十二" is 12.
            section += (digit < 0 ? 1 : digit) * unit;
            digit = -1;
        }
        return total + section + Math.max(digit, 0);
    }
}
