package com.melreza.d3.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Shows the gallery picker's photos through Universal Image Loader.
 */
public class UILImageLoader implements cn.finalteam.galleryfinal.ImageLoader {

    /**
     * path is a file path ("/sdcard/DCIM/a.jpg") or a URI UIL reads ("file://...", "http://...");
     * defaultDrawable shows while loading and on failure; the image is decoded at about width x
     * height.
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable,
                             int width, int height) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .showImageOnLoading(defaultDrawable)
                .showImageForEmptyUri(defaultDrawable)
                .showImageOnFail(defaultDrawable)
                .build();
        String uri = path != null && path.startsWith("/") ? "file://" + path : path;
        ImageSize size = width > 0 && height > 0 ? new ImageSize(width, height) : null;
        ImageLoader.getInstance().displayImage(uri, new ImageViewAware(imageView), options, size, null, null);
    }

    @Override
    public void clearMemoryCache() {
        ImageLoader.getInstance().clearMemoryCache();
    }
}
