/*
 * Shows boxes in a BaseQuickAdapter using a caller-supplied layout, filling only the box name and
 * its serial. Unlike the share list, the serial is shown bare, with no "ID:" prefix and no monitor
 * count. No click handling is registered here.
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

public class ShareElectricInputCodeAdapter extends BaseQuickAdapter<DtuesBean.DtuesListBean, ShareElectricInputCodeAdapter.ShareInputCodeViewHolder> {
    public ShareElectricInputCodeAdapter(int id, @Nullable List<DtuesBean.DtuesListBean> data) {
        super(id, data);
    }

    @Override
    protected void convert(final ShareInputCodeViewHolder helper, final DtuesBean.DtuesListBean item) {
        helper.electricName.setText(item.getDtu_name());
        helper.electricId.setText(item.getDtu_sn());
    }

    public class ShareInputCodeViewHolder extends BaseViewHolder {
        TextView electricName;
        TextView electricId;

        /**
         * Looks up both labels once per inflated row; the layout must contain both ids.
         */
        public ShareInputCodeViewHolder(View itemView) {
            super(itemView);
            electricName = (TextView) itemView.findViewById(R.id.tv_electric_name);
            electricId = (TextView) itemView.findViewById(R.id.tv_electric_id);
        }
    }
}
