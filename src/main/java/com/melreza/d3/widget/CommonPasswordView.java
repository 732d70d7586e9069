/*
 * Builds its whole layout in code and funnels every key through inputDigit and deleteDigit, which
 * fill the digits buffer. The fourth digit hands the entry to onPasswordComplete, which acts on
 * the current step. The old and confirmed passwords go to the server through send. Its reply or
 * error is posted back onto the view's thread, where onReply or the error block clears the sending
 * flag. showStep empties the buffer and sets the title each time a step starts or restarts, so the
 * entry shown always belongs to the current step.
 */
package com.melreza.d3.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.entity.OperationPassword;
import com.melreza.d3.entity.OperationPasswordBean;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.Contant;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

/**
 * Changes the 4-digit operation password on its own number pad, in three steps:
 * <ol>
 * <li>the old password, sent to post-old-operation-password; code 1 goes on, code 3 asks for a
 * new login, any other code shows the server's message and starts the step again;</li>
 * <li>the new password;</li>
 * <li>the new password again: when it matches, it is sent to change-operation-password and the
 * server's reply goes to the OperationPassWordListener; when it does not, step 2 starts
 * again.</li>
 * </ol>
 * The pad's bottom-left key (text from setShowButtonText) closes the screen; bottom-right deletes
 * the last digit.
 */
public class CommonPasswordView extends LinearLayout {

    /**
     * Sets both the number of digit boxes and how many digits complete a step.
     */
    public static final int PASSWORD_LENGTH = 4;
    /**
     * step starts at STEP_OLD and changes only in onPasswordComplete and onReply.
     */
    static final int STEP_OLD = 0;
    static final int STEP_NEW = 1;
    static final int STEP_CONFIRM = 2;

    private final TextView titleView;
    private final TextView[] dots = new TextView[PASSWORD_LENGTH];
    private final Button showButton;
    private final StringBuilder digits = new StringBuilder();
    private int step = STEP_OLD;
    /**
     * Holds the step-two entry until the confirmation entry is compared with it.
     */
    private String newPassword;
    /**
     * True from send until the posted reply or error runs; while it is set, inputDigit and
     * deleteDigit ignore keys.
     */
    private boolean sending;
    private OperationPassWordListener listener;

    public CommonPasswordView(Context context) {
        this(context, null);
    }

