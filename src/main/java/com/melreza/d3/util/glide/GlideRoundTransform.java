/*
 * Makes a Glide transformation whose identity is its radius in dp: equals, hashCode and the disk
 * cache key all use radiusDp, so Glide reuses a cached result only for the same radius. The pixel
 * radius is worked out once, when the transformation is built.
 */
package com.melreza.d3.util.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the image to the view's size from the centre, then rounds its
 * corners with a radius of the given dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.melreza.d3.util.glide.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radiusDp;
    private final int radiusPx;

    public GlideRoundTransform(int radiusDp) {
        this.radiusDp = radiusDp;
        // Converted with the system display density and rounded, e.g. 8 dp at density 2.0 gives 16
        // px.
        this.radiusPx = Math.round(radiusDp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // A 0 dp radius is raised to 1 px, so the rounding always gets a positive radius.
        return TransformationUtils.roundedCorners(pool, cropped, Math.max(radiusPx, 1));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        // Mixes the class id with radiusDp, so this hash is equal wherever equals is true.
        return ID.hashCode() * 31 + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius goes in as 4 big-endian bytes after the id, so each radius gets its own disk
        // cache entry.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusDp).array());
    }
}
