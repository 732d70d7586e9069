/*
 * Supplies the OkHttp media type for UTF-8 JSON request bodies.
 */
package com.melreza.baselibrary.util;

import okhttp3.MediaType;

public class Util {

    public static MediaType getMediaTypeFromJson() {
        return MediaType.parse("application/json; charset=utf-8");
    }

}
