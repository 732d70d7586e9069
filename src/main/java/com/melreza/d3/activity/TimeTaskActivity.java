/*
 * Lists the timed tasks and lets the user refresh, delete, open one or open the history and add
 * screens. The list is fetched on every onResume and on each swipe refresh, and the reply replaces
 * the adapter's contents. Deletes come back through the listener interface the activity
 * implements; they use a version counter, shared with the list load, to decide whether the deleted
 * row's position is still valid. Responses that arrive after onDestroy are dropped by a null check
 * on a bound view.
 */
package com.melreza.d3.activity;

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
import com.melreza.d3.adapter.SwipeAdapter;
import com.melreza.d3.adapter.TimeTaskAdapter;
import com.melreza.d3.entity.DeleteWisdom;
import com.melreza.d3.entity.PassBean;
import com.melreza.d3.entity.TimeTaskBean;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.widget.ScrollListviewDelete;
import com.melreza.d3.widget.SwipeRefreshLayoutCompat;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

public class TimeTaskActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        TimeTaskAdapter.onDeleteTaskListener {
    @Bind(R.id.refresh_view)
    SwipeRefreshLayoutCompat mRefreshView;
    @Bind(R.id.sld_time_task)
    ScrollListviewDelete mListView;
    @Bind(R.id.fakeStatusBar)
    View mBar;
    private TimeTaskAdapter mAdapter;
    /**
     * Version of the adapter contents; it rises on each successful load and each local removal, so
     * a delete can tell whether positions changed while it waited.
     */
    private int mListVersion;
    @Bind(R.id.tv_time_task)
    TextView noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_task);
        ButterKnife.bind(this);
        initData();
        regEvent();
    }

    private void initData() {
        // The activity is passed as both adapter arguments, and it implements the adapter's delete
        // listener.
        mAdapter = new TimeTaskAdapter(this, this);
        mListView.setAdapter(mAdapter);
        // Pauses image loading while the list scrolls or flings, keeping scrolling smooth.
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));

        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }

    @OnClick({R.id.iv_return_image, R.id.im_title_right, R.id.im_add_task})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.im_title_right:
                ActUtil.toActiviy(this, TaskHistoryActivity.class);
                break;
            case R.id.im_add_task:
                ActUtil.toActiviy(this, AddTaskSetNameActivity.class);
                break;
            default:
                break;
        }
    }


    private void regEvent() {
        mRefreshView.setOnRefreshListener(this);
    }

    private void loadData() {
        // The spinner is stopped when the request starts, not when the reply arrives, so a refresh
        // never shows progress for the network wait.
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }

        HttpManager.getInstance().getWisdomBreakerTaskList(new StringCallback() {

            @Override
            protected String parseNetworkString(String response) {
                Log.d("测试", response);
                TimeTaskBean timeTaskBean = new Gson().fromJson(response, TimeTaskBean.class);
                if (timeTaskBean != null) {
                    runOnUiThread(() -> {
                        // noData is cleared by unbind in onDestroy, so a reply that arrives after
                        // the screen closed returns here without touching the views.
                        if (noData == null) {
                            return;
                        }
                        if(timeTaskBean.getCode()==1){
                            // Any successful load, empty or not, changes the list, so pending
                            // deletes will reload instead of removing by a stale position.
                            mListVersion++;
                            // An empty or missing list shows the no-data text and clears earlier
                            // items from the adapter.
                            if (timeTaskBean.getTask_list() == null || timeTaskBean.getTask_list().size()==0){
                                mAdapter.clear();
                                mAdapter.notifyDataSetChanged();
                                noData.setVisibility(View.VISIBLE);
                            }else {
                                mAdapter.clear();
                                mAdapter.addCollection(timeTaskBean.getTask_list());
                                mAdapter.notifyDataSetChanged();
                                // The empty-state text is hidden again once a later load returns
                                // tasks.
                                if (noData.getVisibility()==View.VISIBLE){
                                    noData.setVisibility(View.GONE);
                                }
                            }
                        }else {
                           // On a code other than 1 the server's message is shown and the current
                           // list is kept.
                           ToastUtil.showToast(timeTaskBean.getMessage());
                        }

                    });
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> ToastUtil.showToast("加载失败，请检查网络"));
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume also refreshes the list after returning from the add, detail or
        // history screens.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag("getWisdomBreakerTaskList");
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onDelete(int position, int task_id) {
        // Captures the list version when the delete starts. Example: a delete at position 3 starts
        // at version 5; if a refresh completes first (version 6), the reply reloads the list
        // instead of removing row 3 of the new list.
        final int version = mListVersion;
        HttpManager.getInstance().deleteWisdomBreakerTask(new Gson().toJson(new DeleteWisdom(task_id)), new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                PassBean passBean = new Gson().fromJson(response, PassBean.class);
                if (passBean != null) {
                    runOnUiThread(() -> {
                        if (passBean.getCode() == 1) {
                            // Removes by the position given when the delete started if the list has
                            // not changed in between; otherwise reloads the list.
                            if (version == mListVersion) {
                                mAdapter.remove(position);
                                // Removing shifts later positions, so the version rises and a
                                // second pending delete will reload instead.
                                mListVersion++;
                            } else {
                                loadData();
                            }
                            // Runs after every successful delete, whether the row was removed
                            // locally or a reload was started.
                            SwipeAdapter.itemDeleteReset();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A failed delete keeps the row and shows the server's message.
                            ToastUtil.showToast(passBean.getMessage());
                        }
                    });
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> ToastUtil.showToast("删除失败，请检查网络"));
            }
        });
    }

    @Override
    public void onWatchDetail(int task_id, String taskName) {
        try {
            Bundle bundle = new Bundle();
            // The task name and id go under the "task_name" and "task_id" keys, the same keys the
            // history-detail screen reads.
            bundle.putString("task_name", taskName);
            bundle.putInt("task_id", task_id);
            ActUtil.toActiviy(TimeTaskActivity.this, TimeTaskDetailsActivity.class, bundle);
        } catch (Exception ignored) {

        }

    }
}
