/*
 * Searches one user's maintenance records by keyword, optionally filtered by a month or a
 * start/end date range, and shows them page by page in a pull-to-load list. The filter comes first
 * from the intent, then from events sent after the user picks a new range. Pressing the keyboard's
 * search key starts page 0, and each load-more request moves to the next page. count_time is the
 * page index shared by the search action, the load-more callback, the event handler and the
 * network callbacks. A failed load-more rolls it back so the same page is asked for again.
 */
package com.melreza.d3.activity.maintenance;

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
import com.melreza.d3.activity.record.MaintenanceTiemSelctorActivity;
import com.melreza.d3.adapter.CircleAdapter;
import com.melreza.d3.entity.MaintenanceRecordsBean;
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
import java.util.List;

import okhttp3.Request;

public class SearchMaintenanceEquipmentActivity extends BaseActivity implements PullableListView.OnLoadListener {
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
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.ll_facilitys)
    LinearLayout llFacilitys;
    private CircleAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so clear and addAll followed by
     * notifyDataSetChanged is how the visible rows change.
     */
    private ArrayList<MaintenanceRecordsBean.RecordsEntity> mMonitors;
    private CharacterParser mCharacterParser;
    private String searchText;
    /**
     * Zero-based page index: 0 means the response replaces the list, and any higher value means
     * the response is appended.
     */
    int count_time;
    /**
     * Null means no filter has been chosen; the time row then shows the no-filter label and no
     * time parameters are sent.
     */
    private MaintenanceTiemSelectorEntity mMaintenanceTiemSelectorEntity;
    private String uid;
    private int record_type;

    @Override
    @OnClick({R.id.rl_time_month, R.id.rl_time_day, R.id.tv_cancle})
    public void onClick(View view) {
        // Both time rows open the same selector screen with the current filter under "UserCard";
        // the new choice comes back through onEventMainThread rather than an activity result.
        switch (view.getId()) {
            case R.id.rl_time_month:
            case R.id.rl_time_day:
                Bundle bundle = new Bundle();
                bundle.putSerializable("UserCard", mMaintenanceTiemSelectorEntity);
                ActUtil.toActiviy(this, MaintenanceTiemSelctorActivity.class, bundle);
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_maintenance_equipment);
        // Views must be bound before handlerIntent, because it writes to the time rows and labels.
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        // Registration here is paired with unregister in onDestroy so events are not delivered
        // after the screen is gone.
        EventBus.getDefault().register(this);

        handlerIntent();
        initData();
    }

    private void initData() {
        lvSearchEquipment.setOnLoadListener(this);
        // Load-more stays hidden until a first page with records arrives.
        lvSearchEquipment.setLoadmoreVisible(false);
        lvSearchEquipment.setHasMoreData(false);
        mMonitors = new ArrayList<>();
        mAdapter = new CircleAdapter(this, mMonitors, 0);
        lvSearchEquipment.setAdapter(mAdapter);
        // Only the search action is consumed (true); returning false for other actions leaves
        // their default handling in place.
        filterEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = filterEdit.getText().toString();
                // A new submitted search always restarts at page 0 and becomes the keyword reused
                // by load-more and by filter changes.
                count_time = 0;
                searchText = keyword;

                // A blank or whitespace-only keyword clears the results and hides both the spinner
                // and the empty label without sending a request.
                if (TextUtils.isEmpty(keyword.trim())) {
                    mMonitors.clear();
                    mAdapter.notifyDataSetChanged();
                    rlLoading.setVisibility(View.GONE);
                    tvSearchResult.setVisibility(View.GONE);
                    lvSearchEquipment.setLoadmoreVisible(false);
                } else {
                    searchDataFromServer(keyword);
                }
                return true;
            }
            return false;
        });
    }

    private void searchDataFromServer(String keyword) {
        // An empty keyword, including a null one from a load-more before any search, returns
        // before any view is changed.
        if (TextUtils.isEmpty(keyword))
            return;
        rlLoading.setVisibility(View.VISIBLE);
        lvSearchEquipment.setVisibility(View.GONE);
        String start_time = null;
        String end_time = null;
        String month = null;
        // "\u5168\u90e8" ("all") means no time filter is sent
        if (mMaintenanceTiemSelectorEntity != null && !mMaintenanceTiemSelectorEntity.startTime.equals("\u5168\u90e8")) {
            // Month mode sends only month, and day mode sends only the range; e.g. isMonth false
            // with start X and end Y gives start_time X, end_time Y, month null.
            if (mMaintenanceTiemSelectorEntity.isMonth) {
                month = mMaintenanceTiemSelectorEntity.startTime;
            } else {
                start_time = mMaintenanceTiemSelectorEntity.startTime;
                end_time = mMaintenanceTiemSelectorEntity.endTime;
            }
        }

        HttpManager.getInstance().searchMaintainRecordsByUId(count_time, keyword, start_time, end_time, month, uid, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                // UI changes from the callback are posted to the UI thread before touching views.
                runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                    rlLoading.setVisibility(View.GONE);
                    // A failed later page is rolled back so the next load asks for it again, e.g.
                    // page 2 fails, count_time returns to 1, and the next onLoad requests 2; a
                    // failed page 0 leaves the index alone.
                    if (count_time > 0) {
                        count_time--;
                        lvSearchEquipment.finishLoading();
                    }
                    lvSearchEquipment.setVisibility(View.VISIBLE);
                    // The empty-result label appears only when nothing is listed, so earlier pages
                    // stay visible after a failed load-more.
                    tvSearchResult.setVisibility(mMonitors.size() == 0 ? View.VISIBLE : View.GONE);
                });
            }

            @Override
            protected String parseNetworkString(String str) {
                runOnUiThread(() -> {
                    Log.e(TAG, str);
                    MaintenanceRecordsBean bean = new Gson().fromJson(str, MaintenanceRecordsBean.class);
                    // Code 1 is success, code 0 shows the raw body as a failure toast, code 3
                    // shows the login dialog, and any other code only resets visibility below.
                    switch (bean.code) {
                        case 0:
                            ToastUtil.showFailMessage(str);
                            break;
                        case 1:
                            rlLoading.setVisibility(View.GONE);
                            List<MaintenanceRecordsBean.RecordsEntity> records = bean.records;
                            // On page 0 the old rows are cleared even when the new page is empty;
                            // the empty case then hides load-more.
                            if (count_time == 0) {
                                mMonitors.clear();
                                mAdapter.notifyDataSetChanged();
                                if (records == null || records.size() == 0) {
                                    lvSearchEquipment.setLoadmoreVisible(false);
                                } else {
                                    mMonitors.addAll(records);
                                    mAdapter.notifyDataSetChanged();
                                    lvSearchEquipment.setLoadmoreVisible(true);
                                    lvSearchEquipment.setHasMoreData(true);
                                }
                            } else {
                                // An empty later page marks the list as having no more data
                                // instead of calling finishLoading.
                                if (records == null || records.size() == 0) {
                                    lvSearchEquipment.setHasMoreData(false);
                                } else {
                                    mMonitors.addAll(records);
                                    mAdapter.notifyDataSetChanged();
                                    lvSearchEquipment.finishLoading();
                                }
                            }
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(SearchMaintenanceEquipmentActivity.this, str);
                            break;
                    }
                    // Runs for every response code, so the spinner never stays up after a parsed
                    // reply.
                    rlLoading.setVisibility(View.GONE);
                    lvSearchEquipment.setVisibility(View.VISIBLE);
                    tvSearchResult.setVisibility(mMonitors.size() == 0 ? View.VISIBLE : View.GONE);
                });
                return null;
            }
        });
    }

    private void handlerIntent() {
        mMaintenanceTiemSelectorEntity = (MaintenanceTiemSelectorEntity) getIntent().getSerializableExtra("UserCard");
        uid = getIntent().getStringExtra("u_id");

        // With no filter passed in, month mode is shown with the no-filter label.
        if (mMaintenanceTiemSelectorEntity == null || mMaintenanceTiemSelectorEntity.isMonth) {
            rlTimeMonth.setVisibility(View.VISIBLE);
            rlTimeDay.setVisibility(View.GONE);
            tvTimeMonth.setText(mMaintenanceTiemSelectorEntity != null ? mMaintenanceTiemSelectorEntity.startTime : "\u5168\u90e8");
        } else {
            rlTimeMonth.setVisibility(View.GONE);
            rlTimeDay.setVisibility(View.VISIBLE);
            // The no-filter value is shown alone; a real range shows start and end on two lines.
            if (mMaintenanceTiemSelectorEntity.startTime.equals("\u5168\u90e8")) {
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
     * greenrobot EventBus calls this method on the main thread because of its onEventMainThread
     * name. A new filter from the selector replaces the current one and updates the time rows the
     * same way handlerIntent does.
     */
    public void onEventMainThread(EventType type) {
        switch (type) {
            case REFRESH_MAINTENANCE_RECORD:
                mMaintenanceTiemSelectorEntity = (MaintenanceTiemSelectorEntity) type.getObject();
                if (mMaintenanceTiemSelectorEntity.isMonth) {
                    rlTimeMonth.setVisibility(View.VISIBLE);
                    rlTimeDay.setVisibility(View.GONE);
                    tvTimeMonth.setText(mMaintenanceTiemSelectorEntity.startTime);
                } else {
                    rlTimeMonth.setVisibility(View.GONE);
                    rlTimeDay.setVisibility(View.VISIBLE);
                    if (mMaintenanceTiemSelectorEntity.startTime.equals("\u5168\u90e8")) {
                        tvTiemDay.setText(mMaintenanceTiemSelectorEntity.startTime);
                    } else {
                        tvTiemDay.setText(mMaintenanceTiemSelectorEntity.startTime + "\n" + mMaintenanceTiemSelectorEntity.endTime);
                    }
                }
                // The new filter only triggers a search if a keyword was submitted before, and
                // that search restarts at page 0.
                if (!TextUtils.isEmpty(searchText)) {
                    count_time = 0;
                    searchDataFromServer(searchText);
                }
                break;
        }
    }

    @Override
    public void onLoad(PullableListView view) {
        // Moves to the next page before fetching with the last submitted keyword; onError undoes
        // this increment if the request fails.
        count_time++;
        searchDataFromServer(searchText);
    }
}
