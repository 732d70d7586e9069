/*
 * Renders payment records as order cards: plan, amount, order number, renewal term, time, devices
 * and payment status with an icon. A type flag set in the constructor changes two things. Type 2
 * hides the status text, and type 1 labels the time as submission time while any other type labels
 * it as renewal time. Row layout and holder creation are handled by BaseQuickAdapter, which calls
 * convert once per visible record.
 */
package com.melreza.d3.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.d3.R;
import com.melreza.d3.entity.RecordListBean;
import com.melreza.d3.util.Util;

import java.util.List;

@SuppressWarnings({"unused", "CanBeFinal"})
public class OrderCenterAdapter extends BaseQuickAdapter<RecordListBean.ServicePayRecordListBean, OrderCenterAdapter.ViewHolder> {
    // Display mode: 1 (the one-argument constructor's default) or 2, as read by convert; other
    // values show status and use the renewal-time label.
    private int type;

    public OrderCenterAdapter(@Nullable List<RecordListBean.ServicePayRecordListBean> data) {
        this(data, 1);
    }

    public OrderCenterAdapter(@Nullable List<RecordListBean.ServicePayRecordListBean> data, int type) {
        super(R.layout.adapter_goods_center, data);
        this.type = type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(ViewHolder helper, RecordListBean.ServicePayRecordListBean item) {
        if (type == 2) {
            helper.tv_order_status.setVisibility(View.GONE);
        } else {
            helper.tv_order_status.setVisibility(View.VISIBLE);
        }

        // Plan codes: 1 is app push only, 2 adds SMS, 3 adds a phone call; any other value leaves
        // the text as it was.
        if (item.getType_rate_option() == 1) {
            helper.tv_type_rate_option.setText("选择套餐：App推送");
        } else if (item.getType_rate_option() == 2) {
            helper.tv_type_rate_option.setText("选择套餐：App推送+短信推送");
        } else if (item.getType_rate_option() == 3) {
            helper.tv_type_rate_option.setText("选择套餐：App推送+短信推送+电话通知");
        }

        // The total price goes through Util.changeF2Y and gets a 元 suffix.
        helper.tv_order_money.setText(Util.changeF2Y(item.getTotal_price()) + "元");
        helper.tv_order_number.setText("订单编号：" + item.getOut_trade_no());
        helper.tv_order_term.setText("续费期限：" + item.getYear_rate_option() + "年");
        if (type == 1) {
            helper.tv_order_time.setText("提交时间：" + item.getCreate_time());
        } else {
            helper.tv_order_time.setText("续费时间：" + item.getCreate_time());
        }

        helper.tv_order_devices.setText("续费设备：" + item.getOrder_description());

        // have_paid 0 with have_canceled 1 shows cancelled in grey with the cancel icon; have_paid
        // 0 otherwise shows pending in orange; any non-zero have_paid shows completed in green.
        if (item.getHave_paid() == 0) {// 待支付
            if (item.getHave_canceled() == 1) {
                helper.tv_order_status.setText("已取消");
                helper.tv_order_status.setTextColor(0xff999999);
                helper.iv_pay_type.setImageResource(R.mipmap.ic_pay_cancel);
            } else {
                helper.tv_order_status.setText("待支付");
                helper.tv_order_status.setTextColor(0xffFC7B3A);
                helper.iv_pay_type.setImageResource(R.mipmap.ic_defray);
            }

        } else {// 已支付
            helper.tv_order_status.setText("已完成");
            helper.tv_order_status.setTextColor(0xff38DE99);
            // The paid icon follows where_from: 1 gives WeChat Pay, 2 gives Alipay; other values
            // set no icon.
            if (item.getWhere_from() == 1) {
                helper.iv_pay_type.setImageResource(R.mipmap.ic_pay_we_chat);
            } else if (item.getWhere_from() == 2) {
                helper.iv_pay_type.setImageResource(R.mipmap.ic_pay_alipay);
            }
        }

    }

    // Caches every view the card uses, so convert writes to fields instead of searching the row
    // each time.
    static class ViewHolder extends BaseViewHolder {
        ImageView iv_pay_type;
        TextView tv_order_money;
        TextView tv_order_status;
        TextView tv_order_number;
        TextView tv_order_term;
        TextView tv_order_time;
        TextView tv_order_devices;
        View rl_order_option;
        TextView tv_type_rate_option;

        public ViewHolder(View view) {
            super(view);
            iv_pay_type = view.findViewById(R.id.iv_pay_type);
            tv_order_money = view.findViewById(R.id.tv_order_money);
            tv_order_status = view.findViewById(R.id.tv_order_status);
            tv_order_number = view.findViewById(R.id.tv_order_number);
            tv_order_term = view.findViewById(R.id.tv_order_term);
            tv_order_time = view.findViewById(R.id.tv_order_time);
            tv_order_devices = view.findViewById(R.id.tv_order_devices);
            rl_order_option = view.findViewById(R.id.rl_order_option);
            tv_type_rate_option = view.findViewById(R.id.tv_type_rate_option);
        }
    }
}
