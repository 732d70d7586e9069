/*
 * Lists alarm messages, each with a checkbox whose state lives in a static map from list position
 * to Boolean rather than in the entities. The constructor rebuilds that map and marks every
 * position true, so all rows start checked. Each holder inflates its row in initView, then
 * refreshView fills in the reading with a °C suffix, the time, and the checkbox state from the
 * map. CheckedContactListener flips a holder's checkbox and writes the new state back under its
 * position, which getIsSelecked exposes to callers.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.SeriousAlarmEntity;
import com.melreza.d3.holder.BaseHolder;

import java.util.HashMap;
import java.util.List;

public class HandleTemperatureAlarmAdapter extends DefaultAdapter<SeriousAlarmEntity.MessagesEntity> {

    /**
     * Static, so all instances share it and each new adapter replaces it. Its keys are positions
     * in datas.
     */
    private static HashMap<Integer, Boolean> isSelecked;
    List<SeriousAlarmEntity.MessagesEntity> datas;
    private Context mCotext;

    public static HashMap<Integer, Boolean> getIsSelecked() {
        return isSelecked;
    }

    public HandleTemperatureAlarmAdapter(List<SeriousAlarmEntity.MessagesEntity> datas, Context mCotext) {
        super(datas);
        this.mCotext = mCotext;
        isSelecked = new HashMap<Integer, Boolean>();
        this.datas = datas;
        initDate(datas);
    }

    // 初始化 设置所有item都为选中
    private void initDate(List<SeriousAlarmEntity.MessagesEntity> list) {
        // An empty list leaves the map empty; a list of three gives keys 0, 1 and 2, all set to
        // true.
        for (int i = 0; i < list.size(); i++) {
            getIsSelecked().put(i, true);
        }
    }

    @Override
    public BaseHolder getHolder() {
        return new HandleTemperatureAlarmHolder();
    }

    public class HandleTemperatureAlarmHolder extends BaseHolder<SeriousAlarmEntity.MessagesEntity> {

        public TextView tvTemperatureAlarm;
        public LinearLayout llItem;
        public CheckBox cb_checked;
        public TextView tvAlarmTime2;
        public TextView tvAlarmValue;

        @Override
        public void refreshView(SeriousAlarmEntity.MessagesEntity itemData) {
            tvAlarmValue.setText(String.valueOf(itemData.warning_data) + "°C");
            tvAlarmTime2.setText(itemData.happened_time);
            // The key comes from indexOf, which returns the first equal element, so equal messages
            // read the same flag.
            cb_checked.setChecked(getIsSelecked().get(datas.indexOf(itemData)));
        }

        @Override
        public View initView() {
            View view = View.inflate(mCotext, R.layout.adapter_handle_temperature_alarm,
                    null);

            tvAlarmValue = (TextView) view.findViewById(R.id.tv_alarm_degree);
            llItem = (LinearLayout) view.findViewById(R.id.ll_item);
            cb_checked = (CheckBox) view.findViewById(R.id.cb_checked);
            tvAlarmTime2 = (TextView) view.findViewById(R.id.tv_alarm_time2);
            tvTemperatureAlarm = (TextView) view.findViewById(R.id.tv_alarm_value);
            return view;
        }

    }

    // 多选框的点击事件监听
    public class CheckedContactListener implements View.OnClickListener {
        private HandleTemperatureAlarmHolder holder;
        private int position;

        public CheckedContactListener(HandleTemperatureAlarmHolder holder, int position) {
            super();
            this.holder = holder;
            this.position = position;
        }

        public void onClick(View v) {
            // Toggling first means isChecked reads the new state, and that new state is what gets
            // stored for this position.
            holder.cb_checked.toggle();
            getIsSelecked().put(position, holder.cb_checked.isChecked());
        }
    }
}
