/*
 * Shows one device's message and alarm stream as a chat list and keeps it current from three
 * sources: HTTP pages fetched on open and on pull-to-refresh, EventBus pushes relayed through
 * MyHandler, and filter changes arriving as EventType events. Every source writes into
 * mDataArrays, the list the adapter draws, then notifies the adapter. The device id c_id from the
 * intent is the key for every request and for accepting pushed messages. isSelector and last_id
 * together decide which endpoint the next pull-to-refresh calls and from which message it
 * continues. Pausing reports the last row as read, and a delayed handler message re-enables the
 * command button.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.ChatMsgViewAdapter;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.dialog.HandleTemperatureAlarmDialog;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.dialog.SelectorAlarmPopwindow;
import com.melreza.d3.entity.AlarmType;
import com.melreza.d3.entity.ChatMsgEntity;
import com.melreza.d3.entity.CommandInfo;
import com.melreza.d3.entity.EquipmentChatMsgBean;
import com.melreza.d3.entity.PerfectionDataBean;
import com.melreza.d3.entity.ReadMessage;
import com.melreza.d3.entity.SelectorAlarmType;
import com.melreza.d3.entity.SeriousAlarmEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.net.db.DBInterface;
import com.melreza.d3.net.db.Equipment;
import com.melreza.d3.net.db.MsgList;
import com.melreza.d3.net.event.HisMsgEvent;
import com.melreza.d3.net.event.MsgEvent;
import com.melreza.d3.net.manager.IMDeviceInfoManager;
import com.melreza.d3.net.manager.IMMessageManager;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.ConnectionDetector;
import com.melreza.d3.util.Contant;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements OnRefreshListener so the SwipeRefreshLayout pull gesture calls onRefresh here; the
 * listener is attached in ininView.
 */
