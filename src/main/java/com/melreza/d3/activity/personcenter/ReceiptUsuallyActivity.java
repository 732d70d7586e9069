/*
 * Lists invoice info entries from HttpManager in a pull-to-refresh RecyclerView. initData creates
 * an empty list shared with ReceiptUsuallyAdapter. onResume and the refresh gesture both call
 * loadData, which refills that list and switches between the refresh layout and the no-data view.
 * The right title image opens NewReceiptActivity with type 1, and a row tap opens it with type 2
 * plus the tapped entry. Because loading happens in onResume, the list is fetched again whenever
 * that screen closes.
 */
package com.melreza.d3.activity.personcenter;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.adapter.ReceiptUsuallyAdapter;
import com.melreza.d3.entity.ReceiptListBean;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.wisdom.bean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ReceiptUsuallyActivity extends AbstractActivity implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.im_title_right)
    ImageView imRight;
    @Bind(R.id.rv_receipt_list)
    RecyclerView recyclerView;
    @Bind(R.id.header_line)
    View headerLine;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.iv_no_data)
    View noData;
    private ReceiptUsuallyAdapter mAdapter;
    /**
     * This is the same instance handed to the adapter, so loadData changes it in place and calls
     * notifyDataSetChanged rather than replacing it; onItemClick indexes into it by adapter
     * position.
     */
    private List<ReceiptListBean.InvoiceInfoListBean> list;


    @Override
    protected void initData() {
        SystemBarVisibleUtil.visibleOnHide(this);
        imRight.setImageResource(R.drawable.bt_add_device);
        title.setText("常用发票抬头");
        headerLine.setVisibility(View.GONE);
        // The list must exist before the adapter is built, because the adapter is given this exact
        // instance.
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReceiptUsuallyAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt_usually;
    }

    @Override
    @OnClick({R.id.iv_return_image, R.id.im_title_right})
    public void onClick(View view) {
        // Ids that are not listed fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.im_title_right:
                Bundle bundle = new Bundle();
                // Type 1 opens NewReceiptActivity without an entry, unlike the type 2 row tap,
                // which also passes one under "data".
                bundle.putInt("type", 1);
                ActUtil.toActiviy(this, NewReceiptActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is fetched here rather than in initData, so it is fetched again each time the
        // screen returns to the foreground, for example after NewReceiptActivity closes.
        loadData();
    }

    private void loadData() {
        HttpManager.getInstance().getMyServicePayInvoiceInfoList(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("发票列表" + response);
                runOnUiThread(() -> {
                    // unbind nulls the bound views in onDestroy, so a response arriving after
                    // destruction must not touch the views.
                    if (refreshLayout == null) {
                        return;
                    }
                    // The spinner is stopped before parsing, so it clears on every parsed outcome,
                    // including error codes and the login prompt.
                    refreshLayout.setRefreshing(false);
                    GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                    ReceiptListBean mData = GsonUtils.getInstance().fromJson(response, ReceiptListBean.class);
                    // Code 1 with entries replaces the rows and shows the refresh layout. Code 1
                    // with a null or empty list shows noData and hides the refresh layout, leaving
                    // the old rows in the list. Code 3 opens the login dialog with the raw
                    // response. Any other code toasts a non-empty message.
                    if (mData.getCode() == 1) {
                        if (mData.getInvoice_info_list() == null || mData.getInvoice_info_list().size() <= 0) {
                            if (noData.getVisibility() == View.GONE) {
                                noData.setVisibility(View.VISIBLE);
                            }
                            if (refreshLayout.getVisibility() == View.VISIBLE) {
                                refreshLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // Clearing and then adding keeps the adapter's reference valid; for
                            // example, a refresh that returns 3 entries after 5 leaves exactly 3
                            // rows.
                            list.clear();
                            list.addAll(mData.getInvoice_info_list());
                            mAdapter.notifyDataSetChanged();
                            if (noData.getVisibility() == View.VISIBLE) {
                                noData.setVisibility(View.GONE);
                            }
                            if (refreshLayout.getVisibility() == View.GONE) {
                                refreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (mData.getCode() == 3) {
                        DialogUtils.showLoginDialog(ReceiptUsuallyActivity.this, response);
                    } else {
                        if (!StringUtils.isEmpty(mData.getMessage())) {
                            ToastUtil.showToast(mData.getMessage());
                        }
                    }

                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failed request ends like an empty result: the spinner stops, an error toast
                // appears and noData replaces the list area. The same null guard protects against
                // views cleared by unbind.
                runOnUiThread(() -> {
                    if (refreshLayout == null) {
                        return;
                    }
                    refreshLayout.setRefreshing(false);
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        // position comes from the adapter backed by list, so it indexes the same entry; that entry
        // goes to NewReceiptActivity as a Parcelable.
        bundle.putParcelable("data", list.get(position));
        ActUtil.toActiviy(this, NewReceiptActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses loadData, and both of its callbacks clear the spinner that the
        // gesture started.
        loadData();

    }
}
