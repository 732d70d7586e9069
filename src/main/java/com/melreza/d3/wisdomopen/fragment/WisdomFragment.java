/*
 * Shows the timed-task list held on the server, with pull-to-refresh, delete and navigation to the
 * history, add-task and detail screens. onCreateViewLazy binds the views, builds the adapter and
 * sets the refresh listener; each onResumeLazy and each pull calls loadData, whose callback parses
 * the JSON with Gson and then posts to the UI thread to fill the adapter or show the empty label.
 * Deleting starts from the adapter's onDelete callback, asks for confirmation, then loadDeleteData
 * removes the row once the server answers with code 1. The isDestroy flag, set when the view is
 * torn down, keeps list callbacks from touching views that ButterKnife has already nulled.
 */
package com.melreza.d3.wisdomopen.fragment;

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
import com.melreza.d3.R;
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
import com.melreza.d3.wisdomopen.activity.WisdomAddTaskSetNameActivity;
import com.melreza.d3.wisdomopen.activity.WisdomTaskHistoryActivity;
import com.melreza.d3.wisdomopen.activity.WisdomTimeTaskDetailsActivity;
import com.melreza.d3.wisdomopen.adapter.TimeTaskWisdomAdapter;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.shizhefei.fragment.LazyFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

/**
 * 时间任务
 */
public class WisdomFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, TimeTaskWisdomAdapter.onDeleteTaskListener {

    /**
     * These three fields are filled by the view binder and set back to null by ButterKnife.unbind
     * in onDestroyViewLazy.
     */
    @Bind(R.id.refresh_view)
    SwipeRefreshLayoutCompat mRefreshView;
    @Bind(R.id.sld_time_task)
    ScrollListviewDelete mListView;
    @Bind(R.id.tv_time_task)
    TextView noData;

