package com.melreza.d3.seek;

import com.melreza.d3.entity.LinkmanInfo;

import java.util.Comparator;

/**
 * Orders contacts by their section letter, "A" to "Z", with "#" (names that do not start with a
 * letter, or no letter set) last; within one letter by the pinyin of the name.
 */
public class PinyinComparator implements Comparator<LinkmanInfo> {

    @Override
    public int compare(LinkmanInfo o1, LinkmanInfo o2) {
        String l1 = letter(o1);
        String l2 = letter(o2);
        boolean other1 = "#".equals(l1);
        boolean other2 = "#".equals(l2);
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int byLetter = l1.compareTo(l2);
        if (byLetter != 0) {
            return byLetter;
        }
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getSelling(o1.getName()).compareToIgnoreCase(parser.getSelling(o2.getName()));
    }

    private static String letter(LinkmanInfo info) {
        String letter = info.getSortLetters();
        return letter == null || letter.isEmpty() ? "#" : letter;
    }
}
