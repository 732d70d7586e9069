package com.melreza.d3.activity;

import android.content.Context;

import java.util.List;

/**
 * The picture pager of ImagePagerActivity for the pictures a user is adding (local files or
 * uploaded URLs).
 */
public class ImagePager2Activity extends ImagePagerActivity {

    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position) {
        start(context, ImagePager2Activity.class, imgUrls, position);
    }
}
