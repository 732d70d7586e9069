/*
 * Calls helper classes directly with chosen inputs and checks their outputs. The helpers covered
 * are pinyin sorting of contacts, week and time-text handling, the DES wrapper, tap throttles,
 * permission checks, the Wi-Fi frame builder, JSON unicode unescaping and photo downscaling. The
 * throttle checks move the shadow system clock forward, so each step's timing comes from the
 * explicit advances.
 */
package com.melreza.d3.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.d3.entity.LinkmanInfo;
import com.melreza.d3.seek.CharacterParser;
import com.melreza.d3.seek.NoDoubleClickListener;
import com.melreza.d3.seek.PinyinComparator;
import com.melreza.d3.util.AntiShake;
import com.melreza.d3.util.BitmapUtils;
import com.melreza.d3.util.DESCBCUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.PermissionUtil;
import com.melreza.d3.util.TimeUtil;
import com.melreza.d3.util.Tool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.imageio.ImageIO;

/** Rules the team's utility classes carry. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    /**
     * Sort letters are set by hand here, not derived from the name.
     */
    private static LinkmanInfo contact(String name, String letter) {
        LinkmanInfo info = new LinkmanInfo();
        info.setName(name);
        info.setSortLetters(letter);
        return info;
    }

    @Test
    public void contactsSortByPinyinLetterWithHashLast() {
        assertEquals("zhangsan", CharacterParser.getInstance().getSelling("张三"));
        List<LinkmanInfo> list = new ArrayList<>(Arrays.asList(contact("张三", "Z"), contact("123", "#"),
                contact("刘备", "L"), contact("阿明", "A"), contact("李四", "L")));
        // List.sort is stable, so 李四 landing before 刘备, the reverse of their input order, shows
        // the comparator also ranks names within one letter. '#' goes after every letter.
        list.sort(new PinyinComparator());
        List<String> names = new ArrayList<>();
        for (LinkmanInfo info : list) {
            names.add(info.getName());
        }
        assertEquals(Arrays.asList("阿明", "李四", "刘备", "张三", "123"), names);
    }

    @Test
    public void weeksStartOnTheYearsFirstMonday() {
        assertEquals(53, TimeUtil.getMaxWeekNumOfYear(2024));
        assertEquals(52, TimeUtil.getMaxWeekNumOfYear(2025));
        // 2025-03-12 is a Wednesday. The result is the Monday of the week before, 2025-03-03, at
        // midnight, since the expected date has no time part.
        Calendar monday = TimeUtil.getLastWeekMonday(new GregorianCalendar(2025, Calendar.MARCH, 12, 15, 30).getTime());
        assertEquals(new GregorianCalendar(2025, Calendar.MARCH, 3).getTime(), monday.getTime());
        assertEquals(9, monday.get(Calendar.WEEK_OF_YEAR));
        // Across the new year the Monday keeps its own year's week: 2024-12-30 is week 53 of 2024.
        Calendar lastYear = TimeUtil.getLastWeekMonday(new GregorianCalendar(2025, Calendar.JANUARY, 8).getTime());
        assertEquals(2024, lastYear.get(Calendar.YEAR));
        assertEquals(53, lastYear.get(Calendar.WEEK_OF_YEAR));
    }

    @Test
    public void reportWeekPickerListsTheYearsInOrderUpToThisYear() {
        // Runs from the given first year through the calendar's year, both included.
        assertEquals(Arrays.asList("2017", "2018", "2019", "2020"),
                DialogUtils.getSeleteorYear(2017, new GregorianCalendar(2020, Calendar.MARCH, 2)));
    }

    @Test
    public void timeTextsParseAndFormat() {
        // 3,725,000 ms is 3725 s, or 1 h 2 min 5 s. 90,000,000 ms is 25 h, and hours do not wrap
        // at 24. A negative count shows as zero.
        assertEquals("01:02:05", TimeUtil.showTimeCount(3_725_000));
        assertEquals("25:00:00", TimeUtil.showTimeCount(90_000_000));
        assertEquals("00:00:00", TimeUtil.showTimeCount(-5));

        Calendar day = TimeUtil.getDateFromString("2024-05-01", "yyyy-MM-dd");
        assertEquals(new GregorianCalendar(2024, Calendar.MAY, 1).getTime(), day.getTime());
        // Month 13, a string shorter than the pattern, a string longer than the pattern and a
        // non-date all give null rather than a calendar.
        assertNull(TimeUtil.getDateFromString("2024-13-01", "yyyy-MM-dd"));
        assertNull(TimeUtil.getDateFromString("2024-05", "yyyy-MM-dd"));
        assertNull(TimeUtil.getDateFromString("2024-05-01", "yyyy-MM"));
        assertNull(TimeUtil.getDateFromString("开始时间", "yyyy-MM"));

        // LoadWebFragment reads the week of "第十二周" this way.
        assertEquals(12, TimeUtil.chineseNumber2Int("十二"));
        assertEquals(53, TimeUtil.chineseNumber2Int("五十三"));
        assertEquals(105, TimeUtil.chineseNumber2Int("一百零五"));
        assertEquals(2000, TimeUtil.chineseNumber2Int("两千"));
        // A character outside the numerals, here 周, makes the whole result 0.
        assertEquals(0, TimeUtil.chineseNumber2Int("十二周"));
    }

    @Test
    public void desRoundTripsOnOneLineAndLeavesPlainTextAlone() {
        String phone = "13800138000";
        String cipher = DESCBCUtil.encrypt(phone);
        assertNotEquals(phone, cipher);
        assertEquals(phone, DESCBCUtil.decrypt(cipher));
        // 78 bytes of text give 108 Base64 characters, past the 76 where a wrapping encoder breaks.
        String longName = "张三的很长很长的昵称用于检查换行张三的很长很长的昵称";
        String longCipher = DESCBCUtil.encrypt(longName);
        assertFalse(longCipher.contains("\n"));
        assertEquals(longName, DESCBCUtil.decrypt(longCipher));
        // What the server sends in plain still shows.
        assertEquals("张三", DESCBCUtil.decrypt("张三"));
        assertEquals("abcdefgh", DESCBCUtil.decrypt("abcdefgh"));
        // Even valid Base64 that does not decrypt is returned as given, and null gives an empty
        // string.
        assertEquals("AAAAAAAAAAA=", DESCBCUtil.decrypt("AAAAAAAAAAA="));
        assertEquals("", DESCBCUtil.decrypt(null));
    }

    @Test
    public void repeatedTapsWithinASecondAreDropped() {
        // A one-element array, so the anonymous listener can change the count.
        int[] passed = {0};
        NoDoubleClickListener listener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                passed[0]++;
            }
        };
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(listener);
        // The second tap, at the same clock time, is dropped, and so is the third, 900 ms after
        // the first.
        button.performClick();
        button.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(900));
        button.performClick();
        assertEquals(1, passed[0]);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
        // 1901 ms after the first pass, the tap goes through again.
        button.performClick();
        assertEquals(2, passed[0]);

        int id = 0x7f0f1234;
        // check returns false when the tap may go ahead and true for a repeat of that id 999 ms
        // on. It returns false again once 1001 ms more have passed.
        assertFalse(AntiShake.check(id));
        assertTrue(AntiShake.check(id));
        assertFalse("another button is timed on its own", AntiShake.check(id + 1));
        ShadowSystemClock.advanceBy(Duration.ofMillis(999));
        assertTrue(AntiShake.check(id));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
        assertFalse(AntiShake.check(id));
    }

    @Test
    public void permissionCheckFollowsWhatIsGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The result follows the shadow application's grants, one answer per permission.
        assertTrue(PermissionUtil.isCheckPermission(Manifest.permission.CAMERA, activity));
        assertFalse(PermissionUtil.isCheckPermission(Manifest.permission.READ_EXTERNAL_STORAGE, activity));
    }

    @Test
    public void wifiFrameIsAModbusWriteWithCrcLowByteFirst() {
        byte[] frame = Tool.generate_data("ab", "12");
        // Seven header bytes, 80 data bytes and two CRC bytes; byte 6 equals the data length, 80.
        assertEquals(7 + 80 + 2, frame.length);
        assertArrayEquals(new byte[]{(byte) 0xF9, 0x10, 0x04, 0x04, 0x00, 0x28, 80, 'a', 'b', 0},
                Arrays.copyOf(frame, 10));
        // The name fills a 40-byte slot from byte 7, zero-padded, and the password starts at byte
        // 47.
        assertArrayEquals(new byte[]{'1', '2', 0}, Arrays.copyOfRange(frame, 47, 50));
        // CRC-16/Modbus, low byte first, as in the device's echo F9 10 04 04 00 28 95 5E.
        assertEquals((byte) 0xCC, frame[87]);
        assertEquals((byte) 0xCD, frame[88]);
        // A name longer than its 40 bytes is cut and leaves the password's place alone.
        byte[] longName = Tool.generate_data("0123456789012345678901234567890123456789XYZ", "pw");
        // Bytes 46 to 49 are the name's 40th character '9', then the password straight after it,
        // at 47.
        assertArrayEquals(new byte[]{'9', 'p', 'w', 0}, Arrays.copyOfRange(longName, 46, 50));
    }

    @Test
    public void unicodeEscapesInJsonBecomeCharacters() {
        assertEquals("{\"name\":\"中文a\"}", GsonUtils.getInstance().convertUnicodeInJson("{\"name\":\"\\u4e2D\\u6587a\"}"));
        assertNull(GsonUtils.getInstance().convertUnicodeInJson(null));
    }

    @Test
    public void photosLoadScaledToAtMost1280() throws Exception {
        File big = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(4000, 3000, BufferedImage.TYPE_INT_RGB), "png", big);
        // A 4000x3000 image comes back at a quarter per side, 1000x750, within 1280; a 1280-wide
        // image keeps its width.
        Bitmap bitmap = BitmapUtils.convertToBitmap(big.getPath());
        assertEquals(1000, bitmap.getWidth());
        assertEquals(750, bitmap.getHeight());
        File fits = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(1280, 720, BufferedImage.TYPE_INT_RGB), "png", fits);
        assertEquals(1280, BitmapUtils.convertToBitmap(fits.getPath()).getWidth());
        big.delete();
        fits.delete();
    }
}
