/*
 * Shows a paged list of exhibition maintenance records with pull-to-refresh and load-more.
 * initData creates the shared list, wires the adapter and listeners, registers on EventBus and
 * fetches the first page. onRefresh, onLoad and the time-selection event all go through
 * getDataFromServer. With a date-range or month filter it searches page by page using count_time.
 * With no filter or the '全部' filter it fetches all records, paging by the id of the last loaded
 * record. Each response is parsed on the UI thread by parseJsonData, which replaces or extends
 * mList and shows or hides the empty-state image.
 */
package com.melreza.d3.activity.exhibition.maintenance;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.activity.exhibition.maintenance.adapter.ExhibitionMaintenanceAdapter;
import com.melreza.d3.activity.record.MaintenanceTiemSelctorActivity;
import com.melreza.d3.entity.ExhibitionMaintenanceRecordsBean;
import com.melreza.d3.entity.MaintenanceTiemSelectorEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.widget.PullableListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

/**
 * 维护记录
 */
public class ExhibitionMaintenanceActivity extends AbstractActivity implements SwipeRefreshLayout.OnRefreshListener, PullableListView.OnLoadListener {
    private static final String TAG = "ExhibiinceActivity";
    private boolean isMonth ;//是否是按月查询
    /**
     * Set to the current time on each refresh and sent unchanged with the load-more requests that
     * follow, so all pages of one refresh carry the same time value.
     */
    private long timeStamp = 0;
    /**
     * Page index for the filtered search: reset to 0 on refresh, raised by onLoad, and lowered
     * again when a filtered load-more fails.
     */
    private int count_time = 0;//页数
    /**
     * Null until the first REFRESH_MAINTENANCE_RECORD event. Null, or a startTime of '全部', selects
     * the unfiltered path.
     */
    private MaintenanceTiemSelectorEntity mMaintenanceTiemSelectorEntity;
    /**
     * The adapter holds this same list instance, so changes here followed by notifyDataSetChanged
     * update the screen.
     */
    private ArrayList<ExhibitionMaintenanceRecordsBean.RecordsBean> mList;
    private ExhibitionMaintenanceAdapter mMaintenanceAdapter;

