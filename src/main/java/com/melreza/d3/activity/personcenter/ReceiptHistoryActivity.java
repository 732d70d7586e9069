/*
 * Shows the user's invoice history in a pull-to-refresh list fetched from the server. initData
 * wires the adapter to one shared list and starts the first load. Both the first load and every
 * pull-to-refresh go through loadData, whose callback switches to the UI thread to refill that
 * list or to swap the list for the empty view. Tapping a row hands that row's record, as a
 * Parcelable under the key "data", to the details screen, which reads it back under the same key.
 */
package com.melreza.d3.activity.personcenter;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.adapter.ReceiptHistoryAdapter;
import com.melreza.d3.entity.ReceiptHistoryBean;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ReceiptHistoryActivity extends AbstractActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.im_title_right)
    View imRight;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.rv_receipt_list)
    RecyclerView recyclerView;
    @Bind(R.id.header_line)
    View headerLine;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.iv_no_data)
    View noData;
    /**
     * The adapter and the click handler both read the list below, so it must stay the same
     * instance for the life of the screen.
     */
    private ReceiptHistoryAdapter mAdapter;
    /**
     * Filled in place by loadData; replacing it with a new list would leave the adapter showing
     * the old one.
     */
    private List<ReceiptHistoryBean.InvoiceListBean> list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt_usually;
    }

    @Override
    protected void initData() {
        SystemBarVisibleUtil.visibleOnHide(this);
        imRight.setVisibility(View.GONE);
        headerLine.setVisibility(View.GONE);
        title.setText("开票历史");
        // The list has to exist before the adapter is built, since the adapter is given this exact
        // list and draws rows from it.
        list = new ArrayList<>();
        mAdapter = new ReceiptHistoryAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Loads once on entry; later loads come only from a pull-to-refresh.
        loadData();
    }

    @OnClick(R.id.iv_return_image)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
        }
    }

    /**
     * Asks for the invoice list and handles the reply on the UI thread; the server string is
     * parsed inside the posted block, not on the network thread.
     */
    private void loadData() {
        HttpManager.getInstance().getInvoiceList(new StringCallback() {
            @Override
            protected String parseNetworkString(String result) {
                LogUtils.d("开票列表" + result);
                runOnUiThread(() -> {
                    try {
                        // The spinner is stopped first, so it stops even if parsing below throws.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        ReceiptHistoryBean data = GsonUtils.getInstance().fromJson(result, ReceiptHistoryBean.class);
                        // Code 1 means success, code 3 opens the login dialog with the raw reply,
                        // and any other code shows the server's message as a toast.
                        if (data.getCode() == 1) {
                            // A successful reply with a null or empty list is handled like no
                            // data: the empty view is shown and the list area is hidden, while the
                            // old rows stay in the list.
                            if (data.getInvoice_list() != null && data.getInvoice_list().size() > 0) {
                                // Clearing before adding replaces the rows; without it, every
                                // refresh would append a duplicate copy of the list.
                                list.clear();
                                list.addAll(data.getInvoice_list());
                                mAdapter.notifyDataSetChanged();
                                if (noData.getVisibility() == View.VISIBLE) {
                                    noData.setVisibility(View.GONE);
                                }
                                if (refreshLayout.getVisibility() == View.GONE) {
                                    refreshLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (noData.getVisibility() == View.GONE) {
                                    noData.setVisibility(View.VISIBLE);
                                }
                                if (refreshLayout.getVisibility() == View.VISIBLE) {
                                    refreshLayout.setVisibility(View.GONE);
                                }
                            }
                        } else if (data.getCode() == 3) {
                            DialogUtils.showLoginDialog(ReceiptHistoryActivity.this, result);
                        } else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // Network failure stops the spinner, shows a generic error, and falls back to the
                // empty view.
                runOnUiThread(() -> {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    ToastUtil.showErrorMessage();
                    if (noData.getVisibility() == View.GONE) {
                        noData.setVisibility(View.VISIBLE);
                    }
                    if (refreshLayout.getVisibility() == View.VISIBLE) {
                        refreshLayout.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh runs the same request as the first load, and the reply replaces the
        // whole list.
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes the same list the adapter shows, so the tapped row and the passed
        // record match.
        bundle.putParcelable("data", list.get(position));
        ActUtil.toActiviy(this, ReceiptHistoryDetailsActivity.class, bundle);
    }
}
