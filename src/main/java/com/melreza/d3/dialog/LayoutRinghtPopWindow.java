/*
 * A popup pinned near the top-right corner lists the given entries, and a tap on one posts the
 * matching EventType on the default EventBus, then closes the popup. The constructor sizes the
 * window from the display metrics and the list length and fills the list. Callers then place it
 * with one of the show methods, which measure the vertical offset from the top of the visible
 * window frame. The context must be an Activity, because both sizing and showing cast it.
 */
package com.melreza.d3.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melreza.d3.R;
import com.melreza.d3.adapter.LayoutRinghtPopAdapter;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.Util;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class LayoutRinghtPopWindow extends PopupWindow {
    private Context mContext;
    private View view;
    private ListView lvList;
    private LinearLayout ll_send_all;

    /**
     * The list may be null. It is stored before initPopWindow because the sizing and the adapter
     * both read it.
     */
    public LayoutRinghtPopWindow(Context context, ArrayList<Entity> list) {
        super(context);
        this.mContext = context;
        this.list = list;
        initPopWindow();
    }

    ArrayList<Entity> list;

    private void initPopWindow() {

        view = View.inflate(mContext, R.layout.item_pop_layout, null);
        initViews(view);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        // A context that is not an Activity throws ClassCastException at this cast.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 设置PopupWindow的View
        this.setContentView(view);
        lvList = (ListView) view.findViewById(R.id.lv_list);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(dm.widthPixels / 3);// 取设备宽度的三分之一
        // 设置PopupWindow弹出窗体的高 Height
        if (list != null && list.size() > 12)
            this.setHeight(dm.heightPixels / 3 * 2);// / 获取设备的高
        else
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        lvList.setAdapter(new LayoutRinghtPopAdapter(list, mContext));
        //设备控制
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            // The entry's typeItem, not its position, picks the event. Values with no case (14 to
            // 16, 19 and any other number) post nothing, but the popup still closes.
            switch (list.get(position).typeItem) {
                case 0:
                    EventBus.getDefault().post(EventType.SEND_EQUIPMENT_ALL);
                    break;
                case 1:
                    EventBus.getDefault().post(EventType.SEND_EQUIPMENT_MIEHU);
                    break;
                case 2:
                    EventBus.getDefault().post(EventType.SEND_EQUIPMENT_DIANQI);
                    break;
                case 3:
                    EventBus.getDefault().post(EventType.SEND_EQUIPMENT_WEATER);
                    break;
                case 4:
                    EventBus.getDefault().post(EventType.SEND_EQUIPMENT_ZAIXIAN);
                    break;
                case 5:
                    EventBus.getDefault().post(EventType.SEND_EQUIPMENT_H);
                    break;
                case 6:
                    EventBus.getDefault().post(EventType.SEND_EQUIPMENT_F);
                    break;
                case 7:
                    EventBus.getDefault().post(EventType.SEND_EQUIPMENT_N);
                    break;
                case 8:
                    EventBus.getDefault().post(EventType.SEND_EQUIPMENT_XFSY);
                    break;
                case 9:
                    EventBus.getDefault().post(EventType.SEND_EQUIPMENT_DYCGQ);
                    break;
                case 10:
                    EventBus.getDefault().post(EventType.SEND_EQUIPMENT_GZDH);
                    break;
                case 11:
                    EventBus.getDefault().post(EventType.SEND_EQUIPMENT_SB);
                    break;
                case 12:
                    EventBus.getDefault().post(EventType.SEND_EQUIPMENT_FJ);
                    break;
                case 13:
                    EventBus.getDefault().post(EventType.SEND_EQUIPMENT_ZHTCY);
                    break;
                case 17:
                    EventBus.getDefault().post(EventType.SEND_EQUIPMENT_KRQT);
                    break;
                case 18:
                    EventBus.getDefault().post(EventType.SEND_EQUIPMENT_HZTCY);
                    break;
                case 20:
                    EventBus.getDefault().post(EventType.SEND_EQUIPMENT_DTU);
                    break;
                case 21:
                    EventBus.getDefault().post(EventType.SEND_EQUIPMENT_WDD);
                    break;
            }
            dismiss();
        });
    }

    private void initViews(View rootView) {
    }

    public void show(View anchor) {
        // The default margin is two thirds of the anchor's height, e.g. an anchor 90 pixels tall
        // gives 60.
        show(anchor, anchor.getHeight() / 3 * 2);
    }

    public void show(View anchor, int vertMargin) {
        Rect rect = new Rect();
        ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // With RIGHT|TOP gravity, x is the gap from the right edge (5dp) and y is the gap from the
        // top. rect.top is the top of the visible frame, so the margin is measured below any
        // status bar.
        showAtLocation(anchor, Gravity.RIGHT | Gravity.TOP, Util.dp2Px(mContext, 5), rect.top + vertMargin);
    }

    /**
     * Returns the root inflated in initPopWindow.
     */
    public View getView() {
        return view;
    }
}
