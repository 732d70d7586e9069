/*
 * Shows a paged list of maintenance records with pull-to-refresh and load-more. Which server call
 * is used depends on the host activity's time selector. A concrete range goes through
 * searchDataFromServer, which pages by count_time. Otherwise MyHanlder triggers
 * allMaintenanceRecords, which pages by the last record id and feeds its raw JSON back through the
 * handler to analyticalData. Both response paths replace the list on a first page and append on
 * later pages, then toggle the empty-state image. onCreateView must bind the views and create
 * hanlder before initData posts the first request.
 */
package com.melreza.d3.activity.record.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.BaseHandler;
import com.melreza.d3.activity.record.MaintenanceRecordActivity;
import com.melreza.d3.adapter.MaintenanceAdapter;
import com.melreza.d3.entity.MaintenanceRecords;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.HandlerUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.widget.PullableListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MaintenanceRecordFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, PullableListView.OnLoadListener {
    private static final String TAG = "MaintenanceRecFrag";
    @Bind(R.id.lv_maintenance)
    PullableListView lvMaintenance;
    private MaintenanceAdapter mAdapter;
    /**
     * initData swaps in a fresh list before passing it to the adapter. Both response paths then
     * clear or append to this list and call notifyDataSetChanged.
     */
    private ArrayList<MaintenanceRecords.RecordsEntity> mList = new ArrayList<>();
    @Bind(R.id.srl_layout)
    SwipeRefreshLayout maintenanceRefresh;
    /**
     * Set true by loadData (refresh) and false by onLoad (load-more). analyticalData reads it to
     * choose between replacing the list and appending to it.
     */
    boolean isRefresh = true;
    /**
     * Timestamp for the all-records path. It is renewed only on refresh, so each load-more page of
     * one listing sends the same time_stamp.
     */
    long timeStamp2 = 0;
    /**
     * Timestamp for the search path. loadData resets it to 0 so the next first-page search takes a
     * new one.
     */
    long timeStamp = 0;
    /**
     * Page index for the search path: 0 on refresh, incremented on each load-more. The search
     * response also uses it to decide whether to replace the list or append to it.
     */
    int count_time;
    /**
     * Read from the arguments in onCreate and sent with both kinds of request. It stays 0 when no
     * arguments were set.
     */
    private int record_type;
    private MyHanlder hanlder;
    @Bind(R.id.iv_not_record)
    ImageView iv_not_record;
    private int unit_id;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = View.inflate(getActivity(), R.layout.fragment_maintenance_monitors_list, null);
        ButterKnife.bind(this, inflate);
        // Created here rather than in initData because initData, called later from
        // onActivityCreated, immediately posts message 0 to it.
        hanlder = new MyHanlder(this);
        return inflate;
    }

    /**
     * Putting record_type in the arguments Bundle lets it be restored when the system recreates
     * the fragment, since onCreate reads it back from there.
     */
    public static MaintenanceRecordFragment newInstance(int record_type) {
        MaintenanceRecordFragment fragment = new MaintenanceRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("record_type", record_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        record_type = arguments.getInt("record_type");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData uses the bound views, which exist only after onCreateView has run, so it is
        // deferred to this callback.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Refresh entry point. When the selector holds a concrete range (not null, start time not
     * "全部"), it zeroes timeStamp and count_time so the search requests page 0 with a new
     * timestamp. It also stops the spinner at once. Otherwise message 0 stops the spinner and
     * reloads all records from last_id "0".
     */
    public void loadData() {
        isRefresh = true;
        MaintenanceRecordActivity activity = (MaintenanceRecordActivity) getActivity();
        if (activity.getMaintenanceTiemSelectorEntity() != null && !activity.getMaintenanceTiemSelectorEntity().startTime.equals("全部")) {
            timeStamp = 0;
            count_time = 0;
            maintenanceRefresh.setRefreshing(false);
            searchDataFromServer();
        } else hanlder.sendEmptyMessageDelayed(0, 0);
    }

    @Override
    public void onLoad(PullableListView listView) {
        isRefresh = false;
        MaintenanceRecordActivity activity = (MaintenanceRecordActivity) getActivity();
        if (activity.getMaintenanceTiemSelectorEntity() != null && !activity.getMaintenanceTiemSelectorEntity().startTime.equals("全部")) {
            count_time++;
            searchDataFromServer();
        } else hanlder.sendEmptyMessageDelayed(1, 0);
    }

    /**
     * Called from MyHanlder with the body read in allMaintenanceRecords. It returns early once the
     * fragment is detached, because getActivity() is then null. Parsing and view updates are
     * posted to the UI thread.
     */
    private void analyticalData(final String json) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            MaintenanceRecords maintenanceRecords = new Gson().fromJson(json, MaintenanceRecords.class);
            // Code 0 shows the raw JSON as a failure toast and code 3 opens the login dialog. Any
            // other code changes nothing but the empty-state image.
            switch (maintenanceRecords.code) {
                case 0:
                    ToastUtil.showFailMessage(json);
                    break;
                case 1:
                    List<MaintenanceRecords.RecordsEntity> records = maintenanceRecords.records;
                    // On refresh, an empty page hides the load-more footer. A non-empty page shows
                    // it and re-enables has-more, which a previous empty load-more may have turned
                    // off.
                    if (isRefresh) {
                        mList.clear();
                        if (records == null || records.size() == 0) {
                            lvMaintenance.setLoadmoreVisible(false);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mList.addAll(records);
                            mAdapter.notifyDataSetChanged();
                            lvMaintenance.setLoadmoreVisible(true);
                            lvMaintenance.setHasMoreData(true);
                        }
                    } else {
                        // On load-more, an empty page only marks that no more data exists. A
                        // non-empty page appends and ends the loading state.
                        if (records == null || records.size() == 0) {
                            lvMaintenance.setHasMoreData(false);
                        } else {
                            mList.addAll(records);
                            mAdapter.notifyDataSetChanged();
                            lvMaintenance.finishLoading();
                        }
                    }
                    break;
                case 3:
                    DialogUtils.showLoginDialog(getActivity(), json);
                    break;
            }
            // Runs for every response code, so a failed first load with an empty list also shows
            // the empty-state image.
            iv_not_record.setVisibility(mList != null && mList.size() > 0 ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * The parameter isRefresh shadows the field of the same name. Inside the callbacks below,
     * isRefresh means this argument.
     */
    private void allMaintenanceRecords(String startId, boolean isRefresh) {
        if (isRefresh) {
            // Only a refresh takes a new time, so later pages of the same listing are requested
            // with the same time_stamp.
            timeStamp2 = new Date().getTime();
        }
        OkHttpUtils.get().url("https://c.records.example/api/v3650/get-all-maintain-records").addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("last_id", startId)
                .addParams("record_type", String.valueOf(record_type))
                .addParams("time_stamp", String.valueOf(timeStamp2)).build().execute(new Callback() {

            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String json = response.body().string();
                HandlerUtil.sendMessage(hanlder, 3, json);
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (!isRefresh) {
                        lvMaintenance.setLoadmoreVisible(false);
                    }
                    ToastUtil.showErrorMessage();
                });
            }

            @Override
            public void onResponse(Object response) {
            }
        });

    }

    /**
     * Wires the refresh and load-more listeners. It keeps the footer hidden and has-more off until
     * the first response arrives. It then always starts with message 0, the all-records path,
     * whatever the selector holds.
     */
    private void initData() {
        maintenanceRefresh.setOnRefreshListener(this);
        lvMaintenance.setOnLoadListener(this);
        mList = new ArrayList<>();
        lvMaintenance.setOnLoadListener(this);
        lvMaintenance.setLoadmoreVisible(false);
        lvMaintenance.setHasMoreData(false);
        mAdapter = new MaintenanceAdapter(getActivity(), mList);
        lvMaintenance.setAdapter(mAdapter);
        Util.setSwipeLayout(maintenanceRefresh, lvMaintenance);
        hanlder.sendEmptyMessageDelayed(0, 0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages, including any posted network body, so none of them reach the
        // fragment after it is destroyed.
        hanlder.removeCallbacksAndMessages(null);
    }

    /**
     * A timestamp is taken only for page 0 when none is set, so later pages reuse it. A month
     * selection sends only monthDate; a range sends startDate and endDate. All three stay null
     * when the selector is null or "全部".
     */
    public void searchDataFromServer() {
        if (count_time == 0 && timeStamp == 0) {
            timeStamp = new Date().getTime();
        }
        String startDate = null;
        String monthDate = null;
        String endDate = null;
        MaintenanceRecordActivity activity = (MaintenanceRecordActivity) getActivity();
        if (activity.getMaintenanceTiemSelectorEntity() != null && !activity.getMaintenanceTiemSelectorEntity().startTime.equals("全部")) {
            if (activity.getMaintenanceTiemSelectorEntity().isMonth) {
                monthDate = activity.getMaintenanceTiemSelectorEntity().startTime;
            } else {
                startDate = activity.getMaintenanceTiemSelectorEntity().startTime;
                endDate = activity.getMaintenanceTiemSelectorEntity().endTime;
            }
        }
        HttpManager.getInstance().searchMaintainRecords(record_type, count_time,
                null, String.valueOf(timeStamp),
                startDate, endDate, monthDate, new StringCallback() {
                    @Override
                    protected String parseNetworkString(String s) {
                        if (getActivity() == null) {
                            return null;
                        }
                        getActivity().runOnUiThread(() -> {
                            Log.e(TAG, s);
                            MaintenanceRecords maintenanceRecords = new Gson().fromJson(s, MaintenanceRecords.class);
                            switch (maintenanceRecords.code) {
                                case 0:
                                    ToastUtil.showFailMessage(s);
                                    break;
                                case 1:
                                    List<MaintenanceRecords.RecordsEntity> records = maintenanceRecords.records;
                                    if (count_time == 0) {
                                        mList.clear();
                                        if (records == null || records.size() == 0) {
                                            lvMaintenance.setLoadmoreVisible(false);
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            mList.addAll(records);
                                            mAdapter.notifyDataSetChanged();
                                            lvMaintenance.setLoadmoreVisible(true);
                                            lvMaintenance.setHasMoreData(true);
                                        }
                                    } else {
                                        if (records == null || records.size() == 0) {
                                            lvMaintenance.setHasMoreData(false);
                                        } else {
                                            mList.addAll(records);
                                            mAdapter.notifyDataSetChanged();
                                            lvMaintenance.finishLoading();
                                        }
                                    }
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(getActivity(), s);
                                    break;
                            }
                            iv_not_record.setVisibility(mList != null && mList.size() > 0 ? View.GONE : View.VISIBLE);
                        });
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(ToastUtil::showErrorMessage);
                    }
                });
    }

    /**
     * Receives messages for the fragment passed to the constructor, which handlerData gets as
     * outer. Message 0 starts a fresh all-records load. Message 1 continues from the last item.
     * Message 3 carries a response body to parse.
     */
    static class MyHanlder extends BaseHandler<MaintenanceRecordFragment> {
        public MyHanlder(MaintenanceRecordFragment outer) {
            super(outer);
        }

        @Override
        public void handlerData(MaintenanceRecordFragment outer, Message msg) {
            switch (msg.what) {
                case 0:
                    outer.maintenanceRefresh.setRefreshing(false);
                    outer.allMaintenanceRecords("0", true);
                    break;
                case 1:
                    // Uses the adapter's data for the last id. If the last record's id is 57, the
                    // next request sends last_id "57"; an empty list shows a toast instead of
                    // requesting.
                    List<MaintenanceRecords.RecordsEntity> entities = outer.mAdapter.getDatas();
                    if (entities.size() > 0) {
                        outer.allMaintenanceRecords(String.valueOf(entities.get(entities.size() - 1).id), false);
                    } else {
                        ToastUtil.showToast("没有更多数据");
                    }
                    break;
                case 3:
                    String json = (String) msg.obj;
                    outer.analyticalData(json);
                    break;
            }
        }
    }
}
