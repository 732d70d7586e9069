package com.melreza.d3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melreza.d3.R;

/**
 * Dialog whose content is the layout of getLayoutId(), inflated and set while the dialog is
 * constructed (initView), so a subclass's constructor finds it through getView(). The window is
 * transparent around the layout; setwl sets its size, by default 85 % of the screen's width,
 * as high as the layout, centred.
 */
public abstract class BaseDialog extends Dialog {

    private View view;

    public BaseDialog(Context context) {
        super(context, R.style.ios_dialog_style);
        initView(context);
    }

    protected void initView(Context context) {
        view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wl = window.getAttributes();
            setwl(wl);
            window.setAttributes(wl);
        }
    }

    protected void setwl(WindowManager.LayoutParams wl) {
        wl.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
    }

    protected abstract int getLayoutId();

    /**
     * The inflated content of getLayoutId().
     */
    public View getView() {
        return view;
    }
}