public class WaterChatActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.listview)
    ListView waterList;
    /**
     * Device id from the intent extra "id"; sent as u_id in every request and compared with each
     * pushed message's device id in MyHandler. It must be set before ininView because the adapter
     * is built with it.
     */
    String c_id;
    String name;
    @Bind(R.id.iv_return_image)
    ImageView iv_return_image;//返回

    @Bind(R.id.iv_selecor_alarm)
    ImageButton iv_selecor_alarm;//筛选图标
    private SelectorAlarmPopwindow pop;
    @Bind(R.id.rl_layout)
    RelativeLayout rl_layout;
    private ChatMsgViewAdapter mAdapter;
    /**
     * The same list instance is handed to ChatMsgViewAdapter in ininView, so every change here
     * must be followed by notifyDataSetChanged on the main thread; that is why each network
     * callback switches to runOnUiThread before touching it.
     */
    private List<ChatMsgEntity> mDataArrays = new ArrayList<>();
    /**
     * Snapshot of the rows already shown, taken in getEeuipmentMessage before the list is rebuilt
     * so they can be appended after the newly fetched page.
     */
    private List<ChatMsgEntity> mDataArrayOriginally = new ArrayList<>();
    private List<ChatMsgEntity> mDataArrayOriginally2 = new ArrayList<>();
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @Bind(R.id.rl_bottom_layout)
    RelativeLayout rlBottomLayout; //控制加载按钮
    @Bind(R.id.get_waterline)
    TextView getWaterline; //加载按钮
    @Bind(R.id.tv_cancle)
    TextView tvCancle;
    @Bind(R.id.tv_enter)
    TextView tvEnter;
    @Bind(R.id.tv_liaotian)
    TextView tvWaterLine;
    /**
     * Paging cursor: the id of the first message of the most recently parsed page, sent as last_id
     * so the next request continues from it. An empty value means start over and is replaced by
     * "0" before sending.
     */
    private String last_id;
    /**
     * Created at the end of onCreate; receives both the relayed push events and the delayed
     * button-unlock message.
     */
    private MyHandler myHandler1;
    /**
     * Id from the latest HisMsgEvent; MyHandler uses it when a message's Bundle carries no id.
     */
    String updatemonitorID;
    public static final String TAG = "WaterChatActivity";
    HandleTemperatureAlarmDialog dialogs;
    /**
     * Active filter: -1 all messages (the start state), -2 unprocessed only, 0 a single alarm type
     * held in selectorType. onRefresh picks its request by this value, and tv_enter reports
     * whether it is -1.
     */
    int isSelector = -1;
    NetWorkDialog dialog;

    /**
     * Unregistering stops further EventBus deliveries to this activity, and the popup is dismissed
     * so its window is not left attached after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (pop != null){
            pop.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_chat);
        // Binding must run before hanlderParams, which writes the title into tvWaterLine.
        ButterKnife.bind(this);
        // Guarded because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // hanlderParams runs before ininView because the adapter is constructed with c_id.
        hanlderParams();
        ininView();
        // Set to 2 while this screen is open; both back paths (the return icon and the back key)
        // reset it to 0.
        Contant.VALUECODE = 2;
        // Without a connection the first page is not requested and a dialog offers the network
        // settings instead; the serious-alarm request below is sent either way.
        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
            getEqumentMsg(c_id);//初次获取数据*
        } else {
            setNetwork();
        }
        getTemperatureAlarmFromServer();
        myHandler1 = new MyHandler(WaterChatActivity.this);
    }

    /**
     * Shows a non-cancelable loading dialog and asks the server for this device's serious alarms;
     * the dialog is closed on both the success and error paths. Code 1 with a non-empty list opens
     * HandleTemperatureAlarmDialog, code 3 shows the login dialog, and other codes only close the
     * loading dialog.
     */
    private void getTemperatureAlarmFromServer() {
        dialog = new NetWorkDialog(this)
                .setMessage("正在加载...");
        dialog.setCancelable(false);
        dialog.show();
        OkHttpUtils.get()
                .url("https://c.service.example/api/v3650/get-serious-alarm")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", c_id)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        final String string = response.body().string();
                        // The body is read in the callback, but parsing and dialogs run on the UI
                        // thread because they touch views.
                        runOnUiThread(() -> {
                            dialog.dismissWithSuccess();
                            SeriousAlarmEntity seriousAlarmEntity = new Gson().fromJson(string, SeriousAlarmEntity.class);
                            if (seriousAlarmEntity.code == 1 && seriousAlarmEntity.messages.size() != 0) {
                                dialogs = new HandleTemperatureAlarmDialog(c_id, WaterChatActivity.this, seriousAlarmEntity.messages);
                                // Avoids showing a dialog over an activity that is already
                                // closing. While this dialog is showing, dispatchKeyEvent ignores
                                // the back key.
                                if (!WaterChatActivity.this.isFinishing()) dialogs.show();
                            } else if (seriousAlarmEntity.code == 3) {
                                DialogUtils.showLoginDialog(WaterChatActivity.this, string);
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onResponse(Object response) {

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        dialog.dismissWithFailure();
                        runOnUiThread(() -> ToastUtil.showErrorMessage());
                    }
                });

    }

    /***
     * 第一次进入界面 获取传入参数
     */
    private void hanlderParams() {
        // With no extras both c_id and name stay null and the title keeps its layout text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            c_id = bundle.getString("id");
            name = bundle.getString("name");
        }
        if (!TextUtils.isEmpty(name)) {
            tvWaterLine.setText(name);
        } else {
            // Only when the "name" extra is empty is the locally stored equipment scanned for a
            // matching id; the loop does not stop at a match, so with several matches the last
            // one's name is shown.
            if (!TextUtils.isEmpty(c_id)) {
                List<Equipment> list = DBInterface.instance().getEquipment();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getEId().equals(c_id)) {
                        tvWaterLine.setText(list.get(i).getEquipment_name());
                    }
                }
            }
        }
    }


    /**
     * Switches the header into selection mode by showing confirm and cancel and hiding back and
     * filter; setTvCancle reverses exactly these four changes.
     */
    public void setTextVisible() {
        tvEnter.setVisibility(View.VISIBLE);
        tvCancle.setVisibility(View.VISIBLE);
        iv_return_image.setVisibility(View.GONE);
        iv_selecor_alarm.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh loads the next page for the active filter: 0 calls
        // getAlarmsByType(false), which keeps the current type results, -1 calls loadingMore and
        // -2 calls loadingUunprocessed.
        if (isSelector == 0) {
            getAlarmsByType(false);
        } else if (isSelector == -1) {
            loadingMore();
        } else if (isSelector == -2) {
            loadingUunprocessed();
        }
        // The spinner is stopped at once because each request is asynchronous and its rows arrive
        // later through the callbacks.
        refreshView.setRefreshing(false);
    }

    /**
     * Removes repeated rows as judged by ChatMsgEntity.equals and rewrites the caller's list in
     * place. With isTimer false the first occurrence stays; with true a later duplicate removes
     * the earlier one and is appended, so it takes the later position. Example: [A, B, A2] with A2
     * equal to A gives [A, B] when false and [B, A2] when true. Empty or null input returns
     * unchanged. contains and remove each scan mList, so the cost grows with the square of the
     * list size.
     */
    private void removeDuplicates(List<ChatMsgEntity> mDataArrays, boolean isTimer) {
        if (mDataArrays == null || mDataArrays.size() == 0) {
            return;
        }
        List<ChatMsgEntity> mList = new ArrayList<>();
        for (int i = 0; i < mDataArrays.size(); i++) {
            if (!mList.contains(mDataArrays.get(i))) {
                mList.add(mDataArrays.get(i));
            } else if (isTimer) {
                mList.remove(mDataArrays.get(i));
                mList.add(mDataArrays.get(i));
            }

        }
        mDataArrays.clear();
        mDataArrays.addAll(mList);
    }

    /**
     * 下拉加载更多
     */
    private void loadingMore() {
        // With no page loaded yet the request starts from "0". The reply goes to
        // getEeuipmentMessage with isFinish 1, so the list keeps its scroll position.
        if (TextUtils.isEmpty(last_id)) {
            last_id = "0";
        }
        OkHttpUtils.get()
                .url("https://c.service.example/api/v3650/get-messages")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", c_id)
                .addParams("last_id", last_id)
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String string = response.body().string();
                getEeuipmentMessage(string, 1);
                return null;
            }

            @Override
            public void onResponse(Object response) {

            }

            @Override
            public void onError(Call call, Exception e) {
                runOnUiThread(() -> ToastUtil.showErrorMessage());
            }


        });
    }

    /**
     * 初始化view等
     */
    private void ininView() {
        // The adapter receives mDataArrays itself rather than a copy, so every later edit to that
        // list shows after notifyDataSetChanged.
        mAdapter = new ChatMsgViewAdapter(this, mDataArrays, 3, c_id);
        waterList.setAdapter(mAdapter);
        refreshView.setOnRefreshListener(this);
        refreshView.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }


    /**
     * One handler for the five clickable views wired by the ViewBinder, dispatched on view id.
     */
    @Override
    @OnClick({R.id.iv_return_image, R.id.tv_cancle, R.id.tv_enter, R.id.get_waterline, R.id.iv_selecor_alarm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_selecor_alarm:
                // The filter icon toggles: a tap while the popup exists closes and forgets it;
                // otherwise the types are fetched and accordingAlarmType builds a new popup.
                if (pop != null){
                    pop.dismiss();
                    pop = null;
                }else {
                    accordingAlarmType();//筛选报警信息
                }
                break;
            case R.id.get_waterline://加载最后一条报警信息
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    // Sends command 27 for this device and locks the button for ten seconds.
                    sendCommandAndBtnUnenabled(27);//发送最后一条指令
                } else {
                    setNetwork();
                }
                break;
            case R.id.tv_cancle:
                setTvCancle();
                break;
            case R.id.tv_enter:
                // Collects the info ids of the rows checked in the adapter; with none checked a
                // toast is shown and selection mode stays on.
                ArrayList<ChatMsgEntity> selectContactData = mAdapter.getSelectContactData();
                List<String> list = new ArrayList<>();
                for (int i = 0; i < selectContactData.size(); i++) {
                    list.add(String.valueOf(selectContactData.get(i).getInfoId()));
                }
                if (list.size() == 0) {
                    ToastUtil.showToast("请选择需要添加的报警消息");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("UserCard", c_id);
                bundle.putInt("type", 3);//进行标识 来自系统信息3
                // True only while the full stream (isSelector -1) is shown.
                bundle.putBoolean("isAllMessage", isSelector == -1 ? true : false);//是否是全部报警信息
                bundle.putStringArrayList("msg_id", (ArrayList<String>) list);
                ActUtil.toActiviy(this, NewlyIncreasedActivity.class, bundle);
                // Selection mode is left after the next screen is started, clearing the checks.
                setTvCancle();

                break;
            case R.id.iv_return_image:
                // Same steps as the back key in dispatchKeyEvent: reset the flag, re-enable the
                // button, finish.
                Contant.VALUECODE = 0;
                setButtonEnabled();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 根据报警类型来筛选
     */
    private void accordingAlarmType() {
        // Asks for this device's alarm types. Code 1 builds the popup anchored on rl_layout and
        // keeps it in pop, so the next tap on the filter icon closes it; code 0 shows the server's
        // failure text and code 3 the login dialog.
        OkHttpUtils.get()
                .url("https://c.service.example/api/v3650/get-alarm-type")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", c_id)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        final String string = response.body().string();
                        runOnUiThread(() -> {
                            AlarmType alarmType = new Gson().fromJson(string, AlarmType.class);
                            switch (alarmType.code) {
                                case 0:
                                    ToastUtil.showFailMessage(string);
                                    break;
                                case 1:
                                    pop = new SelectorAlarmPopwindow(WaterChatActivity.this, alarmType.types);
                                    pop.show(rl_layout);
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(WaterChatActivity.this, string);
                                    break;
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onResponse(Object response) {

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(() -> ToastUtil.showErrorMessage());
                    }
                });
    }

    /**
     * Leaves selection mode: hides the checkboxes, resets the adapter's check state with
     * initDate(false), and restores the back and filter icons.
     */
    private void setTvCancle() {
        iv_selecor_alarm.setVisibility(View.VISIBLE);
        mAdapter.setCheckBox(false);
        mAdapter.initDate(false);
        iv_return_image.setVisibility(View.VISIBLE);
        tvCancle.setVisibility(View.GONE);
        tvEnter.setVisibility(View.GONE);
    }

    /**
     * Sends the command through IMMessageManager, then disables getWaterline and dims it to alpha
     * 100 of 255. A message with arg1 144, delayed by 10 × 1000 = 10000 ms, makes MyHandler call
     * setButtonEnabled. mutate() limits the alpha change to this view's background instead of
     * every view sharing the same drawable.
     */
    private void sendCommandAndBtnUnenabled(int code) {
        IMMessageManager.instance().sendCommand(code, c_id);
        getWaterline.setEnabled(false);
        getWaterline.getBackground().mutate().setAlpha(100);
        ToastUtil.showToast("10秒后方可再次操作");
        Message message = myHandler1.obtainMessage();
        message.arg1 = 144;
        myHandler1.sendMessageDelayed(message, 10 * 1000);
    }

    /**
     * Full alpha 255 and enabled again; also called on both back paths so the button is not left
     * locked.
     */
    private void setButtonEnabled() {
        getWaterline.setEnabled(true);
        getWaterline.getBackground().mutate().setAlpha(255);
    }

    /**
     * Turns the push event into a MyHandler message: type into arg1, the event's msg id into a
     * Bundle and into updatemonitorID, and its getdata object into obj. Types 3 and 4 are delayed
     * by 400 ms; all others are queued at once.
     */
    public void onEventMainThread(HisMsgEvent event) {
        Message m = myHandler1.obtainMessage();
        m.arg1 = event.type;
        updatemonitorID = event.msg;
        Bundle msgData = new Bundle();
        msgData.putString("updatemonitorID", event.msg);
        m.setData(msgData);
        m.obj = event.getdata;
        if (m.arg1 == 3 || m.arg1 == 4) {
            myHandler1.sendMessageDelayed(m, 400);
        } else {
            myHandler1.sendMessage(m);
        }

    }

    /**
     * 设置网络
     */
    private void setNetwork() {
        // Offers the system network settings through Util.setNetwork; the cancel button only shows
        // a toast.
        new AlertDialog(this).builder()
                .setTitle("网络提示信息")
                .setMsg("网络不可用，如果继续，请先设置网络！")
                .setPositiveButton("", v -> Util.setNetwork(WaterChatActivity.this))
                .setNegativeButton("取消", v -> ToastUtil.showToast(getApplicationContext(), "当前网络状况不佳！ 无法获取数据！"))
                .show();
    }

    /****
     * 初次获取报警数据
     *
     * @param c_id
     */
    private void getEqumentMsg(String c_id) {
        // First page for the device, sent without a cursor. The reply goes to getEeuipmentMessage
        // with isFinish 0, so the list jumps to the newest row; it also serves the refresh and
        // "all" filter events after the list is cleared.
        OkHttpUtils.get()
                .url("https://c.service.example/api/v3650/first-get-messages")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", c_id)
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String string = response.body().string();
                getEeuipmentMessage(string, 0);
                return null;
            }

            @Override
            public void onResponse(Object response) {

            }

            @Override
            public void onError(Call call, Exception e) {
                runOnUiThread(() -> ToastUtil.showErrorMessage());
            }


        });
    }

    /***
     * 处理获取到的数据
     *
     * @param string
     */
    private void getEeuipmentMessage(final String string, int isFinish) {
        // Parses a message page and merges it into the shown rows on the UI thread. Code 3 shows
        // the login dialog, code 1 with messages rebuilds the list, code 1 without messages shows
        // a toast, and other codes change nothing.
        runOnUiThread(() -> {
            EquipmentChatMsgBean bean = new Gson().fromJson(string, EquipmentChatMsgBean.class);
            if (bean.code == 3) {
                DialogUtils.showLoginDialog(WaterChatActivity.this, string);
            } else if (bean.code == 1) {
                List<EquipmentChatMsgBean.MessagesEntity> msgList = bean.messages;
                if (msgList != null && msgList.size() != 0) {
                    // The current rows are saved before clearing, because mDataArrays is rebuilt
                    // from the new page first.
                    mDataArrayOriginally.clear();
                    mDataArrayOriginally.addAll(mDataArrays);
                    mDataArrayOriginally2.clear();
                    mDataArrays.clear();
                    String msgTime = "";
                    for (int i = 0; i < msgList.size(); i++) {
                        EquipmentChatMsgBean.MessagesEntity m = msgList.get(i);
                        ChatMsgEntity entity = new ChatMsgEntity();
                        entity.setHeadpic(m.headpic);
                        entity.setIds(c_id);
                        entity.is_alarm = m.is_alarm;
                        entity.has_processed = m.has_processed;
                        // A missing id is stored as 0.
                        entity.setInfoId(TextUtils.isEmpty(m.id) ? 0 : Integer.parseInt(m.id));
                        // A row shows its time only when it differs from the row above it; times
                        // t1, t1, t2 display as t1, blank, t2.
                        entity.setDate(msgTime.equals(m.happened_time) ? "" : m.happened_time);
                        msgTime = m.happened_time;
                        entity.setPhonenumber(m.phone_number);
                        entity.setName(m.nickname);
                        // Only rows whose phone number equals the login id get msgType false; rows
                        // with no number or another number get true.
                        if (TextUtils.isEmpty(m.phone_number)) {
                            entity.setMsgType(true);
                        } else {
                            if (ShareUtils.getLoginId().equals(m.phone_number)) {
                                entity.setMsgType(false);
                            } else {
                                entity.setMsgType(true);
                            }
                        }
                        entity.setMessage(m.message);
                        mDataArrays.add(entity);
                        // The first message's id becomes the cursor for the next page request.
                        if (i == 0) {
                            last_id = m.id;
                        }
                    }
                    mDataArrayOriginally2.addAll(mDataArrays);
                    // Old rows go after the new page, so a page of earlier messages lands above
                    // what was already on screen.
                    mDataArrays.addAll(mDataArrayOriginally);
                    mAdapter.initDate(false);//保持标记
                    // A row present in both parts is collapsed with isTimer true, so it keeps the
                    // later position, that of the old row.
                    removeDuplicates(mDataArrays, true);
                    mAdapter.notifyDataSetChanged();
                    // Only the first load (isFinish 0) jumps to the last row; paging keeps the
                    // user's position.
                    if (isFinish == 0) {
                        waterList.setSelection(mAdapter.getCount() - 1);
                    }
                } else {
                    ToastUtil.showToast("没有更多数据");
                }
            }
        });
    }

    /**
     * Static and holding the activity through a WeakReference, so messages delayed up to 10 s do
     * not keep a finished activity alive; once it is collected, messages are dropped. lastTime
     * gives pushed rows the same time-blanking as page parsing and is shared by every message
     * type, but it is separate from the page parser's local msgTime.
     */
    static class MyHandler extends Handler {
        String lastTime = "";
        WeakReference<WaterChatActivity> mActivityReference;

        public MyHandler(WaterChatActivity activity) {
            mActivityReference = new WeakReference<WaterChatActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final WaterChatActivity activity = mActivityReference.get();
            int type = msg.arg1;
            if (activity != null) {
                // Prefers the id carried in the message's Bundle and falls back to the activity's
                // updatemonitorID.
                String updatemonitorID = msg.getData().getString("updatemonitorID", activity.updatemonitorID);
                switch (type) {
                    case 3:
                        // A pushed MsgList arrives in obj. Rows for this device are appended and
                        // re-posted as a MsgEvent with code 4; rows for any other device are
                        // re-posted with code 1.
                        MsgList msgList3 = (MsgList) msg.obj;
                        if (activity.c_id.equals(msgList3.getS_Id())) {
                            ChatMsgEntity ent = new ChatMsgEntity();
                            ent.setName(activity.name);
                            ent.setIds(activity.c_id);
                            ent.setDate(msgList3.getS_time().equals(lastTime) ? "" : msgList3.getS_time());
                            lastTime = msgList3.getS_time();
                            ent.setMessage(msgList3.getS_content());
                            ent.setDevice_type(msgList3.getDevice_type());
                            ent.setHeadpic(msgList3.getHead_pic());
                            ent.setInfoId(msgList3.getInfoId());
                            activity.mDataArrays.add(ent);
                            activity.removeDuplicates(activity.mDataArrays, false);
                            activity.mAdapter.notifyDataSetChanged();
                            activity.waterList.setSelection(activity.waterList.getCount() - 1);
                            ent.setPhonenumber(msgList3.getPhone_number());
                            // Marks the checkbox state at the last index as unchecked, when the
                            // adapter keeps such a map.
                            if (activity.mAdapter.getIsSelecked() != null)
                                activity.mAdapter.getIsSelecked().put(activity.mDataArrays.size() - 1, false);
                            EventBus.getDefault().post(new MsgEvent(msgList3.getS_Id(), msgList3, 4));
                        } else {
                            EventBus.getDefault().post(new MsgEvent(msgList3.getS_Id(), msgList3, 1));
                        }
                        break;
                    case 2: //指令
                        // The command is looked up by id in IMMessageManager. Only one for this
                        // device with code 1 is shown, with msgType false only when its phone
                        // number equals the stored phone number.
                        CommandInfo commondInfo = IMMessageManager.instance().getComId(updatemonitorID);
                        if (activity.c_id.equals(commondInfo.getU_id()) && commondInfo.getCode() == 1) {
                            ChatMsgEntity ent = new ChatMsgEntity();
                            ent.setName(commondInfo.getNickname());
                            ent.setDate(commondInfo.getHappened_time().equals(lastTime) ? "" : commondInfo.getHappened_time());
                            lastTime = commondInfo.getHappened_time();
                            ent.setMessage(commondInfo.getContent());
                            ent.setInfoId(commondInfo.getInfoId());
                            ent.setDevice_type(commondInfo.getDevice_type());
                            ent.setIds(activity.c_id);
                            ent.setHeadpic(commondInfo.getHeadpic());
                            ent.setPhonenumber(commondInfo.getPhone_number());
                            ent.setHeadpic(commondInfo.getHeadpic());
                            String phonenumber = ShareUtils.getPhoneNum();
                            if (commondInfo.getPhone_number().equals(phonenumber)) {
                                ent.setMsgType(false);
                            } else {
                                ent.setMsgType(true);
                            }
                            activity.mDataArrays.add(ent);
                            if (activity.mAdapter.getIsSelecked() != null) {
                                activity.mAdapter.getIsSelecked().put(activity.mDataArrays.size() - 1, false);
                            }
                            activity.removeDuplicates(activity.mDataArrays, false);
                            activity.mAdapter.notifyDataSetChanged();
                            activity.waterList.setSelection(activity.waterList.getCount() - 1);
                        }
                        break;
                    case 4://消息。 推送
                        // Like case 3, but the row carries the alarm flag from getAs_alarm and
                        // has_processed 0. It is re-posted with code 5 for this device and code 3
                        // otherwise.
                        MsgList msgList4 = (MsgList) msg.obj;
                        if (activity.c_id.equals(msgList4.getS_Id())) {
                            ChatMsgEntity ent = new ChatMsgEntity();
                            ent.setName(activity.name);
                            ent.setIds(activity.c_id);
                            ent.setDate(msgList4.getS_time().equals(lastTime) ? "" : msgList4.getS_time());
                            lastTime = msgList4.getS_time();
                            ent.setInfoId(msgList4.getInfoId());
                            ent.is_alarm = msgList4.getAs_alarm();
                            ent.has_processed = 0;
                            ent.setPhonenumber(msgList4.getPhone_number());
                            ent.setMessage(msgList4.getS_content());
                            ent.setHeadpic(msgList4.getHead_pic());
                            activity.mDataArrays.add(ent);
                            ent.setDevice_type(msgList4.getDevice_type());
                            if (activity.mAdapter.getIsSelecked() != null)
                                activity.mAdapter.getIsSelecked().put(activity.mDataArrays.size() - 1, false);
                            activity.removeDuplicates(activity.mDataArrays, false);
                            activity.mAdapter.notifyDataSetChanged();
                            activity.waterList.setSelection(activity.waterList.getCount() - 1);
                            EventBus.getDefault().post(new MsgEvent(msgList4.getS_Id(), msgList4, 5));
                        } else {
                            EventBus.getDefault().post(new MsgEvent(msgList4.getS_Id(), msgList4, 3));
                        }
                        break;
                    case 5:
                        // The MsgList is looked up by id in IMDeviceInfoManager instead of being
                        // read from obj; it is re-posted with code 5 for this device and code 2
                        // otherwise.
                        MsgList msgList5 = IMDeviceInfoManager.instance().getMdByIdd(updatemonitorID);
                        if (activity.c_id.equals(msgList5.getS_Id())) {
                            ChatMsgEntity ent = new ChatMsgEntity();
                            ent.setName(activity.name);
                            ent.setIds(activity.c_id);
                            ent.setDate(msgList5.getS_time().equals(lastTime) ? "" : msgList5.getS_time());
                            lastTime = msgList5.getS_time();
                            ent.setInfoId(msgList5.getInfoId());
                            ent.setPhonenumber(msgList5.getPhone_number());
                            ent.setMessage(msgList5.getS_content());
                            ent.setHeadpic(msgList5.getHead_pic());
                            activity.mDataArrays.add(ent);
                            ent.setDevice_type(msgList5.getDevice_type());
                            if (activity.mAdapter.getIsSelecked() != null)
                                activity.mAdapter.getIsSelecked().put(activity.mDataArrays.size() - 1, false);
                            activity.removeDuplicates(activity.mDataArrays, false);
                            activity.mAdapter.notifyDataSetChanged();
                            activity.waterList.setSelection(activity.waterList.getCount() - 1);
                            EventBus.getDefault().post(new MsgEvent(msgList5.getS_Id(), msgList5, 5));
                        } else {
                            EventBus.getDefault().post(new MsgEvent(msgList5.getS_Id(), msgList5, 2));
                        }
                        break;
                    case 144:
                        // Delayed unlock sent by sendCommandAndBtnUnenabled.
                        activity.setButtonEnabled();
                        break;
                    default:
                        // Any other type only shows a toast with its number.
                        ToastUtil.showToast("type" + type);
                }
            }
        }
    }


    @Override
    protected void onPause() {
        // The last row is reported as read on every pause, including the pause that comes before
        // finish.
        readMonitors();
        super.onPause();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is always consumed here. While the serious-alarm dialog is showing, back
        // does nothing; otherwise only the first key-down (repeat count 0) resets VALUECODE,
        // re-enables the button and finishes. Key-up and repeats are swallowed without action.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                if (dialogs != null && dialogs.isShowing()) {
                    return true;
                } else {
                    Contant.VALUECODE = 0;
                    setButtonEnabled();
                    finish();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * 离开界面时上报最后一条信息的id值，标记为已读
     */
    private void readMonitors() {
        // Runs only with a device id and a non-empty adapter list. It posts ReadMessage(c_id, id)
        // as JSON, where id is the info id of the row at the list's last position.
        if (!TextUtils.isEmpty(c_id) && mAdapter.getColl() != null && mAdapter.getColl().size() != 0) {
            int id = mAdapter.getColl().get(waterList.getCount() - 1).getInfoId();
            OkHttpUtils.postString()
                    .url("https://c.service.example/api/v3650/read-message")
                    .addHeader("token", ShareUtils.getLoginDataToken())
                    .mediaType(Util.getMediaTypeFromJson())
                    .content(new Gson().toJson(new ReadMessage(c_id, id)))
                    .build()
                    .execute(new Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response) throws IOException {
                            final String string = response.body().string();
                            runOnUiThread(() -> {
                                // The local chat-list entry for c_id is updated before the reply
                                // code is checked, so this happens whatever code comes back.
                                DBInterface.instance().updataChatListDaoEmpty(c_id);
                                PerfectionDataBean bean = new Gson().fromJson(string, PerfectionDataBean.class);
                                if (bean.getCode() == 3) {
                                    DialogUtils.showLoginDialog(WaterChatActivity.this, string);
                                } else if (bean.getCode() == 1) {
                                    EventBus.getDefault().post(EventType.REFRESH_MAIN_PAGE_POSITION);
                                    EventBus.getDefault().post(new MsgEvent("", null, 7));//更改底部未读按钮
                                }
                            });
                            return null;
                        }

                        @Override
                        public void onResponse(Object response) {

                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            runOnUiThread(() -> ToastUtil.showErrorMessage());
                        }

                    });
        }
    }

    /***
     * 刷新主界面保持报警信息是最新的
     * @param eventType
     */

    public void onEventMainThread(EventType eventType) {
        // REFRESH_EQUIPMENT_PAGE reloads the first page from scratch. SNED_SELECTOR_ALARM carries
        // the chosen filter as a string: "-1" all, "-2" unprocessed, any other value a type
        // number. last_id is emptied so the new filter's paging starts again at "0".
        if (eventType == EventType.REFRESH_EQUIPMENT_PAGE) {
            mDataArrays.clear();
            getEqumentMsg(c_id);
        } else if (eventType == EventType.SNED_SELECTOR_ALARM) {
            selectorType = eventType.getObject().toString();
            last_id = "";
            if (selectorType.equals("-1")) {
                isSelector = -1;
                mDataArrays.clear();
                getEqumentMsg(c_id); //全部报警
            } else if (selectorType.equals("-2")) { //未处理
                isSelector = -2;
                mDataArrays.clear();
                loadingUunprocessed();
            } else {
                // For a type filter the list is not cleared here; getAlarmsByType(true) clears it
                // only when messages arrive, so an empty result leaves the old rows shown. The
                // request reads selectorType and last_id, not isSelector.
                getAlarmsByType(true);
                isSelector = 0;
            }
        }
    }

    public void loadingUunprocessed() {
        // Requests a page of unprocessed messages through HttpManager.getMessage with flag 1 and
        // the cursor. The reply merges through getEeuipmentMessage with isFinish 1, so even the
        // first unprocessed page does not scroll to the bottom.
        if (TextUtils.isEmpty(last_id)) {
            last_id = "0";
        }
        HttpManager.getInstance().getMessage(c_id, last_id, 1, new StringCallback() {
            @Override
            protected String parseNetworkString(String string) {
                getEeuipmentMessage(string, 1);
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> ToastUtil.showErrorMessage());
                Log.e(TAG, "ERROR" + e.toString());

            }

        });
    }

    /**
     * Type number from the last SNED_SELECTOR_ALARM event, sent as type_number.
     */
    private String selectorType;

    /***
     * 获取不同报警类型的信息
     *
     * @param isFisrt
     */
    private void getAlarmsByType(final boolean isFisrt) {
        // Fetches one page of a single alarm type using selectorType and last_id. With isFisrt
        // true (a newly chosen filter) the list is cleared before inserting and the first of the
        // two toast texts is used for an empty result. With false (pull-to-refresh) the existing
        // rows stay.
        OkHttpUtils.get()
                .url("https://c.service.example/api/v3650/get-alarms-by-type")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", c_id)
                .addParams("type_number", selectorType)
                .addParams("last_id", last_id)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        final String string = response.body().string();
                        runOnUiThread(() -> {
                            SelectorAlarmType alarmByType = new Gson().fromJson(string, SelectorAlarmType.class);
                            switch (alarmByType.code) {
                                case 0:
                                    ToastUtil.showFailMessage(string);
                                    break;
                                case 1:
                                    if (alarmByType.messages == null || alarmByType.messages.size() <= 0) {
                                        ToastUtil.showToast(isFisrt ? "没有相关报警！" : "没有更多数据");
                                        // Returning from the lambda leaves the list unchanged when
                                        // the page is empty.
                                        return;
                                    }
                                    if (isFisrt)
                                        mDataArrays.clear();
                                    List<ChatMsgEntity> msgList = new ArrayList<>();
                                    String msgTime = "";
                                    for (int i = 0; i < alarmByType.messages.size(); i++) {
                                        SelectorAlarmType.MessagesEntity m = alarmByType.messages.get(i);
                                        ChatMsgEntity entity = new ChatMsgEntity();
                                        entity.setHeadpic(m.headpic);
                                        entity.setIds(c_id);
                                        entity.is_alarm = m.is_alarm;
                                        entity.has_processed = m.has_processed;
                                        entity.setDate(m.happened_time.equals(msgTime) ? "" : m.happened_time);
                                        msgTime = m.happened_time;
                                        entity.setPhonenumber(m.phone_number);
                                        entity.setName(m.nickname);
                                        entity.setInfoId(TextUtils.isEmpty(m.id) ? 0 : Integer.parseInt(m.id));
                                        if (TextUtils.isEmpty(m.phone_number)) {
                                            entity.setMsgType(true);
                                        } else {
                                            // msgType is false only for rows from the logged-in
                                            // user, as in getEeuipmentMessage.
                                            entity.setMsgType(!ShareUtils.getLoginId().equals(m.phone_number));
                                        }
                                        entity.setMessage(m.message);
                                        // The first message's id becomes the cursor for the next
                                        // pull-to-refresh.
                                        if (i == 0) {
                                            last_id = m.id;
                                        }
                                        msgList.add(entity);
                                    }
                                    // The page is inserted at index 0, above the current rows.
                                    // Unlike getEeuipmentMessage, rows are not deduplicated here.
                                    mDataArrays.addAll(0, msgList);
                                    mAdapter.initDate(false);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(WaterChatActivity.this, string);
                                    break;
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onResponse(Object response) {

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(() -> ToastUtil.showErrorMessage());
                    }
                });

    }
}
