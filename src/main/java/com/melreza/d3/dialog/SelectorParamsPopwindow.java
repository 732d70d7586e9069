/*
 * Shows a list popup one quarter of the screen wide, backed by a SelectorParamsType adapter built
 * from the caller's list of string lists and a period string. The constructor builds everything,
 * and getAdapter gives the caller the adapter afterwards. show(View) opens the popup just left of
 * the anchor with their tops aligned, while show(View, int) places it near the window's top-right
 * corner.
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
import com.melreza.d3.adapter.SelectorParamsType;
import com.melreza.d3.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SelectorParamsPopwindow extends PopupWindow {
    private static final String TAG = "SelectorAlarmPopwindow";
    private Context mContext;
    private View view;
    private ListView lvAlarm;
    private SelectorParamsType adapter;

    public SelectorParamsType getAdapter() {
        return adapter;
    }

    String period;
    private List<ArrayList<String>> listUniteSelector;

    public SelectorParamsPopwindow(Context context, String period,List<ArrayList<String>> listUniteSelector) {
        super(context);
        this.mContext = context;
        // String concatenation converts the value to text, so a null period becomes the text
        // "null".
        this.period = period+"";
        this.listUniteSelector=listUniteSelector;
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
        // On a 1080-pixel display this is 270 pixels, the value getWidth returns in show.
        this.setWidth(dm.widthPixels / 4);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(getDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }

    private Drawable getDrawable() {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(mContext.getResources().getColor(android.R.color.transparent));
        return shapeDrawable;
    }

    private void initViews(View view) {
        lvAlarm = (ListView) view.findViewById(R.id.lv_alarm_view);
        adapter = new SelectorParamsType(listUniteSelector, mContext,period);
        lvAlarm.setAdapter(adapter);
    }

    public void show(View parent) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);

        // NO_GRAVITY makes the coordinates absolute screen positions. An anchor at x 800 with a
        // 270-pixel popup puts the popup's left edge at 530.
        showAtLocation(parent, Gravity.NO_GRAVITY, location[0] - getWidth(),
                location[1]);
    }


    public void show(View parent, int height) {
        Rect frame = new Rect();
        Window window = ((Activity) mContext).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        // frame.top is the top of the window's visible area. With Gravity.RIGHT, the 5 dp x offset
        // is measured in from the right edge.
        int top = frame.top + height;
        this.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, Util.dp2Px(mContext, 5), top);
    }

}
