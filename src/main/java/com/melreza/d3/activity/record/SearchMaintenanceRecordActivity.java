/*
 * Searches maintenance records on the server by keyword, with an optional month or day-range
 * filter, and shows the paged results in a list that can load more. The keyboard search action
 * resets paging and calls searchDataFromServer, and onLoad moves to the next page. The response
 * handler runs on the UI thread and either replaces or extends mMonitors, depending on count_time.
 * An EventBus REFRESH_MAINTENANCE_RECORD event swaps in a new filter and reruns the current query.
 * searchText, count_time, timeStamp and the filter form the state shared across these calls.
 */
package com.melreza.d3.activity.record;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.adapter.MaintenanceAdapter;
import com.melreza.d3.entity.MaintenanceRecords;
import com.melreza.d3.entity.MaintenanceTiemSelectorEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.seek.CharacterParser;
import com.melreza.d3.seek.ClearEditText;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.widget.PullableListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

/**
 * des: 维护管理搜索页 <p>
 */
public class SearchMaintenanceRecordActivity extends BaseActivity implements PullableListView.OnLoadListener {
    private static final String TAG = "SearchMaintenanceRAct";
    @Bind(R.id.fakeStatusBar)
    View fakeStatusBar;
    @Bind(R.id.filter_edit)
    ClearEditText filterEdit;
    @Bind(R.id.tv_cancle)
    TextView tvCancle;
    @Bind(R.id.tv_tiem_day)
    TextView tvTiemDay;
    @Bind(R.id.iv_day_time_selector)
    ImageView ivDayTimeSelector;
    @Bind(R.id.rl_time_day)
    RelativeLayout rlTimeDay;

    @Bind(R.id.tv_time_month)
    TextView tvTimeMonth;
    @Bind(R.id.iv_time_selector)
    ImageView ivTimeSelector;
    @Bind(R.id.rl_time_month)
    RelativeLayout rlTimeMonth;
    @Bind(R.id.tv_search_result)
    TextView tvSearchResult;
    @Bind(R.id.lv_search_equipment)
    PullableListView lvSearchEquipment;
    @Bind(R.id.view_left)
    View viewLeft;
    @Bind(R.id.view_right)
    View viewRight;
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    private MaintenanceAdapter mAdapter;
    /**
     * The list instance passed to the adapter; the code clears or appends to it in place and then
     * calls notifyDataSetChanged, rather than replacing it.
     */
    private ArrayList<MaintenanceRecords.RecordsEntity> mMonitors;
    private CharacterParser mCharacterParser;
    /**
     * Current time filter. Null means no filter, shown as month mode with "全部". A startTime equal
     * to "全部" also means no date parameters are sent.
     */
    private MaintenanceTiemSelectorEntity mMaintenanceTiemSelectorEntity;
    @Bind(R.id.ll_facilitys)
    LinearLayout llFacilitys;
    /**
     * The last submitted query, reused for later pages and for reruns after the filter changes.
     */
    private String searchText;
    /**
     * Zero-based page index sent with each request; page 0 replaces the list, and higher pages
     * append to it.
     */
    int count_time;
    /**
     * Millisecond timestamp, taken when page 0 is requested while it is 0, then sent unchanged
     * with every later page of the same search; setting it back to 0 makes the next first page
     * take a fresh one.
     */
    long timeStamp = 0;

    /**
     * Record category from the intent extra "record_type", 0 when absent, passed straight into the
     * search request.
     */
    private int record_type;


