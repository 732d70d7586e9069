package com.melreza.d3.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

/**
 * Photos picked or taken, made ready for upload.
 */
public class BitmapUtils {

    /**
     * Longest side, in pixels, of a photo loaded for upload.
     */
    public static final int MAX_SIDE = 1280;

    /**
     * Decodes the image file at path, scaled down by a power of two until neither side is over
     * MAX_SIDE (a 4000x3000 photo loads as 1000x750). Null when path is empty or not a readable
     * image.
     */
    public static Bitmap convertToBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The smallest power of two that brings both sides to MAX_SIDE or less.
     */
    static int sampleSize(int width, int height) {
        int sample = 1;
        while (width / sample > MAX_SIDE || height / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * The bitmap as JPEG bytes at quality 100, the upload format.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }
}
