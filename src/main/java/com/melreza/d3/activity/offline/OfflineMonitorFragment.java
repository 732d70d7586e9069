/*
 * Shows the monitors of one unit as a pull-to-refresh list inside OfflineStatisticsActivity.
 * newInstance packs the unit id and level into arguments, onCreate reads them back, and
 * onCreateView binds the views, builds the adapter over mData and starts the first load. Each load
 * shows the activity's shared loading dialog and requests the monitors with the login token. It
 * parses the reply in parseNetworkResponse and then replaces mData through runOnUiThread. The
 * outcome reaches MyHanlder as message 3 for failure or 4 for success, and the handler closes that
 * same dialog.
 */
package com.melreza.d3.activity.offline;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.OfflineMonitorAdapter;
import com.melreza.d3.entity.OfflineUnitsEntity;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 展示监控列表
 */
public class OfflineMonitorFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.offline_m_RefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.lv_offline_monitor)
    RecyclerView mListView;
    private OfflineMonitorAdapter mAdapter;
    /**
     * The adapter holds this same list, so it is changed only in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<OfflineUnitsEntity.MonitorEntity> mData = new ArrayList<>();
    private MyHanlder hanlder;
    private static final String ARG_PARAM1 = "unit_id";
    private static final String ARG_PARAM2 = "unit_level";
    private String unitId;
    private String unitLevel;


    public OfflineMonitorFragment() {
        // Required empty public constructor
    }

    /**
     * Values kept in the arguments bundle come back in onCreate even when the framework recreates
     * the fragment through the empty constructor.
     */
    public static OfflineMonitorFragment newInstance(String unit_id, String unit_level) {
        OfflineMonitorFragment fragment = new OfflineMonitorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, unit_id);
        args.putString(ARG_PARAM2, unit_level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            unitId = getArguments().getString(ARG_PARAM1);
            unitLevel = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_offline_monitor, container, false);
        // Binding must come first because initView dereferences mRefreshLayout and mListView.
        ButterKnife.bind(this, view);
        initView();
        // initData runs after initView because its callbacks use hanlder and mAdapter.
        initData();
        return view;
    }

    private void initView() {
        hanlder = new MyHanlder(this);
        Util.setSwipeLayoutResources(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mListView.setLayoutManager(manager);
        mAdapter = new OfflineMonitorAdapter(getContext(), mData);
        mListView.setAdapter(mAdapter);

    }

    private void initData() {
        // A detached fragment has no host activity to own the dialog, so nothing is requested.
        if (getActivity() == null) {
            return;
        }
        // The cast assumes the host is OfflineStatisticsActivity, whose dialog is shared with the
        // other offline fragments.
        OfflineStatisticsActivity activity = (OfflineStatisticsActivity) getActivity();
        // showDialog creates the dialog once and returns the same instance afterwards, so a
        // refresh during a load reuses the visible dialog instead of showing it again.
        if (!activity.showDialog().isShowing()) {
            activity.showDialog().show();
        }
        String url = "https://c.company.example/api/v3650/get-units-and-monitors-by-unit-id-in-offline";
        OkHttpUtils.get()
                .url(url)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("unit_id", unitId)
                .addParams("unit_level", unitLevel)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String body = response.body().string();
                        // Gson returns null for an empty body, which the null branch below reports
                        // as an error.
                        final OfflineUnitsEntity info = new Gson().fromJson(body, OfflineUnitsEntity.class);
                        if (getActivity() == null) {
                            return null;
                        }
                        // mData, the adapter and the toasts are touched only on the UI thread, so
                        // the parsed result is posted there.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (info == null) {
                                    ToastUtil.showErrorMessage();
                                    hanlder.sendEmptyMessage(3);
                                    return;
                                }
                                // Code 0 shows the raw body as the failure text. Code 1 replaces
                                // the list. Any other code only dismisses the dialog as a failure.
                                switch (info.code) {
                                    case 0:
                                        ToastUtil.showFailMessage(body);
                                        hanlder.sendEmptyMessage(3);
                                        break;
                                    case 1:
                                        List<OfflineUnitsEntity.MonitorEntity> monitors = info.monitors;
                                        // Clearing before adding makes each reply replace the
                                        // list: with 5 old rows and a null monitors field the list
                                        // ends empty, yet success is still reported.
                                        mData.clear();
                                        if (monitors != null) {
                                            mData.addAll(monitors);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                        // Message 4 closes the shared dialog with the success
                                        // text.
                                        hanlder.sendEmptyMessage(4);
                                        break;
                                    default:
                                        hanlder.sendEmptyMessage(3);
                                        break;
                                }
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showErrorMessage();
                                hanlder.sendEmptyMessage(3);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both bound view fields so the fragment keeps no reference to the destroyed view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once, and the shared dialog shows the reload's progress
        // instead.
        mRefreshLayout.setRefreshing(false);
        initData();
    }

    /**
     * Static and holding only a weak reference, so a queued message does not keep the fragment in
     * memory; it is created in initView and handles messages on that thread.
     */
    static class MyHanlder extends Handler {
        WeakReference<OfflineMonitorFragment> weakReference;

        public MyHanlder(OfflineMonitorFragment fragment) {
            weakReference = new WeakReference<OfflineMonitorFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            OfflineMonitorFragment fragment = weakReference.get();
            // A message that arrives after the fragment was collected or detached is dropped.
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            OfflineStatisticsActivity activity = (OfflineStatisticsActivity) fragment.getActivity();
            super.handleMessage(msg);
            // Only 3 and 4 are acted on; any other what value is ignored.
            switch (msg.what) {
                case 3:
                    // dialogs is still null if showDialog was never called, and then there is
                    // nothing to close.
                    if (activity.dialogs != null) {
                        activity.dialogs.dismissWithFailure("加载失败");
                    }
                    break;
                case 4:
                    if (activity.dialogs != null) {
                        activity.dialogs.dismissWithSuccess("加载成功");
                    }
                    break;
            }
        }
    }
}
