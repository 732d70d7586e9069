/*
 * Lists device MAC strings with a checkbox each, for choosing which devices' messages to act on.
 * Every row starts checked. refreshView loads the device name and message counts from the local
 * database by MAC and restores the checkbox from selectedMap, and row clicks toggle the box
 * through CheckedContactListener. getSelectContactData then returns the MACs whose entries are
 * still true.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.holder.BaseHolder;
import com.melreza.d3.net.db.DBInterface;
import com.melreza.d3.net.db.MsgList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选中的 设备
 */
public class SelectorMessageAdapter extends DefaultAdapter<String> {
    /**
     * Same list passed to the superclass. Keys in selectedMap are indices into this list.
     */
    private List<String> datas;
    // 用来控制CheckBox的选中状况
    private static HashMap<Integer, Boolean> isSelecked;
    /**
     * Selection state keyed by index in datas; the static isSelecked points at this same map, so
     * getIsSelecked returns the map of the most recently constructed adapter.
     */
    private final HashMap<Integer, Boolean> selectedMap;
    private Context mContext;
    /**
     * Picks which counts refreshView shows: 1 means alarm messages, 4 serious alarms, 3 both added
     * together; any other value shows 0.
     */
    private int type;


    public static HashMap<Integer, Boolean> getIsSelecked() {
        return isSelecked;
    }

    public SelectorMessageAdapter(List<String> datas, Context mContext, int type) {
        super(datas);
        this.type = type;
        this.mContext = mContext;
        this.datas = datas;
        selectedMap = new HashMap<>();
        isSelecked = selectedMap;
        // With a null list no entries are created, so selectedMap stays empty.
        if(datas!=null) {
            // 初始化数据
            initDate();
        }

    }

    // 初始化 isSelected的数据
    private void initDate() {
        for (int i = 0; i < datas.size(); i++) {
            selectedMap.put(i, true);
        }

    }


    @Override
    public BaseHolder getHolder() {
        return new SelectorMessageHolder();
    }

    /**
     * Walks the map's entries, so the result follows the map's iteration order rather than a
     * guaranteed list order; for datas [A, B, C] with B unchecked it holds A and C.
     */
    public ArrayList<String> getSelectContactData() {
        ArrayList<String> selectData = new ArrayList<>();
        Set<Map.Entry<Integer, Boolean>> entries = selectedMap.entrySet();

        for (Map.Entry<Integer, Boolean> entry : entries) {
            if (entry.getValue()) {
                selectData.add(datas.get(entry.getKey()));
            }
        }
        return selectData;
    }

    class SelectorMessageHolder extends BaseHolder<String> {
        @Bind(R.id.cb_select)
        CheckBox cbSelect;
        @Bind(R.id.equipment_name)
        TextView equipmentName;
        @Bind(R.id.tv_message_number)
        TextView tvMessageNumber;
        @Bind(R.id.ll_check_message)
        RelativeLayout ll_check_message;


        @Override
        public View initView() {
            View view = View
                    .inflate(mContext, R.layout.item_selector_message, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void refreshView(String sMAC) {
            MsgList messages =DBInterface.instance().queryMessage(sMAC);
            equipmentName.setText(messages.getS_name());
            int count=0;
            // Type 3 adds both counts, so 2 alarms plus 1 serious alarm shows 3.
            if(type==1){
                count = messages.getAlarm_messages_count();
            }else if(type==4){
                count = messages.getSerious_alarm_count();
            }else if(type==3){
                count = messages.getAlarm_messages_count()+
                        messages.getSerious_alarm_count();
            }
            tvMessageNumber.setText(String.valueOf(count));
            // indexOf returns the first match, so a MAC listed twice shares one checkbox state.
            int index = datas.indexOf(sMAC); //获取iPosition的实际位置index
            cbSelect.setChecked(selectedMap.get(index));
            ll_check_message.setOnClickListener(new CheckedContactListener(cbSelect, sMAC));

        }
    }

    class CheckedContactListener implements View.OnClickListener {
        private CheckBox cbSelect;
        private String data;


        public CheckedContactListener(CheckBox cbSelect, String data) {
            this.cbSelect = cbSelect;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // Toggling first and then reading isChecked stores the box's new state under that
            // MAC's list index.
            cbSelect.toggle();
            int index = datas.indexOf(data);//获取iPosition的实际位置index
            selectedMap.put(index, cbSelect.isChecked());
        }

    }
}
