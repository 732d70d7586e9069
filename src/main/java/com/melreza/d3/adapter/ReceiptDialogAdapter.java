/*
 * Binds saved invoice entries to cards in a dialog list. For each entry, convert uses the invoice
 * type to decide two things: whether the nsrsbh rows show and how tall the card is. It then sets
 * the name and the email.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.d3.R;
import com.melreza.d3.entity.ReceiptListBean;
import com.melreza.d3.util.Util;

import java.util.List;

public class ReceiptDialogAdapter extends BaseQuickAdapter<ReceiptListBean.InvoiceInfoListBean, ReceiptDialogAdapter.ViewHolder> {
    /**
     * Used only to turn dp sizes into pixels with Util.dip2px.
     */
    private Context context;

    public ReceiptDialogAdapter(Context context, @Nullable List<ReceiptListBean.InvoiceInfoListBean> list) {
        super(R.layout.adapter_receipt_dialog_item, list);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, ReceiptListBean.InvoiceInfoListBean item) {
        // Type 0 shows the nsrsbh label and value and makes the card 105 dp tall. Any other type
        // hides both with GONE and uses 70 dp. Both branches set 16 dp bottom, left and right
        // margins.
        if (item.getInvoice_type() == 0) {
            helper.tv_nsrsbh_mc.setVisibility(View.VISIBLE);
            helper.nsrsbh.setVisibility(View.VISIBLE);
            helper.nsrsbh.setText(item.getIdentification_number());
            // Fresh FrameLayout params replace the card's params on every bind. A recycled card
            // therefore takes the height of its current entry, not the previous one.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    Util.dip2px(context,105));
            params.bottomMargin = Util.dip2px(context,16);
            params.leftMargin = Util.dip2px(context,16);
            params.rightMargin = Util.dip2px(context,16);
            helper.ll_receipt_item.setLayoutParams(params);
        } else {
            helper.tv_nsrsbh_mc.setVisibility(View.GONE);
            helper.nsrsbh.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    Util.dip2px(context,70));
            params.bottomMargin = Util.dip2px(context,16);
            params.leftMargin = Util.dip2px(context,16);
            params.rightMargin = Util.dip2px(context,16);
            helper.ll_receipt_item.setLayoutParams(params);
        }
        helper.name.setText(item.getInvoice_name());
        helper.email.setText(item.getReceive_email());
    }

    /**
     * Holds the views looked up once when a row is created; ll_receipt_item is the CardView whose
     * layout params convert replaces.
     */
    public class ViewHolder extends BaseViewHolder {
        TextView name;
        TextView nsrsbh;
        TextView email;
        TextView tv_nsrsbh_mc;
        CardView ll_receipt_item;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_receipt_name);
            nsrsbh = view.findViewById(R.id.tv_nsrsbh);
            email = view.findViewById(R.id.tv_email);
            tv_nsrsbh_mc = view.findViewById(R.id.tv_nsrsbh_mc);
            ll_receipt_item = view.findViewById(R.id.ll_receipt_item);
        }
    }
}
