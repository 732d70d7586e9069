/*
 * Shows one invoice record passed in from the history list and fetches its extra details. initData
 * sets the title bar and calls handParam, which fills the views from the "data" extra and then
 * calls loadData with that record's invoice id. loadData's reply sets the order count text and the
 * document link that the state row opens. onDestroy unbinds the views, and the reply handler
 * checks for that before touching them.
 */
package com.melreza.d3.activity.personcenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.PdfPreviewActivity;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.entity.ReceiptHistoryBean;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;

import okhttp3.Request;

public class ReceiptHistoryDetailsActivity extends AbstractActivity {
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.im_title_right)
    View imRight;
    @Bind(R.id.tv_ttmc)
    TextView tvTtmc;
    @Bind(R.id.tv_nsrsbh)
    TextView tvNsrsbh;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.tv_sqsj)
    TextView tvSqsj;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.tv_receipt_number)
    TextView tvReceiptNumber;
    @Bind(R.id.header_line)
    View headerLine;
    @Bind(R.id.iv_option)
    View ivOption;
    @Bind(R.id.rl_receipt_number)
    View rlReceiptNumber;
    @Bind(R.id.fl_nsrsbh)
    View flNsrsbh;
    @Bind(R.id.rl_state)
    RelativeLayout rlState;
    /**
     * Set only by handParam from the passed record; loadData and the order-details tap both send
     * it as a string.
     */
    private int id;
    /**
     * Stays null until a successful detail reply, and the state-row tap does nothing while it is
     * null.
     */
    private String pdfStr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt_history_details;
    }

    @Override
    protected void initData() {
        SystemBarVisibleUtil.visibleOnHide(this);
        title.setText("发票详情");
        imRight.setVisibility(View.GONE);
        headerLine.setVisibility(View.GONE);
        handParam();
    }

    private void handParam() {
        // The record comes from the history list under the key "data"; without it no field is
        // filled and no request is made.
        ReceiptHistoryBean.InvoiceListBean intentData = getIntent().getParcelableExtra("data");
        if (intentData != null) {
            tvTtmc.setText(intentData.getInvoice_name());
            tvEmail.setText(intentData.getReceive_email());
            tvSqsj.setText(intentData.getCreate_time());
            id = intentData.getInvoice_id();
            // An empty value hides the whole row instead of showing a blank field.
            if (StringUtils.isEmpty(intentData.getIdentification_number())) {
                flNsrsbh.setVisibility(View.GONE);
            } else {
                tvNsrsbh.setText(intentData.getIdentification_number());
            }
            // Period 0 shows the in-progress state, hides the option icon and disables the
            // order-count and state rows; any other value shows the issued state with the state
            // row enabled.
            if (intentData.getPeriod() == 0) {
                tvState.setText("开票中");
                tvState.setTextColor(Color.parseColor("#FFFC7B3A"));
                ivOption.setVisibility(View.GONE);
                rlReceiptNumber.setEnabled(false);
                tvReceiptNumber.setEnabled(false);
                rlState.setEnabled(false);
            } else {
                tvState.setText("已开票");
                tvState.setTextColor(Color.parseColor("#FF38DE99"));
                rlState.setEnabled(true);
            }
            // The total is formatted by Util.changeF2Y and suffixed with the currency unit.
            tvTotal.setText(Util.changeF2Y(intentData.getTotal_price()) + "元");
            loadData();
        }
    }

    private void loadData() {
        // The invoice id is sent as a string, taken from the field set just before this call.
        HttpManager.getInstance().getInvoiceDetail(String.valueOf(id), new StringCallback() {
            @Override
            protected String parseNetworkString(String result) {
                LogUtils.d("发票详情数据" + result);
                runOnUiThread(() -> {
                    // ButterKnife.unbind in onDestroy nulls the bound fields, so a reply arriving
                    // after the screen closes is dropped here.
                    if (tvReceiptNumber == null) return;
                    ReceiptHistoryBean data = GsonUtils.getInstance().fromJson(result, ReceiptHistoryBean.class);
                    // Code 1 shows how many orders the invoice covers and stores the document
                    // link; code 0 shows a no-data message; any other code leaves the views
                    // unchanged.
                    if (data.getCode() == 1) {
                        tvReceiptNumber.setText("含" + data.getInvoice_detail().getRecord_count() + "个订单");
                        pdfStr = data.getInvoice_detail().getImg_url();
                    } else if (data.getCode() == 0) {
                        tvReceiptNumber.setText("暂无数据");
                    }
                });
                return null;
            }

            // Errors show a message, and pdfStr stays null.
            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    @OnClick({R.id.iv_return_image, R.id.bt_restart, R.id.tv_receipt_number, R.id.rl_state})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.bt_restart:
                ActUtil.toActiviy(this, ReceiptSucActivity.class);
                break;
            case R.id.rl_state:
                // The link is set only by a successful detail reply, so a tap before then does
                // nothing.
                if (pdfStr == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", pdfStr);
                bundle.putString("title", "查看电子发票");
                ActUtil.toActiviy(this, PdfPreviewActivity.class, bundle);
                break;
            case R.id.tv_receipt_number:
                Bundle b = new Bundle();
                // The order-details screen gets the same invoice id, as a string under "id".
                b.putString("id", String.valueOf(id));
                ActUtil.toActiviy(this, ReceiptOrderDetailsActivity.class, b);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls the bound fields, which the null check in
        // loadData's reply relies on.
        ButterKnife.unbind(this);
    }
}
