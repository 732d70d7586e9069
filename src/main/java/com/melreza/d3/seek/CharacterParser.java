package com.melreza.d3.seek;

import android.icu.text.Transliterator;

/**
 * Chinese characters to pinyin, for sorting and searching names: each character becomes its
 * pinyin in lower case without tone marks, other characters stay as they are and whitespace is
 * dropped, so "张三" gives "zhangsan" and "李四abc" gives "lisiabc". A character with several
 * readings gets the one the system's Han-Latin table gives.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    /**
     * The system's Han to Latin table, then the tone marks removed. Null where the system has
     * none (before Android 10); names then stay as they are.
     */
    private final Transliterator transliterator;

    private CharacterParser() {
        Transliterator t;
        try {
            t = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        } catch (Throwable e) {
            t = null;
        }
        transliterator = t;
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * The pinyin of text; null gives "".
     */
    public String getSelling(String text) {
        if (text == null) {
            return "";
        }
        String latin;
        if (transliterator == null) {
            latin = text;
        } else {
            synchronized (transliterator) {
                latin = transliterator.transliterate(text);
            }
        }
        return latin.replaceAll("\\s+", "");
    }
}
