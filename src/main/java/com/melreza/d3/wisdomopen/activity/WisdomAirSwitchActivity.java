/*
 * Lists the switches under one device serial taken from the launching intent and sends open or
 * close commands for them. loadData fetches the list, copies each entry into the list that the
 * adapter shares, and refreshes the ListView; pull-to-refresh repeats this through a delayed
 * Handler message. A command is a JSON POST carrying the login token. On success it disables all
 * four command buttons and darkens the bottom bar, and a Timer task re-enables them ten seconds
 * later. BatchMsgEvent events from EventBus show a loading gif on the matching visible row.
 * onDestroy unbinds the views and cancels the timer, so later callbacks check for null views and a
 * null timer.
 */
package com.melreza.d3.wisdomopen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.BatchCommandBean;
import com.melreza.d3.entity.BatchEquipmentEntity;
import com.melreza.d3.entity.ControlSwitch;
import com.melreza.d3.entity.PassBean;
import com.melreza.d3.net.event.BatchMsgEvent;
import com.melreza.d3.util.ConnectionDetector;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.wisdomopen.adapter.WisdomAirSwitchAdapter;
import com.melreza.wisdom.bean.MonitorsBean;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

import pl.droidsonroids.gif.GifImageView;

public class WisdomAirSwitchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, Handler.Callback {