    /**
     * Read on the UI thread by the list callbacks; initData resets it to false so a recreated view
     * accepts responses again.
     */
    private boolean isDestroy = false;
    // 任务列表的适配器
    private TimeTaskWisdomAdapter mAdapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_wisdom);
        // Binding must follow setContentView because the views are looked up in the content view,
        // and initData and regEvent run afterwards because both use the bound fields.
        ButterKnife.bind(this, getContentView());

        initData();
        regEvent();
    }

    private void initData() {
        mAdapter = new TimeTaskWisdomAdapter(getContext(), this);
        mListView.setAdapter(mAdapter);
        // The two true flags pause ImageLoader while the list is scrolled and while it is flung,
        // and resume it once scrolling stops.
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        isDestroy = false;
    }

    @OnClick({R.id.iv_right, R.id.im_add_task})
    public void onClick(View view) {
        // A detached fragment has no context to start an activity from, so the tap is ignored.
        if (getContext() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_right:
                ActUtil.toActiviy(getContext(), WisdomTaskHistoryActivity.class);
                break;
            case R.id.im_add_task:
                ActUtil.toActiviy(getContext(), WisdomAddTaskSetNameActivity.class);
                break;
        }
    }

    private void regEvent() {
        mRefreshView.setOnRefreshListener(this);
    }

    /**
     * 获取任务列表
     */
    private void loadData() {
        // The refresh spinner is stopped when the request is sent rather than when it returns; the
        // null check covers a call after unbind.
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
        HttpUtils.getInstance().getWisdomBreakerTaskList(new StringCallback() {
            @Override
            protected String parseNetworkString(final String json) {
                Log.d("测试", json);
                // 解析JSON
                final TimeTaskBean bean = new Gson().fromJson(json, TimeTaskBean.class);
                // When Gson yields no bean the response is dropped and the screen keeps its
                // current contents.
                if (bean != null) {
                    // Without an activity there is no UI thread to post to, so the result is
                    // discarded.
                    if (getActivity() == null) {
                        return null;
                    }

                    getActivity().runOnUiThread(() -> {
                        // The view may have been destroyed while the request was in flight, in
                        // which case the adapter and label must not be touched.
                        if (isDestroy) {
                            return;
                        }
                        // Code 1 updates the list, code 3 passes the raw response to
                        // DialogUtils.showLoginDialog, and any other code shows the server's
                        // message as a toast.
                        if (bean.getCode() == 1) {
                            // A non-empty list replaces the adapter contents entirely, so repeated
                            // loads never duplicate rows; a null or empty list goes to the else
                            // branch.
                            if (bean.getTask_list() != null && bean.getTask_list().size() != 0) {
                                // 加载列表适配器
                                mAdapter.clear();
                                mAdapter.addCollection(bean.getTask_list());
                                mAdapter.notifyDataSetChanged();
                                if (noData.getVisibility() == View.VISIBLE) {
                                    noData.setVisibility(View.GONE);
                                }
                            } else {
                                // An empty result clears old rows and shows the no-data label.
                                mAdapter.clear();
                                mAdapter.notifyDataSetChanged();
                                noData.setVisibility(View.VISIBLE);
                            }
                        } else if (bean.getCode() == 3) {
                            DialogUtils.showLoginDialog(getActivity(), json);
                        } else {
                            ToastUtil.showToast(bean.getMessage());
                        }
                    });
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if (getActivity() == null) {
                    return;
                }
                // Failures are reported with a toast only while the view still exists.
                getActivity().runOnUiThread(() -> {
                    if (!isDestroy) {
                        ToastUtil.showToast("获取任务列表失败");
                    }
                });
            }

        });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Reloading on every resume shows tasks added or changed in the activities opened from
        // this screen once the user comes back.
        loadData();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        ButterKnife.unbind(this);
        // Cancels in-flight OkHttp requests tagged "getWisdomBreakerTaskList"; any callback
        // already posted is stopped by isDestroy.
        OkHttpUtils.getInstance().cancelTag("getWisdomBreakerTaskList");
        isDestroy = true;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onDelete(final int position, final int taskid) {
        // position indexes the adapter's data list, and each item is cast to TaskListBean so its
        // name can appear in the prompt.
        final TimeTaskBean.TaskListBean taskListBean = (TimeTaskBean.TaskListBean) mAdapter.getData().get(position);
        AlertDialog showDialog = DialogUtils.showDialog(getActivity(), "您确定要删除\"" + taskListBean.getTask_name() + "\"", "删除后任务不可恢复", "删除",
                view -> loadDeleteData(position, taskid), "取消", view -> {
                });

        // The cancel and delete buttons get distinct colors, parsed from ARGB hex strings whose
        // leading FF makes them opaque.
        showDialog.setNegativeButtonTextColor(Color.parseColor("#FF55A3FF"));
        showDialog.setPositiveButtonTextColor(Color.parseColor("#FFF45555"));
    }

    /**
     * 删除任务，向 service
     * 段发送删除任务的请求
     */
    private void loadDeleteData(final int position, int taskId) {
        // The request body is the DeleteWisdom built from taskId and serialized with Gson.
        HttpUtils.getInstance().deleteWisdomBreakerTask(new Gson().toJson(new DeleteWisdom(taskId)), new StringCallback() {
            @Override
            protected String parseNetworkString(final String json) {
                final PassBean passResp = new Gson().fromJson(json, PassBean.class);
                if (passResp != null) {
                    if (getActivity() == null) {
                        return null;
                    }

                    // On code 1 the row at the position captured when the dialog was shown is
                    // removed, SwipeAdapter.itemDeleteReset clears the swipe-delete state, and the
                    // list is redrawn; otherwise the server message is shown.
                    getActivity().runOnUiThread(() -> {
                        if (passResp.getCode() == 1) {
                            //删除指定位置的时间任务
                            mAdapter.remove(position);
                            SwipeAdapter.itemDeleteReset();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(passResp.getMessage());
                        }
                    });
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
            }

        });
    }

    /**
     * 查看任务详情
     */
    @Override
    public void onWatchDetail(int taskId, String taskName) {
        // The details activity receives the task name and id under the keys "task_name" and
        // "task_id"; any exception thrown while starting it is swallowed, leaving the user on the
        // list.
        try {
            Bundle args = new Bundle();
            args.putString("task_name", taskName);
            args.putInt("task_id", taskId);
            ActUtil.toActiviy(getContext(), WisdomTimeTaskDetailsActivity.class, args);
        } catch (Exception e) {

        }
    }
}
