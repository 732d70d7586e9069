/*
 * Shows alarm filter choices in a popup one third of the screen wide, placed near the window's
 * top-right corner or above a given view. The constructors store the caller's list and call
 * initPopWindow. Depending on type, it first adds fixed entries to that same list, then hands the
 * list to an adapter. With type 0, a row tap posts the chosen entry on the EventBus and closes the
 * popup; with any other type, the caller attaches its own row listener through setOnAdapterClick.
 */
package com.melreza.d3.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melreza.d3.R;
import com.melreza.d3.adapter.SelectorArarmAdapter;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.Util;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectorAlarmPopwindow extends PopupWindow {
    private static final String TAG = "SelectorAlarmPopwindow";
    private Context mContext;
    private View view;
    private ListView lvAlarm;
    List<List<String>> types;
    /**
     * Stays zero when the two-argument constructor is used, which selects the initViews branch.
     */
    private int type;

    public SelectorAlarmPopwindow(Context context, List<List<String>> types) {
        super(context);
        this.mContext=context;
        this.types=types;
        initPopWindow();
    }

    public SelectorAlarmPopwindow(Context context, List<List<String>> types,int type) {
        super(context);
        this.mContext=context;
        this.types=types;
        this.type = type;
        initPopWindow();
    }


    private void initPopWindow(){
        view = View.inflate(mContext,R.layout.item_selector_alarm, null);
        view.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
         if (type!=0){
             initHandleBottomAlarmViews(view);

         }else{
             initViews(view);
         }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Measuring with unspecified sizes gives the content a measured height, which showTop
        // later reads to place the popup above its anchor.
        view.measure(0, 0);
        setContentView(view);
        // A 1080-pixel-wide display gives a 360-pixel popup.
        this.setWidth(dm.widthPixels / 3);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(getDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }

    private void initHandleBottomAlarmViews(View view) {
        lvAlarm = (ListView) view.findViewById(R.id.lv_alarm_view);
        List<String> typeList = new ArrayList<>();
        List<List<String>>  all = new ArrayList<>();
        // The two-string entry starting with "-2" is appended to the caller's own list, so that
        // list grows by one each time this runs.
        typeList.add("-2");
        typeList.add("全部报警");
        types.add(typeList);

        SelectorArarmAdapter adapter = new SelectorArarmAdapter(types,mContext);
        lvAlarm.setAdapter(adapter);
    }
    public void setOnAdapterClick(AdapterView.OnItemClickListener listener){
        if (null!=lvAlarm){
            lvAlarm.setOnItemClickListener(listener);
        }
    }
    private Drawable getDrawable(){
        ShapeDrawable shapeDrawable=new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(mContext.getResources().getColor(android.R.color.transparent));
        return shapeDrawable;
    }
    private void initViews(View view) {
        lvAlarm = (ListView) view.findViewById(R.id.lv_alarm_view);
        List<String> typeList = new ArrayList<>();
        // The entry starting with "-1" goes to index 0 and the one starting with "-2" goes to the
        // end. A caller list of three entries becomes five, with the original three at positions 1
        // to 3.
        typeList.add("-1");
        typeList.add("全部消息");
        types.add(0,typeList);

        typeList = new ArrayList<>();
        typeList.add("-2");
        typeList.add("未处理报警");
        types.add(typeList);

        SelectorArarmAdapter adapter = new SelectorArarmAdapter(types,mContext);
        lvAlarm.setAdapter(adapter);

        // Attached only in the type 0 branch; list positions match indexes into types because the
        // adapter was built on that same list.
        setLvOnItemClickListener();
    }

    public void show(View parent) {
        // Integer division happens first: a 150-pixel parent gives 100, and a 100-pixel parent
        // gives 66.
        show(parent,parent.getHeight()/3*2);
    }
    public void show(View parent,int height) {

        Rect frame = new Rect();
        Window window = ((Activity) mContext).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        // frame.top is the top of the window's visible area, so the offset starts below the status
        // bar. With Gravity.RIGHT, the 5 dp x offset is measured in from the right edge.
        int top = frame.top+height;
        this.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, Util.dp2Px(mContext,5), top);
    }
    public void showTop(View parent) {
        Log.e(TAG,"geheight"+getContentView().getMeasuredHeight());
        Log.e(TAG,"parent.getMeasuredHeight()"+parent.getMeasuredHeight());
        Log.e(TAG,"getWidth"+getWidth());
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // The popup's top is the parent's screen y, minus the content's measured height, plus 100.
        // A parent at y 1200 with 400-pixel content gives y 900.
        showAtLocation(parent, Gravity.NO_GRAVITY, location[0],location[1] - getContentView().getMeasuredHeight()+100);


    }
    public void setLvOnItemClickListener(){

        lvAlarm.setOnItemClickListener((adapterView,view,i,l)->{
            EventBus.getDefault().post(EventType.SNED_SELECTOR_ALARM.setObject(types.get(i)));
            dismiss();
        });
    }

}
