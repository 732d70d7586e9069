/*
 * Lists the devices of one order detail, each with its name and first picture. BaseQuickAdapter
 * inflates adapter_order_center_details and calls convert per item, and images load through
 * AtImageUtils using the Context kept at construction.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.d3.R;
import com.melreza.d3.entity.RecordListDetailBean;
import com.melreza.d3.util.glide.AtImageUtils;

import java.util.List;

@SuppressWarnings("CanBeFinal")
public class OrderCenterDetailsAdapter extends BaseQuickAdapter<RecordListDetailBean.RecordDetailBean.MonitorListBean, OrderCenterDetailsAdapter.ViewHolder> {
    /**
     * Passed to AtImageUtils on each bind to load pictures.
     */
    private Context context;

    public OrderCenterDetailsAdapter(Context context, @Nullable List<RecordListDetailBean.RecordDetailBean.MonitorListBean> data) {
        super(R.layout.adapter_order_center_details, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, RecordListDetailBean.RecordDetailBean.MonitorListBean item) {
        // The name is set straight from the item with no truncation.
        helper.deviceName.setText(item.getName());
        // Only the first entry of headpic is used, so its first element must be a String, or the
        // cast throws. A missing or empty list leaves the picture cleared.
        if (item.getHeadpic() == null || item.getHeadpic().isEmpty()) {
            helper.device.setImageDrawable(null);
        } else {
            AtImageUtils.showImageDefaultImg(context, helper.device, item.getHeadpic().get(0));
        }
    }

    /**
     * Holds the picture and name views found once when the row is created.
     */
    static class ViewHolder extends BaseViewHolder {
        private ImageView device;
        private TextView deviceName;

        public ViewHolder(View view) {
            super(view);
            device = view.findViewById(R.id.iv_device);
            deviceName = view.findViewById(R.id.tv_device_name);
        }
    }
}
