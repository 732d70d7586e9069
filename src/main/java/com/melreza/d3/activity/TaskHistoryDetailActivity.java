/*
 * Shows the paged history records of one timed task, with an optional date-range search. onCreate
 * binds the views, reads the task id and name from the intent, then loads page 0 with empty dates.
 * Scrolling to the bottom loads the next page, and only while the last page was full. bt_ok checks
 * the two picked dates, resets paging and reloads with the adapter cleared. The page counter, the
 * saved range strings and the isCanSlide flag are shared by the scroll listener, onClick and the
 * network callbacks.
 */
package com.melreza.d3.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.adapter.AdapterTaskHistoryDetail;
import com.melreza.d3.entity.TaskHistoryDetail;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Request;

/**
 时间任务  历史任务明细
 */
public class TaskHistoryDetailActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.fakeStatusBar)
    View mBar;
    @Bind(R.id.lv_list)
    ListView mListView;
    @Bind(R.id.im_title_right)
    View right;
    @Bind(R.id.tv_start_time)
    TextView mTvStartTime;// 开始时间
    @Bind(R.id.tv_end_time)
    TextView mTvEndTime;// 结束时间
    @Bind(R.id.bt_ok)
    Button mBtOk;// 按钮
    /**
     * Keeps the records of every page loaded since the last search; paging appends to it and a
     * search clears it first.
     */
    private AdapterTaskHistoryDetail mAdapter;// 适配器
    /**
     * Read from the "task_id" extra and sent with every request; it falls back to 0 when the extra
     * is absent.
     */
    private int mTaskId;// 任务id

    /**
     * Set only by the two pickers and read by the range check on bt_ok; each stays null until its
     * picker has been used.
     */
    private Date startDate, endDate;// 开始和结束时间
    // 上拉加载数据
    private int slideCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_history_detail);
        ButterKnife.bind(this);
        mBar.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
        initData();
        regEvent();
        // The first load uses empty range strings and isSearch false, so records are appended to
        // the empty adapter without a clear.
        loadData(""
                , ""
                , false);
    }

    private void regEvent() {
        // Paging starts only when scrolling stops, not during onScroll, so one fling to the bottom
        // asks for at most one page.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (isListViewReachBottomEdge(absListView)) {
                        if (isCanSlide) {
                            //底部
                           slideCount++;
                            // Pages through the range saved at the last bt_ok press. Before any
                            // press, both range fields hold empty strings, as in the first load.
                            loadData(mStartTime,mEndTime,false);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }
    /**
     * Starts false, so no paging happens before the first reply; each successful reply sets it
     * from that page's size.
     */
    private boolean isCanSlide=false;
    /**
     * True when the last item is visible and its bottom edge lies inside the list's height,
     * meaning the list is scrolled fully to the end.
     */
    public boolean isListViewReachBottomEdge(final AbsListView listView) {

        boolean result = false;

        if (listView.getLastVisiblePosition() == (listView.getCount() - 1)) {

            // The index passed to getChildAt is relative to the first visible item, because the
            // list only keeps children for the rows on screen.
            final View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());

            result = (listView.getHeight() >= bottomChildView.getBottom());

        }

        return result;
    }
    // 请求数据

    private void loadData(String startTime, String endTime,final boolean isSearch) {
        // Sends the task id, the range strings and the page index. UI changes from the reply are
        // posted with runOnUiThread, and the parse method returns null.
        HttpManager.getInstance().getWisdomBreakerHistoryTaskRecords(mTaskId + "", startTime, endTime, slideCount + "", new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                Log.d("测试", response);
                TaskHistoryDetail taskHistoryDetail = new Gson().fromJson(response, TaskHistoryDetail.class);
                runOnUiThread(() -> {
                    if (taskHistoryDetail != null) {
                        runOnUiThread(() -> {
                            if (taskHistoryDetail.getCode()==1) {
                                if (taskHistoryDetail.getTask_records() != null) {
                                    // A page with fewer than 10 records is taken as the last one.
                                    // Example: 10 records allow another scroll load, while 7
                                    // records stop paging.
                                    if (taskHistoryDetail.getTask_records().size()<10){
                                        isCanSlide=false;
                                    }else {
                                        isCanSlide=true;
                                    }
                                    // A search clears the old records before adding, but only when
                                    // the reply has code 1 and a non-null list; a failed search
                                    // leaves the earlier list shown.
                                    if (isSearch){
                                        mAdapter.clear();

                                    }

                                    mAdapter.addCollection(taskHistoryDetail.getTask_records());
                                    mAdapter.notifyDataSetChanged();
                                }
                            }else {
                                // Any code other than 1 shows the server's message and leaves the
                                // list and paging state unchanged.
                                ToastUtil.showToast(taskHistoryDetail.getMessage());
                            }

                        });

                    }
                });



                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> {
                    // A failed scroll load rolls the page counter back so the next scroll asks for
                    // the same page again. Example: counter 2 fails and becomes 1, and the next
                    // scroll raises it back to 2. Searches and page 0 are not rolled back.
                    if (!isSearch && slideCount > 0) {
                        slideCount--;
                    }
                    ToastUtil.showToast("网络请求失败");
                });
            }
        });
    }

    private void initData() {
        String task_name = getIntent().getStringExtra("task_name");
        // The layout's default title stays when the "task_name" extra is missing or empty.
        if (!TextUtils.isEmpty(task_name)) {
            mTitle.setText(task_name);
        }
        mTaskId = getIntent().getIntExtra("task_id", 0);
        mAdapter = new AdapterTaskHistoryDetail(this);
        mListView.setAdapter(mAdapter);
    }

    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.bt_ok, R.id.iv_return_image})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.ll_start_time:
                showStartTimeDialog();
                break;
            case R.id.ll_end_time:
                showEndTimeDialog();
                break;
            case R.id.bt_ok:
                // The displayed texts become the saved range, so later scroll loads page through
                // the same range.
                mStartTime = mTvStartTime.getText().toString();
                mEndTime = mTvEndTime.getText().toString();
                // The date comparison runs only when the two texts differ. Equal texts, including
                // picks on the same day, always go ahead with the search.
                if (!mStartTime.equals(mEndTime) && startDate.getTime() > endDate.getTime()) {
                    ToastUtil.showToast("开始时间不能大于结束时间");
                } else {
                    // A new search restarts from page 0; with isSearch true the reply replaces the
                    // list instead of appending.
                    slideCount=0;
                    loadData(mStartTime, mEndTime, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Start as empty strings, which is also the range that scroll loads send before any search.
     */
    private String mStartTime = "";
    private String mEndTime = "";

    // 显示开始时间Dialog
    private void showStartTimeDialog() {
        TimePickerView timePickerView = new TimePickerBuilder(TaskHistoryDetailActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                startDate = date;
                // The picker shows only year, month and day, and the text is formatted the same
                // way, so the saved range has day precision.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                mTvStartTime.setText(simpleDateFormat.format(date));
                // The button turns blue and enabled only after both dates have been picked,
                // whichever picker is used last.
                if (endDate != null) {
                    mBtOk.setBackgroundColor(Color.parseColor("#FF058FF0"));
                    mBtOk.setEnabled(true);
                }
            }
        }).setType(new boolean[]{true, true, true,
                false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0x55555555)
                .build();
        timePickerView.show();
    }

    // 显示结束时间Dialog
    private void showEndTimeDialog() {
        TimePickerView timePickerView = new TimePickerBuilder(TaskHistoryDetailActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                endDate = date;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                mTvEndTime.setText(simpleDateFormat.format(date));
                if (startDate != null) {
                    mBtOk.setBackgroundColor(Color.parseColor("#FF058FF0"));
                    mBtOk.setEnabled(true);
                }
            }
        }).setType(new boolean[]{true, true, true,
                false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0x55555555)
                .build();
        timePickerView.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels requests under the "getWisdomBreakerHistoryTaskRecords" tag so that no reply
        // reaches the unbound views.
        OkHttpUtils.getInstance().cancelTag("getWisdomBreakerHistoryTaskRecords");
    }

}
