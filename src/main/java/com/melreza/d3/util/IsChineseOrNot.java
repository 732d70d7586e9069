package com.melreza.d3.util;

import com.melreza.baselibrary.util.StringUtils;

/**
 * Checks that tell which charset a scanned code's text was in (ZxingUtil.codingStr).
 */
public class IsChineseOrNot {

    /**
     * U+FFFD, the character a decoder puts for bytes it cannot read, as its UTF-8 bytes read one
     * byte per character (ISO-8859-1).
     */
    private static final String REPLACEMENT_AS_LATIN1 = "\u00EF\u00BF\u00BD";

    /**
     * True when text holds a Chinese character (U+4E00 to U+9FA5).
     */
    public static boolean isChineseCharacter(String text) {
        return StringUtils.isChinese(text);
    }

    /**
     * True when text holds the replacement character U+FFFD, either itself or as its UTF-8 bytes
     * read as ISO-8859-1: a sign the text came as UTF-8.
     */
    public static boolean isSpecialCharacter(String text) {
        return text != null && (text.indexOf('\uFFFD') >= 0 || text.contains(REPLACEMENT_AS_LATIN1));
    }
}
