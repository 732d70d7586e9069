package com.melreza.d3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.d3.R;

/**
 * Builder-style message dialog: a title, a message and up to two buttons, negative on the left
 * and positive on the right. builder() must run before the setters and show(), as they use the
 * views it makes.
 * <p>
 * A tap on a button calls that button's listener and then closes the dialog. Parts that were
 * never set stay hidden; with neither title nor message the title says "提示", and with no button
 * at all one "确定" button closes the dialog. A positive button given no text reads "确定" too.
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private Button btnNeg;
    private Button btnPos;
    private View imgLine;
    private boolean showTitle;
    private boolean showMsg;
    private boolean showPosBtn;
    private boolean showNegBtn;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        LinearLayout bg = (LinearLayout) view.findViewById(R.id.alert_layout_bg);
        txtTitle = (TextView) view.findViewById(R.id.alert_title);
        txtMsg = (TextView) view.findViewById(R.id.alert_msg);
        btnNeg = (Button) view.findViewById(R.id.alert_btn_neg);
        btnPos = (Button) view.findViewById(R.id.alert_btn_pos);
        imgLine = view.findViewById(R.id.alert_line);
        txtTitle.setVisibility(View.GONE);
        txtMsg.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        imgLine.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.ios_dialog_style);
        dialog.setContentView(view);
        // The card takes 85 % of the screen's width.
        bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        showTitle = true;
        txtTitle.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        showMsg = true;
        txtMsg.setText(msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        if (TextUtils.isEmpty(text)) {
            btnPos.setText(R.string.widget_alert_ok);
        } else {
            btnPos.setText(text);
        }
        btnPos.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        btnNeg.setText(text);
        btnNeg.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public void setPositiveButtonTextColor(int color) {
        btnPos.setTextColor(color);
    }

    public void setNegativeButtonTextColor(int color) {
        btnNeg.setTextColor(color);
    }

    private void setLayout() {
        if (!showTitle && !showMsg) {
            txtTitle.setText(R.string.widget_alert_default_title);
            txtTitle.setVisibility(View.VISIBLE);
        }
        if (showTitle) {
            txtTitle.setVisibility(View.VISIBLE);
        }
        if (showMsg) {
            txtMsg.setVisibility(View.VISIBLE);
        }
        if (!showPosBtn && !showNegBtn) {
            btnPos.setText(R.string.widget_alert_ok);
            btnPos.setOnClickListener(v -> dialog.dismiss());
            btnPos.setVisibility(View.VISIBLE);
        }
        if (showPosBtn) {
            btnPos.setVisibility(View.VISIBLE);
        }
        if (showNegBtn) {
            btnNeg.setVisibility(View.VISIBLE);
        }
        imgLine.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
    }

    public void show() {
        setLayout();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
