/*
 * Lists a unit's maintenance records with pull-to-refresh and load-more paging. The first load
 * resolves the unit id through HttpManager's unit-detail call, records success in getIDSuccess,
 * and only then requests the records; later loads go straight to the records request. Refresh and
 * load-more gestures post delayed messages to a static handler. The handler calls loadData with
 * last_id "0" to start over, or with the id of the last shown record to fetch the next page. Each
 * response replaces or extends mList, notifies the adapter and toggles the empty-state image.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.MaintenanceAdapter;
import com.melreza.d3.entity.MaintenanceRecords;
import com.melreza.d3.entity.UnitDetailInfo;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.widget.PullableListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MaintenanceRecordActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, PullableListView.OnLoadListener {
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.lv_maintenance)
    PullableListView lvMaintenance;
    @Bind(R.id.maintenanceRefresh)
    SwipeRefreshLayout maintenanceRefresh;
    @Bind(R.id.iv_not_record)
    ImageView iv_not_record;

    /**
     * Receives the delayed refresh and load-more messages; it is created in onCreate before any
     * gesture can post to it.
     */
    private MyHanlder hanlder;
    /**
     * Backing list handed to the adapter; responses clear or extend it and then notify the
     * adapter.
     */
    private ArrayList<MaintenanceRecords.RecordsEntity> mList;
    private MaintenanceAdapter mAdapter;
    /**
     * Stays -1 until the unit-detail call succeeds; loadData keeps the records request from
     * running before that.
     */
    private int unit_id = -1;

    /**
     * False until the unit id arrives. It is package-private so the handler can pass it to
     * loadData.
     */
    boolean getIDSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_record);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        hanlder = new MyHanlder(this);
        initData();
        // "0" as last_id asks for the first page, and true marks the load as a refresh that
        // replaces the list.
        loadData(getIDSuccess, "0", true);
        ivReturnImage.setOnClickListener((v) -> finish());
    }

    private void loadData(boolean getIDSuccess, String last_id, boolean isRefresh) {
        // Until the unit id is known, every load, refresh or page, fetches it first. getUidInfo
        // then continues with the same last_id and isRefresh.
        if (!getIDSuccess) {
            getUidInfo(last_id, isRefresh);
        } else {
            allMaintenanceRecords(last_id, isRefresh);
        }
    }

    private void getUidInfo(final String last_id, final boolean isRefresh) {
        HttpManager.getInstance().getUnitDetail(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                final UnitDetailInfo info = new Gson().fromJson(response, UnitDetailInfo.class);
                runOnUiThread(()->{
                    // code 1 stores the unit id and continues with the records request, 3 opens
                    // the login dialog, and 2 shows the failure. On any other code getIDSuccess
                    // stays false, so the next load tries the unit-detail call again.
                    switch (info.code) {
                        case 1: {
                            unit_id = info.unit.unit_id;
                            getIDSuccess = true;
                            allMaintenanceRecords(last_id,isRefresh);
                            break;
                        }
                        case 3:
                            DialogUtils.showLoginDialog(MaintenanceRecordActivity.this, response);
                            break;
                        case 2:
                            ToastUtil.showFailMessage(response);
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    private void allMaintenanceRecords(final String last_id, final boolean isRefresh) {
        OkHttpUtils.get().tag(TAG).url("https://app.example/api/v3650/get-all-maintain-records")
                .addHeader("token", ShareUtils.getLoginDataToken()).addParams("last_id", last_id)
                .addParams("unit_id", String.valueOf(unit_id)).build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        final String json = response.body().string();
                        runOnUiThread(()->{
                            MaintenanceRecords records = new Gson().fromJson(json, MaintenanceRecords.class);
                            switch (records.code) {
                                case 1:
                                    List<MaintenanceRecords.RecordsEntity> recordsList = records.records;
                                    // A refresh clears the list first. An empty first page leaves
                                    // an empty list with the load-more footer hidden; a non-empty
                                    // one shows the footer.
                                    if (isRefresh) {
                                        mList.clear();
                                        if (recordsList == null || recordsList.size() == 0) {
                                            mAdapter.notifyDataSetChanged();
                                            lvMaintenance.setLoadmoreVisible(false);
                                        } else {
                                            mList.addAll(recordsList);
                                            mAdapter.notifyDataSetChanged();
                                            lvMaintenance.setLoadmoreVisible(true);
                                        }
                                    } else {
                                        // An empty later page only tells the list there is nothing
                                        // more. A non-empty one is appended and ends the loading
                                        // state.
                                        if (recordsList == null || recordsList.size() == 0) {
                                            lvMaintenance.setHasMoreData(false);
                                        } else {
                                            mList.addAll(recordsList);
                                            mAdapter.notifyDataSetChanged();
                                            lvMaintenance.finishLoading();
                                        }
                                    }
                                    break;
                                case 0:
                                    ToastUtil.showFailMessage(json);
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(MaintenanceRecordActivity.this, json);
                                    break;

                            }
                            // Runs after every handled code, failures included, so the empty-state
                            // image follows the list: visible when mList is empty, hidden
                            // otherwise. Example: a refresh that returns no records clears mList
                            // and shows the image.
                            iv_not_record.setVisibility(mList!=null&&mList.size()>0?View.GONE:View.VISIBLE);
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(() -> {
                            // Only a failed page load hides the load-more footer; a failed refresh
                            // leaves the list and footer as they were.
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

    public void setReplaseVisible(boolean replaseVisible) {

    }

    private void initData() {
        maintenanceRefresh.setOnRefreshListener(this);
        lvMaintenance.setOnLoadListener(this);
        // mList must exist before the adapter is built from it. The footer stays hidden until a
        // refresh returns records.
        mList = new ArrayList<>();
        lvMaintenance.setLoadmoreVisible(false);
        mAdapter = new MaintenanceAdapter(this, mList);
        lvMaintenance.setAdapter(mAdapter);
        Util.setSwipeLayout(maintenanceRefresh, lvMaintenance);
    }

    @Override
    public void onRefresh() {
        // The refresh waits 350 ms and then runs from the handler as message 0.
        hanlder.sendEmptyMessageDelayed(0, 350);
    }

    @Override
    public void onLoad(PullableListView pullableListView) {
        // Load-more uses the same 350 ms delay, as message 1.
        hanlder.sendEmptyMessageDelayed(1, 350);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued refresh and load messages so none reaches the activity after it is
        // destroyed. It then clears the bound views and cancels requests tagged "getUnitDetail".
        hanlder.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag("getUnitDetail");
    }

    /**
     * Static and holding a WeakReference, so queued messages do not keep a strong hold on the
     * activity.
     */
    static class MyHanlder extends Handler {
        WeakReference<MaintenanceRecordActivity> weakReference;

        public MyHanlder(MaintenanceRecordActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        // what: 0 = refresh, 1 = load more
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final MaintenanceRecordActivity activity = weakReference.get();
            switch (msg.what) {
                case 1:
                    // The next page is keyed by the last record currently in the adapter. Example:
                    // if that record has id 57, loadData gets last_id "57" and isRefresh false.
                    // With no records, a "no more data" toast (没有更多数据) is shown instead.
                    List<MaintenanceRecords.RecordsEntity> entities = activity.mAdapter.getDatas();
                    if (entities.size() > 0) {
                        MaintenanceRecords.RecordsEntity event = entities.get(entities.size() - 1);
                        activity.loadData(activity.getIDSuccess,String.valueOf(event.id), false);
                    } else {
                        ToastUtil.showToast("没有更多数据");
                    }
                    break;
                case 0:
                    // The spinner is stopped right away, before the reload, and the list restarts
                    // from "0".
                    activity.maintenanceRefresh.setRefreshing(false);
                    activity.loadData(activity.getIDSuccess,"0", true);
                    break;
            }
        }
    }
}
