/*
 * Stand-in for the image selector's image loading hook, written from the project's caller
 * (MyApplication hands ISNav.init a loader that shows a file in an ImageView).
 */
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
