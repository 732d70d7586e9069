/*
 * Shows the history records of one task in batches and lets the user filter them by a start and an
 * end date. onCreate binds the views, reads task_id and task_name from the intent, registers a
 * scroll listener and loads the first batch with no dates. Stopping the scroll at the bottom of
 * the list asks for the next batch with the last used dates, while the confirm button resets the
 * batch counter and replaces the list with a fresh search. slideCount and isCanSlide are shared by
 * the scroll listener, the network callback and the button: the callback decides from the batch
 * size whether more can be loaded, and rolls the counter back when a scroll load fails.
 */
package com.melreza.d3.wisdomopen.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.google.gson.Gson;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.adapter.AdapterTaskHistoryDetail;
import com.melreza.d3.entity.TaskHistoryDetail;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Request;

public class WisdomTaskHistoryDetailActivity extends BaseActivity {

    @Bind(R.id.lv_list)
    ListView mListView;
    @Bind(R.id.tv_start_time)
    TextView mTvStartTime;
    @Bind(R.id.tv_end_time)
    TextView mTvEndTime;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.bt_ok)
    Button mBtOk;

    //开始时间
    private Date startDate;
    //结束时间
    private Date endDate;

    /**
     * Date range used by the last search. Later batches reuse it so paging keeps the same filter;
     * before any search both are empty, as in the first load.
     */
    private String mStartTime = "";
    private String mEndTime = "";

    //已加载批次
    private int slideCount = 0;
    //是否还有更多批次可加载
    private boolean isCanSlide = false;

    /**
     * Read from the task_id extra, 0 if it is absent, and sent as a string with every request.
     */
    private int mTaskId;

    /**
     * Replaced by a new adapter on each search; later batches are appended to whichever adapter is
     * current.
     */
    private AdapterTaskHistoryDetail mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_task_history_detail);
        ButterKnife.bind(this);
        // mutate gives this button its own drawable state, so lowering the alpha does not dim
        // other views that share the background; the pickers set it back to 255 once both dates
        // are chosen.
        mBtOk.getBackground().mutate().setAlpha(100);
        // initData must run before loadData, because it sets mTaskId and the adapter that the
        // callback appends to.
        initData();
        regEvent();
        // First batch: slideCount is 0, both dates are empty, and isSearch is false, so the
        // records are appended to the empty adapter from initData.
        loadData("", "", false);

        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }

    private void regEvent() {
        // Only onScrollStateChanged acts, so a load is tried once when scrolling stops rather than
        // on every scroll frame.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //加入是否有数据的判断
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                        isListViewReachBottomEdge(view)
                        && isCanSlide) {
                    // slideCount is sent as the batch index, so it must be increased before
                    // loadData reads it. No further batch is asked for until this one answers.
                    slideCount++;
                    isCanSlide = false;
                    loadData(mStartTime, mEndTime, false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * True when the last item is visible and its bottom edge lies within the list's height.
     * Example: with 20 items, last visible position 19 and first visible 14, child 5 is checked,
     * and a bottom of 980 against a height of 1000 gives true.
     */
    public boolean isListViewReachBottomEdge(final AbsListView listView) {
        boolean result = false;
        if (listView.getLastVisiblePosition() == (listView.getCount() - 1)) {
            // getChildAt takes an index among the children currently on screen, so the adapter
            // position is shifted by the first visible position.
            final View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            result = (listView.getHeight() >= bottomChildView.getBottom());
        }
        return (result);
    }

    /**
     * slideCount is read while the request is built, so callers set it first; isSearch chooses
     * between replacing the list and appending to it.
     */
    private void loadData(String startTime, String endTime, final boolean isSearch) {
        HttpUtils.getInstance().getWisdomBreakerHistoryTaskRecords("" + mTaskId,
                startTime, endTime, slideCount + "", new StringCallback() {
                    @Override
                    protected String parseNetworkString(final String json) {
                        LogUtils.d(json);
                        Gson gson = new Gson();
                        final TaskHistoryDetail msg = gson.fromJson(json, TaskHistoryDetail.class);
                        runOnUiThread(() -> {
                            if (msg != null) {
                                runOnUiThread(() -> {
                                    // Code 1 fills the list, code 3 opens the login dialog with
                                    // the raw json, and any other code shows the server message as
                                    // a toast.
                                    if (msg.getCode() == 1) {
                                        // If task_records is null, nothing changes, so isCanSlide
                                        // stays as the scroll listener left it (false).
                                        if (msg.getTask_records() != null) {
                                            // A full batch is 10 records, and fewer means the end
                                            // has been reached. For example, 10 records allow
                                            // another scroll load, while 7 stop paging.
                                            if (msg.getTask_records().size() < 10) {
                                                isCanSlide = false;
                                            } else {
                                                isCanSlide = true;
                                            }
                                            // A search swaps in a new empty adapter, so its
                                            // results do not follow the records loaded earlier.
                                            if (isSearch) {
                                                if (mListView == null) return;
                                                mAdapter.clear();
                                                mAdapter = new AdapterTaskHistoryDetail(WisdomTaskHistoryDetailActivity.this);
                                                mListView.setAdapter(mAdapter);
                                            }
                                            mAdapter.addCollection(msg.getTask_records());
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    } else if (msg.getCode() == 3) {
                                        DialogUtils.showLoginDialog(WisdomTaskHistoryDetailActivity.this, json);
                                    } else {
                                        ToastUtil.showToast(msg.getMessage());
                                    }
                                });
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        runOnUiThread(() -> {
                            // A failed page is asked for again on the next scroll.
                            if (!isSearch && slideCount > 0) {
                                // Only a scroll load raises slideCount, so only it is rolled back.
                                // For example, a failed batch 3 leaves slideCount at 2 with paging
                                // on, and the next bottom scroll asks for batch 3 again.
                                slideCount--;
                                isCanSlide = true;
                            }
                            ToastUtil.showErrorMessage();
                        });
                    }
                });
    }

    private void initData() {
        String taskName = getIntent().getStringExtra("task_name");
        if (!TextUtils.isEmpty(taskName)) {
            mTitle.setText(taskName);
        }
        mTaskId = getIntent().getIntExtra("task_id", 0);
        mAdapter = new AdapterTaskHistoryDetail(this);
        mListView.setAdapter(mAdapter);
    }

    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.bt_ok, R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ok:
                // The displayed texts, in yyyy-MM-dd form once picked, become the filter that
                // later scroll loads reuse.
                mStartTime = mTvStartTime.getText().toString();
                mEndTime = mTvEndTime.getText().toString();
                // Equal strings mean the same day, so the Date comparison is skipped; otherwise a
                // start later than the end stops the search with a toast.
                if (!mStartTime.equals(mEndTime)) {
                    if (startDate.getTime() > endDate.getTime()) {
                        ToastUtil.showToast("开始时间不能大于结束时间");
                        return;
                    }
                }
                // A search starts paging again from batch 0.
                slideCount = 0;
                loadData(mStartTime, mEndTime, true);
                break;
            case R.id.ll_start_time:
                showStartTimeDialog();
                break;
            case R.id.ll_end_time:
                showEndTimeDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void showStartTimeDialog() {
        // Keeps the picked Date for the range check and shows it as yyyy-MM-dd. The button is
        // shown fully and enabled only once both dates are set, whichever one is picked second.
        new TimePickerBuilder(this, (date, v) -> {
            startDate = date;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            mTvStartTime.setText(dateFormat.format(date));
            if (endDate != null) {
                mBtOk.getBackground().mutate().setAlpha(255);
                mBtOk.setEnabled(true);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0x55555555)
                .build()
                .show();
    }

    private void showEndTimeDialog() {
        // Does the same as showStartTimeDialog for the end date, written as an anonymous class
        // instead of a lambda.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                endDate = date;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                mTvEndTime.setText(dateFormat.format(date));
                if (startDate != null) {
                    mBtOk.getBackground().mutate().setAlpha(255);
                    mBtOk.setEnabled(true);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0x55555555)
                .build()
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields through the generated binder.
        ButterKnife.unbind(this);
    }
}
