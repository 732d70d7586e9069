/*
 * Binds saved invoice entries to rows whose container sits in a LinearLayout. The text fields are
 * set first for every entry, the nsrsbh value included. The invoice type then decides whether the
 * nsrsbh rows are visible and how tall the row is.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.d3.R;
import com.melreza.d3.entity.ReceiptListBean;
import com.melreza.d3.util.Util;

import java.util.List;

public class ReceiptUsuallyAdapter extends BaseQuickAdapter<ReceiptListBean.InvoiceInfoListBean, ReceiptUsuallyAdapter.ViewHolder> {
    /**
     * Needed only for Util.dip2px when sizing rows.
     */
    private Context context;

    public ReceiptUsuallyAdapter(Context context, @Nullable List<ReceiptListBean.InvoiceInfoListBean> list) {
        super(R.layout.adapter_receipt_usually, list);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, ReceiptListBean.InvoiceInfoListBean item) {
        helper.tv_email.setText(item.getReceive_email());
        // The nsrsbh text is set even when the branch below hides it, so the view always holds the
        // current entry's value.
        helper.tv_nsrsbh.setText(item.getIdentification_number());
        helper.tv_receipt_name.setText(item.getInvoice_name());
        // Type 0 makes the nsrsbh label and value visible with a 105 dp row. Other types set both
        // to GONE with a 70 dp row. Each branch sets a 16 dp top margin, which spaces the rows
        // apart.
        if (item.getInvoice_type() == 0) {
            helper.tv_nsrsbh_mc.setVisibility(View.VISIBLE);
            helper.tv_nsrsbh.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    Util.dip2px(context, 105));
            params.topMargin = Util.dip2px(context, 16);
            helper.ll_receipt_item.setLayoutParams(params);
        } else {
            helper.tv_nsrsbh_mc.setVisibility(View.GONE);
            helper.tv_nsrsbh.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    Util.dip2px(context, 70));
            params.topMargin = Util.dip2px(context, 16);
            helper.ll_receipt_item.setLayoutParams(params);
        }

    }

    /**
     * Caches the row views; tv_nsrsbh_mc is kept as a plain View since only its visibility
     * changes.
     */
    class ViewHolder extends BaseViewHolder {
        TextView tv_receipt_name;
        TextView tv_nsrsbh;
        TextView tv_email;
        View tv_nsrsbh_mc;
        LinearLayout ll_receipt_item;

        public ViewHolder(View view) {
            super(view);
            tv_receipt_name = view.findViewById(R.id.tv_receipt_name);
            tv_nsrsbh = view.findViewById(R.id.tv_nsrsbh);
            tv_email = view.findViewById(R.id.tv_email);
            tv_nsrsbh_mc = view.findViewById(R.id.tv_nsrsbh_mc);
            ll_receipt_item = view.findViewById(R.id.ll_receipt_item);
        }
    }
}