    /**
     * The order matters: views are bound before handlerIntent and initData touch them, and the
     * EventBus registration here is paired with the unregister in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search_maintenance_record);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        EventBus.getDefault().register(this);
        handlerIntent();
        initData();
    }

    /**
     * Starts with an empty list and load-more hidden and disabled, so paging only becomes possible
     * once a first page returns records.
     */
    private void initData() {
        lvSearchEquipment.setOnLoadListener(this);
        lvSearchEquipment.setLoadmoreVisible(false);
        lvSearchEquipment.setHasMoreData(false);
        mMonitors = new ArrayList<>();
        mAdapter = new MaintenanceAdapter(this, mMonitors);
        lvSearchEquipment.setAdapter(mAdapter);
        // Returning true consumes only the search action; other editor actions fall through to
        // default handling. Each submit restarts at page 0 with a fresh timestamp.
        filterEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String text = filterEdit.getText().toString();
                count_time = 0;
                timeStamp = 0;
                searchText = text;
                // A blank or whitespace-only query clears the results and hides the empty-result
                // text instead of calling the server.
                if (TextUtils.isEmpty(text.trim())) {
                    mMonitors.clear();
                    mAdapter.notifyDataSetChanged();
                    rlLoading.setVisibility(View.GONE);
                    tvSearchResult.setVisibility(View.GONE);
                    lvSearchEquipment.setLoadmoreVisible(false);
                } else {
                    searchDataFromServer(text);
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Shows the spinner and hides the list, derives the date parameters from the current filter,
     * and sends the request with the current page index and timestamp.
     */
    private void searchDataFromServer(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        rlLoading.setVisibility(View.VISIBLE);
        lvSearchEquipment.setVisibility(View.GONE);
        // Example: a submit sets count_time 0 and timeStamp 0, so the current time T is taken
        // here; a pull for more sets count_time to 1 and T is kept.
        if (count_time == 0 && timeStamp == 0) {
            Date now = new Date();
            timeStamp = now.getTime();
        }

        // Month mode sends only startTimeM; day mode sends startTimeD and endTimeD; with no
        // filter, or with "全部", all three stay null.
        String startTimeM = null, startTimeD = null, endTimeD = null;//日
        if (mMaintenanceTiemSelectorEntity != null && !mMaintenanceTiemSelectorEntity.startTime.equals("全部")) {

            if (mMaintenanceTiemSelectorEntity.isMonth) {
                startTimeM = mMaintenanceTiemSelectorEntity.startTime;
            } else {
                startTimeD = mMaintenanceTiemSelectorEntity.startTime;
                endTimeD = mMaintenanceTiemSelectorEntity.endTime;
            }
        }

        HttpManager.getInstance().searchMaintainRecords(record_type, count_time, query, String.valueOf(timeStamp),startTimeD,endTimeD,startTimeM,
                new StringCallback() {
                    @Override
                    protected String parseNetworkString(String response) {
                        // Parsing and all view and list updates are posted to the UI thread, and
                        // null is returned, so mMonitors is only changed from the main thread.
                        SearchMaintenanceRecordActivity.this.runOnUiThread(() -> {
                            Log.e(TAG, response);
                            Gson gson = new Gson();
                            MaintenanceRecords maintenanceRecords = gson.fromJson(response, MaintenanceRecords.class);
                            // Code 0 shows the raw response as a failure toast, 3 opens the login
                            // dialog, and any other code besides 1 changes nothing before the
                            // shared visibility updates below.
                            switch (maintenanceRecords.code) {
                                case 0:
                                    ToastUtil.showFailMessage(response);
                                    break;
                                case 1:
                                    rlLoading.setVisibility(View.GONE);
                                    List<MaintenanceRecords.RecordsEntity> newRuns = maintenanceRecords.records;

                                    // First page: the list is replaced, and load-more is shown and
                                    // enabled only when records came back.
                                    if (count_time == 0) {
                                        mMonitors.clear();
                                        if (newRuns != null && newRuns.size() != 0) {
                                            mMonitors.addAll(newRuns);
                                            mAdapter.notifyDataSetChanged();
                                            lvSearchEquipment.setLoadmoreVisible(true);
                                            lvSearchEquipment.setHasMoreData(true);
                                        } else {
                                            mAdapter.notifyDataSetChanged();
                                            lvSearchEquipment.setLoadmoreVisible(false);
                                        }
                                    } else {
                                        // Later page: records are appended and the footer's
                                        // loading state ends; an empty or null page marks that no
                                        // more data exists.
                                        if (newRuns != null && newRuns.size() != 0) {
                                            mMonitors.addAll(newRuns);
                                            mAdapter.notifyDataSetChanged();
                                            lvSearchEquipment.finishLoading();
                                        } else {
                                            lvSearchEquipment.setHasMoreData(false);
                                        }
                                    }
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(SearchMaintenanceRecordActivity.this, response);
                                    break;
                            }

                            // Runs for every response code, so the spinner always hides and the
                            // empty-result text shows whenever the list ends up empty.
                            rlLoading.setVisibility(View.GONE);
                            lvSearchEquipment.setVisibility(View.VISIBLE);
                            tvSearchResult.setVisibility(mMonitors.size() == 0 ? View.VISIBLE : View.GONE);
                        });
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        SearchMaintenanceRecordActivity.this.runOnUiThread(() -> {
                            ToastUtil.showErrorMessage();
                            rlLoading.setVisibility(View.GONE);
                            if (count_time > 0) {
                                count_time--;
                                lvSearchEquipment.finishLoading();
                            }
                            lvSearchEquipment.setVisibility(View.VISIBLE);
                            tvSearchResult.setVisibility(mMonitors.size() == 0 ? View.VISIBLE : View.GONE);
                        });
                    }
                });

    }

    /**
     * Reads the filter and the record type from the intent. It shows the month row when there is
     * no filter or it is in month mode, otherwise the day row, with start and end on two lines, or
     * "全部" alone.
     */
    private void handlerIntent() {
        mMaintenanceTiemSelectorEntity = (MaintenanceTiemSelectorEntity) getIntent().getSerializableExtra("UserCard");
        record_type = getIntent().getIntExtra("record_type", 0);


        if (mMaintenanceTiemSelectorEntity == null || mMaintenanceTiemSelectorEntity.isMonth) {
            rlTimeMonth.setVisibility(View.VISIBLE);
            rlTimeDay.setVisibility(View.GONE);
            tvTimeMonth.setText(mMaintenanceTiemSelectorEntity != null ? mMaintenanceTiemSelectorEntity.startTime : "全部");

        } else {
            rlTimeMonth.setVisibility(View.GONE);
            rlTimeDay.setVisibility(View.VISIBLE);
            if (mMaintenanceTiemSelectorEntity.startTime.equals("全部")) {
                tvTiemDay.setText(mMaintenanceTiemSelectorEntity.startTime);
            } else {
                tvTiemDay.setText(mMaintenanceTiemSelectorEntity.startTime + "\n" + mMaintenanceTiemSelectorEntity.endTime);

            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both time rows open the selector screen and pass the current filter, which may be null,
     * under "UserCard", the same key handlerIntent reads.
     */
    @Override
    @OnClick({R.id.tv_cancle, R.id.rl_time_day, R.id.rl_time_month})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.rl_time_day:
            case R.id.rl_time_month:
                Bundle bundle = new Bundle();
                bundle.putSerializable("UserCard", mMaintenanceTiemSelectorEntity);
                ActUtil.toActiviy(this, MaintenanceTiemSelctorActivity.class, bundle);
                break;

        }
    }

    /**
     * EventBus delivers this on the main thread because of the method name. Only
     * REFRESH_MAINTENANCE_RECORD is handled: its object replaces the filter and updates the rows
     * as in handlerIntent, except that month mode shows startTime directly.
     */
    public void onEventMainThread(EventType type) {
        switch (type) {
            case REFRESH_MAINTENANCE_RECORD:
                MaintenanceTiemSelectorEntity maintenanceTiemSelectorEntity = (MaintenanceTiemSelectorEntity) type.getObject();

                mMaintenanceTiemSelectorEntity = maintenanceTiemSelectorEntity;
                if (maintenanceTiemSelectorEntity.isMonth) {
                    rlTimeMonth.setVisibility(View.VISIBLE);
                    rlTimeDay.setVisibility(View.GONE);
                    tvTimeMonth.setText(maintenanceTiemSelectorEntity.startTime);
                } else {

                    rlTimeMonth.setVisibility(View.GONE);
                    rlTimeDay.setVisibility(View.VISIBLE);
                    if (maintenanceTiemSelectorEntity.startTime.equals("全部")) {
                        tvTiemDay.setText(maintenanceTiemSelectorEntity.startTime);
                    } else {
                        tvTiemDay.setText(maintenanceTiemSelectorEntity.startTime + "\n" + maintenanceTiemSelectorEntity.endTime);

                    }
                }
                // If a query was already submitted, it is rerun from page 0 with a fresh timestamp
                // under the new filter; otherwise the filter is only stored for the next search.
                if (!TextUtils.isEmpty(searchText)) {
                    timeStamp = 0;
                    count_time = 0;
                    searchDataFromServer(searchText);
                }
                break;

        }
    }

    /**
     * Called by the list when the user asks for more. It advances to the next page and reuses
     * searchText and the current search's timestamp.
     */
    @Override
    public void onLoad(PullableListView listView) {
        count_time++;
        searchDataFromServer(searchText);
    }
}
