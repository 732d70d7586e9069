/*
 * Shows the history of leakage self-checks as a vertical list. initData builds the adapter over
 * mList and then calls loadData. The response callback of loadData either refills mList and
 * switches between the list and the empty-state view, or reacts to an error code with a login
 * dialog or a toast. ButterKnife supplies the view fields, and onDestroy clears them after the
 * pending request is cancelled.
 */
package com.melreza.d3.wisdomopen.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.entity.LeakageHistoryBean;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.wisdomopen.adapter.WisdomLeakageRecordAdapter;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class WisdomLeakageRecordActivity extends AbstractActivity{

    @Bind(R.id.rv_leakage_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_no_data)
    View mNoData;
    @Bind(R.id.tv_title)
    TextView mTitle;

    private WisdomLeakageRecordAdapter mAdapter;
    /**
     * The backing list handed to the adapter when it is created. loadData empties and refills this
     * same object instead of replacing it, then notifies the adapter.
     */
    private List<LeakageHistoryBean.HistoryDataBean> mList;
    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new WisdomLeakageRecordAdapter(R.layout.adapter_leakage_record_msg, mList);
        mRecyclerView.setAdapter(mAdapter);
        mTitle.setText("漏电自检记录");

        // The request starts only after the adapter is attached, because its callback writes into
        // mList and mAdapter.
        loadData();
        // 设置透明状态栏
        StatusCompatUtils.transparentFullStatusBar(this);
        // 如果白色透明状态栏需要修改字体的颜色值
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }

    /**
     * The layout resource reported to AbstractActivity; it must contain every id that the
     * ViewBinder looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_wisdom_leakage_record;
    }

    /**
     * Reached through the ViewBinder's listener on iv_back; any other id falls through with no
     * action.
     */
    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }


    private void loadData() {
        HttpUtils.getInstance().getSelfCheckHistory(new StringCallback() {
            // Every view change is posted with runOnUiThread. The method returns null because the
            // result is applied here rather than passed on.
            @Override
            protected String parseNetworkString(String s) {
                LeakageHistoryBean leakageHistoryBean = new Gson().fromJson(s, LeakageHistoryBean.class);
                runOnUiThread(() -> {
                    // Code 1 with a non-empty history shows the list: for example, three entries
                    // replace mList's contents and hide the empty view. Code 1 with a null or
                    // empty history shows only the empty view. Code 3 passes the raw response to
                    // the login dialog, and any other code toasts the server message.
                    if (leakageHistoryBean.getCode() == 1) {
                        if (leakageHistoryBean.getHistory_data() != null && leakageHistoryBean.getHistory_data().size() > 0) {
                            mList.clear();
                            mList.addAll(leakageHistoryBean.getHistory_data());
                            mAdapter.notifyDataSetChanged();
                            if (mNoData.getVisibility() == View.VISIBLE) {
                                mNoData.setVisibility(View.GONE);
                            }
                            if (mRecyclerView.getVisibility() == View.GONE) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mNoData.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    } else if (leakageHistoryBean.getCode() == 3) {
                        DialogUtils.showLoginDialog(WisdomLeakageRecordActivity.this, s);
                    } else {
                        ToastUtil.showToast(leakageHistoryBean.getMessage());
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failed request only shows a generic error toast; the list and the empty view
                // stay as they were.
                runOnUiThread(() -> ToastUtil.showErrorMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the history request (HttpUtils sends it under this tag), so its answer never
        // reaches the view fields that unbind clears once the screen is gone.
        OkHttpUtils.getInstance().cancelTag("searchMonitorsInWisdomBreakerTask");
        // Through the ViewBinder, unbind sets mRecyclerView, mNoData and mTitle to null.
        ButterKnife.unbind(this);
    }


}
