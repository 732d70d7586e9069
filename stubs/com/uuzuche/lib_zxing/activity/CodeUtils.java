// Stand-in for the lib_zxing library (com.uuzuche.lib_zxing), written from this project's callers:
// the scan result callback and the fragment's custom layout argument.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.Result;

public class CodeUtils {

    public static final String LAYOUT_ID = "layout_id";

    public interface AnalyzeCallback {
        /** A code was read; mBitmap is the frame it was read from (grey). */
        void onAnalyzeSuccess(Bitmap mBitmap, Result result);

        /** Nothing can be read (the scanner has no camera). */
        void onAnalyzeFailed();
    }

    /** The scanner shows layoutId over its camera preview. */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }
}
