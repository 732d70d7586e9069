/*
 * Shows the user's timed tasks in a swipe-to-delete list, loads them from the server on every
 * resume and on pull-to-refresh, and deletes one after a confirmation dialog. loadData refills the
 * adapter and bumps mListVersion. onDelete, an adapter callback, opens a dialog whose positive
 * button runs loadDeleteData, which uses that counter to choose between removing one row and
 * reloading. Replies are handled in parseNetworkString and onError, which post their UI work
 * through runOnUiThread. onWatchDetail, another adapter callback, opens the detail screen for a
 * task.
 */
package com.melreza.d3.wisdomopen.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.adapter.SwipeAdapter;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.entity.DeleteWisdom;
import com.melreza.d3.entity.PassBean;
import com.melreza.d3.entity.TimeTaskBean;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.widget.ScrollListviewDelete;
import com.melreza.d3.widget.SwipeRefreshLayoutCompat;
import com.melreza.d3.wisdomopen.adapter.TimeTaskWisdomAdapter;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import okhttp3.Request;

public class WisdomTimeTaskActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TimeTaskWisdomAdapter.onDeleteTaskListener {
    @Bind(R.id.refresh_view)
    SwipeRefreshLayoutCompat mRefreshView;
    @Bind(R.id.sld_time_task)
    ScrollListviewDelete mListView;
    private TimeTaskWisdomAdapter mAdapter;
    /**
     * Counts list replacements and local removals; loadDeleteData compares it with the value
     * captured when its request started, to know whether its row position still holds.
     */
    private int mListVersion;
    @Bind(R.id.tv_time_task)
    TextView noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_time_task);
        ButterKnife.bind(this);
        initData();
        regEvent();
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }

    private void initData() {
        mAdapter = new TimeTaskWisdomAdapter(this, this);
        mListView.setAdapter(mAdapter);
        // The two true flags make ImageLoader pause both while the list is scrolled and while it
        // is flung.
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_right, R.id.im_add_task})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                //历史记录
                ActUtil.toActiviy(this, WisdomTaskHistoryActivity.class);
                break;
            case R.id.im_add_task:
                //添加新任务
                ActUtil.toActiviy(this, WisdomAddTaskSetNameActivity.class);
                break;
        }
    }

    private void regEvent() {
        mRefreshView.setOnRefreshListener(this);
    }

    private void loadData() {
        // The spinner is stopped as soon as the request is sent, not when the reply arrives, so a
        // pull-to-refresh shows it only briefly.
        if (mRefreshView != null)
            mRefreshView.setRefreshing(false);
        HttpUtils.getInstance().getWisdomBreakerTaskList(new StringCallback() {
            @Override
            protected String parseNetworkString(String json) {
                Log.d("测试" , json);
                final TimeTaskBean taskBean = new Gson().fromJson(json, TimeTaskBean.class);
                if (taskBean != null) {
                    runOnUiThread(() -> {
                        // After onDestroy, ButterKnife.unbind has nulled the bound views, so a
                        // reply that arrives late is dropped here.
                        if (noData == null) {
                            return;
                        }
                        if (taskBean.getCode() == 1) {
                            // Every successful load moves the version on, even when the list comes
                            // back empty, so any delete started before it falls back to a reload.
                            mListVersion++;
                            // A missing or empty list clears the adapter and shows the no-data
                            // label.
                            if (taskBean.getTask_list() != null && taskBean.getTask_list().size() != 0) {
                                mAdapter.clear();
                                mAdapter.addCollection(taskBean.getTask_list());
                                mAdapter.notifyDataSetChanged();
                                if (noData.getVisibility() == View.VISIBLE)
                                    noData.setVisibility(View.GONE);
                            }else{
                                mAdapter.clear();
                                mAdapter.notifyDataSetChanged();
                                noData.setVisibility(View.VISIBLE);
                            }
                        }else if (taskBean.getCode() == 3) {
                            DialogUtils.showLoginDialog(WisdomTimeTaskActivity.this, json);
                        } else {
                            ToastUtil.showToast(taskBean.getMessage());
                        }
                    });
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // On a network failure the generic error toast is shown and the list keeps its
                // previous rows.
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取数据
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onDelete(final int position, final int deleteID) {
        // The title quotes the task name read from the adapter at the tapped position; the cancel
        // handler is empty.
        AlertDialog dialog = DialogUtils.showDialog(this, "您确定要删除\"" + ((TimeTaskBean.TaskListBean) mAdapter.getData().get(position)).getTask_name() + "\"", "删除后任务不可恢复", "删除", v -> loadDeleteData(position, deleteID), "取消", v -> {
        });
        dialog.setNegativeButtonTextColor(Color.parseColor("#FF55A3FF"));
        dialog.setPositiveButtonTextColor(Color.parseColor("#FFF45555"));
    }

    private void loadDeleteData(final int position, int deleteID) {
        // The server deletes by id, and the row is removed locally only after code 1, without
        // reloading the list, unless the list was reloaded in between.
        final int version = mListVersion;
        HttpUtils.getInstance().deleteWisdomBreakerTask(new Gson().toJson(new DeleteWisdom(deleteID)), new StringCallback() {
            @Override
            protected String parseNetworkString(String json) {
                final PassBean passBean = new Gson().fromJson(json, PassBean.class);
                if (passBean != null) {
                    runOnUiThread(() -> {
                        if (passBean.getCode() == 1) {
                            if (version == mListVersion) {
                                mAdapter.remove(position);
                                // The removal shifts later rows up by one, so the bump makes any
                                // other delete still in flight reload rather than trust its old
                                // index.
                                mListVersion++;
                            } else {
                                loadData();
                            }
                            SwipeAdapter.itemDeleteReset();
                            mAdapter.notifyDataSetChanged();
                        } else
                            ToastUtil.showToast(passBean.getMessage());
                    });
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
    public void onWatchDetail(int taskID, String taskName) {
        try{
            // The detail screen reads these extras under the same keys, task_name and task_id; any
            // exception while starting it is ignored.
            Bundle bundle = new Bundle();
            bundle.putString("task_name", taskName);
            bundle.putInt("task_id", taskID);
            ActUtil.toActiviy(this, WisdomTimeTaskDetailsActivity.class, bundle);
        }catch (Exception e){
        }
    }
}
