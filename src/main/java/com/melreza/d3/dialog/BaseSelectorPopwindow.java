package com.melreza.d3.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Drop-down chooser: init() inflates getLayoutId() as the content, as wide as the screen and
 * reaching down to its bottom, and hands it to initViews. A tap outside or back closes it; show
 * decides where it appears.
 */
public abstract class BaseSelectorPopwindow extends PopupWindow {

    protected Context context;

    public BaseSelectorPopwindow(Context context) {
        super(context);
        this.context = context;
    }

    protected void init() {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        initViews(view);
    }

    public abstract void initViews(View view);

    public abstract void show(View parent);

    public abstract int getLayoutId();
}
