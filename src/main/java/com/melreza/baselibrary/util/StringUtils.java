package com.melreza.baselibrary.util;

import android.graphics.Paint;
import android.text.TextUtils;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    // 验证邮箱的正则表达式
    private static final Pattern emailer = Pattern
            .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    // 判断是否为图片的正则表达式
    private static final Pattern IMAGE = Pattern
            .compile(".*?(gif|jpeg|png|jpg|bmp)");

    // 判断是否为连接的正则表达式
    private static final Pattern URL = Pattern
            .compile("^(https|http)://.*?$(net|com|.com.cn|org|me|)");

    public static int getLength(String c) {
        if (isEmpty(c)) {
            return 0;
        } else {
            double len = 0;
            for (int i = 0; i < c.length(); i++) {
                String temp = c.substring(i, i + 1);
                if (temp.matches("[\u4e00-\u9fa5]")) {
                    len += 2;
                } else {
                    len += 1;
                }
            }
            return (int) Math.ceil(len);
        }
    }

    public static String getLengthToKg(String c) {
        if (isEmpty(c)) {
            return "";
        } else {
            String kg = "";
            for (int i = 0; i < c.length(); i++) {
                String temp = c.substring(i, i + 1);
                if (temp.matches("[\u4e00-\u9fa5]")) {
                    kg += "    ";
                } else {
                    kg += "  ";
                }
            }
            Paint paint = new Paint();
            paint.measureText(c);
            return kg;
        }
    }

    public static boolean isEmpty(String input) {
        if (input == null || "".equals(input))
            return true;

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }


    public static boolean isEmail(String email) {
        if (null == email || "".equals(email))
            return false;
        Matcher m = emailer.matcher(email);
        return m.matches();
    }

    public static boolean isImgUrl(String fileName) {
        if (null == fileName || "".equals(fileName))
            return false;
        Matcher mat = IMAGE.matcher(fileName);
        return mat.matches();
    }

    public static boolean isUrl(String url) {
        if (null == url || "".equals(url))
            return false;
        Matcher match = URL.matcher(url);
        return match.matches();
    }

    /**
     * The pattern allows ASCII digits only, so "-5" and "" return defValue. A null str throws
     * inside the try and also returns defValue, as does "99999999999", which parseInt rejects as
     * too large.
     */
    public static int toInt(String str, int defValue) {
        try {
            if (str.matches(NUM_MATCHES))
                return Integer.parseInt(str);
        } catch (Exception e) {
        }
        return defValue;
    }

    public static int toInt(Object obj) {
        if (obj == null)
            return 0;
        // A null obj gives 0, and otherwise the text from toString is parsed with 0 as the
        // fallback.
        return toInt(obj.toString(), 0);
    }

    /**
     * Returns 0 for null, for anything that is not all digits and for values beyond the long
     * range.
     */
    public static long toLong(String str) {
        long len = 0;
        try {
            if (str.matches(NUM_MATCHES))
                len = Long.parseLong(str);
        } catch (Exception e) {
        }
        return len;
    }

    public static boolean toBool(String str) {
        try {
            return Boolean.parseBoolean(str);
        } catch (Exception e) {
        }
        return false;
    }

    public static long toLong(String obj, long defValue) {
        try {
            if (obj.matches(NUM_MATCHES))
                return Long.parseLong(obj);
            return defValue;
        } catch (Exception e) {
        }
        return defValue;
    }
    /**
     * This is a static initialiser, so it is set when the class loads, before any of the parsing
     * methods above can run.
     */
    private static String NUM_MATCHES = "[0-9]+";
    /**
     * Keeps indices 0–2 and 7 onward and masks indices 3–6. For example, "13812345678" becomes
     * "138****5678". A string of three characters or fewer is returned unchanged.
     */
    public static String hideTel(String tel) {
        if (TextUtils.isEmpty(tel)) {
            return "";
        }
        StringBuilder hideTel = new StringBuilder();
        for (int i = 0; i < tel.length(); i++) {
            char charS = tel.charAt(i);
            if (i < 3 || i > 6) {
                hideTel.append(charS);
            } else {
                hideTel.append('*');
            }
        }
        return hideTel.toString();
    }
    /**
     * Needs exactly 11 digits starting with 1, with the second digit from 3, 4 (only 45/47), 5
     * (not 54), 7 or 8. tel must be non-null.
     */
    public static boolean checkTel(String tel) {
        String mobile = "^1(3[0-9]|4[57]|5[0-35-9]|8[0-9]|7[0-9])\\d{8}$";
        return Pattern.compile(mobile).matcher(tel).matches();
    }

    /**
     * Total length is 6–20: one leading letter plus 5 to 19 letters, digits, underscores or
     * hyphens. For example, "a12345" passes and "1abcde" fails.
     */
    public static boolean checkUsername(String userName) {
        // ^[a-zA-Z]：第一个字符不能为数字
        // [a-zA-Z0-9_-]：字符范围为大小写字母、数字、下划线、连字符
        String reg = "^[a-zA-Z]{1}[a-zA-Z0-9_-]{5,19}$";
        return Pattern.compile(reg).matcher(userName).matches();
    }
    /**
     * Takes 8 to 16 characters of any kind, as long as they are not all digits and include at
     * least one digit. For example, "abcdefg1" passes, while "12345678" and "abcdefgh" fail.
     */
    public static boolean checkPassword(String password) {
        // (?!\\d+$):不能全是数字
        // (?=.*\\d):至少1个数字
        // (?=.*\\w):至少1个字母、数字或下划线
        String reg = "^(?!\\d+$)(?=.*\\d)(?=.*\\w).{8,16}$";
        return Pattern.compile(reg).matcher(password).matches();
    }

    /**
     * Checks only the shape of the number (15 digits, or 18 with an optional final X) and does not
     * verify any check digit.
     */
    public static boolean isIdCard(String identityCard) {
        if (TextUtils.isEmpty(identityCard))
            return false;
        String reg1 = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";// 15位id号码
        if (Pattern.compile(reg1).matcher(identityCard).matches())
            return true;
        String reg2 = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$";// 18位id号码
        if (Pattern.compile(reg2).matcher(identityCard).matches())
            return true;
        return false;
    }

    public static boolean isChineseName(String name) {
        if (TextUtils.isEmpty(name))
            return false;

        int len = name.length();
        if (len < 1 || len > 15)
            return false;
        String reg = "^[\u4E00-\u9FA5]+$";
        return Pattern.compile(reg).matcher(name).matches();
    }

    private static  boolean isChinese(char c) {
        return c >= 0x4E00 &&  c <= 0x9FA5;// 根据字节码判断, 不建议使用
    }

    /**
     * 判断字符串是否有中文
     */
    public static  boolean isChinese(String str) {
        if (str == null)
            return false;
        for (char c : str.toCharArray()) {
            if (isChinese(c))
                return true;// 有一个中文字符就返回
        }
        return false;
    }


    /**
     * 将连续的空行合并为一个换行
     */
    public static String replaceLineBlanks(String str) {
        String dest = "";
        if (str != null) {
            // Matches a line break followed by one or more further line breaks, with only
            // whitespace between them. So "a\n\n\nb" becomes "a\r\nb", while a single "\n" is left
            // as it is.
            Pattern p = Pattern.compile("(\r?\n(\\s*\r?\n)+)");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("\r\n");
        }
        return dest;
    }

    /**
     * True when the text has at least one ASCII letter, for example "12a3". cardNum must be
     * non-null.
     */
    public static boolean judgeContainsStr(String cardNum) {
        String regex=".*[a-zA-Z]+.*";
        Matcher m=Pattern.compile(regex).matcher(cardNum);
        return m.matches();
    }

    /**
     * An empty string returns true. Character.isDigit also accepts non-ASCII digits.
     */
    public static boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0;) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collapses runs of spaces and drops leading ones, and each token is followed by one space.
     * For example, " a  b" gives "a b ". Text with no space at all is returned unchanged, with no
     * trailing space added.
     */
    public static String stringTokenizer(String string) {
        if (!string.contains(" ")){
            return string;
        }else{
            StringTokenizer st = new StringTokenizer(string, " ");
            String str = "";
            while (st.hasMoreTokens()) {
                str += st.nextToken() + " ";
            }
            return str;
        }
    }



    /**
     * Uses the same pattern as replaceLineBlanks but deletes each run outright, so "a\n\nb"
     * becomes "ab". Null gives "".
     */
    public static String replaceBlanks(String string) {
        String dest = "";
        if (string != null) {
            Pattern p = Pattern.compile("(\r?\n(\\s*\r?\n)+)");
            Matcher m = p.matcher(string);
            dest = m.replaceAll("");
        }
        return dest;
    }

    public static String getString(String nick){
       if (nick==null){
           return "";
       }
        return nick;
    }

}
