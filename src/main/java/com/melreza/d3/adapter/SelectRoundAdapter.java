/*
 * Binds a list of selectable entries into rows that show a name and a check image. Tapping a row
 * flips the entry's isSelect flag in place and swaps the image at once, without notifying the
 * adapter. Every bind also sets the image from isSelect, so a recycled row always reflects the
 * stored flag.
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

public class SelectRoundAdapter extends BaseQuickAdapter<SelectRoundDeviceBean, SelectRoundAdapter.ViewHolder> {

    /**
     * Every row uses the adapter_select_round layout, and the data list may be null.
     */
    public SelectRoundAdapter(@Nullable List<SelectRoundDeviceBean> data) {
        super(R.layout.adapter_select_round, data);
    }

    @Override
    protected void convert(ViewHolder holder, SelectRoundDeviceBean selectRoundDevice) {
        // The listener changes the bound bean itself, so the selection outlives scrolling and
        // callers read it back from the data list.
        holder.item.setOnClickListener(v -> {
            selectRoundDevice.isSelect = !selectRoundDevice.isSelect;
            if (selectRoundDevice.isSelect)
                holder.imageView.setImageResource(R.drawable.iv_contact_select);
            else
                holder.imageView.setImageResource(R.drawable.iv_contact_norm);
        });

        // This runs on every bind because rows are recycled; without the else branch, a reused row
        // could keep the selected image of an earlier entry.
        if (selectRoundDevice.isSelect) {
            holder.imageView.setImageResource(R.drawable.iv_contact_select);
        } else {
            holder.imageView.setImageResource(R.drawable.iv_contact_norm);
        }
        holder.name.setText(selectRoundDevice.name);
    }

    /**
     * Caches the three views found in the row layout so convert does not look them up again.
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
