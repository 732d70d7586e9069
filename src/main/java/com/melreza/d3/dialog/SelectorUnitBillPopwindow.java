/*
 * Shows a quarter-screen-wide popup listing three fixed labels through a SelectorUnitBillAdapter,
 * which also receives the integer period. The whole setup runs in the constructor. Both show
 * methods place the popup 5 dp in from the window's right edge. show(View) puts its top one anchor
 * height below the top of the visible area, while show(View, int) uses the given height instead.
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
import com.melreza.d3.adapter.SelectorUnitBillAdapter;
import com.melreza.d3.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SelectorUnitBillPopwindow extends PopupWindow {
    private static final String TAG = "SelectorAlarmPopwindow";
    private Context mContext;
    private View view;
    private ListView lvAlarm;
    int period;

    public SelectorUnitBillPopwindow(Context context,int period) {
        super(context);
        this.mContext = context;
        this.period = period;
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
        // A 1080-pixel-wide display gives 270 pixels.
        this.setWidth(dm.widthPixels / 4);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // With this transparent background, plus outside-touchable and focusable, a tap outside
        // the popup dismisses it.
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
        // The three labels are added in this order, so they sit at list indexes 0, 1 and 2.
        List<String> typeList = new ArrayList<>();
        typeList.add("全  部");
        typeList.add("已通过");
        typeList.add("草稿箱");

        SelectorUnitBillAdapter adapter = new SelectorUnitBillAdapter(typeList, mContext,period);
        lvAlarm.setAdapter(adapter);
    }

    public void show(View parent) {

        Rect frame = new Rect();
        Window window = ((Activity) mContext).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        // With the visible area starting at 60 pixels and a 120-pixel anchor, the popup's top
        // lands at 180.
        int top = frame.top+parent.getHeight();
        this.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, Util.dp2Px(mContext,5), top);
    }


    public void show(View parent,int height) {
        Rect frame = new Rect();
        Window window = ((Activity) mContext).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        // Same placement as show(View), except the caller chooses the distance below the visible
        // area's top.
        int top = frame.top+height;
        this.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, Util.dp2Px(mContext,5), top);
    }
}
