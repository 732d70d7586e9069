/*
 * Renders each receipt entry as a row with a picture, a name and a service-expiry line. The end
 * time is treated as seconds and compared with the current time in milliseconds. That comparison
 * picks one of four texts and colours: not set, expired, a day countdown within a week, or a
 * formatted end date.
 */
package com.melreza.d3.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.d3.R;
import com.melreza.d3.entity.ReceiptBean;
import com.melreza.d3.util.Util;
import com.melreza.d3.util.glide.AtImageUtils;

import java.util.Date;
import java.util.List;

public class SelectUnitAllDeviceAdapter extends BaseQuickAdapter<ReceiptBean.ReceiptList, SelectUnitAllDeviceAdapter.ViewHolder> {
    public SelectUnitAllDeviceAdapter(@Nullable List<ReceiptBean.ReceiptList> data) {
        super(R.layout.adapter_select_unit_all_deivce_item, data);
    }

    @Override
    protected void convert(ViewHolder holder, ReceiptBean.ReceiptList receiptList) {
        // Loads the entry's head picture into the background image view through the project's
        // AtImageUtils helper.
        AtImageUtils.showImageDefaultImg(mContext, holder.iv_backgroup, receiptList.getHeadpic());
        holder.tv_device_name.setText(receiptList.getName());
        //服务到期状态
        long msassageTimeDelay = (receiptList.getServer_end_time() * 1000 - System.currentTimeMillis());
        // Zero is checked first because a zero end time also gives a negative difference and would
        // otherwise be shown as expired.
        if (receiptList.getServer_end_time() == 0) {
            holder.tv_device_time.setText("未设置服务到期时间");
            holder.tv_device_time.setTextColor(0XFF999999);
        } else if (msassageTimeDelay < 0) {
            holder.tv_device_time.setTextColor(0XFFFC3A3A);
            holder.tv_device_time.setText("服务已过期");
        } else {
            // 1000*60*60*24*7 is 604,800,000 ms, which is one week, so this branch covers expiry
            // within the next seven days.
            if (msassageTimeDelay < 1000 * 60 * 60 * 24 * 7) {
                // Integer division floors to whole days; for example, 216,000,000 ms left (2.5
                // days) shows 2.
                long time = msassageTimeDelay / (1000 * 60 * 60 * 24);
                holder.tv_device_time.setTextColor(0XFFFC7B3A);
                // Less than a day left floors to 0, so it is shown as 1 day instead.
                if (time == 0) time = 1;
                holder.tv_device_time.setText(time + "天后服务到期");
            } else {
                holder.tv_device_time.setTextColor(0XFF999999);
                // Beyond a week, the actual end date is shown, formatted by Util.getTime from the
                // seconds value converted back to milliseconds.
                holder.tv_device_time.setText(Util.getTime(new Date(receiptList.getServer_end_time() * 1000)) + "服务到期");
            }
        }

    }

    class ViewHolder extends BaseViewHolder {
        private ImageView iv_backgroup;
        private TextView tv_device_name;
        private TextView tv_device_time;

        public ViewHolder(View view) {
            super(view);
            iv_backgroup = (ImageView) view.findViewById(R.id.iv_backgroup);
            tv_device_name = (TextView) view.findViewById(R.id.tv_device_name);
            tv_device_time = (TextView) view.findViewById(R.id.tv_device_time);
        }
    }

}
