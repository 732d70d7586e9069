/*
 * Binds payment records to rows of a selectable receipt list. The ViewHolder constructor looks up
 * all row views once. convert then fills them from one record: a selection tick, a pay-type icon,
 * the plan text and the order details. Taps on the item container go to the adapter's child-click
 * listener. The adapter only reads each record's isSelect flag to pick the tick icon.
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

public class ReceiptAdapter extends BaseQuickAdapter<RecordListBean.ServicePayRecordListBean, com.melreza.d3.adapter.ReceiptAdapter.ViewHolder> {
    public ReceiptAdapter(@Nullable List<RecordListBean.ServicePayRecordListBean> list) {
        super(R.layout.adapter_receipt, list);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(ViewHolder helper, RecordListBean.ServicePayRecordListBean item) {
        // Registers ll_receipt_item as a clickable child, so taps reach BaseQuickAdapter's
        // item-child click listener instead of a listener set per row.
        helper.addOnClickListener(R.id.ll_receipt_item);
        if (item.isSelect()){
            helper.iv_receipt_item.setImageResource(R.mipmap.ic_receipt_select);
        }else {
            helper.iv_receipt_item.setImageResource(R.mipmap.ic_receipt_nomal);
        }
        // A where_from of 1 picks the ic_pay_we_chat icon; every other value, 0 included, falls to
        // the ic_pay_alipay icon.
        if (item.getWhere_from()==1){
            helper.iv_pay_type.setImageResource(R.mipmap.ic_pay_we_chat);
        }else {
            helper.iv_pay_type.setImageResource(R.mipmap.ic_pay_alipay);
        }
        // Only the values 1, 2 and 3 set a plan label; any other value leaves the text view as it
        // is.
        if (item.getType_rate_option()==1){
            helper.tv_type_rate_option.setText("选择套餐：App推送");
        }else if (item.getType_rate_option()==2){
            helper.tv_type_rate_option.setText("选择套餐：App推送+短信推送");
        }else if (item.getType_rate_option()==3){
            helper.tv_type_rate_option.setText("选择套餐：App推送+短信推送+电话通知");
        }
        // The total price goes through Util.changeF2Y before the unit suffix is appended; the
        // lines after it prefix each field with its label.
        helper.tv_order_money.setText(Util.changeF2Y(item.getTotal_price())+"元");
        helper.tv_order_number.setText("订单编号："+item.getOut_trade_no());
        helper.tv_order_term.setText("续费期限："+item.getYear_rate_option()+"年");
        helper.tv_order_time.setText("提交时间："+item.getCreate_time());
        helper.tv_order_devices.setText("续费设备："+item.getOrder_description());
    }

    /**
     * Static holder that caches every row view in its constructor, so convert does no lookups by
     * id.
     */
    static class ViewHolder extends BaseViewHolder {
        ImageView iv_pay_type;
        TextView tv_order_money;
        TextView tv_order_number;
        TextView tv_order_term;
        TextView tv_order_time;
        TextView tv_order_devices;
        View ll_receipt_item;
        ImageView iv_receipt_item;
        TextView tv_type_rate_option;
        public ViewHolder(View view) {
            super(view);
            iv_pay_type = view.findViewById(R.id.iv_pay_type);
            tv_order_money = view.findViewById(R.id.tv_order_money);
            tv_order_number = view.findViewById(R.id.tv_order_number);
            tv_order_term = view.findViewById(R.id.tv_order_term);
            tv_order_time = view.findViewById(R.id.tv_order_time);
            tv_order_devices = view.findViewById(R.id.tv_order_devices);
            ll_receipt_item = view.findViewById(R.id.ll_receipt_item);
            iv_receipt_item = view.findViewById(R.id.iv_receipt_item);
            tv_type_rate_option = view.findViewById(R.id.tv_type_rate_option);
        }
    }
}
