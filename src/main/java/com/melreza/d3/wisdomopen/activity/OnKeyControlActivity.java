/*
 * Shows a pull-to-refresh list of DtuesBean entries fetched from the server and opens
 * WisdomAirSwitchActivity for a tapped entry. initData builds the adapter over the shared mList,
 * wraps the RecyclerView in a LoadSir load service and runs the first loadData. The swipe gesture
 * and the load service's retry both call loadData again. Each response is handled on the UI
 * thread, where mList is refilled in place, so the adapter sees the new rows after
 * notifyDataSetChanged. Item taps index mList by position, so they rely on the list matching what
 * the adapter shows.
 */
package com.melreza.d3.wisdomopen.activity;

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
import com.melreza.baselibrary.util.LoadSirUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.baselibrary.view.TimeoutCallback;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.wisdomopen.adapter.OnKeyControlAdapter;
import com.melreza.wisdom.bean.DtuesBean;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 一键开关
 */
public class OnKeyControlActivity extends AbstractActivity implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.rv_one_control_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.tv_title)
    TextView mTitle;

    private LoadService mLoadService;
    private OnKeyControlAdapter mAdapter;
    private List<DtuesBean.DtuesListBean> mList;

    @Override
    protected void initData() {
        mTitle.setText("一键开关");
        mList = new ArrayList<>();
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this same list object, and loadData only clears and refills it, so
        // reassigning mList would leave the adapter showing stale rows.
        mAdapter = new OnKeyControlAdapter(R.layout.adapter_one_key_control_item, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // The lambda is the reload action: tapping an error, empty or timeout page fetches the
        // data again.
        mLoadService = LoadSir.getDefault().register(mRecyclerView, v -> loadData());
        loadData();
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRefresh() {
        loadData();
    }

    public void loadData() {
        HttpUtils.getInstance().getDtues(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("一键开关" + response);
                // All view work is posted to the main thread, whichever thread delivers the
                // response.
                runOnUiThread(() -> {
                    try {
                        // The spinner is stopped before parsing, so it stops on every branch,
                        // including the exception path.
                        mRefreshLayout.setRefreshing(false);
                        DtuesBean dtuesBean = GsonUtils.getInstance().fromJson(response, DtuesBean.class);
                        // Code 1 fills the list, code 3 opens the login dialog with the raw
                        // response, and any other code shows an error page.
                        if (dtuesBean.getCode() == 1) {
                            // A success with a null or empty list shows the no-data page but
                            // leaves the old rows in mList. For example, a refresh that returns
                            // zero entries keeps the previous items behind that page.
                            if (dtuesBean.getDtues() != null && dtuesBean.getDtues().size() > 0) {
                                mLoadService.showSuccess();
                                mList.clear();
                                mList.addAll(dtuesBean.getDtues());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                LoadSirUtils.initNoDataView(mLoadService, "", "");
                            }
                        } else if (dtuesBean.getCode() == 3) {
                            DialogUtils.showLoginDialog(OnKeyControlActivity.this, response);
                        } else {
                            // With a connection, the server's message is shown on the error page;
                            // without one, the timeout page is shown instead.
                            if (isConnectNetwork()) {
                                LoadSirUtils.initNetErrView(mLoadService, dtuesBean.getMessage(), 0, -1);
                            } else {
                                mLoadService.showCallback(TimeoutCallback.class);
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure is printed and the timeout view is shown, so the user
                        // can retry.
                        e.printStackTrace();
                        mLoadService.showCallback(TimeoutCallback.class);
                    }
                });

                // All handling happens in the posted runnable, so nothing is handed back to the
                // callback.
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failed request stops the spinner and shows the timeout page, whose tap runs
                // loadData again.
                runOnUiThread(() -> {
                    mRefreshLayout.setRefreshing(false);
                    mLoadService.showCallback(TimeoutCallback.class);
                });
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's dtu_sn and dtuName travel as extras to the switch screen.
        Bundle bundle = new Bundle();
        //获取dtu编号
        bundle.putString("dtu_sn", mList.get(position).getDtu_sn());
        bundle.putString("dtuName",mList.get(position).getDtu_name());
        ActUtil.toActiviy(this, WisdomAirSwitchActivity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_key_control;
    }
}
