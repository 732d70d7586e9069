/*
 * Lists devices whose service can be renewed. Each row shows a selection icon from the item's
 * select flag, the device picture and name, and a service status line. The status line's text and
 * colour depend on how long remains until server_end_time. Taps on the icon and the row are
 * reported to the owner as child clicks, so the owner decides how selection changes.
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
import com.melreza.d3.entity.ReceiptBean;
import com.melreza.d3.util.Util;
import com.melreza.d3.util.glide.AtImageUtils;

import java.util.Date;
import java.util.List;

/**
 * 选择要续费的设备列表使用的Adapter
 */

public class SelectRenewDeviceAdapter extends BaseQuickAdapter<ReceiptBean.ReceiptList, SelectRenewDeviceAdapter.ViewHolder> {

    private Context mContext;

    public SelectRenewDeviceAdapter(Context context, @Nullable List<ReceiptBean.ReceiptList> data) {
        super(R.layout.adapter_select_renew_device_item, data);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder helper, ReceiptBean.ReceiptList item) {
        // Both the select icon and the whole row are registered as child click targets, so their
        // taps reach the owner's child click listener.
        helper.addOnClickListener(R.id.iv_select_device);
        helper.addOnClickListener(R.id.rl_select_device);

        if (item.isSelect()) {

            helper.select_device.setImageResource(R.mipmap.ic_receipt_select);
        } else {

            helper.select_device.setImageResource(R.mipmap.ic_receipt_nomal);
        }
        AtImageUtils.showImageDefaultImg(mContext, helper.iv_backgroup, item.getHeadpic());


        helper.tv_device_name.setText(item.getName());
        // The server end time is in seconds; multiplying by 1000 gives milliseconds to compare
        // with the clock, so l is the time left.
        long l = item.getServer_end_time() * 1000 - System.currentTimeMillis();

        // Zero means no end time has been set, and it is checked before l is used.
        if (item.getServer_end_time() == 0) {// 服务到期时间
            helper.tv_device_time.setText("未设置服务到期时间");
            helper.tv_device_time.setTextColor(0xFF999999);// 提示文字颜色
        } else {
            // A past end time shows as expired, in red.
            if (l < 0) {

                helper.tv_device_time.setTextColor(0xFFFC3A3A);
                helper.tv_device_time.setText("服务已过期");
            } else if (l < 7 * 24 * 60 * 60 * 1000) {
                long day = l / (24 * 60 * 60 * 1000);
                helper.tv_device_time.setTextColor(0xFFFC7B3A);
                if (day == 0) {
                    day = 1;
                }
                helper.tv_device_time.setText(day + "天后服务到期");


            } else {
                // Seven days or more shows the end date, formatted by Util.getTime, in grey.
                helper.tv_device_time.setTextColor(0xFF999999);
                helper.tv_device_time.setText(Util.getTime(new Date(item.getServer_end_time() * 1000)) + "服务到期");
            }
        }

    }

    /**
     * Looks up the row's views once; select_device is the image that shows the selection icon.
     */
    class ViewHolder extends BaseViewHolder {

        private ImageView select_device, iv_backgroup;
        private TextView tv_device_name, tv_device_time;
        private View rl_select_device;

        public ViewHolder(View view) {
            super(view);
            select_device = view.findViewById(R.id.iv_select_device);
            iv_backgroup = view.findViewById(R.id.iv_backgroup);
            tv_device_name = view.findViewById(R.id.tv_device_name);
            tv_device_time = view.findViewById(R.id.tv_device_time);
            rl_select_device = view.findViewById(R.id.rl_select_device);
        }
    }

}
