package com.melreza.d3.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The "get code" button: after a code is sent it counts down COUNT_DOWN_SECONDS seconds as "60s",
 * "59s", ..., disabled, then reads FINISH_TEXT and can be tapped again.
 */
public class TimeButton extends AppCompatButton {

    public static final int COUNT_DOWN_SECONDS = 60;
    public static final String FINISH_TEXT = "重新获取";

    private CountDownTimer timer;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts the count down from the full time, restarting one that runs.
     */
    public void setStartTime() {
        stopTimer();
        setEnabled(false);
        setText(COUNT_DOWN_SECONDS + "s");
        timer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick still reads the full time.
                setText(((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(FINISH_TEXT);
                setEnabled(true);
            }
        };
        timer.start();
    }

    /**
     * Stops the count down and shows text, enabled, e.g. when sending the code failed.
     */
    public void clearButton(String text) {
        stopTimer();
        setText(text);
        setEnabled(true);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }
}
