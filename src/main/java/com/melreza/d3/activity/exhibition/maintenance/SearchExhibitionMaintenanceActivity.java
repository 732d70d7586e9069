/*
 * Searches maintenance records by keyword, filtered by a chosen day range or month, and shows the
 * results in a list that loads further pages when scrolled. A search action in the edit box resets
 * the page counter and requests a refresh, while onLoad raises the counter and requests the next
 * page to append. Both go through searchDataFromServer, whose callback passes the response body to
 * parseJsonData on the UI thread. The time filter comes from the launching intent and is replaced
 * by REFRESH_MAINTENANCE_RECORD events, which also rerun the current search; searchText,
 * count_time and timeStamp are shared by all of these paths.
 */
package com.melreza.d3.activity.exhibition.maintenance;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.melreza.d3.activity.exhibition.maintenance.adapter.ExhibitionMaintenanceAdapter;
import com.melreza.d3.activity.record.MaintenanceTiemSelctorActivity;
import com.melreza.d3.entity.ExhibitionMaintenanceRecordsBean;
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

public class SearchExhibitionMaintenanceActivity extends BaseActivity implements PullableListView.OnLoadListener{

    private static final String TAG = "SearchExhibitionMaintenanceActivity";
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
    /**
     * Backing list shared with mAdapter; it is only cleared or appended in place, so the adapter
     * always sees the current rows after notifyDataSetChanged.
     */
    private ArrayList<ExhibitionMaintenanceRecordsBean.RecordsBean> mMonitors;
    private CharacterParser mCharacterParser;
    /**
     * Last keyword submitted from the edit box, reused by paging and by filter changes.
     */
    private String searchText;
    private int record_type;
    /**
     * Null means no time filter; otherwise isMonth decides whether startTime is sent as a month or
     * startTime and endTime as a day range.
     */
    private MaintenanceTiemSelectorEntity mMaintenanceTiemSelectorEntity;
    /**
     * Set once per refresh and sent unchanged with every later page of the same search.
     */
    long timeStamp = 0;
    /**
     * Zero-based page index sent to the server.
     */
    int count_time;//分页的count的个数
    private ExhibitionMaintenanceAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_exhibition_maintenance);
        // Views must be bound before handlerIntent, which writes to the time rows and labels.
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        // Registration lets onEventMainThread receive filter changes; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        handlerIntent();
        initData();
    }

    private void initData() {
        lvSearchEquipment.setOnLoadListener(this);
        // Load-more stays hidden until a first non-empty result arrives.
        lvSearchEquipment.setLoadmoreVisible(false);
        lvSearchEquipment.setHasMoreData(false);
        mMonitors = new ArrayList<>();
        mAdapter = new ExhibitionMaintenanceAdapter(this,mMonitors,1,"");
        lvSearchEquipment.setAdapter(mAdapter);
        filterEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled; returning true consumes it, and any
            // other action falls through to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchText = filterEdit.getText().toString();
                count_time = 0;
                this.searchText = searchText;
                // A blank or whitespace-only query sends no request and just empties the list and
                // hides both the spinner and the no-result text.
                if (TextUtils.isEmpty(searchText.trim())) {
                    //清空数据
                    mMonitors.clear();
                    mAdapter.notifyDataSetChanged();
                    rlLoading.setVisibility(View.GONE);
                    tvSearchResult.setVisibility(View.GONE);
                    lvSearchEquipment.setLoadmoreVisible(false);
                } else {
                    searchDataFromServer(searchText, true);
                }
                return true;
            }
            return false;
        });
    }
    /**
     * 从服务器拿数据
     */
    private void searchDataFromServer(String searchText, boolean isRefresh) {
        if (TextUtils.isEmpty(searchText)) {
            return;
        }
        // Paged requests keep the first request's time, so page 0 and page 1 of one search send
        // the same timeStamp value.
        if (isRefresh) {
            //首次请求，存储请求时候的时间戳
            timeStamp = new Date().getTime();
        }
        rlLoading.setVisibility(View.VISIBLE);
        // The list stays hidden while loading; parseJsonData and onError both show it again.
        lvSearchEquipment.setVisibility(View.GONE);
        String time_day = null;
        String time_day_end = null;
        String time_mouth = null;
        // When startTime equals the fixed literal, all three time parameters stay null and no date
        // filter is sent.
        if(mMaintenanceTiemSelectorEntity!=null&&!mMaintenanceTiemSelectorEntity.startTime.equals("\u5168\u90e8")) {
            if (mMaintenanceTiemSelectorEntity.isMonth) {
                time_mouth = mMaintenanceTiemSelectorEntity.startTime;
            } else {
                time_day = mMaintenanceTiemSelectorEntity.startTime;
                time_day_end = mMaintenanceTiemSelectorEntity.endTime;
            }
        }
        // The page index is sent as text; for example, after two onLoad calls it is "2".
        HttpManager.getInstance().searchMaintainRecordsInExhibition(String.valueOf(count_time), searchText, String.valueOf(timeStamp),time_day,time_day_end,time_mouth,
                new StringCallback() {
                    @Override
                    protected String parseNetworkString(String result) {
                        // parseJsonData changes views, so it is posted to the UI thread.
                        runOnUiThread(() -> parseJsonData(result,isRefresh));
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        runOnUiThread(() -> {
                            ToastUtil.showErrorMessage();
                            rlLoading.setVisibility(View.GONE);
                            lvSearchEquipment.setVisibility(View.VISIBLE);
                            // A failed page steps the counter back, so the next onLoad asks for
                            // the same page again (for example 2 fails, the counter returns to 1,
                            // and the next onLoad asks for 2).
                            if (!isRefresh) {
                                count_time--;
                                lvSearchEquipment.finishLoading();
                            }
                        });
                    }
                });
    }
    /**
     * 解析服务器返回的json数据
     */
    private void parseJsonData(String result, boolean isRefresh) {
        // Parses the body and handles three result codes: 1 fills the list, 0 shows the failure
        // message and 3 shows the login dialog.
        Gson gson = new Gson();
        ExhibitionMaintenanceRecordsBean records = gson.fromJson(result, ExhibitionMaintenanceRecordsBean.class);
        switch (records.code) {
            case 1://获取成功
                rlLoading.setVisibility(View.GONE);
                List<ExhibitionMaintenanceRecordsBean.RecordsBean> newMonitors = records.records;
                // A refresh replaces the rows, and load-more is offered only when the first page
                // has records.
                if (isRefresh) {
                    //下拉刷新
                    mMonitors.clear();
                    if (newMonitors == null || newMonitors.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        lvSearchEquipment.setLoadmoreVisible(false);
                    } else {
                        mMonitors.addAll(newMonitors);
                        mAdapter.notifyDataSetChanged();
                        lvSearchEquipment.setLoadmoreVisible(true);
                        lvSearchEquipment.setHasMoreData(true);
                    }
                } else {
                    //上拉加载
                    if (newMonitors == null || newMonitors.size() == 0) {
                        //没有数据！
                        lvSearchEquipment.setHasMoreData(false);
                    } else {
                        mMonitors.addAll(newMonitors);
                        mAdapter.notifyDataSetChanged();
                        lvSearchEquipment.finishLoading();
                    }
                }
                break;
            case 0://获取失败
                rlLoading.setVisibility(View.GONE);
                if (!isRefresh) {
                    lvSearchEquipment.finishLoading();
                }
                ToastUtil.showFailMessage(result);
                break;
            case 3:  //需要登录
                rlLoading.setVisibility(View.GONE);
                if (!isRefresh) {
                    lvSearchEquipment.finishLoading();
                }
                DialogUtils.showLoginDialog(this,result);
                break;
        }
        // Runs after every code, so the no-result text shows whenever the list is empty, for
        // example after a refresh that returned no records.
        lvSearchEquipment.setVisibility(View.VISIBLE);
        tvSearchResult.setVisibility(mMonitors.size() == 0 ? View.VISIBLE : View.GONE);
    }
    private void handlerIntent() {
        // Reads the filter under the same "UserCard" key that onClick uses when opening the
        // selector.
        mMaintenanceTiemSelectorEntity = (MaintenanceTiemSelectorEntity) getIntent().getSerializableExtra("UserCard");
        // The day row is shown only for a non-null day-range filter; a month filter, or no filter
        // at all, shows the month row.
        if(mMaintenanceTiemSelectorEntity!=null&&!mMaintenanceTiemSelectorEntity.isMonth){
            rlTimeMonth.setVisibility(View.GONE);
            rlTimeDay.setVisibility(View.VISIBLE);
            // The fixed literal is shown on its own; a real range shows the start and end on two
            // lines.
            if(mMaintenanceTiemSelectorEntity.startTime.equals("\u5168\u90e8")){
                tvTiemDay.setText(mMaintenanceTiemSelectorEntity.startTime);
            }else{
                tvTiemDay.setText(mMaintenanceTiemSelectorEntity.startTime+"\n"+mMaintenanceTiemSelectorEntity.endTime);
            }
        }else{
            rlTimeMonth.setVisibility(View.VISIBLE);
            rlTimeDay.setVisibility(View.GONE);
            // With no filter, the month row shows the fixed literal.
            tvTimeMonth.setText(mMaintenanceTiemSelectorEntity!=null?mMaintenanceTiemSelectorEntity.startTime:"\u5168\u90e8");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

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
                bundle.putSerializable("UserCard",mMaintenanceTiemSelectorEntity);
                ActUtil.toActiviy(this,MaintenanceTiemSelctorActivity.class,bundle);
                break;
        }
    }

    /**
     * EventBus runs onEventMainThread methods on the main thread, so views can be updated here
     * directly.
     */
    public void onEventMainThread(EventType eventType) {
        switch (eventType) {
            case REFRESH_MAINTENANCE_RECORD:
                // Applies the new filter to the rows the same way handlerIntent does.
                mMaintenanceTiemSelectorEntity = (MaintenanceTiemSelectorEntity) eventType.getObject();
                if(mMaintenanceTiemSelectorEntity.isMonth){
                    rlTimeMonth.setVisibility(View.VISIBLE);
                    rlTimeDay.setVisibility(View.GONE);
                    tvTimeMonth.setText(mMaintenanceTiemSelectorEntity.startTime);
                }else{
                    rlTimeMonth.setVisibility(View.GONE);
                    rlTimeDay.setVisibility(View.VISIBLE);
                    if(mMaintenanceTiemSelectorEntity.startTime.equals("\u5168\u90e8")){
                        tvTiemDay.setText(mMaintenanceTiemSelectorEntity.startTime);
                    }else{
                        tvTiemDay.setText(mMaintenanceTiemSelectorEntity.startTime+"\n"+mMaintenanceTiemSelectorEntity.endTime);
                    }
                }
                // Reruns the search from the first page only if a keyword has already been
                // submitted.
                if(!TextUtils.isEmpty(searchText)){
                    count_time = 0;
                    searchDataFromServer(searchText,true);
                }
                break;
        }
    }

    @Override
    public void onLoad(PullableListView pullableListView) {
        count_time++;
        searchDataFromServer(searchText,false);
    }
}
