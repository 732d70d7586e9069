/*
 * Shows a centred dialog that lists the given alarm messages, each with a checkbox, plus a
 * select-all box, and sends the chosen message ids on to NewlyIncreasedActivity. The constructor
 * builds the dialog and shows it straight away. Selection state lives in the adapter's
 * position-to-Boolean map. A row click writes one entry and recomputes the select-all box, the
 * select-all click rewrites every entry, and the submit button reads the map back into ids.
 */
package com.melreza.d3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ListView;

import com.melreza.d3.R;
import com.melreza.d3.activity.NewlyIncreasedActivity;
import com.melreza.d3.adapter.HandleTemperatureAlarmAdapter;
import com.melreza.d3.entity.SeriousAlarmEntity;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 处理持续的温湿度告警
 */

public class HandleTemperatureAlarmDialog extends Dialog {

    private Display display;        //屏幕对象
    private CheckBox cbCheck;
    private Context mContext;
    private List<SeriousAlarmEntity.MessagesEntity> list ;
    String c_id;
    private static final String TAG = "HandleTemperature";
    /**
     * c_id is stored only after initView has already shown the dialog. This works because c_id is
     * read only inside the submit click handler, which cannot run before the constructor returns.
     */
    public HandleTemperatureAlarmDialog(String c_id,Context mContext, List<SeriousAlarmEntity.MessagesEntity> list) {
        super(mContext);
        this.list = list;
        this.mContext = mContext;
        initView(list);
        this.c_id = c_id;
    }

    private void initView(final List<SeriousAlarmEntity.MessagesEntity> list) {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Android requires window features to be requested before content is added, so this must
        // stay ahead of setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setDiver();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        setContentView(R.layout.dialog_handle_temperature_alarm);
        ListView lvTemperatureAlarm = (ListView) this.findViewById(R.id.lv_selector_alarm);
        cbCheck =  (CheckBox) findViewById(R.id.cb_checked);
        HandleTemperatureAlarmAdapter adapter = new HandleTemperatureAlarmAdapter(list,mContext);
        lvTemperatureAlarm.setAdapter(adapter);
        findViewById(R.id.tv_know).setOnClickListener(v -> HandleTemperatureAlarmDialog.this.dismiss());
        //点全选
        findViewById(R.id.ll_checked).setOnClickListener(v -> {
                // The box is toggled first so that getCheckedData reads its new state and copies
                // it to every row.
                cbCheck.toggle();
                getCheckedData(adapter,cbCheck);
        });
        //点添加维修报警
        findViewById(R.id.btn_maintenance_alarm).setOnClickListener(v -> {
            ArrayList<String> checkedData = getSelectedData(adapter);
            // With nothing selected, only a toast appears and the dialog stays open.
            if(checkedData.size() == 0){
                ToastUtil.showToast("请选择需要添加的报警消息");
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("UserCard",c_id);
            bundle.putInt("type",3);
            bundle.putBoolean("isAllMessage",true);
            bundle.putStringArrayList("msg_id",checkedData);
            ActUtil.toActiviy(mContext, NewlyIncreasedActivity.class, bundle);
            dismiss();
        });
        setoOnclickListener(lvTemperatureAlarm,adapter);

        // 获取屏幕对象
        display = windowManager.getDefaultDisplay();

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setWindowAnimations(R.style.selector_message_style);
        lp.y = 0;                   //距离顶部高度
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
        // Integer division happens before the multiply, e.g. a height of 1918 gives 1918 / 4 =
        // 479, then 479 * 3 = 1437 pixels.
        lp.height = display.getHeight() / 4 * 3;       //高度
        onWindowAttributesChanged(lp);
        // Together with the next line, this ignores the back key and outside taps, so only the two
        // buttons close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Because the dialog shows itself here, callers only construct it and never call show.
        if (mContext != null) {
            this.show();
        }
    }

    private void setoOnclickListener(ListView listView, HandleTemperatureAlarmAdapter adapter) {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The holder is read from the clicked row's tag. Toggling its checkbox and then
            // writing the result into the map keeps the map in step with what is drawn.
            HandleTemperatureAlarmAdapter.HandleTemperatureAlarmHolder mHolder = (HandleTemperatureAlarmAdapter.HandleTemperatureAlarmHolder) view.getTag();
            mHolder.cb_checked.toggle();// 在每次获取点击的item时改变checkbox的状态
            //将CheckBox的选中状况记录下来,在Holder的Boolean里存储关于checkbox的状态
            HandleTemperatureAlarmAdapter.getIsSelecked().put(position, mHolder.cb_checked.isChecked());
            // This looks up keys 0 to size-1, so it relies on the map holding one entry per row,
            // keyed by position. For example, 3 of 3 true ticks select-all, and 2 of 3 clears it.
            int checkedNumberTrue = 0;              //选中的数量统计
            for (int i = 0; i < HandleTemperatureAlarmAdapter.getIsSelecked().size(); i++) {
                if (HandleTemperatureAlarmAdapter.getIsSelecked().get(i)) {         //如果被选择
                    checkedNumberTrue++;
                }
            }
            if (checkedNumberTrue == HandleTemperatureAlarmAdapter.getIsSelecked().size()) {
                cbCheck.setChecked(true);
            } else {
                cbCheck.setChecked(false);
            }
        });
    }

    /**
     * 按全选框的状态设置所有条目的选中状态
     * @param adapter
     * @param cbCheck
     */
    private void getCheckedData(HandleTemperatureAlarmAdapter adapter, CheckBox cbCheck) {
        // Only values of keys that already exist are replaced, so the map's structure never
        // changes during iteration and the iterator stays valid.
        HashMap<Integer, Boolean> isSelecked = adapter.getIsSelecked();
        Log.e(TAG, "-->" + isSelecked.size());
        Iterator<Map.Entry<Integer, Boolean>> iterator = isSelecked.entrySet().iterator();
        if (cbCheck.isChecked()) {
            while (iterator.hasNext()) {
                Map.Entry<Integer, Boolean> next = iterator.next();
                isSelecked.put(next.getKey(), true);
            }
        } else {
            while (iterator.hasNext()) {
                Map.Entry<Integer, Boolean> next = iterator.next();
                isSelecked.put(next.getKey(), false);
            }
        }
        // Redraws the rows so that every checkbox shows the rewritten map.
        adapter.notifyDataSetChanged();
    }

    //返回当前所有选中消息的id
    private ArrayList<String> getSelectedData(HandleTemperatureAlarmAdapter adapter){
        // The ids follow the HashMap's iteration order, which is not guaranteed to be row order.
        // Each true key is used as an index into list, so keys must be valid positions.
        ArrayList<String> strings = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : adapter.getIsSelecked().entrySet()) {
            if(entry.getValue()){
                strings.add(list.get(entry.getKey()).id);
            }
        }
        return strings;
    }



    /**
     * 设置dialog标题下的分隔线背景色
     */
    private void setDiver() {
        // If no title divider id exists, getIdentifier returns 0, findViewById returns null and
        // the call below throws. The catch logs this, so the dialog is still built.
        try {
            int dividerID = mContext.getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = this.findViewById(dividerID);
            divider.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            Log.e("SelectorDialog","setDiver->" + e.getMessage());
        }
    }

}
