/*
 * Shows the timed tasks read for the uid in the intent, reloading on every onResume and on
 * pull-to-refresh. Reading takes two steps. An HTTP reply with code 1 only acknowledges the
 * request and arms a 10-second timeout in MyHandler. The tasks arrive later as a
 * WISDOM_BREAKER_HARDWARE_TASK2_READ event carrying a Melreza.ReadHardwareTaskResponse. If that
 * event comes within the window, it cancels the timeout, closes the dialog and replaces the
 * adapter contents. The add button opens WisdomTimeAddTaskActivity, and returning from it triggers
 * onResume and a fresh read.
 */
package com.melreza.d3.wisdomopen.activity;

import MelrezaProto.Melreza;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.TimeTask2Bean;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.widget.ScrollListviewDelete;
import com.melreza.d3.widget.SwipeRefreshLayoutCompat;
import com.melreza.d3.wisdomopen.adapter.TimeTask2Adapter;
import com.melreza.wisdom.bean.BaseResponse;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class WisdomTimeTask2Activity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.fakeStatusBar)
    View mBar;
    /**
     * Message code for the read timeout; loadData posts it and a timely data event removes it.
     */
    private static final int     READ_DATA_TIME_OUT = 1;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayoutCompat     mRefreshView;
    @Bind(R.id.sld_time_task)
    ScrollListviewDelete         mListView;
    private TimeTask2Adapter mAdapter;
    @Bind(R.id.tv_time_task)
    TextView                     noData;
    private String               uid;
    @Bind(R.id.im_title_right)
    View                         right;
    private MyHandler            handler;
    /**
     * Time of the code 1 acknowledgment. It stays zero before the first one, so an earlier data
     * event counts as far older than 10 seconds and is ignored.
     */
    private long                 startTime;
    private long                 endTime;
    NetWorkDialog                netDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_task);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        right.setVisibility(View.GONE);
        if (intent != null) {
            // Read under the key "uid", while the add screen is given it under "u_id"; both end up
            // as the request's u_id.
            uid = intent.getStringExtra("uid");
        }
        handler = new MyHandler(this);
        // initData creates mAdapter, which the data event fills later.
        initData();
        regEvent();
    }

    private void initData() {
        mAdapter = new TimeTask2Adapter(this);
        mListView.setAdapter(mAdapter);
        // Image loading pauses while the list scrolls or flings.
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);

    }

    /**
     * Reloads each time the screen comes to the front, including the first start and the return
     * from the add screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void regEvent() {
        mRefreshView.setOnRefreshListener(this);
    }

    /**
     * The blocking dialog is the only progress indicator, so the pull-to-refresh spinner is
     * stopped at once before the server is asked to start the read.
     */
    private void loadData() {
        if (netDialog == null) {
            netDialog = new NetWorkDialog(this);
            netDialog.setCancelable(false);
        }
        netDialog.setMessage("正在获取...");
        if (!netDialog.isShowing()) {
            netDialog.show();
        }
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("u_id", uid);
        String json = GsonUtils.getInstance().toJson(params);
        LogUtils.d(json);
        HttpManager.getInstance().wisdomBreakerHardwareTask2Read(json,
                new StringCallback() {
                    @Override
                    protected String parseNetworkString(final String response) {
                        try {
                            BaseResponse msg = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                            // An unparsable reply ends the dialog as failed without any toast.
                            if (msg == null) {
                                runOnUiThread(() -> {
                                    if (netDialog != null) {
                                        netDialog.dismissWithFailure();
                                    }
                                });
                                return null;
                            }
                            // Code 0 toasts the server message and closes the dialog as failed.
                            if (msg.getCode() == 0) {
                                runOnUiThread(() -> {
                                    ToastUtil.showToast(msg.getMessage());

                                    if (netDialog != null) {
                                        netDialog.dismissWithFailure();
                                    }
                                });
                            } else if (msg.getCode() == 1) {
                                // Code 1 only acknowledges the request; the dialog stays up until
                                // the data event arrives or the 10-second timeout fires.
                                runOnUiThread(() -> {
                                    //记录时间处理返回情况
                                    startTime = System.currentTimeMillis();
                                    handler.sendEmptyMessageDelayed(READ_DATA_TIME_OUT, 10000L);
                                });
                            } else {
                                // Any other code closes the dialog as failed without a message.
                                runOnUiThread(() -> {
                                    if (netDialog != null) {
                                        netDialog.dismissWithFailure();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // A parse error closes the dialog with a plain dismiss rather than the
                            // failure state.
                            e.printStackTrace();
                            if (netDialog != null) {
                                netDialog.dismiss();
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (netDialog != null) {
                                    netDialog.dismissWithFailure();
                                }
                                ToastUtil.showErrorMessage();
                            }
                        });
                    }
                });
    }

    @Override
    @OnClick({R.id.iv_return_image, R.id.im_add_task})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.im_add_task:
                Bundle b = new Bundle();
                // Passes uid under "u_id", the key the add screen reads.
                b.putString("u_id", uid);
                ActUtil.toActiviy(this, WisdomTimeAddTaskActivity.class, b);
                break;
        }
    }

    //处理读取的数据
    private void readWisdomBreakerHardwareTaskData(EventType event) {
        // Uses the event only within 10 whole seconds of the acknowledgment. For example, 9,700 ms
        // gives 9 and the data is shown, while 11,000 ms gives 11 and it is dropped. Truncation
        // lets 10,900 ms through as 10.
        try {

            //记录时间处理返回情况
            endTime = (System.currentTimeMillis() - startTime) / 1000;
            if (endTime > 10) {
                return;
            }
            handler.removeMessages(READ_DATA_TIME_OUT);
            if (netDialog != null) {
                netDialog.dismissWithSuccess();
            }

            // The event must carry this protobuf type; any other object throws inside the try, and
            // the exception is only printed.
            Melreza.ReadHardwareTaskResponse read =
                    (Melreza.ReadHardwareTaskResponse) event.getObject();
            ArrayList<TimeTask2Bean> datas = new ArrayList<>();
            // A null response yields an empty list, so the adapter ends up empty. Otherwise, three
            // task items become three beans in the same order.
            if (read != null) {
                for (int i = 0; i < read.getTaskItemCount(); i++) {
                    TimeTask2Bean task = new TimeTask2Bean();
                    task.closeTimeStr = read.getTaskItem(i).getCloseTimeStr();
                    task.openTimeStr = read.getTaskItem(i).getOpenTimeStr();
                    datas.add(task);
                }
            }
            mAdapter.clear();
            mAdapter.addCollection(datas);
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * EventBus calls this on the main thread for every EventType posted while the screen is
     * registered; only the read event is handled.
     */
    public void onEventMainThread(EventType event) {

        switch (event) {
            case WISDOM_BREAKER_HARDWARE_TASK2_READ:
                readWisdomBreakerHardwareTaskData(event);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pull-to-refresh runs the same load as onResume.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Holds the activity weakly, so a queued timeout does not keep a closed screen alive. The
     * timeout reports 获取超时 only if the dialog is still showing, meaning no data event has closed
     * it.
     */
    static class MyHandler extends Handler {
        WeakReference<WisdomTimeTask2Activity> mActivity;

        public MyHandler(WisdomTimeTask2Activity activity) {
            mActivity = new WeakReference<WisdomTimeTask2Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WisdomTimeTask2Activity activity = mActivity.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case READ_DATA_TIME_OUT:
                        if (activity.netDialog != null && activity.netDialog.isShowing()) {
                            ToastUtil.showToastCenter("获取超时!");
                            activity.netDialog.dismissWithFailure("获取超时!");
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
