/*
 * Shows a list of picture paths in a ViewPager. start copies the list and the start index into the
 * intent, onCreate reads them back, and the inner adapter builds each page on demand from urls.
 * Each page stacks an ImageView under a grey box holding a spinner, and the loader's callbacks
 * hide that box once the picture arrives or fails. The indicator text is set once at creation and
 * again on every page change. Subclasses call start with their own class, so the same screen logic
 * serves them.
 */
package com.melreza.d3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures, one page each, opened on the tapped one ("position") with "current /
 * count" above them. Entries starting with "http" load from the net, others as local files. While
 * a picture loads, a spinner shows in a box of imageSize (the tapped thumbnail's size, set by the
 * caller before starting). A tap on a picture closes the screen.
 */
public class ImagePagerActivity extends BaseActivity {

    /**
     * Extra keys written by start and read by onCreate; an intent built elsewhere for this screen
     * must use the same keys.
     */
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";

    /**
     * Size of the thumbnail that was tapped; callers set it before startImagePagerActivity.
     */
    public static ImageSize imageSize;

    /**
     * Never null after onCreate, since a missing extra becomes an empty list; the adapter and the
     * indicator both index into it.
     */
    private ArrayList<String> urls;
    private TextView indicator;

    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position) {
        start(context, ImagePagerActivity.class, imgUrls, position);
    }

    /**
     * The list is copied into a new ArrayList, so later changes by the caller do not reach the
     * intent, and a null list becomes empty. Starting an activity from a context that is not an
     * Activity, such as the application context, needs FLAG_ACTIVITY_NEW_TASK, so the flag is
     * added only in that case.
     */
    protected static void start(Context context, Class<?> screen, List<String> imgUrls, int position) {
        Intent intent = new Intent(context, screen);
        intent.putStringArrayListExtra(INTENT_IMGURLS, imgUrls == null ? new ArrayList<>() : new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        urls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        indicator = (TextView) findViewById(R.id.image_pager_indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
        pager.setAdapter(new ImageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Only a position inside the list is applied; for example, position 5 with 3 pictures
        // leaves the pager on page 0, and the indicator then reads 1/3.
        if (position >= 0 && position < urls.size()) {
            pager.setCurrentItem(position);
        }
        // onPageSelected does not fire when the pager stays on page 0, so the indicator is also
        // set here.
        showIndicator(pager.getCurrentItem());
    }

    /**
     * The zero-based page becomes one-based: page 2 of 5 reads "3/5". An empty list shows no text.
     */
    private void showIndicator(int position) {
        indicator.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    private static String toUri(String path) {
        return path != null && !path.startsWith("http") && path.startsWith("/") ? "file://" + path : path;
    }

    /**
     * The page view itself is the key object returned by instantiateItem, which is why
     * isViewFromObject compares by identity.
     */
    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(ImagePagerActivity.this);
            ImageView image = new ImageView(ImagePagerActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(v -> finish());
            page.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            FrameLayout loading = new FrameLayout(ImagePagerActivity.this);
            loading.setBackgroundColor(0xFF333333);
            loading.addView(new ProgressBar(ImagePagerActivity.this),
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // A missing or non-positive thumbnail size falls back to WRAP_CONTENT, so the box then
            // only wraps the spinner. For example, a 200x150 thumbnail gives a 200x150 grey box
            // centred on the page.
            int w = imageSize != null && imageSize.getWidth() > 0 ? imageSize.getWidth() : FrameLayout.LayoutParams.WRAP_CONTENT;
            int h = imageSize != null && imageSize.getHeight() > 0 ? imageSize.getHeight() : FrameLayout.LayoutParams.WRAP_CONTENT;
            page.addView(loading, new FrameLayout.LayoutParams(w, h, Gravity.CENTER));
            container.addView(page);
            // Without an initialised ImageLoader nothing is requested, and the spinner box stays
            // visible.
            if (ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().displayImage(toUri(urls.get(position)), image, Util.getImageLoaderOption(),
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                loading.setVisibility(View.GONE);
                            }

                            // Failure hides the box too, so the spinner does not keep turning over
                            // a picture that will never come.
                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                loading.setVisibility(View.GONE);
                            }
                        });
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the page built in instantiateItem, so removing it undoes exactly that
            // page.
            container.removeView((View) object);
        }
    }
}
