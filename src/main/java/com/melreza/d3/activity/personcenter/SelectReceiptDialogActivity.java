/*
 * A full-width window anchored to the bottom of the screen that lists invoice info entries for the
 * caller to pick from. initData sizes and positions the window, creates the list shared with
 * ReceiptDialogAdapter and fetches the entries once. A row tap hands the chosen entry back with
 * result code 102 under the "result" extra and finishes. Either header view, or a touch outside
 * the window, closes it without setting a result.
 */
package com.melreza.d3.activity.personcenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.adapter.ReceiptDialogAdapter;
import com.melreza.d3.entity.ReceiptListBean;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SelectReceiptDialogActivity extends AbstractActivity implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.rv_dialog_receipt_list)
    RecyclerView recyclerView;
    private ReceiptDialogAdapter mAdapter;
    private List<ReceiptListBean.InvoiceInfoListBean> list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_receipt_dialog;
    }

    @Override
    protected void initData() {
        // Width fills the screen and height wraps the content; with bottom gravity, the window
        // sits along the bottom edge.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Touching outside finishes the activity without a result, as the header clicks do.
        setFinishOnTouchOutside(true);
        SystemBarVisibleUtil.visibleOnHide(this);
        list = new ArrayList<>();
        mAdapter = new ReceiptDialogAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // The list is fetched once per launch; nothing here fetches it again.
        loadData();
    }

    @Override
    @OnClick({R.id.ll_select_receipt, R.id.ll_drag_down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_receipt:
            case R.id.ll_drag_down:
                finish();
                break;
        }
    }

    private void loadData() {
        HttpManager.getInstance().getMyServicePayInvoiceInfoList(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("发票列表" + response);
                runOnUiThread(() -> {
                    ReceiptListBean mData = GsonUtils.getInstance().fromJson(response, ReceiptListBean.class);
                    // Code 1 replaces the rows only when entries come back; an empty or null list
                    // leaves the rows unchanged, which on the first load means empty. Code 3 is
                    // ignored silently here, and other codes toast a non-empty message.
                    if (mData.getCode() == 1) {
                        if (mData.getInvoice_info_list() != null && mData.getInvoice_info_list().size() > 0) {
                            list.clear();
                            list.addAll(mData.getInvoice_info_list());
                            mAdapter.notifyDataSetChanged();
                        }
                    } else if (mData.getCode() != 3) {
                        if (!StringUtils.isEmpty(mData.getMessage())) {
                            ToastUtil.showToast(mData.getMessage());
                        }
                    }

                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failed request only shows a toast; the rows stay as they were and the dialog
                // stays open.
                runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("result", list.get(position));
        // The caller must check for result code 102. The entry has the same type that
        // ReceiptUsuallyActivity passes as a Parcelable.
        setResult(102, intent);
        finish();
    }
}
