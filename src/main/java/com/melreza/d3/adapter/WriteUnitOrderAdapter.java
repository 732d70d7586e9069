/*
 * Shows one row per WriteUnitsBean.UnitsBean in adapter_write_unit_order_item with the unit's name
 * and its monitor count. BaseQuickAdapter inflates the layout and calls convert with this
 * ViewHolder, whose two TextViews are found once per row.
 */
package com.melreza.d3.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.d3.R;
import com.melreza.d3.entity.WriteUnitsBean;

import java.util.List;

public class WriteUnitOrderAdapter extends BaseQuickAdapter<WriteUnitsBean.UnitsBean, WriteUnitOrderAdapter.ViewHolder> {

    public WriteUnitOrderAdapter( @Nullable List<WriteUnitsBean.UnitsBean> data) {
        super(R.layout.adapter_write_unit_order_item, data);
    }


    @Override
    protected void convert(ViewHolder helper, WriteUnitsBean.UnitsBean item) {
        // String.valueOf turns the count into text; a bare int passed to setText would be read as
        // a string resource id.
        helper.tvNormal.setText(String.valueOf(item.getMonitor_count()));
        helper.tv_name.setText(item.getUnit_name());

    }

    protected class ViewHolder extends BaseViewHolder {
        TextView tv_name,tvNormal;
        public ViewHolder(View view) {
            super(view);
            tv_name=view.findViewById(R.id.tv_name);
            tvNormal=view.findViewById(R.id.tv_normal);
        }
    }
}
