package com.melreza.d3;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The GIF library decodes in a native library that does not load on the JVM (its class
 * initialiser fails): here a GifImageView takes no resource as a GIF, so it shows the drawable as
 * a plain ImageView does.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class PlainGif {

    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
