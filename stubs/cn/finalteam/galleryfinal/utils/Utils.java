/*
 * Stand-in for GalleryFinal's helpers, written from the project's caller (NewListFragment).
 */
package cn.finalteam.galleryfinal.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Utils {

    private Utils() {
    }

    /** Hides the soft keyboard from the activity's window. */
    public static void closeKeyBoard(Activity activity) {
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