    public CommonPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        float density = getResources().getDisplayMetrics().density;

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xFF31456A);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setPadding(0, (int) (24 * density), 0, (int) (16 * density));
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout dotRow = new LinearLayout(context);
        dotRow.setGravity(Gravity.CENTER);
        int box = (int) (44 * density);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView dot = new TextView(context);
            dot.setGravity(Gravity.CENTER);
            dot.setTextColor(Color.BLACK);
            dot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // The border is at least 1px wide, so at density 0.75 it is still drawn.
            border.setStroke((int) Math.max(1, density), 0xFFCCCCCC);
            dot.setBackground(border);
            LayoutParams lp = new LayoutParams(box, box);
            lp.leftMargin = lp.rightMargin = (int) (6 * density);
            dotRow.addView(dot, lp);
            dots[i] = dot;
        }
        LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowLp.bottomMargin = (int) (24 * density);
        addView(dotRow, rowLp);

        // Keys are read row by row with index r*3+c; at r=3, c=1 the index is 10, the "0" key.
        // Index 9 has no text here because it becomes the cancel key.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", null, "0", getContext().getString(R.string.widget_password_delete)};
        Button bottomLeft = null;
        for (int r = 0; r < 4; r++) {
            LinearLayout keyRow = new LinearLayout(context);
            for (int c = 0; c < 3; c++) {
                final int index = r * 3 + c;
                Button key = new Button(context);
                key.setAllCaps(false);
                if (index == 9) {
                    bottomLeft = key;
                    key.setText(R.string.widget_cancel);
                    // The screen closes only when the view sits in an Activity; in any other
                    // context the key does nothing.
                    key.setOnClickListener(v -> {
                        if (getContext() instanceof Activity) {
                            ((Activity) getContext()).finish();
                        }
                    });
                } else if (index == 11) {
                    key.setText(keys[index]);
                    key.setOnClickListener(v -> deleteDigit());
                } else {
                    key.setText(keys[index]);
                    key.setOnClickListener(v -> inputDigit(keys[index].charAt(0)));
                }
                // A zero width with weight 1 gives three equal columns, each 56dp high.
                keyRow.addView(key, new LayoutParams(0, (int) (56 * density), 1));
            }
            addView(keyRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // The bottom-left key is kept so that setShowButtonText can relabel it after construction.
        showButton = bottomLeft;
        showStep();
    }

    /**
     * Text of the pad's bottom-left key, which closes the screen.
     */
    public void setShowButtonText(String text) {
        showButton.setText(text);
    }

    public void setOperationPassWordListener(OperationPassWordListener listener) {
        this.listener = listener;
    }

    /**
     * Adds one digit; the fourth one completes the step. Ignored while a request is out.
     */
    void inputDigit(char digit) {
        // The length check stops a fifth digit. After a change reply the buffer stays full, so no
        // digits are taken until one is deleted.
        if (sending || digits.length() >= PASSWORD_LENGTH) {
            return;
        }
        digits.append(digit);
        showDigits();
        if (digits.length() == PASSWORD_LENGTH) {
            onPasswordComplete(digits.toString());
        }
    }

    void deleteDigit() {
        if (sending || digits.length() == 0) {
            return;
        }
        digits.deleteCharAt(digits.length() - 1);
        showDigits();
    }

    int getStep() {
        return step;
    }

    private void onPasswordComplete(String password) {
        switch (step) {
            case STEP_OLD:
                // The step does not move here; only the server's reply in onReply moves it on.
                send(Contant.OPERATION_OLD_PASSWORD, password, false);
                break;
            case STEP_NEW:
                // Step two is local: no request is sent, and the entry is kept for the comparison
                // in step three.
                newPassword = password;
                step = STEP_CONFIRM;
                showStep();
                break;
            default:
                // A mismatch goes back to step two only, so the old password is not asked for
                // again.
                if (password.equals(newPassword)) {
                    send(Contant.OPERATION_NEW_PASSWORD, password, true);
                } else {
                    ToastUtil.showToast(getContext().getString(R.string.widget_password_mismatch));
                    step = STEP_NEW;
                    showStep();
                }
                break;
        }
    }

    private void send(String path, String password, final boolean isChange) {
        // Set before the request starts, so taps during the round trip are ignored.
        sending = true;
        OkHttpUtils.postString()
                .tag("CommonPasswordView")
                .url(Contant.MINURL + path)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(new Gson().toJson(new OperationPassword(password)))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new StringCallback() {
                    @Override
                    protected String parseNetworkString(String response) {
                        // Posting to the view runs onReply on the view's thread, where fields and
                        // child views are touched.
                        CommonPasswordView.this.post(() -> onReply(response, isChange));
                        return null;
                    }

                    @Override
                    protected void onError(Request request, Exception e) {
                        // On error the keys work again, and the same step restarts with empty
                        // boxes.
                        CommonPasswordView.this.post(() -> {
                            sending = false;
                            ToastUtil.showErrorMessage();
                            showStep();
                        });
                    }
                });
    }

    private void onReply(String response, boolean isChange) {
        sending = false;
        // The change reply goes to the listener as the raw body, unparsed. showStep is not called,
        // so the four dots stay shown and step stays at STEP_CONFIRM.
        if (isChange) {
            if (listener != null) {
                listener.onResponse(response);
            }
            return;
        }
        OperationPasswordBean bean = null;
        try {
            // A body that fails to parse leaves bean null: no message is shown, and the
            // old-password step simply restarts.
            bean = new Gson().fromJson(response, OperationPasswordBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only code 1 moves on. Code 2 with a message, for example, shows that message, and then
        // showStep clears the boxes for another try at STEP_OLD.
        if (bean != null && bean.getCode() == 1) {
            step = STEP_NEW;
        } else if (bean != null && bean.getCode() == 3 && getContext() instanceof Activity) {
            // The login dialog needs an Activity; in any other context code 3 just restarts the
            // step.
            DialogUtils.showLoginDialog((Activity) getContext(), response);
        } else if (bean != null) {
            ToastUtil.showToast(bean.getMessage());
        }
        // Runs for every outcome of the old-password check, clearing the entry and titling the
        // step it has landed on.
        showStep();
    }

    /**
     * Clears the digits and shows the current step's title.
     */
    private void showStep() {
        digits.setLength(0);
        showDigits();
        int title = step == STEP_OLD ? R.string.widget_password_old
                : step == STEP_NEW ? R.string.widget_password_new : R.string.widget_password_again;
        titleView.setText(title);
    }

    /**
     * With two digits entered, the first two boxes show a dot and the last two are blank.
     */
    private void showDigits() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Entered digits show as dots.
            dots[i].setText(i < digits.length() ? "\u25CF" : "");
        }
    }

    /**
     * Gets the server's reply body to the change of the password.
     */
    public interface OperationPassWordListener {
        void onResponse(String responseBody);
    }
}
