/*
 * Shows boxes in a BaseQuickAdapter using a caller-supplied layout. convert fills the box name and
 * its monitor count followed by a device label, for example "3个设备". The layout must hold
 * tv_electric_name and tv_device_number, since both are used without a null check.
 */
package com.melreza.d3.wisdomopen.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.d3.R;
import com.melreza.wisdom.bean.DtuesBean;

import java.util.List;

public class OnKeyControlAdapter extends BaseQuickAdapter<DtuesBean.DtuesListBean, OnKeyControlAdapter.OnKeyControlViewHolder> {
    public OnKeyControlAdapter(int layoutResId, @Nullable List<DtuesBean.DtuesListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(OnKeyControlViewHolder holder, DtuesBean.DtuesListBean dtuesListBean) {
        holder.electric_name.setText(dtuesListBean.getDtu_name());
        holder.device_number.setText(dtuesListBean.getMonitor_count() + "个设备");
    }

    /**
     * Looks up the two labels once per inflated row.
     */
    public class OnKeyControlViewHolder extends BaseViewHolder {

        TextView electric_name;
        TextView device_number;

        public OnKeyControlViewHolder(View itemView) {
            super(itemView);
            electric_name = (TextView) itemView.findViewById(R.id.tv_electric_name);
            device_number = (TextView) itemView.findViewById(R.id.tv_device_number);
        }
    }
}
