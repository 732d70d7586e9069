package com.melreza.d3.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melreza.d3.util.BitmapUtils;

/**
 * Loads a photo (a file path or URL) through Glide as a bitmap for upload.
 */
public class GlideBitmapLoader {

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);

        void onLoadFailed();
    }

    /**
     * Loads path scaled down, keeping its shape, so neither side is over BitmapUtils.MAX_SIDE;
     * a smaller photo keeps its size. The callback runs on the main thread. Must be called on
     * the main thread.
     */
    public static void loadCompressedBitmap(Context context, String path, BitmapCallback callback) {
        RequestOptions options = new RequestOptions()
                .override(BitmapUtils.MAX_SIDE, BitmapUtils.MAX_SIDE)
                .downsample(DownsampleStrategy.CENTER_INSIDE);
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        callback.onBitmapLoaded(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        callback.onLoadFailed();
                    }
                });
    }
}
