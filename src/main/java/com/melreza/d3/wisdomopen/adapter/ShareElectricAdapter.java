/*
 * Shows boxes for sharing in a BaseQuickAdapter using a caller-supplied layout. convert picks the
 * select icon from relationship_level, fills the name with its monitor count and an "ID:"-prefixed
 * serial, and registers the select icon and the whole item for child clicks. The owner handles
 * those taps through the base adapter's child click listener.
 */
package com.melreza.d3.wisdomopen.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.d3.R;
import com.melreza.wisdom.bean.DtuesBean;

import java.util.List;

public class ShareElectricAdapter extends BaseQuickAdapter<DtuesBean.DtuesListBean, ShareElectricAdapter.ShareElectricViewHolder> {
    public ShareElectricAdapter(int layoutResId, @Nullable List<DtuesBean.DtuesListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ShareElectricViewHolder holder, DtuesBean.DtuesListBean item) {
        // Level 1 gets ic_share_unselect; any other level, including 0, gets ic_share_not_select.
        if (item.getRelationship_level() == 1) {//根据等级来判断选择
            holder.select.setImageResource(R.mipmap.ic_share_unselect);
        } else {
            holder.select.setImageResource(R.mipmap.ic_share_not_select);
        }
        // Registered on each bind so taps on the select icon reach the child click listener with
        // this row's position.
        holder.addOnClickListener(R.id.iv_select);
        // Example: name "A" with 2 monitors shows "A(2个设备)".
        holder.electricName.setText(item.getDtu_name() + "(" + item.getMonitor_count() + "个设备" + ")");
        holder.electricId.setText("ID:" + item.getDtu_sn());
        // The whole row is registered too, so the listener must tell the two ids apart.
        holder.addOnClickListener(R.id.item_layout);
    }

    public class ShareElectricViewHolder extends BaseViewHolder {

        ImageView select;
        TextView electricName;
        TextView electricId;

        public ShareElectricViewHolder(View itemView) {
            super(itemView);
            select = (ImageView) itemView.findViewById(R.id.iv_select);
            electricName = (TextView) itemView.findViewById(R.id.tv_electric_name);
            electricId = (TextView) itemView.findViewById(R.id.tv_electric_id);
        }
    }
}
