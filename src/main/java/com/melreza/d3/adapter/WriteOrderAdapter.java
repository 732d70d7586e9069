/*
 * Binds each ReceiptBean.ReceiptList entry to one renewal-order row: device picture, name, end
 * date after renewal, price hint and price, plus an expiry line whose text and colour depend on
 * how far away the service end time is. BaseQuickAdapter inflates adapter_write_order_item and
 * calls convert for each item with this file's ViewHolder, which looks up the row's views once.
 */
package com.melreza.d3.adapter;

import android.annotation.SuppressLint;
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

public class WriteOrderAdapter extends BaseQuickAdapter<ReceiptBean.ReceiptList, WriteOrderAdapter.ViewHolder> {

    private Context context;

    public WriteOrderAdapter(Context context, @Nullable List<ReceiptBean.ReceiptList> data) {
        super(R.layout.adapter_write_order_item, data);
        this.context=context;
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(ViewHolder helper, ReceiptBean.ReceiptList item) {
        AtImageUtils.showImageDefaultImg(context,helper.iv_backgroup, item.getHeadpic());
        helper.tv_device_name.setText(item.getName());//设备名称
        // getServer_end_date_after_pay goes into Date unscaled, as milliseconds, while
        // getServer_end_time below is multiplied by 1000 as seconds.
        helper.tv_over_time.setText("续费后"+Util.getTime(new Date(item.getServer_end_date_after_pay())));//续费后到期时间

        // Every branch below overwrites this text; the chain tests unset (0) first, then already
        // past, then under seven days, then later.
        helper.tv_device_time.setText(Util.getTime(new Date(item.getServer_end_time()*1000L)));//服务到期时间
        long oTime=item.getServer_end_time()*1000L;
        long TIME=oTime-System.currentTimeMillis();
        if (item.getServer_end_time() == 0) {
            helper.tv_device_time.setText("未设置服务到期时间");
            helper.tv_device_time.setTextColor(0xff999999);
        }else if(TIME<0){
            helper.tv_device_time.setTextColor(0xfffc3a3a);
            helper.tv_device_time.setText("服务已过期");
        }else if(TIME<(86400000*7)){
            long aDay=TIME/86400000;
            helper.tv_device_time.setTextColor(0xfffc7b3a);
            if (aDay==0){
                aDay=1;
            }
            helper.tv_device_time.setText(aDay+"天后服务到期");
        }else {
            helper.tv_device_time.setTextColor(0xff999999);
            helper.tv_device_time.setText(Util.getTime(new Date(item.getServer_end_time()*1000L))+"服务到期");//服务到期时间
        }

        helper.tv_price_hint.setText(item.getPriceHint());
        helper.tv_price.setText(item.getPrice());

    }

    /**
     * Caches the row's views so convert sets them directly instead of looking them up on each
     * bind.
     */
    class ViewHolder extends BaseViewHolder {
        private ImageView iv_backgroup;
        private TextView tv_device_name,tv_device_time,tv_over_time,tv_price_hint,tv_price;
        private View rl_select_device;
        public ViewHolder(View view) {
            super(view);
            iv_backgroup=view.findViewById(R.id.iv_backgroup);
            tv_device_name=view.findViewById(R.id.tv_device_name);
            tv_device_time=view.findViewById(R.id.tv_device_time);
            rl_select_device=view.findViewById(R.id.rl_select_device);
            tv_over_time=view.findViewById(R.id.tv_over_time);
            tv_price_hint=view.findViewById(R.id.tv_price_hint);
            tv_price=view.findViewById(R.id.tv_price);
        }
    }
}
