package com.melreza.d3.seek;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that passes a tap on only when more than MIN_CLICK_DELAY_TIME ms have passed
 * since the last tap it passed on, so a double tap opens one screen, not two.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Uptime of the last tap passed on; far enough back that the first tap always passes.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME - 1;

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }
}
