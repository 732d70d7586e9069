/*
 * Binds invoice history entries to rows showing the amount, an issuing state and the creation
 * time.
 */
package com.melreza.d3.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.d3.R;
import com.melreza.d3.entity.ReceiptHistoryBean;
import com.melreza.d3.util.Util;

import java.util.List;

public class ReceiptHistoryAdapter extends BaseQuickAdapter<ReceiptHistoryBean.InvoiceListBean, ReceiptHistoryAdapter.ViewHolder> {
    public ReceiptHistoryAdapter(@Nullable List<ReceiptHistoryBean.InvoiceListBean> list) {
        super(R.layout.adapter_receipt_history, list);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(ViewHolder helper, ReceiptHistoryBean.InvoiceListBean item) {
        // The price passes through Util.changeF2Y, and then the unit suffix is added.
        helper.tv_price.setText(Util.changeF2Y(item.getTotal_price()) + "元");
        // Period 0 gives the first state label in one colour, and any other period gives the
        // second label in another. Both branches set text and colour, so a reused row never keeps
        // the previous state.
        if (item.getPeriod() == 0) {
            helper.tv_price_state.setText("开票中");
            helper.tv_price_state.setTextColor(Color.parseColor("#FFFC7B3A"));
        } else {
            helper.tv_price_state.setText("已开票");
            helper.tv_price_state.setTextColor(Color.parseColor("#FF38DE99"));
        }
        // The creation time is shown as it arrives, after the label prefix.
        helper.tv_receipt_create_time.setText("开票时间：" + item.getCreate_time());
    }

    /**
     * Caches the row views found by id when the row is created.
     */
    class ViewHolder extends BaseViewHolder {
        TextView tv_receipt_create_time;
        TextView tv_price;
        TextView tv_price_state;
        View iv_option;

        public ViewHolder(View view) {
            super(view);
            tv_receipt_create_time = view.findViewById(R.id.tv_receipt_create_time);
            tv_price = view.findViewById(R.id.tv_price);
            tv_price_state = view.findViewById(R.id.tv_price_state);
            iv_option = view.findViewById(R.id.iv_option);
        }
    }
}
