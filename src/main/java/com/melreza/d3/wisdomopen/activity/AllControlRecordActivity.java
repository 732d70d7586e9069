/*
 * Shows a pull-to-refresh list of control records for the device whose serial number arrives in
 * the "dtu_sn" intent extra. initData sets up the list and loads page 0. Each pull requests the
 * next page and puts its records ahead of the ones already shown. A page with fewer than 10
 * results sets isStop, so later pulls only show a "no more data" toast. A failed request steps the
 * page counter back, so the next pull asks for the same page again. A response with code 3 opens
 * the login dialog instead of updating the list.
 */
package com.melreza.d3.wisdomopen.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.wisdomopen.adapter.ControlRecordAdapter;
import com.melreza.wisdom.bean.AlarmMessagesBean;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 全部的控制记录
 */

public class AllControlRecordActivity extends AbstractActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.rv_control_record_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_title)
    TextView mTitle;
    private ControlRecordAdapter mAdapter;
    private List<AlarmMessagesBean.AlarmMessagesListBean> mList = new ArrayList<>();
    /**
     * Zero-based page index, sent to the server as a string; onRefresh increments it before
     * loading.
     */
    private int pageCount = 0;
    private String mDtu_sn;
    /**
     * Becomes true once a page returns fewer than 10 records and stays true until a later full
     * page resets it.
     */
    private boolean isStop = false;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Scratch buffer reused for each response to build the new-then-old order. The result is
     * copied into mList because the adapter was built on that exact list instance, so mList must
     * be changed in place.
     */
    private List<AlarmMessagesBean.AlarmMessagesListBean> mNewList = new ArrayList<>();

    @Override
    protected void initData() {
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
        mDtu_sn = getIntent().getStringExtra("dtu_sn");
        String name = getIntent().getStringExtra("name");
        if (!StringUtils.isEmpty(name)) {
            mTitle.setText(name);
        }
        mRefreshLayout.setOnRefreshListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ControlRecordAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        // The first load uses page 0 and does not increment pageCount.
        loadData();
        regEvent();
    }

    private void regEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wisdom_control_record;
    }


    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Example: after pages 0 and 1 each returned 10 records, isStop is false, so this pull
        // requests page 2.
        if (!isStop) {
            pageCount++;
            loadData();
        } else {
            mRefreshLayout.setRefreshing(false);
            ToastUtil.showToast("没有更多数据");
        }
    }

    private void loadData() {
        LogUtils.d("获取全部的控制记录pagecount  =" + pageCount + "" + "mDtu_sn = " + mDtu_sn);
        HttpUtils.getInstance().getEntireControlRecords(mDtu_sn, "" + pageCount,
                new StringCallback() {
                    @Override
                    protected String parseNetworkString(String response) {
                        LogUtils.d("获取全部的控制记录" + response);

                        if (!StringUtils.isEmpty(response)) {
                            // The list, adapter and refresh indicator are all touched inside this
                            // block, so the work is posted to the UI thread.
                            runOnUiThread(() -> {
                                mRefreshLayout.setRefreshing(false);
                                AlarmMessagesBean bean = GsonUtils.getInstance().fromJson(response, AlarmMessagesBean.class);
                                if (bean.getCode() == 1) {
                                    if (bean.getResults() != null) {
                                        // Example: 10 results leave paging open, while 7 results
                                        // mark this as the last page.
                                        if (bean.getResults().size() < 10) {
                                            isStop = true;
                                        } else {
                                            isStop = false;
                                        }
                                        // 新获取的记录排在前面，旧记录接在后面
                                        mNewList.clear();
                                        mNewList.addAll(bean.getResults());
                                        // Example: mList holds 10 older records and this page
                                        // brings 10 new ones. mNewList becomes those 10 followed
                                        // by the 10 older ones, 20 in total, and the list then
                                        // scrolls to index 10.
                                        int oldSize = mList.size();
                                        int newSize = mNewList.size();
                                        for (int i = 0; i < oldSize; i++) {
                                            mNewList.add(mList.get(i));
                                        }
                                        mList.clear();
                                        mList.addAll(mNewList);
                                        mAdapter.notifyDataSetChanged();
                                        // Both branches scroll to index newSize, which is the
                                        // first of the older records, or the end of the list on
                                        // the first load.
                                        if (oldSize > 0) {
                                            linearLayoutManager.scrollToPosition(newSize);
                                        } else {
                                            mRecyclerView.scrollToPosition(newSize);
                                        }
                                    }
                                } else if (bean.getCode() == 3) {
                                    // The whole raw response is passed to the login dialog.
                                    DialogUtils.showLoginDialog(AllControlRecordActivity.this, response);
                                } else {
                                    ToastUtil.showToast(bean.getMessage());
                                }
                            });

                        }

                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        runOnUiThread(() -> {
                            mRefreshLayout.setRefreshing(false);
                            // The guard keeps the counter at zero when the very first load fails.
                            if (pageCount > 0) {
                                pageCount--;
                            }
                            ToastUtil.showErrorMessage();
                        });
                    }
                });

    }
}
