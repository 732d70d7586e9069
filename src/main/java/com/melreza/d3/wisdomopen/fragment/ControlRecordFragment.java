/*
 * Shows the control-message history of one device and lets the user send switch-off and switch-on
 * commands to it. loadData fetches messages from the server, keyed by last_id, and places them
 * ahead of the rows already in mList, which the adapter displays. Pushed messages arrive through
 * EventBus and are appended. Sending a command disables the three buttons and changes the bottom
 * bar background, and a Timer re-enables them after ten seconds. The setters must run before
 * onCreateViewLazy, which fetches with c_id at once.
 */
package com.melreza.d3.wisdomopen.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.d3.R;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.ConnectionDetector;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.wisdomopen.activity.WisdomAirSwitchActivity;
import com.melreza.d3.wisdomopen.adapter.ControlRecordAdapter;
import com.melreza.wisdom.bean.AlarmMessagesBean;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.SuccessCallBack;
import com.shizhefei.fragment.LazyFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

public class ControlRecordFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.rv_emergency_record)
    RecyclerView mRecyclerView;
    @Bind(R.id.srl_emergency_record)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.tv_switch_off)
    TextView mTvSwitchOff;
    @Bind(R.id.tv_switch_on)
    TextView mTvSwitchOn;
    @Bind(R.id.tv_control_all_switch)
    TextView mTvControlAllSwitch;
    @Bind(R.id.rl_bottom_layout)
    View rl_bottom_layout;

    /**
     * Kept so loadData can scroll to the boundary between new and old rows after a merge.
     */
    private LinearLayoutManager linearLayoutManager;

    private ControlRecordAdapter mAdapter;
    /**
     * Handed to ControlRecordAdapter and only ever changed in place, never reassigned. Every
     * change is followed by notifyDataSetChanged.
     */
    private List<AlarmMessagesBean.AlarmMessagesListBean> mList = new ArrayList<>();
    /**
     * Paging key sent to getControlMessages. 0 makes loadData replace mList; any other value is
     * the top row's id, taken in onRefresh, and the results are merged in front.
     */
    private int last_id = 0;
    /**
     * Scratch list that loadData reuses to build the new results followed by the old rows.
     */
    private List<AlarmMessagesBean.AlarmMessagesListBean> mNewList = new ArrayList<>();
    /**
     * Created on first use in timeTenSecond, then cancelled and dropped in onDestroyViewLazy.
     */
    private Timer mTimer;


    private int device_type;
    private String dtu_sn;
    private String dtuName;
    private String c_id;
    /**
     * 0 means offline, in which case both switch buttons refuse to act.
     */
    private int online;
    /**
     * False during a command's ten-second lockout; sendCommandAndBtnUnEnabled applies it to the
     * buttons and bar.
     */
    private boolean isEnable = true;


    /**
     * Exposes c_id under the u_id name; the same value is put under key u_id when opening
     * WisdomAirSwitchActivity.
     */
    public String getU_id() {
        return c_id;
    }

    public void setU_id(String u_id) {
        this.c_id = u_id;
    }

    public void setDtuName(String dtuName) {
        this.dtuName = dtuName;
    }

    public void setDtu_sn(String dtu_sn) {
        this.dtu_sn = dtu_sn;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // uses them. The EventBus registration here is undone in onDestroyViewLazy.
        setContentView(R.layout.fragment_control_record);
        ButterKnife.bind(this, getContentView());
        EventBus.getDefault().register(this);
        initView();
        loadData();
    }

    private void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ControlRecordAdapter(getContext(), mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.tv_switch_off, R.id.tv_switch_on, R.id.tv_control_all_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_switch_off://分闸
                // An offline device gets a toast and an early return, so neither the lockout nor
                // the request starts.
                if (online == 0) {
                    ToastUtil.showToast("设备不在线，不进行任何操作");
                    return;
                }
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    // The buttons are disabled before the request is sent. timeTenSecond
                    // re-enables them after ten seconds whatever the server answers.
                    isEnable = false;
                    sendCommandAndBtnUnEnabled();
                    timeTenSecond();
                    switchMonitor(0);
                    break;
                } else {
                    //网络设置
                    setNetwork();
                    break;
                }
            case R.id.tv_switch_on://合闸
                if (online == 0) {
                    ToastUtil.showToast("设备不在线，不进行任何操作");
                    return;
                }
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    isEnable = false;
                    sendCommandAndBtnUnEnabled();
                    timeTenSecond();
                    switchMonitor(1);
                    break;
                } else {
                    //网络设置
                    setNetwork();
                    break;
                }
            case R.id.tv_control_all_switch://整控开关
                // Forwards all five identity values so the whole-switch screen acts on the same
                // device; c_id travels under key u_id.
                Bundle bundle = new Bundle();
                bundle.putString("u_id", c_id);
                bundle.putString("dtu_sn", dtu_sn);
                bundle.putString("dtuName", dtuName);
                bundle.putInt("online", online);
                bundle.putInt("device_type", device_type);
                ActUtil.toActiviy(getContext(), WisdomAirSwitchActivity.class, bundle);
                break;
        }
    }

    /**
     * type is 0 from the switch-off button and 1 from the switch-on button.
     */
    private void switchMonitor(int type) {
        ToastUtil.showToast("10秒后方可再次操作");
        HttpUtils.getInstance().switchMonitor(c_id, type, new SuccessCallBack(getActivity()) {
            @Override
            public void onSuccess(String result, String msg, int code) {
                // The reply can arrive after the fragment has left its activity, so it returns
                // early.
                if (getActivity() == null) {
                    return;
                }
                // On code 1, last_id goes back to 0. onRefresh overwrites it while mList has rows,
                // so the reset reaches the server only through a load made while the list is
                // empty.
                if (code == 1) {
                    last_id = 0;
                }
            }
        });
    }


    //控制消息推送事件处理
    public void onEventMainThread(EventType eventType) {
        // Other event types are ignored. The payload is cast without a check, and the catch logs a
        // wrong type or a null payload instead of crashing.
        if (eventType == EventType.PERSONAL_CONTROL_MESSAGE) {
            try {
                AlarmMessagesBean.AlarmMessagesListBean control = (AlarmMessagesBean.AlarmMessagesListBean) eventType.getObject();
                LogUtils.d("收到控制消息" + control.toString());
                mList.add(control);
                mAdapter.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(mList.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    //10秒倒计时
    private void timeTenSecond() {
        // One Timer is reused across commands, and each click schedules another one-shot task on
        // it.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // The task fires once, after 10 * 1000 = 10000 ms.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    // Timer tasks run on a background thread that may not touch views, so the
                    // re-enable is posted to the UI thread. The activity check covers a fragment
                    // detached during the wait.
                    getActivity().runOnUiThread(() -> {
                        isEnable = true;
                        sendCommandAndBtnUnEnabled();
                    });
                }
            }
        }, 10 * 1000);
    }

    //控制button是否可点
    private void sendCommandAndBtnUnEnabled() {
        // The timer can fire after unbind has nulled these fields, so each view is checked before
        // use.
        if (mTvControlAllSwitch != null) {
            setButtonEnable(mTvControlAllSwitch, isEnable);
        }
        if (mTvSwitchOn != null) {
            setButtonEnable(mTvSwitchOn, isEnable);
        }
        if (mTvSwitchOff != null) {
            setButtonEnable(mTvSwitchOff, isEnable);
        }

        // The bar shows bg_bottom while the buttons are enabled and bg_bottom_press during the
        // lockout.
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

    //设置按钮是否可点
    public void setButtonEnable(TextView button, boolean enable) {
        button.setEnabled(enable);
    }

    //提示设置网络
    private void setNetwork() {
        if (getActivity() != null) {
            // The positive button opens the system network settings through Util; cancelling only
            // shows a toast.
            new AlertDialog(getActivity()).builder().setTitle("网络提示信息").setMsg("网络不可用，如果继续，请先设置网络！")
                    .setPositiveButton("", v -> Util.setNetwork(getActivity()))
                    .setNegativeButton("取消", v -> ToastUtil.showToast("当前网络状况不佳！ 无法获取数据！")).show();
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Unbinding nulls the view fields, which is why later callbacks check them. cancelTag
        // drops any pending request tagged getControlMessages.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag("getControlMessages");
        // Cancelling stops any pending re-enable task from firing after the view is gone.
        if (mTimer != null) {
            mTimer.cancel();
            // a cancelled Timer cannot schedule again
            mTimer = null;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh sends the top row's id as the paging key. With an empty list, last_id
        // keeps its current value.
        if (mList.size() > 0) last_id = mList.get(0).getId();
        loadData();
    }

    private void loadData() {
        HttpUtils.getInstance().getControlMessages(c_id, "" + last_id, new SuccessCallBack(getActivity()) {
            @Override
            public void onSuccess(String result, String msg, int code) {
                LogUtils.d("获取控制记录" + result);
                if (getActivity() == null)
                    return;
                // Views are touched only on the UI thread, so the whole result handling is posted
                // there.
                getActivity().runOnUiThread(() -> {
                    mRefreshLayout.setRefreshing(false);
                    if (code == 1) {
                        AlarmMessagesBean alarmMessagesBean = GsonUtils.getInstance().fromJson(result, AlarmMessagesBean.class);
                        if (alarmMessagesBean.getResults() != null && alarmMessagesBean.getResults().size() > 0) {
                            // last_id 0 marks a fresh load, so the old rows are dropped instead of
                            // merged.
                            if (last_id == 0) {
                                mList.clear();
                            }
                            // New results go first and old rows after. For example, 3 new and 5
                            // shown give 8 rows, with the old ones at positions 3 to 7.
                            mNewList.clear();
                            mNewList.addAll(alarmMessagesBean.getResults());
                            int before_size = mList.size();
                            int add_size = mNewList.size();
                            for (int i = 0; i < before_size; i++) {
                                mNewList.add(mList.get(i));
                            }
                            mList.clear();
                            mList.addAll(mNewList);
                            mAdapter.notifyDataSetChanged();
                            // Scrolls to add_size, the first old row, so the previously shown rows
                            // stay in view. With no old rows, it targets the position just past
                            // the new ones.
                            if (before_size > 0) {
                                linearLayoutManager.scrollToPosition(add_size);
                            } else {
                                mRecyclerView.scrollToPosition(add_size);
                            }
                        }
                        // A body code of 3 shows the login dialog with the raw response.
                        if (alarmMessagesBean.getCode() == 3) {
                            DialogUtils.showLoginDialog(getActivity(), result);
                        }
                    }
                });
            }

            @Override
            public void onError(Request request, Exception e) {
                // Stops the refresh spinner on failure too. mRefreshLayout is checked because the
                // view may already be unbound.
                super.onError(request, e);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    });
                }
            }
        });
    }

}
