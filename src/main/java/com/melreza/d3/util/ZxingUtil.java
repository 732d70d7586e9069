/*
 * Helpers for a zxing CaptureFragment: one schedules a preview restart after a delay in
 * milliseconds, the other re-decodes a scanned string's raw bytes as UTF-8 or GB2312.
 */
package com.melreza.d3.util;

import android.os.Handler;
import android.os.Message;

import com.melreza.d3.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import java.io.UnsupportedEncodingException;

/**
 * zxing二维码
 */
public class ZxingUtil {

    /**
     * 发送消息，重新扫描
     */
    public static void restart(CaptureFragment fragment,long time){
        Handler handler = fragment.getHandler();
        Message message = Message.obtain();
        message.what = R.id.restart_preview;
        // If the fragment has no handler yet, the message is not sent and no restart happens.
        if (handler != null) {
            handler.sendMessageDelayed(message, time);
        }
    }

    /**
     * 处理扫描结果的编码（UTF-8或GB2312）
     */
    public static String codingStr(String resultString) {
        String gb2312 = "";
        String utf = "";
        boolean isChinese = false;
        try {

            System.out.println("------------" + resultString);
            // Encoding as ISO-8859-1 turns each character up to U+00FF back into one raw byte, and
            // those bytes are then decoded as UTF-8.
            utf = new String(resultString.getBytes("ISO-8859-1"), "UTF-8");
            System.out.println("这是转了UTF-8的" + utf);
            isChinese = IsChineseOrNot.isChineseCharacter(utf);
            if (IsChineseOrNot.isSpecialCharacter(resultString)) {
                isChinese = true;
            }

            System.out.println("是为:" + isChinese);

            // The UTF-8 text is kept when IsChineseOrNot flags it as Chinese or flags the raw text
            // as special; otherwise the same bytes are decoded as GB2312. An encoding exception
            // makes the method return an empty string.
            if (!isChinese) {
                gb2312 = new String(resultString.getBytes("ISO-8859-1"), "GB2312");
                System.out.println("这是转了GB2312的" + gb2312);
            }


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (isChinese) {
            return utf;
        } else{
            return gb2312;
        }

    }
}
