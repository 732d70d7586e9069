/*
 * Lets the user tick employees in a checkbox list to make them sub-administrators. mapSelector
 * holds one entry per list index, all false at first, and it is rebuilt whenever notifyData
 * replaces the list. Each row's click toggles its box and stores the new state under the item's
 * index.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.holder.BaseHolder;

import java.util.HashMap;
import java.util.List;

/**
 * 选择 子管理员员工adapter
 */
public class SetEmployeesAdminAdapter extends DefaultAdapter {
    private Context ctx;
    private List datas;
    HashMap<Integer, Boolean> mapSelector;


    public SetEmployeesAdminAdapter(Context ctx, List datas) {
        super(datas);
        this.ctx = ctx;
        this.datas = datas;

        initMapData();
    }

    private void initMapData() {
        mapSelector = new HashMap<>();
        for (int i = 0; i < datas.size(); i++) {
            mapSelector.put(i, false);
        }

    }

    /**
     * Copies into the existing datas list, the same list object passed to the superclass, then
     * resets every selection to false before redrawing.
     */
    public void notifyData(List lists) {
        datas.clear();
        datas.addAll(lists);

        initMapData();
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder getHolder() {
        return new EmployeeHolder();
    }



    class EmployeeHolder extends BaseHolder {
        View view;
        TextView tv_enterprise_name;
        CheckBox cbAdmin;
        @Override
        public void refreshView(Object text) {
            view.setOnClickListener((v)->{
                cbAdmin.toggle();
                // 将CheckBox的选中状况记录下来
                mapSelector.put(datas.indexOf(text), cbAdmin.isChecked());

            });
            tv_enterprise_name.setText(text.toString());
            // The state is looked up by indexOf, so equal items share the state of the first one.
            cbAdmin.setChecked(mapSelector.get(datas.indexOf(text)));
        }

        @Override
        public View initView() {
            view = View.inflate(ctx, R.layout.item_set_enterprise, null);
            tv_enterprise_name = (TextView) view.findViewById(R.id.tv_enterprise_name);
            cbAdmin= (CheckBox) view.findViewById(R.id.cb_set_admin);
            return view;
        }
    }
}
