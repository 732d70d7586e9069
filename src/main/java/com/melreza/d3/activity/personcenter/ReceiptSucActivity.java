/*
 * A title-bar screen whose return image closes it and whose keep-going view asks HttpManager for
 * the service pay record list. When that list has entries, the screen opens ReceiptListActivity
 * and finishes; otherwise it shows a toast. Parsing, toasts and navigation are all posted through
 * UiUtils.runOnUiThread, so they run there rather than in the thread that calls
 * parseNetworkString.
 */
package com.melreza.d3.activity.personcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.entity.RecordListBean;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.UiUtils;

import okhttp3.Request;

public class ReceiptSucActivity extends AbstractActivity {

    @Bind(R.id.im_title_right)
    View imRight;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.header_line)
    View headerLine;

    @Override
    protected void initData() {
        SystemBarVisibleUtil.visibleOnHide(this);
        imRight.setVisibility(View.GONE);
        headerLine.setVisibility(View.GONE);
        title.setText("开票结果");
    }

    @Override
    @OnClick({R.id.iv_return_image, R.id.keep_going})
    public void onClick(View view) {
        // Only the two ids named in @OnClick reach this method, so any id other than the return
        // image is the keep-going view.
        if (view.getId() == R.id.iv_return_image) {
            finish();
        } else {
            loadData();
        }
    }

    private void loadData() {
        HttpManager.getInstance().getMyServicePayRecordList(1, 0, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("订单" + response);
                UiUtils.runOnUiThread(() -> {
                    RecordListBean mData = GsonUtils.getInstance().fromJsonOrNull(response, RecordListBean.class);
                    // A null result from fromJsonOrNull gets the generic error toast and stops
                    // there, so later branches never see a null bean.
                    if (mData == null) {
                        ToastUtil.showErrorMessage();
                        return;
                    }
                    // Code 1 is the only branch that can navigate. A null or empty record list
                    // keeps the user here with a toast. A non-empty list opens ReceiptListActivity
                    // and finishes this screen, so pressing back does not return to it.
                    if (mData.getCode() == 1) {
                        if (mData.getService_pay_record_list() == null || mData.getService_pay_record_list().size() <= 0) {
                            ToastUtil.showToast("暂无可开票订单");
                        } else {
                            ActUtil.toActiviy(ReceiptSucActivity.this, ReceiptListActivity.class);
                            ReceiptSucActivity.this.finish();
                        }
                    } else {
                        // Any other code shows the returned message only when it is non-empty;
                        // otherwise the click has no visible effect.
                        if (!StringUtils.isEmpty(mData.getMessage())) {
                            ToastUtil.showToast(mData.getMessage());
                        }
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                UiUtils.runOnUiThread(() -> ToastUtil.showErrorMessage());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt_suc;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls imRight, title and headerLine through the view
        // binder.
        ButterKnife.unbind(this);
    }
}
