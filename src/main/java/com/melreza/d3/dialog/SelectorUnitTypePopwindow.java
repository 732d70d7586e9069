/*
 * Shows a quarter-screen-wide popup listing property id-and-name entries through a
 * SelectorUnitTypeAdapter, which also gets the period as text. Construction builds the whole
 * popup, and getAdapter gives callers the adapter afterwards. Both show methods place the popup 5
 * dp in from the window's right edge. show(View) puts its top one anchor height below the top of
 * the visible area, while show(View, int) takes that distance from the caller.
 */
package com.melreza.d3.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melreza.d3.R;
import com.melreza.d3.adapter.SelectorUnitTypeAdapter;
import com.melreza.d3.entity.PropertyIdNameEntity;
import com.melreza.d3.util.Util;

import java.util.ArrayList;

public class SelectorUnitTypePopwindow extends PopupWindow {
    private static final String TAG = "SelectorAlarmPopwindow";
    private Context mContext;
    private View view;
    private ListView lvAlarm;
    private SelectorUnitTypeAdapter adapter;

    public SelectorUnitTypeAdapter getAdapter() {
        return adapter;
    }

    String period;
    private ArrayList<PropertyIdNameEntity.PropertyIdAndNamesEntity> listUniteSelector;

    public SelectorUnitTypePopwindow(Context context, int period, ArrayList<PropertyIdNameEntity.PropertyIdAndNamesEntity> listUniteSelector) {
        super(context);
        this.mContext = context;
        // The int period becomes its decimal text, so 3 becomes "3".
        this.period = period + "";
        this.listUniteSelector = listUniteSelector;
        initPopWindow();
    }


    private void initPopWindow() {
        view = View.inflate(mContext, R.layout.item_selector_alarm, null);
        initViews(view);

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        setContentView(view);
        // On a 1080-pixel display, the popup is 270 pixels wide.
        this.setWidth(dm.widthPixels / 4);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(getDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }

    private Drawable getDrawable() {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        // The color is transparent, so only the inflated list is visible. Having a background at
        // all, together with outside-touchable and focusable, lets outside taps dismiss the popup.
        shapeDrawable.getPaint().setColor(mContext.getResources().getColor(android.R.color.transparent));
        return shapeDrawable;
    }

    private void initViews(View view) {
        lvAlarm = (ListView) view.findViewById(R.id.lv_alarm_view);
        // The adapter is kept in a field so getAdapter can return it; it is non-null once
        // construction finishes.
        adapter = new SelectorUnitTypeAdapter(listUniteSelector, mContext, period);
        lvAlarm.setAdapter(adapter);
    }

    public void show(View parent) {
        Rect frame = new Rect();
        Window window = ((Activity) mContext).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        // With the visible area starting at 60 pixels and a 120-pixel anchor, the top is 180.
        int top = frame.top + parent.getHeight();
        this.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, Util.dp2Px(mContext, 5), top);
    }


    public void show(View parent, int height) {
        Rect frame = new Rect();
        Window window = ((Activity) mContext).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        int top = frame.top + height;
        this.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, Util.dp2Px(mContext, 5), top);
    }
}
