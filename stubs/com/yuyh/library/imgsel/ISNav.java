/*
 * Stand-in for the image selector's entry point, written from the project's callers (ISNavUtil,
 * MyApplication). It has no album or camera screens of its own: toListActivity opens the system
 * image picker and toCameraActivity the system camera, through PickerFragment, which answers the
 * calling activity's onActivityResult with the given request code and, as the callers read it,
 * the extra "result": the picked image files as an ArrayList of paths (album), or the photo's file
 * path (camera). The camera app is asked for no output file, so the photo is the picture it returns
 * with its result.
 */
package com.yuyh.library.imgsel;

import android.app.Activity;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

public class ISNav {

    /** The result extra the callers read. */
    public static final String INTENT_RESULT = "result";

    private static final ISNav INSTANCE = new ISNav();

    private ImageLoader imageLoader;

    private ISNav() {
    }

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    public void toListActivity(Activity activity, ISListConfig config, int requestCode) {
        PickerFragment.start(activity, requestCode, false, config.multiSelect ? Math.max(1, config.maxNum) : 1);
    }

    public void toCameraActivity(Activity activity, ISCameraConfig config, int requestCode) {
        PickerFragment.start(activity, requestCode, true, 1);
    }
}
