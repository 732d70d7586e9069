/*
 * Shows past tasks from the server in a pull-to-refresh list and opens a detail screen for a
 * tapped task. onCreate binds the views, creates the adapter, registers the listeners and starts
 * the first load. Each pull repeats the same load. The response is parsed in the network callback,
 * and only a success code switches to the UI thread to replace the rows and toggle the no-data
 * label.
 */
package com.melreza.d3.wisdomopen.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.entity.TaskHistoryBean;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.wisdomopen.adapter.AdapterWisdomTaskHistory;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;

import okhttp3.Request;

public class WisdomTaskHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout mRefreshView;
    @Bind(R.id.lv_listview)
    ListView mListView;
    @Bind(R.id.tv_no_data)
    TextView noData;
    private AdapterWisdomTaskHistory mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_task_history);
        ButterKnife.bind(this);

        // initData must create mAdapter before loadData, because the response handler writes into
        // it.
        initView();
        initData();
        regEvent();
        loadData();
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }


    private void initView() {
        mTitle.setText("历史任务");
    }


    private void initData() {
        mAdapter = new AdapterWisdomTaskHistory(this);
        mListView.setAdapter(mAdapter);
    }


    private void regEvent() {
        mRefreshView.setOnRefreshListener(this);
        mListView.setOnItemClickListener(this);
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    private void loadData() {
        HttpUtils.getInstance().getWisdomBreakerHistoryTaskList(new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                Log.e("测试", s);
                // Any exception here is printed and otherwise ignored. This includes the null bean
                // Gson returns for an empty body, which fails at getCode.
                try {
                    TaskHistoryBean bean = new Gson().fromJson(s, TaskHistoryBean.class);
                    if (bean.getCode() == 1) {
                        WisdomTaskHistoryActivity.this.runOnUiThread(() -> {
                            // noData is nulled by unbind in onDestroy, so a response arriving
                            // after the screen is gone is dropped here.
                            if (noData == null) {
                                return;
                            }
                            // A null or empty task list clears the adapter and shows tv_no_data.
                            if (bean.getTask_list() != null && bean.getTask_list().size() != 0) {
                                mAdapter.clear();
                                mAdapter.addCollection(bean.getTask_list());
                                mAdapter.notifyDataSetChanged();
                                if (noData.getVisibility() == View.VISIBLE) {
                                    noData.setVisibility(View.GONE);
                                }
                            } else {
                                mAdapter.clear();
                                mAdapter.notifyDataSetChanged();
                                if (noData.getVisibility() == View.GONE) {
                                    noData.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } else if (bean.getCode() == 3) {
                        // Code 3 opens the login dialog with the raw response; any other code that
                        // is not 1 toasts the server's message.
                        DialogUtils.showLoginDialog(WisdomTaskHistoryActivity.this, s);
                    } else {
                        ToastUtil.showToast(bean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    @Override
    public void onRefresh() {
        // The spinner is stopped at once, before the request completes, so it does not reflect the
        // load's progress.
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The adapter item at the tapped position is cast to a task entry. Its id and name are
        // passed to WisdomTaskHistoryDetailActivity as "task_id" and "task_name".
        TaskHistoryBean.TaskListBean bean = (TaskHistoryBean.TaskListBean) mAdapter.getItem(position);
        bundle.putInt("task_id", bean.getWisdom_breaker_task_id());
        bundle.putString("task_name", bean.getTask_name());
        ActUtil.toActiviy(this, WisdomTaskHistoryDetailActivity.class, bundle);
    }
}
