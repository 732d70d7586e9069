/*
 * Renders leakage history entries through BaseQuickAdapter, which calls convert once for each
 * visible item with the custom holder type. Each row shows an automatic or manual label based on
 * trigger_type, the creation time, a fixed header image and the current login id. The holder
 * resolves its four views once in its constructor, so convert only sets values.
 */
package com.melreza.d3.wisdomopen.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.entity.LeakageHistoryBean;

import java.util.List;

public class WisdomLeakageRecordAdapter extends BaseQuickAdapter
        <LeakageHistoryBean.HistoryDataBean, WisdomLeakageRecordAdapter.WisdomLeakageRecordViewHolder> {
    public WisdomLeakageRecordAdapter(int layoutResId, @Nullable List<LeakageHistoryBean.HistoryDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(WisdomLeakageRecordViewHolder wisdomLeakageRecordViewHolder, LeakageHistoryBean.HistoryDataBean item) {

        // Only trigger_type 1 is labelled automatic; every other value, including 0, shows manual.
        wisdomLeakageRecordViewHolder.mContent.setText(item.getTrigger_type() == 1 ? "自动" : "手动");
        wisdomLeakageRecordViewHolder.mCreateTime.setText(item.getCreate_time());
        wisdomLeakageRecordViewHolder.mHeader.setImageResource(R.mipmap.ic_talk_header);
        // The name comes from ShareUtils.getLoginId, so every row shows the same logged-in id, not
        // a value from the item.
        wisdomLeakageRecordViewHolder.mName.setText(ShareUtils.getLoginId());
    }

    /**
     * The views are looked up here once per row rather than through getView on every convert.
     */
    public class WisdomLeakageRecordViewHolder extends BaseViewHolder {
        TextView mContent;
        TextView mCreateTime;
        ImageView mHeader;
        TextView mName;

        public WisdomLeakageRecordViewHolder(View itemView) {
            super(itemView);
            mHeader = itemView.findViewById(R.id.iv_left_header);
            mCreateTime = itemView.findViewById(R.id.tv_left_create_time);
            mContent = itemView.findViewById(R.id.tv_control_record_left_step_name);
            mName = itemView.findViewById(R.id.tv_control_record_left_device_name);
        }
    }
}