    @Bind(R.id.fakeStatusBar)
    View fakeStatusBar;
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_nicheng)
    TextView tvNicheng;
    @Bind(R.id.top_bar)
    RelativeLayout topBar;
    @Bind(R.id.tv_time_selector)
    TextView tvTimeSelector;
    @Bind(R.id.rl_time_selector)
    RelativeLayout rlTimeSelector;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.lv_circle)
    PullableListView lvCircle;
    @Bind(R.id.iv_not_record)
    ImageView ivNotRecord;
    @Bind(R.id.mRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exhibition_maintenance;
    }

    @Override
    protected void initData() {
        SystemBarVisibleUtil.visibleOnHide(this);

        // Must exist before initRecycler, because the adapter is built around this reference.
        mList = new ArrayList<>();
        //初始化列表
        initRecycler();

        // Registers for selection events before the first fetch; onDestroy unregisters.
        EventBus.getDefault().register(this);

        getDataFromServer(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * 从服务器获取维护记录
     * @param isRefresh
     */
    private void getDataFromServer(final boolean isRefresh){
        if(isRefresh){
            timeStamp = new Date().getTime();//如果是刷新获取时间戳
        }

        // Takes the filtered search unless no selection exists yet or the selection is '全部'.
        if(mMaintenanceTiemSelectorEntity != null && !mMaintenanceTiemSelectorEntity.startTime.equals("全部")){//按时间查询
            String startDay = null;
            String endDay = null;
            String month = null;
            // A month selection sends only month = startTime. A day range sends startDay =
            // startTime and endDay = endTime and leaves month null.
            if(mMaintenanceTiemSelectorEntity.isMonth){
                month = mMaintenanceTiemSelectorEntity.startTime;
            }else{
                startDay = mMaintenanceTiemSelectorEntity.startTime;
                endDay = mMaintenanceTiemSelectorEntity.endTime;
            }

            HttpManager.getInstance().searchMaintainRecordsInExhibition(String.valueOf(count_time), null,
                    String.valueOf(timeStamp), startDay,endDay,month,new StringCallback() {
                @Override
                protected String parseNetworkString(final String response) {
                    // Parsing is posted to the UI thread because parseJsonData changes views and
                    // the adapter's list.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            parseJsonData(response, isRefresh);
                        }
                    });

                    return null;
                }

                @Override
                public void onError(Request request, Exception e) {
                    runOnUiThread(() -> {
                        ToastUtil.showErrorMessage();
                        // A failed load-more steps the page back. For example, onLoad raises
                        // count_time from 2 to 3; on failure it returns to 2, so the next onLoad
                        // asks for page 3 again.
                        if(!isRefresh){
                            count_time--;
                            lvCircle.finishLoading();
                        }
                    });
                }
            });
        }else {//全部
            // The all-records path pages by record id, not by count_time, so the counter is held
            // at 0.
            count_time = 0;
            getAllMaintainRecordsInExhibition(isRefresh);
        }
    }

    /**
     * 获取全部维护记录
     * @param isRefresh
     */
    private void getAllMaintainRecordsInExhibition(final boolean isRefresh){
        String id = "";
        String flag = "";
        // A refresh starts from id "0" with a fresh timestamp.
        if(isRefresh){
            timeStamp = new Date().getTime();
            id = "0";
            flag = "1";
        }else{
            // With nothing loaded there is no last record to page from, so load-more is marked
            // finished and no request is sent.
            if(mList.size() == 0){
                lvCircle.setHasMoreData(false);
                return;
            }
            flag = "1";
            // The last record's id is the cursor for the next page. For example, if the list ends
            // with id 57, "57" is sent.
            id = String.valueOf(mList.get(mList.size()-1).id);
        }

        HttpManager.getInstance().getAllMaintainRecordsInExhibition(id, flag, timeStamp, new StringCallback() {
            @Override
            protected String parseNetworkString(final String response) {
                runOnUiThread(() -> parseJsonData(response,isRefresh));

                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // String.valueOf turns a null message into the text "null" instead of
                        // failing.
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        ToastUtil.showErrorMessage();
                        if(!isRefresh){
                            lvCircle.finishLoading();
                        }
                        // Keeps the empty-state image in step with the list after a failure.
                        ivNotRecord.setVisibility(mList != null && mList.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                });
            }
        });
    }

    /****************************数据解析****************************/
    private void parseJsonData(String response, boolean isRefresh) {
        ExhibitionMaintenanceRecordsBean maintenanceRecordsBean = new Gson().fromJson(response, ExhibitionMaintenanceRecordsBean.class);

        // Code 1 is success, 0 shows the failure text, and 3 shows the login dialog; any other
        // code changes nothing but the empty-state image below.
        switch (maintenanceRecordsBean.code) {

            case 1:{
                List<ExhibitionMaintenanceRecordsBean.RecordsBean> dataList = maintenanceRecordsBean.records;

                //刷新
                if(isRefresh){
                    mList.clear();
                    // A refresh with no records leaves the list cleared and hides the load-more
                    // footer.
                    if(dataList == null || dataList.size() == 0){
                        mMaintenanceAdapter.notifyDataSetChanged();
                        lvCircle.setLoadmoreVisible(false);
                    }else{
                        mList.addAll(dataList);
                        mMaintenanceAdapter.notifyDataSetChanged();
                        lvCircle.setLoadmoreVisible(true);
                        // A non-empty refresh turns has-more back on, resetting a "no more data"
                        // state left by earlier paging.
                        lvCircle.setHasMoreData(true);
                    }
                }else{//加载更多
                    // An empty load-more page marks the end of the data.
                    if(dataList == null || dataList.size() == 0){
                        lvCircle.setHasMoreData(false);
                    }else{
                        mList.addAll(dataList);
                        mMaintenanceAdapter.notifyDataSetChanged();
                        lvCircle.finishLoading();
                    }
                }

                break;
            }

            case 0:
                ToastUtil.showFailMessage(response);
                break;

            case 3:
                DialogUtils.showLoginDialog(this, response);
                break;

            default:
                break;
        }

        // Runs for every response code, so the image appears whenever mList ends up empty.
        ivNotRecord.setVisibility(mList != null && mList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /********************************************************************
     * EventBus总线接收方法
     * @param type
     ********************************************************************/
    public void onEventMainThread(EventType type) {
        // EventBus delivers onEventMainThread handlers on the main thread, so views can be updated
        // here directly.
        switch (type) {
            case REFRESH_MAINTENANCE_RECORD://刷新时间选择的数据
                // Assumes the event object is a MaintenanceTiemSelectorEntity.
                mMaintenanceTiemSelectorEntity = (MaintenanceTiemSelectorEntity) type.getObject();
                isMonth = mMaintenanceTiemSelectorEntity.isMonth;

                // The label shows startTime alone for a month or for '全部', and otherwise shows
                // startTime and endTime on two lines.
                if(mMaintenanceTiemSelectorEntity.isMonth){
                    tvTimeSelector.setText(mMaintenanceTiemSelectorEntity.startTime);
                }else if(mMaintenanceTiemSelectorEntity.startTime.equals("全部"))
                    tvTimeSelector.setText(mMaintenanceTiemSelectorEntity.startTime);
                else
                    tvTimeSelector.setText((mMaintenanceTiemSelectorEntity.startTime)+"\n"+mMaintenanceTiemSelectorEntity.endTime);

                // Paging state is cleared so the new filter starts from the first page.
                count_time = 0;
                timeStamp = 0;
                getDataFromServer(true);

                break;
        }
    }


    /********************************************************************
     * 初始化列表
     ********************************************************************/
    private void initRecycler() {
        Util.setSwipeLayoutResources(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        lvCircle.setOnLoadListener(this);

        // The adapter shares mList rather than copying it.
        mMaintenanceAdapter = new ExhibitionMaintenanceAdapter(this,mList,1,"");
        lvCircle.setAdapter(mMaintenanceAdapter);

        lvCircle.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstView = view.getChildAt(firstVisibleItem);
                // Swipe-to-refresh is allowed only at the very top of the list: first item 0 and
                // its top at 0, or no child view yet. Once the list scrolls down, swipe is
                // disabled, so dragging the list back up does not trigger a refresh.
                mRefreshLayout.setEnabled(((firstVisibleItem == 0) && (firstView == null || firstView.getTop() == 0)) ? true : false);
            }
        });
    }

    @Override
    @OnClick({R.id.tv_search, R.id.iv_return_image, R.id.rl_time_selector})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return_image://返回
                finish();
                break;

            case R.id.rl_time_selector://时间选择器
                Bundle bundle = new Bundle();
                // The current selection, which may still be null, is handed to the selector under
                // the key "UserCard".
                bundle.putSerializable("UserCard", mMaintenanceTiemSelectorEntity);
                ActUtil.toActiviy(ExhibitionMaintenanceActivity.this, MaintenanceTiemSelctorActivity.class, bundle);
                break;

            case R.id.tv_search://搜索
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("UserCard", mMaintenanceTiemSelectorEntity);
                // The search screen gets the current selection under the same key.
                ActUtil.toActiviy(ExhibitionMaintenanceActivity.this, SearchExhibitionMaintenanceActivity.class, bundle1);
                break;
        }
    }

    /**
     * 顶部刷新方法
     */
    @Override
    public void onRefresh() {

        // The spinner is hidden right away; the refresh request continues without it.
        mRefreshLayout.setRefreshing(false);
        count_time = 0;
        getDataFromServer(true);
    }

    /**
     * 加载更多
     * @param view
     */
    @Override
    public void onLoad(PullableListView view) {
        // The page index is raised before the request; the filtered path lowers it again if the
        // request fails.
        count_time ++ ;
        getDataFromServer(false);
    }
}
