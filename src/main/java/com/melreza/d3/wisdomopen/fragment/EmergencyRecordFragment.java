/*
 * Shows one user's alarm history in a vertical list that grows in two ways. Each resume or
 * pull-to-refresh goes through onRefresh, which stores the top row's id in last_id and requests
 * alarm messages for mU_id from that id. Returned rows are handled on the UI thread and placed in
 * front of the rows already held. Alarms pushed through EventBus are appended at the end instead.
 * mList outlives the view, but the bound views are cleared in onDestroyView, so late callbacks
 * check mRefreshLayout before touching anything.
 */
package com.melreza.d3.wisdomopen.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.wisdomopen.adapter.ControlRecordAdapter;
import com.melreza.wisdom.bean.AlarmMessagesBean;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * @Description: 报警历史
 */
public class EmergencyRecordFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.rv_emergency_record)
    RecyclerView mRecyclerView;
    @Bind(R.id.srl_emergency_record)
    SwipeRefreshLayout mRefreshLayout;
    private ControlRecordAdapter mAdapter;
    /**
     * Passed to the adapter in initView; every change made here is followed by
     * notifyDataSetChanged.
     */
    private List<AlarmMessagesBean.AlarmMessagesListBean> mList = new ArrayList<>();
    private boolean isCanLoadMore;
    private boolean mShouldScroll;
    private int mToPosition;
    /**
     * Sent as the request's id parameter. It is 0 until rows are held, then the id of the top row
     * at each pull-to-refresh or resume.
     */
    private int last_id = 0;
    private LinearLayoutManager linearLayoutManager;

    public String getU_id() {
        return mU_id;
    }

    public void setU_id(String mU_id) {
        this.mU_id = mU_id;
    }

    /**
     * User id sent with each request. The host must set it before the fragment resumes, because
     * onResume starts a load at once.
     */
    private String mU_id;

    /**
     * Scratch list used to build the merged order in loadData; it is cleared and refilled on each
     * non-empty response.
     */
    private List<AlarmMessagesBean.AlarmMessagesListBean> mNewList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emergency_record, container, false);
        // Views are bound before initView, which uses mRecyclerView and mRefreshLayout; the
        // EventBus registration is undone in onDestroyView.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ControlRecordAdapter(getContext(), 1, mList);
        mRecyclerView.setAdapter(mAdapter);
        // Positions the list at the adapter's last row, which matters when mList still holds rows
        // from an earlier view of this fragment.
        linearLayoutManager.scrollToPositionWithOffset(mAdapter.getItemCount() - 1, Integer.MIN_VALUE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, and the response callbacks test for that.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // With no rows held, last_id keeps its current value, which is 0 on the first load.
        if (mList.size() > 0) {
            last_id = mList.get(0).getId();
        }
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen issues a request through the same path as pull-to-refresh.
        onRefresh();
    }

    public void onEventMainThread(EventType type) {
        if (type == EventType.PERSONAL_ALARM_MESSAGE) {
            try {
                // The event payload is cast directly. Any exception, such as a failed cast, is
                // caught and ignored, leaving the list unchanged.
                AlarmMessagesBean.AlarmMessagesListBean alarmMessagesListBean = (AlarmMessagesBean.AlarmMessagesListBean) type.getObject();
                // Pushed alarms go to the end of the list, unlike loaded rows, which go to the
                // front.
                mList.add(alarmMessagesListBean);
                mAdapter.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(mList.size());
            } catch (Exception e) {

            }
        }
    }

    private void loadData() {
        // last_id is sent as its decimal string, for example 0 becomes "0".
        HttpUtils.getInstance().getAlarmMessages(mU_id, last_id + "", new StringCallback() {
            @Override
            protected String parseNetworkString(String xstr) {
                LogUtils.d("获取报警记录" + xstr);
                if (!StringUtils.isEmpty(xstr)) {
                    if (getActivity() != null) {
                        // Parsing and list changes run on the UI thread, so the adapter and views
                        // are touched only there.
                        getActivity().runOnUiThread(() -> {
                            // The view may have been destroyed while the request was in flight.
                            if (mRefreshLayout == null) {
                                return;
                            }
                            mRefreshLayout.setRefreshing(false);
                            AlarmMessagesBean bean = GsonUtils.getInstance().fromJson(xstr, AlarmMessagesBean.class);
                            if (bean.getCode() == 1) {
                                if (bean.getResults() != null) {
                                    // An empty result leaves the list and the scroll position as
                                    // they were.
                                    if (bean.getResults().size() <= 0) {
                                        return;
                                    }
                                    mNewList.clear();
                                    mNewList.addAll(bean.getResults());
                                    // Example: with 3 rows held and 2 returned, mNewList becomes
                                    // new0, new1, old0, old1, old2. mList then holds those 5 rows,
                                    // and position is 2, the first previously held row.
                                    int between = mList.size();
                                    int position = mNewList.size();
                                    for (int i = 0; i < between; i++) {
                                        mNewList.add(mList.get(i));
                                    }
                                    mList.clear();
                                    mList.addAll(mNewList);
                                    //添加数据
                                    mAdapter.notifyDataSetChanged();
                                    // Both branches scroll to index position. When rows were
                                    // already held, that is the first row after the newly added
                                    // ones.
                                    if (between > 0) {
                                        //条目定位
                                        linearLayoutManager.scrollToPosition(position);
                                    } else {
                                        mRecyclerView.scrollToPosition(position);
                                    }
                                }

                            } else {
                                // Any code other than 1 shows the server's message as a toast.
                                ToastUtil.showToast(bean.getMessage());
                            }
                        });

                    }
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // On failure the spinner is stopped if the view still exists, and a generic error
                // toast is shown.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        ToastUtil.showErrorMessage();
                    });
                }
            }
        });
    }

}
