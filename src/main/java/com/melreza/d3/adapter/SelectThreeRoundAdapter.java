/*
 * Shows the same selectable entries in the same layout as the round adapter, but only displays
 * each entry's isSelect flag and name. It attaches no click handling, so any toggling must happen
 * elsewhere and then cause a rebind.
 */
package com.melreza.d3.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.d3.R;
import com.melreza.d3.entity.SelectRoundDeviceBean;

import java.util.List;

public class SelectThreeRoundAdapter extends BaseQuickAdapter<SelectRoundDeviceBean, SelectThreeRoundAdapter.ViewHolder> {

    public SelectThreeRoundAdapter(@Nullable List<SelectRoundDeviceBean> data) {
        super(R.layout.adapter_select_round, data);
    }

    @Override
    protected void convert(ViewHolder holder, SelectRoundDeviceBean selectRoundDevice) {

        // Both branches are needed so that a recycled row does not keep the previous entry's
        // image.
        if (selectRoundDevice.isSelect) {
            holder.imageView.setImageResource(R.drawable.iv_contact_select);
        } else {
            holder.imageView.setImageResource(R.drawable.iv_contact_norm);
        }
        holder.name.setText(selectRoundDevice.name);

    }

    /**
     * Looks up the same ids as the round adapter's holder, because both adapters inflate
     * adapter_select_round.
     */
    static class ViewHolder extends BaseViewHolder {
        View item;
        ImageView imageView;
        TextView name;

        public ViewHolder(View view) {
            super(view);
            item = view.findViewById(R.id.select_item);
            imageView = (ImageView) view.findViewById(R.id.iv_select_item);
            name = (TextView) view.findViewById(R.id.item_name);
        }
    }
}
