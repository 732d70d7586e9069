/*
 * Lists maintenance records for the owner id passed in the "UserCard" extra, with pull-to-refresh
 * and pull-up paging, in one of two modes chosen by the "type" extra. With type 0,
 * getDataFromServer asks HttpManager for page count_time, filtered by the month or date range that
 * arrives through EventBus from the time selector. Any other type uses obtainMaintenanceRecords, a
 * cursor request that passes the id of the last shown record as last_id and is driven through
 * MyHanlder messages. Both paths fill the shared mList behind mAdapter, replacing it on a first
 * load and appending later, and toggle the empty-state image after each response.
 */
package com.melreza.d3.activity.maintenance;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.activity.NewlyIncreasedActivity;
import com.melreza.d3.activity.record.MaintenanceTiemSelctorActivity;
import com.melreza.d3.adapter.CircleAdapter;
import com.melreza.d3.entity.MaintenanceRecordsBean;
import com.melreza.d3.entity.MaintenanceTiemSelectorEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.widget.PullableListView;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as both the swipe-refresh listener and the list's load-more listener, so the two gestures
 * arrive at onRefresh and onLoad, and each of those branches on type.
 */
public class MaintenanceEquipmentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, PullableListView.OnLoadListener {


    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.mRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.lv_circle)
    PullableListView lvCircle;
    @Bind(R.id.iv_not_record)
    ImageView iv_not_record;
    @Bind(R.id.tv_nicheng)
    TextView tv_nicheng;


    boolean flag = false;
    /**
     * Message codes handled by MyHanlder in cursor mode: a pull-down reload and a pull-up next
     * batch.
     */
    private static final int DOWN_REFRESH = 0;
    private static final int UP_LOADMORE = 1;
    /**
     * Owner id from the "UserCard" extra, sent as u_id or passed to HttpManager.
     * obtainMaintenanceRecords sends nothing while it is empty.
     */
    private String ids;
    /**
     * Backing list shared with mAdapter. Every response mutates it in place and then notifies the
     * adapter, so the adapter never needs a new list.
     */
    private ArrayList<MaintenanceRecordsBean.RecordsEntity> mList;
    private CircleAdapter mAdapter;


    private LocationClient mLocClient;
    /**
     * Mode from the "type" extra, 0 when the extra is absent. 0 selects paged HttpManager loading;
     * any other value selects the last_id cursor requests.
     */
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_eqm);
        // Binding must come before handlerParams, which writes the title into tv_nicheng.
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);


        handlerParams();
        EventBus.getDefault().register(this);
        // Created before any gesture can arrive, because onRefresh and onLoad post to it in cursor
        // mode.
        hanlder = new MyHanlder(this);
        initData();
        if (type != 0) {
            // A last_id of "0" with isLoad true requests the first batch and replaces the list.
            obtainMaintenanceRecords("0", true);
        } else {
            getDataFromServer();
        }
    }

    /**
     * Set to the current time when a request starts with both counters at zero; every reload path
     * zeroes it first.
     */
    private long timeStamp = 0;
    /**
     * Page index for type 0. 0 is the first page and onLoad increments it. An error on a later
     * page decrements it, so the same page is requested again.
     */
    private int count_time = 0;

    /**
     * Builds the time filter from the current selection and requests page count_time. The callback
     * uses count_time to decide whether the result replaces or extends mList.
     */
    private void getDataFromServer() {

        if (count_time == 0 && timeStamp == 0) {

            Date date = new Date();
            timeStamp = date.getTime();
        }

        String monthTimeL = null;
        String time_st = null;
        String time_end = null;


        // No selection, or the start value "全部", leaves all three filters null. A month selection
        // sends only its start text as the month, and a range sends start and end. For example,
        // picking a range sets time_st and time_end while monthTimeL stays null.
        if (mMaintenanceTiemSelectorEntity != null && !mMaintenanceTiemSelectorEntity.startTime.equals("全部")) {
            if (mMaintenanceTiemSelectorEntity.isMonth) {
                monthTimeL = mMaintenanceTiemSelectorEntity.startTime;
            } else {
                time_st = mMaintenanceTiemSelectorEntity.startTime;
                time_end = mMaintenanceTiemSelectorEntity.endTime;
            }
        }


        HttpManager httpManager = HttpManager.getInstance();
        StringCallback callback = new StringCallback() {

            @Override
            protected String parseNetworkString(String response) {

                // The parse hook returns null and does its work inside runOnUiThread, because it
                // updates the adapter and list views, which belong to the UI thread.
                MaintenanceEquipmentActivity.this.runOnUiThread(() -> {

                    Log.e(MaintenanceEquipmentActivity.this.TAG, response);
                    MaintenanceRecordsBean maintenanceRecordsBean = new Gson().fromJson(response, MaintenanceRecordsBean.class);
                    switch (maintenanceRecordsBean.code) {
                        case 1:// 成功

                            List<MaintenanceRecordsBean.RecordsEntity> list = maintenanceRecordsBean.records;
                            // On page 0 the list is replaced. Records turn load-more on and mark
                            // more data available, while an empty page clears the list and hides
                            // load-more. On a later page records are appended and the footer
                            // finishes loading, while an empty page only marks that no more data
                            // exists.
                            if (count_time == 0) {
                                mList.clear();
                                if (list != null && list.size() != 0) {
                                    mList.addAll(list);
                                    mAdapter.notifyDataSetChanged();
                                    lvCircle.setLoadmoreVisible(true);
                                    lvCircle.setHasMoreData(true);
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                    lvCircle.setLoadmoreVisible(false);
                                }
                            } else {
                                if (list != null && list.size() != 0) {
                                    mList.addAll(list);
                                    mAdapter.notifyDataSetChanged();
                                    lvCircle.finishLoading();
                                } else {
                                    lvCircle.setHasMoreData(false);
                                }
                            }
                            break;
                        // Code 0 shows the raw response as a failure message and code 3 shows the
                        // login dialog. Other codes change nothing except the empty-state image
                        // below.
                        case 0:
                            ToastUtil.showFailMessage(response);

                            break;
                        case 3:
                            DialogUtils.showLoginDialog(MaintenanceEquipmentActivity.this, response);
                            break;
                    }
                    // Runs for every code, so the empty-state image shows whenever mList ends up
                    // empty, for example after a page 0 with no records.
                    iv_not_record.setVisibility(mList != null && mList.size() > 0 ? View.GONE : View.VISIBLE);
                });


                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                Log.e(MaintenanceEquipmentActivity.this.TAG, String.valueOf(e.getMessage()));
                MaintenanceEquipmentActivity.this.runOnUiThread(() -> {
                    // Only a failed load-more rolls back: count_time goes from 2 to 1, so the next
                    // pull asks for page 2 again, and the footer stops loading. A failed page 0
                    // only shows the error toast.
                    if (count_time > 0) {
                        count_time--;
                        lvCircle.finishLoading();
                    }
                    ToastUtil.showErrorMessage();
                });
            }
        };
        httpManager.searchMaintainRecordsByUId(count_time, null, time_st, time_end, monthTimeL, ids, callback);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels outstanding requests that carry this tag.
        OkHttpUtils.getInstance().cancelTag("searchMaintainRecordsByUId");

    }


    /**
     * Must run after handlerParams, since the adapter receives type; it also wires both gesture
     * listeners to this activity.
     */
    private void initData() {
        mRefreshLayout.setOnRefreshListener(this);
        lvCircle.setOnLoadListener(this);
        mList = new ArrayList<>();
        mAdapter = new CircleAdapter(this, mList, type);
        lvCircle.setAdapter(mAdapter);

        /** 初始化下拉刷新状态改变与滑动冲突 */
        lvCircle.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstChild = view.getChildAt(firstVisibleItem);
                // Swipe refresh is enabled only when the first item is in view and the child at
                // that index is absent or flush with the top. Dragging down in a scrolled list
                // therefore scrolls it instead of reloading.
                mRefreshLayout.setEnabled(firstVisibleItem == 0 && (firstChild == null || firstChild.getTop() == 0));
            }
        });
    }


    /**
     * Called by EventBus on the main thread for events posted elsewhere. Both cases restart
     * loading from the first page in the current mode.
     */
    public void onEventMainThread(EventType event) {
        switch (event) {
            case REFRESH_MAINTENANCE:
                if (type != 0) {
                    obtainMaintenanceRecords("0", true);
                } else {
                    timeStamp = 0;
                    count_time = 0;
                    getDataFromServer();
                }

                break;
            case REFRESH_MAINTENANCE_RECORD:
                // Keeps the picked selection so the next type 0 request, and the search and
                // time-selector screens, use it. The label shows a month alone, the "全部" value
                // alone, or start and end on two lines.
                mMaintenanceTiemSelectorEntity = (MaintenanceTiemSelectorEntity) event.getObject();
                isMonth = mMaintenanceTiemSelectorEntity.isMonth;
                if (mMaintenanceTiemSelectorEntity.isMonth) {
                    tvTimeSelector.setText(mMaintenanceTiemSelectorEntity.startTime);
                } else {
                    if (mMaintenanceTiemSelectorEntity.startTime.equals("全部")) {
                        tvTimeSelector.setText(mMaintenanceTiemSelectorEntity.startTime);
                    } else {
                        tvTimeSelector.setText(mMaintenanceTiemSelectorEntity.startTime + "\n" + mMaintenanceTiemSelectorEntity.endTime);
                    }
                }
                // Paging restarts in the screen's own mode; the cursor request takes no time filter.
                if (type != 0) {
                    obtainMaintenanceRecords("0", true);
                } else {
                    count_time = 0;
                    timeStamp = 0;
                    getDataFromServer();
                }
                break;
        }
    }

    /**
     * With last_id "0" and isLoad true it fetches the first batch. Otherwise last_id is the id of
     * the last shown record and the batch is appended. Results go into the same mList as in paged
     * mode.
     */
    private void obtainMaintenanceRecords(String last_id, boolean isLoad) {
        // An empty id shows a toast and sends nothing, leaving the list and footer as they are.
        if (TextUtils.isEmpty(ids)) {
            ToastUtil.showToast("没有获取到设备ID");
            return;
        }

        // Each request carries the login token and the owner id, and is tagged with TAG.
        OkHttpUtils
                .get()
                .url("https://api.example/api/v3650/get-equipment-maintain-records")
                .tag(TAG)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", ids)
                .addParams("last_id", last_id)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read before posting; parsing and every view update run in
                        // the posted block. Returning null leaves onResponse with nothing to do.
                        String string = response.body().string();
                        MaintenanceEquipmentActivity.this.runOnUiThread(() -> {
                            MaintenanceRecordsBean maintenanceRecordsBean = new Gson().fromJson(string, MaintenanceRecordsBean.class);
                            switch (maintenanceRecordsBean.code) {
                                case 1:// 成功

                                    List<MaintenanceRecordsBean.RecordsEntity> list = maintenanceRecordsBean.records;

                                    // isLoad plays the role that count_time == 0 plays in paged
                                    // mode: true replaces mList and false appends. An empty
                                    // appended batch marks that no more data exists.
                                    if (isLoad) {
                                        mList.clear();
                                        if (list != null && list.size() != 0) {
                                            mList.addAll(list);
                                            mAdapter.notifyDataSetChanged();
                                            lvCircle.setLoadmoreVisible(true);
                                            lvCircle.setHasMoreData(true);
                                        } else {
                                            mAdapter.notifyDataSetChanged();
                                            lvCircle.setLoadmoreVisible(false);
                                        }

                                    } else {
                                        if (list != null && list.size() != 0) {
                                            mList.addAll(list);
                                            mAdapter.notifyDataSetChanged();
                                            lvCircle.finishLoading();
                                        } else {
                                            lvCircle.setHasMoreData(false);
                                        }
                                    }
                                    break;
                                case 0:
                                    ToastUtil.showFailMessage(string);

                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(MaintenanceEquipmentActivity.this, string);
                                    break;
                            }
                            iv_not_record.setVisibility(mList != null && mList.size() > 0 ? View.GONE : View.VISIBLE);
                        });

                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        MaintenanceEquipmentActivity.this.runOnUiThread(() -> {
                            // A failed append hides the load-more footer. A failed first batch
                            // keeps the footer and only shows the error toast.
                            if (!isLoad) {
                                lvCircle.setLoadmoreVisible(false);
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
     * Reads the owner id and mode. Without extras both keep their defaults, so ids stays null and
     * type stays 0. Only types 0 and 3 set a title; other types keep the layout's text.
     */
    private void handlerParams() {

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            ids = extras.getString("UserCard");
            type = extras.getInt("type", 0);
            switch (type) {
                case 0:
                    tv_nicheng.setText("设备维护记录");
                    break;
                case 3:
                    tv_nicheng.setText("报警处理记录");
                    break;
            }
        }
    }

    @Bind(R.id.fakeStatusBar)
    View fakeStatusBar;
    private MyHanlder hanlder;
    private boolean isMonth;


    /**
     * Back closes the screen, and add opens NewlyIncreasedActivity with the same id and type.
     * Search and time selection both receive the current selection under "UserCard", which is null
     * until an event sets it.
     */
    @OnClick({R.id.iv_return_image, R.id.tv_add_new, R.id.tv_search, R.id.rl_time_selector})
    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_add_new:
                bundle = new Bundle();
                bundle.putString("UserCard", ids);
                bundle.putInt("type", type);
                ActUtil.toActiviy(this, NewlyIncreasedActivity.class, bundle);
                break;

            case R.id.tv_search:
                bundle = new Bundle();
                bundle.putString("u_id", ids);
                bundle.putSerializable("UserCard", mMaintenanceTiemSelectorEntity);
                ActUtil.toActiviy(this, SearchMaintenanceEquipmentActivity.class, bundle);
                break;
            case R.id.rl_time_selector:
                bundle = new Bundle();
                bundle.putSerializable("UserCard", mMaintenanceTiemSelectorEntity);
                ActUtil.toActiviy(this, MaintenanceTiemSelctorActivity.class, bundle);
                break;
        }
    }

    /**
     * Cursor mode posts DOWN_REFRESH with no delay, so the reload runs from the handler. Paged
     * mode resets both counters, stops the spinner at once and requests page 0.
     */
    @Override
    public void onRefresh() {
        if (type != 0) {
            //下拉刷新
            hanlder.sendEmptyMessageDelayed(DOWN_REFRESH, 0);
        } else {
            count_time = 0;
            timeStamp = 0;
            mRefreshLayout.setRefreshing(false);
            getDataFromServer();
        }

    }

    /**
     * Cursor mode posts UP_LOADMORE. Paged mode moves to the next page, for example from 0 to 1,
     * and requests it.
     */
    @Override
    public void onLoad(PullableListView view) {

        if (type != 0) {
            //上拉加载
            hanlder.sendEmptyMessageDelayed(UP_LOADMORE, 0);
        } else {
            count_time++;
            getDataFromServer();

        }
    }

    @Bind(R.id.top_bar)
    RelativeLayout topBar;
    @Bind(R.id.tv_time_selector)
    TextView tvTimeSelector;
    @Bind(R.id.rl_time_selector)
    RelativeLayout rlTimeSelector;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.tv_add_new)
    TextView tvAddNew;
    private MaintenanceTiemSelectorEntity mMaintenanceTiemSelectorEntity;

    /**
     * Holds the activity through a weak reference so that queued messages do not keep the screen
     * alive. It routes the two gesture messages to obtainMaintenanceRecords.
     */
    static class MyHanlder extends Handler {
        WeakReference<MaintenanceEquipmentActivity> weakReference;

        public MyHanlder(MaintenanceEquipmentActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MaintenanceEquipmentActivity act = weakReference.get();
            switch (msg.what) {
                case DOWN_REFRESH:
                    // Stops the spinner before asking for the first batch again.
                    act.mRefreshLayout.setRefreshing(false);
                    act.obtainMaintenanceRecords("0", true);
                    break;
                case UP_LOADMORE:
                    // The footer is finished before the request is sent. The id of the adapter's
                    // last record becomes last_id: if that record has id 30, last_id is "30". With
                    // nothing shown there is no cursor, so only a toast appears.
                    act.lvCircle.finishLoading();
                    List<MaintenanceRecordsBean.RecordsEntity> datas = act.mAdapter.getDatas();
                    if (datas.size() > 0) {
                        act.obtainMaintenanceRecords(String.valueOf(datas.get(datas.size() - 1).id), false);
                    } else {
                        ToastUtil.showToast("没有更多数据");
                    }
                    break;
            }
        }
    }
}
