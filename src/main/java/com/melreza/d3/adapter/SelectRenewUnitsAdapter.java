/*
 * Lists units for renewal, showing each unit's name and its counts of normal, overdue and
 * soon-overdue devices. A selection icon appears only in select mode. Taps on the icon and on the
 * row go to the owner as child clicks, and the selected flag itself lives in UnitsBean.
 */
package com.melreza.d3.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.d3.R;
import com.melreza.d3.entity.UnitBean;

import java.util.List;

public class SelectRenewUnitsAdapter extends BaseQuickAdapter<UnitBean.UnitsBean, SelectRenewUnitsAdapter.ViewHolder> {

    public SelectRenewUnitsAdapter(@Nullable List<UnitBean.UnitsBean> data) {
        super(R.layout.adapter_select_renew_units_item, data);
    }

    @Override
    protected void convert(ViewHolder viewHolder, UnitBean.UnitsBean item) {
        // Both ids are registered, so the owner's child click listener can tell an icon tap from a
        // row tap.
        viewHolder.addOnClickListener(R.id.iv_unit_device);
        viewHolder.addOnClickListener(R.id.unit_device_item);


        // Outside select mode the icon is hidden, but its image is still set from isSelect, so it
        // is already correct when the mode turns on.
        if (item.isSelectMode()) {
            viewHolder.ivSelectUnit.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivSelectUnit.setVisibility(View.GONE);
        }

        if (item.isSelect()) {
            viewHolder.ivSelectUnit.setImageResource(R.mipmap.ic_receipt_select);
        } else {
            viewHolder.ivSelectUnit.setImageResource(R.mipmap.ic_receipt_nomal);
        }


        // String.valueOf is needed because setText with an int would be taken as a string resource
        // id.
        viewHolder.tvNormal.setText(String.valueOf(item.getCount_normal()));
        viewHolder.tvOver.setText(String.valueOf(item.getCount_overdue()));
        viewHolder.tvSoon.setText(String.valueOf(item.getCount_will_overdue()));

        viewHolder.tv_name.setText(item.getUnit_name());
    }

    /**
     * Looks up the four text views and the icon once for each row view.
     */
    protected static class ViewHolder extends BaseViewHolder {
        TextView tvSoon, tvOver, tvNormal;
        TextView tv_name;
        ImageView ivSelectUnit;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tvNormal = view.findViewById(R.id.tv_normal);
            tvSoon = view.findViewById(R.id.tv_soon);
            tvOver = view.findViewById(R.id.tv_over);
            ivSelectUnit = (ImageView) view.findViewById(R.id.iv_unit_device);
        }
    }

}