    private static final String TAG = "AirSwitchActivity";
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.btn_order_open)
    TextView btnOrderOpen;
    @Bind(R.id.btn_order_close)
    TextView btnOrderClose;
    @Bind(R.id.all_open)
    TextView btnAllOpen;
    @Bind(R.id.all_close)
    TextView btnAllClose;
    @Bind(R.id.rl_bottom_layout)
    View rl_bottom_layout;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.tv_title)
    TextView title;
    /**
     * The adapter holds this same list instance, so loadData clears and refills it in place rather
     * than replacing it.
     */
    private List<BatchEquipmentEntity.MonitorsEntity> mList;
    private WisdomAirSwitchAdapter airSwitchAdapter;

    /**
     * Read from the intent extras, and sent both in the list request and in every command body.
     */
    private String dtu_sn;
    private int online;
    /**
     * Built with this activity as its Callback; message 1 means "stop the spinner and reload".
     */
    private Handler mHandler;
    private String dtuName;
    /**
     * True while commands may be sent. onClick clears it after issuing a request, and the timer
     * task sets it back.
     */
    private boolean isEnable = true;
    /**
     * One timer serves every re-enable task. onDestroy cancels it and sets it to null, which
     * timeTenSecond checks for.
     */
    private Timer mTimer;
    private NetWorkDialog mNetWorkDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_air_switch);
        // Must come before hanlderParams, which writes the title and hides buttons through the
        // bound fields.
        ButterKnife.bind(this);//注册ButterKnife
        // This also starts the first load. The reply is applied in a runnable posted to the main
        // thread, which runs after onCreate has created mList and the adapter below.
        hanlderParams();
        // Delivers BatchMsgEvent to onEventMainThread until onDestroy unregisters.
        EventBus.getDefault().register(this);//注册EventBus
        mRefreshLayout.setOnRefreshListener(this);
        mHandler = new Handler(this);
        mList = new ArrayList<>();
        airSwitchAdapter = new WisdomAirSwitchAdapter(getApplication(), mList);
        listview.setAdapter(airSwitchAdapter);
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
        mTimer = new Timer();
    }

    /**
     * Nothing is read or loaded without extras. device_type 2 hides the two all-at-once buttons,
     * and online falls back to -1 when absent.
     */
    private void hanlderParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dtu_sn = bundle.getString("dtu_sn");
            dtuName = bundle.getString("dtuName");
            if (!StringUtils.isEmpty(dtuName))
                title.setText(dtuName);
            online = bundle.getInt("online", -1);
            int deviceType = bundle.getInt("device_type", 0);
            if (deviceType == 2) {
                btnAllOpen.setVisibility(View.GONE);
                btnAllClose.setVisibility(View.GONE);
            }
            loadData();
        }
    }

    private void showNetDialog() {
        // The dialog is created once and then reused; because it cannot be cancelled it stays
        // until dismissDialog.
        if (mNetWorkDialog == null) {
            mNetWorkDialog = new NetWorkDialog(this);
            mNetWorkDialog.setMessage("正在加载中...");
            mNetWorkDialog.setCancelable(false);
        }
        if (!mNetWorkDialog.isShowing()) {
            mNetWorkDialog.show();
        }
    }

    private void dismissDialog() {
        if (mNetWorkDialog != null && mNetWorkDialog.isShowing()) {
            mNetWorkDialog.dismiss();
        }
    }

    @Override
    @OnClick({R.id.btn_order_open, R.id.btn_order_close, R.id.all_open, R.id.all_close, R.id.iv_back})
    public void onClick(View v) {
        // Each command case checks connectivity first; when offline only the settings prompt
        // appears and isEnable is left as it was.
        switch (v.getId()) {
            case R.id.btn_order_open:
                ConnectionDetector detector1 = new ConnectionDetector(getApplicationContext());
                if (detector1.isConnectingToInternet()) {
                    orderControlSwitch(1);
                    // The success handler runs later, after a post to the main thread, so it reads
                    // false here and disables the buttons.
                    isEnable = false;
                } else {
                    setNetwork();
                }
                break;
            case R.id.btn_order_close:
                ConnectionDetector detector2 = new ConnectionDetector(getApplicationContext());
                if (detector2.isConnectingToInternet()) {
                    orderControlSwitch(0);
                    isEnable = false;
                } else {
                    setNetwork();
                }
                break;
            case R.id.all_open:
                ConnectionDetector detector3 = new ConnectionDetector(getApplicationContext());
                if (detector3.isConnectingToInternet()) {
                    controlAllSwitch(1);
                    isEnable = false;
                } else {
                    setNetwork();
                }
                break;
            case R.id.all_close:
                ConnectionDetector detector4 = new ConnectionDetector(getApplicationContext());
                if (detector4.isConnectingToInternet()) {
                    controlAllSwitch(0);
                    isEnable = false;
                } else {
                    setNetwork();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
        // The base class still receives every click, including back after finish has been called.
        super.onClick(v);
    }

    public void setButtonEnable(TextView view, boolean enable) {
        view.setEnabled(enable);//设置是否禁止使用按钮
    }

    /**
     * 获取数据
     */
    public void loadData() {
        // Both the success and error paths dismiss this dialog.
        showNetDialog();
        LogUtils.d("getDtues————:dtu_sn" + dtu_sn);
        HttpUtils.getInstance().getMonitorsByDtu(dtu_sn, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("获取" + dtuName + "下面设备" + response);
                // The parsing and all list changes run on the main thread, because the ListView
                // reads mList there.
                runOnUiThread(() -> {
                    try {
                        // Dismissing first means the dialog closes even when parsing below throws.
                        dismissDialog();
                        MonitorsBean bean = GsonUtils.getInstance().fromJson(response, MonitorsBean.class);
                        // Code 1 rebuilds the list. An empty result only shows a toast and keeps
                        // the old rows. Code 3 opens the login dialog with the raw reply, and any
                        // other code shows the server message.
                        if (bean.getCode() == 1) {
                            if (bean.getMonitors() != null && bean.getMonitors().size() != 0) {
                                mList.clear();
                                for (int i = 0; i < bean.getMonitors().size(); i++) {
                                    MonitorsBean.MonitorsListBean entity = bean.getMonitors().get(i);
                                    // Each server item is copied field by field into the entity
                                    // type the adapter displays.
                                    BatchEquipmentEntity.MonitorsEntity mEntity = new BatchEquipmentEntity.MonitorsEntity();
                                    mEntity.state = entity.getState();
                                    mEntity.u_id = entity.getU_id();
                                    mEntity.alarm = entity.getAlarm_content();
                                    mEntity.monitor_name = entity.getMonitor_name();
                                    mEntity.open_status = entity.getOpen_status();
                                    mList.add(mEntity);
                                }
                                airSwitchAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast("没有dtu");
                            }
                        } else {
                            if (bean.getCode() == 3) {
                                DialogUtils.showLoginDialog(WisdomAirSwitchActivity.this, response);
                            } else {
                                ToastUtil.showToast(bean.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure, or a null bean, is only logged, and the list stays as
                        // it was.
                        e.printStackTrace();
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> {
                    dismissDialog();
                    ToastUtil.showErrorMessage();
                });
            }
        });

    }


    /**
     * Only rows currently on screen exist as children, so this clears the gif on visible rows; it
     * runs before each command is sent.
     */
    private void setHintViewGone() {
        for (int i = 0; i < listview.getChildCount(); i++) {
            View childAt = listview.getChildAt(i);
            if (childAt != null) {
                View hintView = childAt.findViewById(R.id.im_device_hint);
                if (hintView.getVisibility() == View.VISIBLE) {
                    hintView.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * pos is a data index, so a row that is not on screen is ignored. Command 0 shows
     * open_gf with "关". Any other command shows close_gf with "开".
     */
    private void setControlLoadView(final int command, final int pos) {
        runOnUiThread(() -> {
            // The data index becomes a child index: with the first visible position 5, pos 7 gives
            // child 2, and pos 3 gives -2 and returns.
            int index = pos - listview.getFirstVisiblePosition();
            if (index < 0 || index >= listview.getChildCount()) {
                return;
            }
            View childAt = listview.getChildAt(index);
            if (childAt != null) {
                GifImageView hintView = (GifImageView) childAt.findViewById(R.id.im_device_hint);
                TextView tvSwitch = (TextView) childAt.findViewById(R.id.tv_device_switch);
                hintView.setVisibility(View.VISIBLE);
                if (command == 0) {
                    hintView.setImageResource(R.drawable.open_gf);
                    tvSwitch.setText("关");
                    tvSwitch.setTextColor(getResources().getColor(R.color.device_switch_off));
                } else {
                    hintView.setImageResource(R.drawable.close_gf);
                    tvSwitch.setText("开");
                    tvSwitch.setTextColor(getResources().getColor(R.color.device_switch_on));
                }
            }

        });

    }

    /***
     * 控制批量开关时,遍历找到对应控制项，并显示控制加载图片gif
     *
     * @param event EventBus事件分发
     */
    public void onEventMainThread(BatchMsgEvent event) {
        BatchCommandBean batchCommandBean = event.getBatchCommandBean();
        if (batchCommandBean != null) {
            if (event.getType() == 1) {//控制批量开关
                for (int i = 0; i < mList.size(); i++) {
                    final BatchEquipmentEntity.MonitorsEntity entity = mList.get(i);
                    String u_id = entity.u_id;
                    if (u_id.equals(batchCommandBean.getU_id())) {//遍历找到对应控制项，并显示控制加载图片gif
                        setControlLoadView(batchCommandBean.getSwitch_command(), i);
                        break;
                    }
                }

            }
        }
    }

    /**
     * 分路控制开关
     *
     * @param switch_command 0 关  1 开
     */
    private void orderControlSwitch(int switch_command) {
        // The toast appears before the server answers, and the buttons stay enabled if the request
        // fails.
        ToastUtil.showToast("10秒后方可再次操作");
        setHintViewGone();
        Gson gson = new Gson();
        OkHttpUtils.postString().url("https://api.example/personal-api/v1100/switch-multi-monitor-by-dtu")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                // 上行控制
                .content(gson.toJson(new ControlSwitch(dtu_sn, switch_command)))
                .build().execute(new com.melreza.d3.http.listener.StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                // Parsing runs on the callback thread; only the UI changes are posted to the main
                // thread.
                PassBean passBean = new Gson().fromJson(response, PassBean.class);
                // This path marks no row itself; row gifs here come only from onEventMainThread.
                if (passBean.getCode() == 1) {
                    runOnUiThread(() -> {
                        sendCommandAndBtnUnEnabled();
                        timeTenSecond();
                    });
                } else {
                    runOnUiThread(() -> ToastUtil.showToast(passBean.getMessage()));
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    /**
     * 全部控制开关
     *
     * @param switch_command 0 关  1 开
     */
    private void controlAllSwitch(final int switch_command) {
        // Unlike the per-circuit command, this one skips the toast and on success marks every
        // visible row.
        setHintViewGone();
        Gson gson = new Gson();
        OkHttpUtils.postString().url("https://api.example/personal-api/v1100/switch-multi-monitor-by-dtu-at-same-time")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                //上行控制
                .content(gson.toJson(new ControlSwitch(dtu_sn, switch_command)))
                .build().execute(new com.melreza.d3.http.listener.StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                PassBean passBean = new Gson().fromJson(response, PassBean.class);
                if (passBean != null) {
                    Log.e(TAG, response);
                    if (passBean.getCode() == 1) {
                        runOnUiThread(() -> {
                            // After onDestroy the fields are null, so a late reply does nothing.
                            if (listview == null) return;
                            for (int i = 0; i < listview.getChildCount(); i++) {
                                // With the first visible position 10 and 6 children, positions 10
                                // to 15 are passed, and setControlLoadView maps them back to
                                // children 0 to 5. Because this already runs on the main thread,
                                // each call applies at once.
                                setControlLoadView(switch_command, listview.getFirstVisiblePosition() + i);
                            }
                            sendCommandAndBtnUnEnabled();
                            timeTenSecond();
                        });
                    } else {
                        runOnUiThread(() -> ToastUtil.showToast(passBean.getMessage()));
                    }
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    /**
     * 限制控制频率
     */
    private void sendCommandAndBtnUnEnabled() {
        if (btnOrderOpen != null) setButtonEnable(btnOrderOpen, isEnable);
        if (btnOrderClose != null) setButtonEnable(btnOrderClose, isEnable);
        if (btnAllClose != null) setButtonEnable(btnAllClose, isEnable);
        if (btnAllOpen != null) setButtonEnable(btnAllOpen, isEnable);
        if (isEnable) {
            if (rl_bottom_layout != null) {
                rl_bottom_layout.setBackgroundResource(R.drawable.bg_bottom);
            }
        } else {
            if (rl_bottom_layout != null) {
                rl_bottom_layout.setBackgroundResource(R.drawable.bg_bottom_press);
            }
        }
    }

    /**
     * Each accepted command schedules its own task. With 10000 ms, a second command sent 4 s after
     * the first is re-enabled by the first task 6 s after it was sent. The task runs on the
     * Timer's thread and hands its view change to the main thread.
     */
    private void timeTenSecond() {
        // After onDestroy the timer is gone and no task is scheduled. Cancelling the timer
        // discards tasks that have not yet run.
        if (mTimer == null) return;
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    // The flag must be set before the call, since the call only applies the flag's
                    // current value.
                    isEnable = true;
                    sendCommandAndBtnUnEnabled();
                });
            }
        }, 10000);//设置10000毫秒之后执行延时任务
    }

    //网络设置dialog
    private void setNetwork() {
        // The positive button opens the network settings through Util.setNetwork, and cancelling
        // shows a toast.
        new AlertDialog(this).builder().setTitle("网络提示信息").setMsg("网络不可用，如果继续，请先设置网络！")
                .setPositiveButton("", view -> Util.setNetwork(this)).setNegativeButton("取消", view -> ToastUtil.showToast("当前网络状况不佳！ 无法获取数据！"))
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, which the null checks in the callbacks and the timer
        // task rely on.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag("getMonitorsByDtu");
        if (mTimer != null) mTimer.cancel();
        mTimer = null;
        // Drops a pending refresh, so loadData cannot run after destruction from that path.
        mHandler.removeMessages(1);
        dismissDialog();
    }

    @Override
    public void onRefresh() {
        // The 500 ms delay passes through handleMessage, which then reloads.
        mHandler.sendEmptyMessageDelayed(1, 500L);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            // The spinner stops at once, and loadData's modal dialog shows progress instead.
            if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
            loadData();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
