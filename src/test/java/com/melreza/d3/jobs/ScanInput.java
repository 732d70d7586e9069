/*
 * Feeds a decoded code to a screen's scanner callback as if the camera had read it. The code
 * searches the fragment tree depth first, descending into each fragment's child manager, until it
 * meets a CaptureFragment. It then reads that fragment's analyzeCallback by reflection and calls
 * onAnalyzeSuccess with a zxing Result holding the text and format. The return ends only the
 * current level's loop, and a manager with no CaptureFragment anywhere is left untouched.
 */
package com.melreza.d3.jobs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.lang.reflect.Field;

/** Hands a decoded code to a screen's scanner callback, as the CaptureFragment does on a read. */
final class ScanInput {

    static void decoded(FragmentManager manager, String text, BarcodeFormat format) throws Exception {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof CaptureFragment) {
                // getDeclaredField throws NoSuchFieldException if the fragment class has no field
                // of this name; setAccessible lets the read pass whatever the field's access.
                Field field = CaptureFragment.class.getDeclaredField("analyzeCallback");
                field.setAccessible(true);
                ((CodeUtils.AnalyzeCallback) field.get(fragment)).onAnalyzeSuccess(null, new Result(text, null, null, format));
                return;
            }
            // Child managers are searched before the next sibling.
            decoded(fragment.getChildFragmentManager(), text, format);
        }
    }
}
