package com.melreza.baselibrary.util;

import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One shared Gson for parsing server replies and building request bodies.
 */
public class GsonUtils {

    private static final GsonUtils INSTANCE = new GsonUtils();

    /**
     * A JSON escape of one UTF-16 unit: a backslash, "u" and four hex digits.
     */
    private static final Pattern UNICODE_ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    private final Gson gson = new Gson();

    private GsonUtils() {
    }

    public static GsonUtils getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * Throws com.google.gson.JsonSyntaxException for text that is not JSON of that shape; an
     * empty or null text gives null.
     */
    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /**
     * As fromJson, but text that is not JSON of that shape gives null too.
     */
    public <T> T fromJsonOrNull(String json, Class<T> classOfT) {
        try {
            return gson.fromJson(json, classOfT);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Turns each escape of a backslash, "u" and four hex digits back into its character, for
     * readable logs, so an escaped 中 in the reply shows as 中. Null gives null.
     */
    public String convertUnicodeInJson(String json) {
        if (json == null) {
            return null;
        }
        Matcher matcher = UNICODE_ESCAPE.matcher(json);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            char c = (char) Integer.parseInt(matcher.group(1), 16);
            matcher.appendReplacement(out, Matcher.quoteReplacement(String.valueOf(c)));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
