/*
 * Builds and shows a styled dialog holding a clearable text field, an optional title and message,
 * and up to two buttons. The caller must construct it, call builder() to inflate the layout and
 * create the dialog, then chain the setters, then call show() or showAndGoneEdittext(). The
 * setters only fill in text and record in boolean flags which parts were asked for. setLayout
 * reads those flags at show time to decide which views become visible and which button backgrounds
 * apply. getContent reads the field back after the user types.
 */
package com.melreza.d3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.view.ClearableEditText;

public class EditDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private ClearableEditText et_psw;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private ImageView img_line;
    /**
     * Captured once in the constructor and used by builder() to size the dialog from the screen
     * width.
     */
    private Display display;
    /**
     * Set by the matching setters and read only by setLayout. A setter called after show() changes
     * the text but not the visibility until the next show.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public EditDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before any other method except the constructor, because every view field and the
     * dialog itself are null until it assigns them. Every optional part starts hidden here, so
     * anything not asked for stays hidden.
     */
    public EditDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.password_dailog, null);

        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.GONE);
        et_psw = (ClearableEditText) view.findViewById(R.id.et_psd);
        // Plain text input with returns not hidden, so the typed characters stay readable rather
        // than masked.
        et_psw.setTransformationMethod(HideReturnsTransformationMethod
                .getInstance());
        et_psw.setInputType(InputType.TYPE_CLASS_TEXT);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        img_line = (ImageView) view.findViewById(R.id.img_line);
        img_line.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.ios_dialog_style);
        dialog.setContentView(view);

        // Dialog width is 85 percent of the screen width, truncated to int. For example, 1080 px
        // gives 918 px. The height follows the content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), LayoutParams.WRAP_CONTENT));
        // When the field gains focus, the dialog window asks for the soft keyboard to stay
        // visible.
        et_psw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        return this;
    }

    public ClearableEditText getEt_psw() {
        return et_psw;
    }

    /**
     * Trims leading and trailing whitespace, so input made only of spaces yields an empty string.
     */
    public String getContent() {
        return et_psw.getText().toString().trim();
    }

    /**
     * An empty string falls back to a fixed default title text. Any other value is shown as given.
     */
    public EditDialog setTitle(String title) {
        showTitle = true;
        if ("".equals(title)) {
            txt_title.setText("标题");
        } else {
            txt_title.setText(title);
        }
        return this;
    }

    public EditDialog setMsg(String msg) {
        showMsg = true;
        if ("".equals(msg)) {
            txt_msg.setText("内容");
        } else {
            txt_msg.setText(msg);
        }
        return this;
    }

    public EditDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * The listener is called directly on each click and the dialog is not dismissed here. So the
     * listener must be non-null and must call dismiss() itself if the dialog should close.
     */
    public EditDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        if ("".equals(text)) {
            btn_pos.setText("确定");
        } else {
            btn_pos.setText(text);
        }
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * Unlike the positive button, a click first hides the soft keyboard for the clicked view's
     * window and then calls the listener. Dismissal is again left to the listener.
     */
    public EditDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(text)) {
            btn_neg.setText("取消");
        } else {
            btn_neg.setText(text);
        }
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取软键盘服务
                InputMethodManager imm =
                        (InputMethodManager) context.getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                //强制隐藏键盘
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * Turns the recorded flags into visibility and backgrounds. With neither title nor message, a
     * default title is shown. With no buttons, a single positive button is added that only
     * dismisses. With both buttons, left and right backgrounds and the divider line are used. With
     * one button, it gets the single-button background.
     */
    private void setLayout() {
        if (!showTitle && !showMsg) {
            txt_title.setText("提示");
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);
        }

        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText("确定");
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
            btn_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        if (showPosBtn && showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_right_selector);
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alertdialog_left_selector);
            img_line.setVisibility(View.VISIBLE);
        }

        if (showPosBtn && !showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        if (!showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    public void show() {
        setLayout();
        dialog.show();
    }

    /**
     * Hides the text field after the layout pass. It stays hidden for any later show() on the same
     * instance, because show() never restores it.
     */
    public void showAndGoneEdittext() {
        setLayout();
        et_psw.setVisibility(View.GONE);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }


}
