/*
 * Shows one device's message and alarm history as a chat list and sends commands to that device.
 * onCreate reads the device id from the intent, then requests a serious-alarm dialog, device
 * details and the first message page; each response is parsed in the network callback and UI work
 * is posted with runOnUiThread. Pull-to-refresh loads older pages, using last_id as the cursor and
 * the filter picked in the alarm-type popup (isSelector, selectorType). Live messages arrive as
 * EventBus events, pass through MyHandler and are appended to mDataArrays, the list the adapter
 * shows. Commands go through IMMessageManager, some after a server password check, and lock the
 * command buttons for ten seconds.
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
import android.widget.Button;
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
import com.melreza.d3.dialog.PassWordDialog;
import com.melreza.d3.dialog.SelectorAlarmPopwindow;
import com.melreza.d3.entity.AlarmType;
import com.melreza.d3.entity.ChatMsgEntity;
import com.melreza.d3.entity.CommandInfo;
import com.melreza.d3.entity.EquipmentChatMsgBean;
import com.melreza.d3.entity.EquipmentDetial;
import com.melreza.d3.entity.OperationPassword;
import com.melreza.d3.entity.OperationPasswordBean;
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

public class TuokouActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Also used as the OkHttpUtils request tag, so onDestroy can cancel every request tagged with
     * it.
     */
    private static final String TAG = "TuokouActivity";

    @Bind(R.id.tv_liaotian)
    TextView tvChat;
    @Bind(R.id.btn_check)
    Button btnCheck;
    @Bind(R.id.btn_reset)
    Button btnReset;
    @Bind(R.id.btn_power_outages)
    Button btnPowerOutages;
    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout srlLayout;
    @Bind(R.id.tv_cancle)
    TextView tvCancle;
    @Bind(R.id.tv_enter)
    TextView tvEnter;
    @Bind(R.id.iv_return_image)
    ImageView iv_return_image;
    @Bind(R.id.iv_selecor_alarm)
    ImageButton iv_selecor_alarm;
    @Bind(R.id.rl_layout)
    RelativeLayout rl_layout;
    @Bind(R.id.btn_silence)
    Button btn_silence;
    /**
     * mAdapter is built over mDataArrays itself, so any edit to the list shows after
     * notifyDataSetChanged. Every edit in this class happens on the main thread, through
     * runOnUiThread or the handler.
     */
    private ChatMsgViewAdapter mAdapter;
    private List<ChatMsgEntity> mDataArrays = new ArrayList<>();

    /**
     * Snapshot of the shown rows, taken in getEeuipmentMessage before a page is merged, so the new
     * page can be placed in front of them.
     */
    private List<ChatMsgEntity> mDataArrayOriginally = new ArrayList<>();
    private List<ChatMsgEntity> mDataArrayOriginally2 = new ArrayList<>();

    /**
     * c_id is the device id from the intent and the u_id of every request. updatemonitorID is the
     * id from the latest HisMsgEvent, used by MyHandler when a message carries none.
     * operation_password holds the last password typed.
     */
    String updatemonitorID, c_id, operation_password;
    /**
     * Command code for the next send. onClick sets it to 1, 2, 3 or 33 before sendEquipmentMessage
     * reads it, and 0 turns the send into a no-op.
     */
    int command = 0;
    /**
     * hasTk comes from the intent and is later replaced by the device-detail response; a value of
     * 0 blocks the power-outage command. type is passed to the adapter as 4.
     */
    private int hasTk = 0, type = 4;
    private MyHandler myHandler1;
    NetWorkDialog dialog = null;
    /**
     * Set from the device-detail response; the values 22 and 30 change which command buttons are
     * visible.
     */
    private int branch_type;
    HandleTemperatureAlarmDialog dialogs;
    private SelectorAlarmPopwindow pop;
    /**
     * Paging cursor: the id of the first message in the last page loaded. An empty value restarts
     * paging, and loadingMore and loadingUunprocessed then send it as "0".
     */
    private String last_id;
    /**
     * Holds the popup filter. isSelector is -1 for all messages, -2 for unprocessed ones, and 0
     * for the type number in selectorType; onRefresh chooses the paging request from these values.
     */
    private String selectorType;
    int isSelector = 0;
    /**
     * Device name from the intent. It is shown as the title and used as the sender name for live
     * messages in MyHandler.
     */
    private String name;


    /**
     * Unregisters from EventBus first, so no further event reaches the handler. It also dismisses
     * the popup so it does not outlive the window, and cancels the requests tagged with TAG so
     * their callbacks stop.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (pop!=null){
            pop.dismiss();
        }
        OkHttpUtils.getInstance().cancelTag(TAG);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuokou);
        // Binding must come before hanlderParams, which writes the title into tvChat.
        ButterKnife.bind(this);
        // The check avoids registering twice, which this EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before the requests below, since each of them sends c_id as u_id.
        hanlderParams();
        getTemperatureAlarmFromServer();
        getDataFromService();
        ininView();
        // Contant.VALUECODE is 2 while this screen is open; leaving by Back or by the return image
        // sets it to 0.
        Contant.VALUECODE = 2;
        ConnectionDetector detector = new ConnectionDetector(getApplicationContext());
        // Without connectivity the first message page is not requested, and the network-settings
        // dialog is offered instead.
        if (detector.isConnectingToInternet()) {
            getEqumentMsg(c_id);
        } else {
            setNetwork();
        }
        // The handler is created last, yet sendCommandAndBtnUnenabled and onEventMainThread both
        // post to it, so neither may run before onCreate ends.
        myHandler1 = new MyHandler(this);
    }

    /**
     * Fetches serious alarms for the device behind a loading dialog the user cannot cancel. Code 1
     * with messages opens HandleTemperatureAlarmDialog unless the activity is finishing, and an
     * empty list does nothing. Code 3 calls showLoginDialog, and other codes are ignored.
     * dispatchKeyEvent checks dialogs to decide whether Back is blocked.
     */
    private void getTemperatureAlarmFromServer() {
        dialog = new NetWorkDialog(this).setMessage("正在加载...");
        dialog.setCancelable(false);
        dialog.show();
        OkHttpUtils.get()
                .tag(TAG)
                .url("https://api.example/api/v3650/get-serious-alarm")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", c_id)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The loading dialog must be closed on failure as well, since the user
                        // cannot dismiss it.
                        dialog.dismissWithFailure();
                        TuokouActivity.this.runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read inside parseNetworkResponse and all view work is posted
                        // with runOnUiThread. The null returned reaches onResponse, which does
                        // nothing; the other OkHttpUtils requests here follow the same pattern.
                        String result = response.body().string();
                        TuokouActivity.this.runOnUiThread(() -> {
                            dialog.dismissWithSuccess();
                            SeriousAlarmEntity entity = new Gson().fromJson(result, SeriousAlarmEntity.class);
                            if (entity.code == 1) {
                                if (entity.messages.size() == 0) {
                                    return;
                                }
                                dialogs = new HandleTemperatureAlarmDialog(c_id, TuokouActivity.this, entity.messages);
                                if (!TuokouActivity.this.isFinishing()) {
                                    dialogs.show();
                                }
                            } else if (entity.code == 3) {
                                DialogUtils.showLoginDialog(TuokouActivity.this, result);
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onResponse(Object o) {
                    }
                });

    }


    /**
     * Loads device details. hasTk is overwritten with the server value, so the intent's value only
     * holds until this response arrives. branch_type 22 shows the silence button, and 30 shows it
     * and hides the power-outage button. Code 3 calls showLoginDialog and any other code shows a
     * failure toast.
     */
    private void getDataFromService() {
        HttpManager.getInstance().postMonitorDetail(c_id, new StringCallback() {
            @Override
            protected String parseNetworkString(String result) {
                TuokouActivity.this.runOnUiThread(() -> {
                    EquipmentDetial equipmentDetial = new Gson().fromJson(result, EquipmentDetial.class);
                    if (equipmentDetial.getCode() == 1) {
                        hasTk = equipmentDetial.getMonitor().getHas_tk();
                        branch_type = equipmentDetial.getMonitor().branch_type;
                        if (branch_type == 22) {
                            if (btn_silence != null) {
                                btn_silence.setVisibility(View.VISIBLE);
                            }
                        }
                        if (branch_type == 30) {
                            btnPowerOutages.setVisibility(View.GONE);
                            btn_silence.setVisibility(View.VISIBLE);
                        }
                    } else if (equipmentDetial.getCode() == 3) {
                        DialogUtils.showLoginDialog(TuokouActivity.this, result);
                    } else {
                        ToastUtil.showFailMessage(result);
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                TuokouActivity.this.runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    /**
     * Consumes every Back key event, down and up, so the default Back handling never runs. The
     * first down press resets Contant.VALUECODE and finishes the screen, except while the
     * serious-alarm dialog is showing, when Back does nothing. Repeats of a held key are ignored,
     * and all other keys go to the superclass.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getRepeatCount() == 0) {
                    if (dialogs != null) {
                        if (dialogs.isShowing()) {
                            return true;
                        }
                    }

                    Contant.VALUECODE = 0;
                    finish();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Reads id, name and hasTk from the extras; each keeps its default when there are no extras.
     * The title is the intent name. If that is empty, the locally stored equipment list is
     * searched for c_id, and when several entries match, the last one sets the title. With neither
     * value the title stays as laid out.
     */
    private void hanlderParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            c_id = bundle.getString("id");
            name = bundle.getString("name");
            hasTk = bundle.getInt("hasTk", 0);
        }
        if (!TextUtils.isEmpty(name)) {
            tvChat.setText(name);
        } else if (!TextUtils.isEmpty(c_id)) {
            List<Equipment> equipmentList = DBInterface.instance().getEquipment();
            for (int i = 0; i < equipmentList.size(); i++) {
                if (equipmentList.get(i).getEId().equals(c_id)) {
                    tvChat.setText(equipmentList.get(i).getEquipment_name());
                }
            }
        }
    }

    /**
     * Chooses the page to load from the current filter. A type number (isSelector 0 with
     * selectorType set) pages through that type. All messages, or no filter chosen yet (0 with
     * selectorType null), use loadingMore, and -2 pages unprocessed messages. The spinner is
     * stopped at once rather than when the response arrives.
     */
    @Override
    public void onRefresh() {
        if (isSelector == 0 && selectorType != null) {
            getAlarmsByType(false);
        } else if (isSelector == -1 || isSelector == 0) {
            loadingMore();
        } else if (isSelector == -2) {
            loadingUunprocessed();
        }
        if (srlLayout != null) {
            srlLayout.setRefreshing(false);
        }
    }

    /**
     * Requests the page for last_id and hands it to getEeuipmentMessage with isFirst 1, so the
     * list keeps its scroll position. Errors are only logged.
     */
    private void loadingMore() {
        if (TextUtils.isEmpty(last_id)) {
            last_id = 0 + "";
        }
        OkHttpUtils.get()
                .tag(TAG)
                .url("https://api.example/api/v3650/get-messages")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", c_id)
                .addParams("last_id", last_id)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(TAG, "loadingMore--->" + e.getMessage());
                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String result = response.body().string();
                        getEeuipmentMessage(result, 1);
                        return null;
                    }

                    @Override
                    public void onResponse(Object o) {
                    }
                });
    }

    /**
     * Removes entries equal to an earlier one, as ChatMsgEntity.equals decides through
     * List.contains, then writes the result back into the same list so the adapter keeps its
     * reference. With isFront false the first copy stays: [A, B, A2], where A2 equals A, gives [A,
     * B]. With isFront true the later copy moves to the end of the kept entries, so the same input
     * gives [B, A2]. Each contains call scans the kept list, so the work grows with the square of
     * the size.
     */
    private void removeDuplicates(List<ChatMsgEntity> mDataArrays, boolean isFront) {
        if (mDataArrays == null || mDataArrays.size() == 0) {
            return;
        }
        List<ChatMsgEntity> msgEntities = new ArrayList<>();

        for (int i = 0; i < mDataArrays.size(); i++) {
            if (!msgEntities.contains(mDataArrays.get(i))) {
                msgEntities.add(mDataArrays.get(i));
            } else {
                if (isFront) {
                    msgEntities.remove(mDataArrays.get(i));
                    msgEntities.add(mDataArrays.get(i));
                }
            }
        }
        mDataArrays.clear();
        mDataArrays.addAll(msgEntities);
    }
    /**
     * Gives the adapter mDataArrays itself, together with type and c_id, and registers this
     * activity for pull-to-refresh.
     */
    private void ininView() {
        mAdapter = new ChatMsgViewAdapter(this, mDataArrays, type, c_id);
        mListView.setAdapter(mAdapter);
        srlLayout.setOnRefreshListener(this);
        srlLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }


    /**
     * Puts the header into selection mode: the filter and return icons hide, and cancel and enter
     * appear. setTvCancle reverses this.
     */
    public void setTextVisible() {
        iv_selecor_alarm.setVisibility(View.GONE);
        tvCancle.setVisibility(View.VISIBLE);
        tvEnter.setVisibility(View.VISIBLE);
        iv_return_image.setVisibility(View.GONE);
    }

    /**
     * Handles every bound click, which the generated binder routes here. The four command buttons
     * check connectivity first and offer network settings when offline. Otherwise they set command
     * and call sendEquipmentMessage, which reads it.
     */
    @Override
    @OnClick({R.id.btn_check, R.id.btn_reset, R.id.btn_power_outages, R.id.tv_cancle, R.id.tv_enter,R.id.iv_selecor_alarm,R.id.iv_return_image, R.id.btn_silence})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return_image:
                Contant.VALUECODE = 0;
                finish();
                break;
            case R.id.btn_silence:
                ConnectionDetector detector1 = new ConnectionDetector(getApplicationContext());
                if (detector1.isConnectingToInternet()) {
                    command = 2;
                    sendEquipmentMessage("消声操作");
                } else {
                    setNetwork();
                }
                break;
            case R.id.btn_check:
                ConnectionDetector detector = new ConnectionDetector(getApplicationContext());
                if (detector.isConnectingToInternet()) {
                    command = 3;
                    sendEquipmentMessage("自检操作");
                } else {
                    setNetwork();
                }
                break;
            case R.id.btn_reset:
                ConnectionDetector detector2 = new ConnectionDetector(getApplicationContext());
                if (detector2.isConnectingToInternet()) {
                    command = 1;
                    sendEquipmentMessage("复位操作");
                } else {
                    setNetwork();
                }
                break;
            case R.id.btn_power_outages:
                ConnectionDetector detector3 = new ConnectionDetector(getApplicationContext());
                if (detector3.isConnectingToInternet()) {
                    // With hasTk at 0 the power-outage command stops here with a toast, and
                    // command keeps its previous value.
                    if (hasTk == 0) {
                        ToastUtil.showToast("未接分励脱扣器");
                        return;
                    }
                    command = 33;
                    sendEquipmentMessage("脱扣操作");
                } else {
                    setNetwork();
                }
                break;
            // Toggles the filter popup. An open popup is dismissed and forgotten; otherwise the
            // alarm types are fetched and the popup is built from them.
            case R.id.iv_selecor_alarm:
                if (pop != null) {
                    pop.dismiss();
                    pop = null;
                } else {
                    accordingAlarmType();
                }
                break;
            case R.id.tv_cancle:
                setTvCancle();
                break;
            case R.id.tv_enter:
                // Collects the infoIds of the rows ticked in the adapter. With none ticked, a
                // toast is shown and selection mode stays on.
                ArrayList<ChatMsgEntity> chatMsgEntities = mAdapter.getSelectContactData();
                ArrayList<String> msgIds = new ArrayList<>();
                for (int i = 0; i < chatMsgEntities.size(); i++) {
                    msgIds.add(String.valueOf(chatMsgEntities.get(i).getInfoId()));
                }
                if (msgIds.size() == 0) {
                    ToastUtil.showToast("请选择需要添加的报警消息");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("UserCard", c_id);
                bundle.putInt("type", 3);
                // isAllMessage is true only while the all-messages filter (-1) is active.
                bundle.putBoolean("isAllMessage", isSelector == -1);
                bundle.putStringArrayList("msg_id", msgIds);
                ActUtil.toActiviy(this, NewlyIncreasedActivity.class,bundle);
                // Selection mode ends as soon as the next screen has been launched.
                setTvCancle();
                break;
        }
    }

    /**
     * Fetches alarm types and shows them in SelectorAlarmPopwindow, anchored to rl_layout. Code 0
     * shows a failure toast and code 3 calls showLoginDialog. Any other code shows nothing and
     * leaves pop null.
     */
    private void accordingAlarmType() {
        OkHttpUtils.get()
                .tag(TAG)
                .url("https://api.example/api/v3650/get-alarm-type")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", c_id)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        TuokouActivity.this.runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String result = response.body().string();
                        TuokouActivity.this.runOnUiThread(() -> {
                            AlarmType types = new Gson().fromJson(result, AlarmType.class);
                            switch (types.code) {
                                case 1:
                                    pop = new SelectorAlarmPopwindow(TuokouActivity.this, types.types);
                                    pop.show(rl_layout);
                                    break;
                                case 0:
                                    ToastUtil.showFailMessage(result);
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(TuokouActivity.this, result);
                                    break;
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onResponse(Object o) {
                    }
                });
    }

    /**
     * Leaves selection mode: restores the filter and return icons, hides cancel and enter, and
     * clears the checkboxes and ticks in the adapter.
     */
    private void setTvCancle() {
        iv_selecor_alarm.setVisibility(View.VISIBLE);
        mAdapter.setCheckBox(false);
        iv_return_image.setVisibility(View.VISIBLE);
        tvCancle.setVisibility(View.GONE);
        tvEnter.setVisibility(View.GONE);
        mAdapter.initDate(false);
    }

    /**
     * Routes by command. Codes 1 and 33 go through the password dialog first, 0 is ignored, and
     * any other value (2 or 3 from onClick) is sent at once.
     */
    private void sendEquipmentMessage(String btnMeg) {
        switch (command) {
            case 0:
                return;
            case 1:
            case 33:
                send_Self_Test_Dialog(btnMeg);
                break;
            default:
                sendCommandAndBtnUnenabled();
                break;
        }

    }


    /**
     * Sends command for c_id, then disables the four command buttons and dims them to alpha 100 of
     * 255. mutate gives each button its own drawable state, so the alpha does not spread to other
     * views that share the same background.
     */
    private void sendCommandAndBtnUnenabled() {
        IMMessageManager.instance().sendCommand(command, c_id);
        btn_silence.setEnabled(false);
        btn_silence.getBackground().mutate().setAlpha(100);
        btnCheck.setEnabled(false);
        btnCheck.getBackground().mutate().setAlpha(100);
        btnReset.setEnabled(false);
        btnReset.getBackground().mutate().setAlpha(100);
        btnPowerOutages.setEnabled(false);
        btnPowerOutages.getBackground().mutate().setAlpha(100);
        ToastUtil.showToast("10秒后方可再次操作");
        Message message = myHandler1.obtainMessage();
        // 0x90 is the code MyHandler maps to setButtonEnabled, and 10 * 1000 ms is the ten-second
        // lock.
        message.arg1 = 0x90;
        myHandler1.sendMessageDelayed(message, 10 * 1000);
    }

    /**
     * Ends the lock: all four buttons are enabled again at full alpha, 255.
     */
    private void setButtonEnabled() {
        btnCheck.setEnabled(true);
        btnCheck.getBackground().mutate().setAlpha(255);
        btn_silence.setEnabled(true);
        btn_silence.getBackground().mutate().setAlpha(255);
        btnReset.setEnabled(true);
        btnReset.getBackground().mutate().setAlpha(255);
        btnPowerOutages.setEnabled(true);
        btnPowerOutages.getBackground().mutate().setAlpha(255);
    }

    /**
     * Asks for the operation password. The handler in the negative-button slot stores the text in
     * operation_password and, when it is not empty, validates it with sendSelfService. An empty
     * entry only shows a toast, and the positive-slot handler is empty.
     */
    private void send_Self_Test_Dialog(String btnMeg) {
        final PassWordDialog dialog = new PassWordDialog(TuokouActivity.this);
        dialog.builder()
                .setTitle(btnMeg)
                .setNegativeButton("确定", v -> {
                    String psw = dialog.getEt_psw().getText().toString();
                    operation_password = psw;
                    if (psw.equals("")) {
                        ToastUtil.showToast("密码不能为空");
                        return;
                    }
                    sendSelfService();
                }).setPositiveButton("取消", v -> {
                }).show();
    }

    /**
     * Posts operation_password as JSON for validation. Code 1 sends the pending command and locks
     * the buttons, and any other code shows the server's message. command is read only when the
     * answer arrives, so it must not change while validation is pending.
     */
    private void sendSelfService() {
        OkHttpUtils.postString()
                .tag(TAG)
                .url("https://api.example/api/v3650/validate-operation-password")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(new Gson().toJson(new OperationPassword(operation_password)))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(TAG, "sendSelfService error" + e.getMessage());
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String result = response.body().string();
                        TuokouActivity.this.runOnUiThread(() -> {
                            OperationPasswordBean operationPassword = new Gson().fromJson(result, OperationPasswordBean.class);
                            if (operationPassword.getCode() == 1) {
                                sendCommandAndBtnUnenabled();
                            } else {
                                ToastUtil.showToast(operationPassword.getMessage());
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onResponse(Object o) {
                    }
                });
    }

    /**
     * Applies queued message events on the main thread. It holds the activity through a
     * WeakReference, so pending delayed messages, including the ten-second unlock, do not keep a
     * closed screen alive. Messages are dropped once the activity has been collected.
     */
    static class MyHandler extends Handler {
        WeakReference<TuokouActivity> mActivityReference;
        /**
         * Time of the last row this handler appended. A new row shows its time only when it
         * differs, so times t1, t1, t2 display as t1, blank, t2. The page loaders keep their own
         * separate value.
         */
        String lastTime = "";

        public MyHandler(TuokouActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final TuokouActivity activity = mActivityReference.get();
            int type = msg.arg1;
            if (activity == null) {
                return;
            }
            // The id is taken from the message data, falling back to the activity field set by the
            // latest event.
            String updatemonitorID = msg.getData().getString("updatemonitorID", activity.updatemonitorID);
            switch (type) {
                // Looks up the command record by id and appends it only when it belongs to this
                // device and its code is 1. Rows whose phone number equals the stored user phone
                // get msgType false; all others get true.
                case 2:
                    CommandInfo info = IMMessageManager.instance().getComId(updatemonitorID);
                    if (activity.c_id.equals(info.getU_id()) && info.getCode() == 1) {
                        ChatMsgEntity coltItem = new ChatMsgEntity();
                        coltItem.setName(info.getNickname());
                        coltItem.setDate(!info.getHappened_time().equals(lastTime) ? info.getHappened_time() : "");
                        lastTime = info.getHappened_time();
                        coltItem.setMessage(info.getContent());
                        coltItem.setDevice_type(info.getDevice_type());
                        coltItem.setIds(activity.c_id);
                        coltItem.setHeadpic(info.getHeadpic());
                        coltItem.setInfoId(info.getInfoId());
                        coltItem.setPhonenumber(info.getPhone_number());
                        coltItem.setHeadpic(info.getHeadpic());
                        String user = ShareUtils.getPhoneNum();
                        if (info.getPhone_number().equals(user)) {
                            coltItem.setMsgType(false);
                        } else {
                            coltItem.setMsgType(true);
                        }
                        // Each append registers the new row as unticked in the adapter's selection
                        // map before deduplication, then scrolls to the bottom. Deduplication
                        // keeps the first copy, so a message already shown is not repeated.
                        activity.mDataArrays.add(coltItem);
                        if (activity.mAdapter.getIsSelecked() != null) {
                            activity.mAdapter.getIsSelecked().put(activity.mDataArrays.size() - 1, false);
                        }
                        activity.removeDuplicates(activity.mDataArrays,false);
                        activity.mAdapter.notifyDataSetChanged();
                        activity.mListView.setSelection(activity.mListView.getCount() - 1);
                    }
                    break;
                // Looks up a message by id. A message for this device is appended as an
                // unprocessed alarm and reposted as MsgEvent type 5; a message for another device
                // is only reposted as type 2.
                case 5:
                    MsgList info1 = IMDeviceInfoManager.instance().getMdByIdd(updatemonitorID);
                    if (activity.c_id.equals(info1.getS_Id())) {
                        ChatMsgEntity coltItem = new ChatMsgEntity();
                        coltItem.setName(activity.name);
                        coltItem.setIds(activity.c_id);
                        coltItem.setDate(!info1.getS_time().equals(lastTime) ? info1.getS_time() : "");
                        lastTime = info1.getS_time();
                        coltItem.setPhonenumber(info1.getPhone_number());
                        coltItem.setMessage(info1.getS_content());
                        coltItem.setInfoId(info1.getInfoId());
                        coltItem.is_alarm = 1;
                        coltItem.has_processed = 0;
                        coltItem.setHeadpic(info1.getHead_pic());
                        activity.mDataArrays.add(coltItem);
                        coltItem.setDevice_type(info1.getDevice_type());
                        if (activity.mAdapter.getIsSelecked() != null) {
                            activity.mAdapter.getIsSelecked().put(activity.mDataArrays.size() - 1, false);
                        }
                        activity.removeDuplicates(activity.mDataArrays,false);
                        activity.mAdapter.notifyDataSetChanged();
                        activity.mListView.setSelection(activity.mListView.getCount() - 1);
                        EventBus.getDefault().post(new MsgEvent(info1.getS_Id(), info1, 5));
                    } else {
                        EventBus.getDefault().post(new MsgEvent(info1.getS_Id(), info1, 2));
                    }
                    break;
                // The MsgList travels in msg.obj. A message for this device is appended and
                // reposted as type 4; any other is reposted as type 1.
                case 3:
                    MsgList list = (MsgList) msg.obj;
                    if (activity.c_id.equals(list.getS_Id())) {
                        ChatMsgEntity coltItem = new ChatMsgEntity();
                        coltItem.setName(activity.name);
                        coltItem.setDevice_type(list.getDevice_type());
                        coltItem.setIds(activity.c_id);
                        coltItem.setDate(!list.getS_time().equals(lastTime) ? list.getS_time() : "");
                        lastTime = list.getS_time();
                        coltItem.setMessage(list.getS_content());
                        coltItem.setInfoId(list.getInfoId());
                        coltItem.setHeadpic(list.getHead_pic());
                        activity.mDataArrays.add(coltItem);
                        if (activity.mAdapter.getIsSelecked() != null) {
                            activity.mAdapter.getIsSelecked().put(activity.mDataArrays.size() - 1, false);
                        }
                        activity.removeDuplicates(activity.mDataArrays,false);
                        activity.mAdapter.notifyDataSetChanged();
                        activity.mListView.setSelection(activity.mListView.getCount() - 1);

                        coltItem.setPhonenumber(list.getPhone_number());
                        EventBus.getDefault().post(new MsgEvent(list.getS_Id(), list, 4));
                    } else {
                        EventBus.getDefault().post(new MsgEvent(list.getS_Id(), list, 1));
                    }
                    break;
                // Like case 3, but the alarm flag comes from the message and the row is marked
                // unprocessed. It is reposted as type 5 for this device and as type 3 otherwise.
                case 4:
                    MsgList list1 = (MsgList) msg.obj;
                    if (activity.c_id.equals(list1.getS_Id())) {
                        ChatMsgEntity coltItem = new ChatMsgEntity();
                        coltItem.setName(activity.name);
                        coltItem.setIds(activity.c_id);
                        coltItem.setDate(!list1.getS_time().equals(lastTime) ? list1.getS_time() : "");
                        lastTime = list1.getS_time();
                        coltItem.setPhonenumber(list1.getPhone_number());
                        coltItem.setMessage(list1.getS_content());
                        coltItem.setInfoId(list1.getInfoId());
                        coltItem.setHeadpic(list1.getHead_pic());
                        coltItem.is_alarm = list1.getAs_alarm();
                        coltItem.has_processed = 0;
                        activity.mDataArrays.add(coltItem);
                        coltItem.setDevice_type(list1.getDevice_type());
                        if (activity.mAdapter.getIsSelecked() != null) {
                            activity.mAdapter.getIsSelecked().put(activity.mDataArrays.size() - 1, false);
                        }
                        activity.removeDuplicates(activity.mDataArrays,false);
                        activity.mAdapter.notifyDataSetChanged();
                        activity.mListView.setSelection(activity.mListView.getCount() - 1);

                        EventBus.getDefault().post(new MsgEvent(list1.getS_Id(), list1, 5));
                    } else {
                        EventBus.getDefault().post(new MsgEvent(list1.getS_Id(), list1, 3));
                    }
                    break;
                case 0x90:
                    activity.setButtonEnabled();
                    break;
            }


        }
    }

    // BUS 分发

    public void onEventMainThread(HisMsgEvent hisEvent) {
        // EventBus calls this on the main thread. The event type becomes arg1 and its data becomes
        // obj. Its id goes into both a Bundle entry and the updatemonitorID field.
        Message msg = myHandler1.obtainMessage();
        msg.arg1 = hisEvent.type;
        msg.obj = hisEvent.getdata;
        updatemonitorID = hisEvent.msg;
        Bundle msgData = new Bundle();
        msgData.putString("updatemonitorID", hisEvent.msg);
        msg.setData(msgData);
        // Only types 3 and 4 wait 400 ms; every other type is handled as soon as the queue reaches
        // it.
        if((msg.arg1 == 4) || (msg.arg1 == 3)){
            myHandler1.sendMessageDelayed(msg,400);
        }else{
            myHandler1.sendMessage(msg);
        }
    }

    /**
     * REFRESH_EQUIPMENT_PAGE reloads the first page from scratch. SNED_SELECTOR_ALARM applies a
     * filter chosen in the popup and clears last_id so paging restarts. "-1" reloads all messages,
     * "-2" loads unprocessed ones, and any other value is treated as a type number.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.REFRESH_EQUIPMENT_PAGE) {
            mDataArrays.clear();
            getEqumentMsg(c_id);
        }else if (eventType==EventType.SNED_SELECTOR_ALARM){
            // A null event object keeps the previous selectorType.
            if (eventType.getObject() != null) {
                selectorType = eventType.getObject().toString();
            }
            last_id = "";
            switch (selectorType) {
                case "-1":
                    isSelector = -1;
                    mDataArrays.clear();
                    getEqumentMsg(c_id);
                    break;
                case "-2":
                    isSelector = -2;
                    mDataArrays.clear();
                    loadingUunprocessed();
                    break;
                default:
                    // For a type filter the list is cleared inside getAlarmsByType, and only once
                    // its response contains messages.
                    isSelector = 0;
                    getAlarmsByType(true);
                    break;
            }
        }
    }

    /**
     * Loads the unprocessed-message page for last_id, starting from "0", and merges it the same
     * way loadingMore does.
     */
    public void loadingUunprocessed() {
        if (TextUtils.isEmpty(last_id)) {
            last_id = 0 + "";
        }
        HttpManager.getInstance().getMessage(c_id, last_id, 1, new StringCallback() {
            @Override
            protected String parseNetworkString(String result) {
                getEeuipmentMessage(result, 1);
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                TuokouActivity.this.runOnUiThread(ToastUtil::showErrorMessage);
                Log.e(TAG, "ERROR" + e.toString());
            }
        });
    }

    /**
     * Offered when there is no connectivity. The positive button opens the network settings
     * through Util.setNetwork, and cancelling shows a toast saying no data can be loaded.
     */
    private void setNetwork() {//设置网络
        new AlertDialog(TuokouActivity.this).builder().setTitle("网络提示信息")
                .setMsg("网络不可用，如果继续，请先设置网络！")
                .setPositiveButton("", v -> Util.setNetwork(TuokouActivity.this))
                .setNegativeButton("取消", v -> ToastUtil.showToast("当前网络状况不佳！ 无法获取数据！")).show();
    }

    /*--------------------------------------getEquipmentMsg------------------------------------------------*/
    private void getEqumentMsg(String c_id) {
        // Requests the first message page for the device. getEeuipmentMessage receives isFirst 0,
        // so the list scrolls to the newest row.
        OkHttpUtils.get()
                .tag(TAG)
                .url("https://api.example/api/v3650/first-get-messages")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", c_id)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        TuokouActivity.this.runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String result = response.body().string();
                        getEeuipmentMessage(result, 0);
                        return null;
                    }

                    @Override
                    public void onResponse(Object o) {
                    }
                });
    }

    /**
     * Parses a message page on the main thread and merges it in front of the rows already shown.
     * Code 3 calls showLoginDialog, and code 1 with no messages shows a toast and changes nothing.
     * Otherwise the current rows are saved and each message becomes a row. The saved rows are then
     * appended after the new ones. Example: new [N1, X] and shown [X2, O1], with X2 equal to X,
     * give [N1, X, X2, O1]; deduplication with isFront true leaves [N1, X2, O1].
     */
    private void getEeuipmentMessage(String result, int isFirst) {
        TuokouActivity.this.runOnUiThread(() -> {
            EquipmentChatMsgBean chatMsgBean = new Gson().fromJson(result, EquipmentChatMsgBean.class);
            if (chatMsgBean.code == 3) {
                DialogUtils.showLoginDialog(TuokouActivity.this, result);
            } else if (chatMsgBean.code == 1) {
                if (chatMsgBean.messages == null || chatMsgBean.messages.size() == 0) {
                    ToastUtil.showToast("没有更多数据");
                    return;
                }
                mDataArrayOriginally.clear();
                mDataArrayOriginally.addAll(mDataArrays);
                mDataArrayOriginally2.clear();
                mDataArrays.clear();
                String lastTime = "";
                for (int i = 0; i < chatMsgBean.messages.size(); i++) {
                    EquipmentChatMsgBean.MessagesEntity entity = chatMsgBean.messages.get(i);
                    ChatMsgEntity coltItem = new ChatMsgEntity();
                    coltItem.setHeadpic(entity.headpic);
                    coltItem.setIds(c_id);
                    coltItem.is_alarm = entity.is_alarm;
                    coltItem.has_processed = entity.has_processed;
                    // Within a page, a row shows its time only when it differs from the previous
                    // row's.
                    coltItem.setDate(entity.happened_time.equals(lastTime) ? "" : entity.happened_time);
                    lastTime = entity.happened_time;
                    coltItem.setPhonenumber(entity.phone_number);
                    coltItem.setName(entity.nickname);
                    // An empty id becomes 0; any other id must parse as an int, or parsing throws.
                    coltItem.setInfoId(TextUtils.isEmpty(entity.id) ? 0 : Integer.parseInt(entity.id));
                    // Rows with no phone number, or with one other than the login id, get msgType
                    // true; the user's own rows get false.
                    if (TextUtils.isEmpty(entity.phone_number)) {
                        coltItem.setMsgType(true);
                    } else {
                        if (ShareUtils.getLoginId().equals(entity.phone_number)) {
                            coltItem.setMsgType(false);
                        } else {
                            coltItem.setMsgType(true);
                        }
                    }
                    coltItem.setMessage(entity.message);
                    mDataArrays.add(coltItem);
                    if (i == 0) {
                        last_id = entity.id;
                    }
                }
                mDataArrayOriginally2.addAll(mDataArrays);
                mDataArrays.addAll(mDataArrayOriginally);
                mAdapter.initDate(false);
                removeDuplicates(mDataArrays,true);
                mAdapter.notifyDataSetChanged();
                // Only the first load scrolls to the bottom; older pages leave the scroll position
                // alone.
                if (isFirst == 0) {
                    mListView.setSelection(mAdapter.getCount() - 1);//消息始终在ListView下面的状态
                }
            }
        });
    }

    /*---------------------------------------read-monitors-----------------------------------------------*/

    @Override
    protected void onPause() {
        // Reports the read position before the superclass pause, so leaving the screen marks
        // messages as read.
        readMonitors();
        super.onPause();
    }

    /**
     * Marks messages read up to the row at the bottom of the list. It is skipped when there is no
     * device id or no rows. On any response, DBInterface.updataChatListDaoEmpty is called for c_id
     * before the code is checked. Code 1 then posts REFRESH_MAIN_PAGE_POSITION and a MsgEvent of
     * type 7, and code 3 calls showLoginDialog.
     */
    private void readMonitors() {
        if (TextUtils.isEmpty(c_id)) {
            return;
        }
        if (mAdapter.getColl() == null || mAdapter.getColl().size() == 0) {
            return;
        }
        // Indexes the adapter's collection with mListView.getCount() - 1, so the infoId sent is
        // that of the bottom row.
        int coll = mAdapter.getColl().get(mListView.getCount() - 1).getInfoId();
        OkHttpUtils.postString()
                .tag(TAG)
                .url("https://api.example/api/v3650/read-message")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(new Gson().toJson(new ReadMessage(c_id, coll)))
                .build()
                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(TAG, "readMonitors error" + e.getMessage());
                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String result = response.body().string();
                        TuokouActivity.this.runOnUiThread(() -> {
                            PerfectionDataBean dataBean = new Gson().fromJson(result, PerfectionDataBean.class);
                            DBInterface.instance().updataChatListDaoEmpty(c_id);
                            if (dataBean.getCode() == 3) {
                                DialogUtils.showLoginDialog(TuokouActivity.this, result);
                            } else if (dataBean.getCode() == 1) {
                                EventBus.getDefault().post(EventType.REFRESH_MAIN_PAGE_POSITION);
                                EventBus.getDefault().post(new MsgEvent("", null, 7));
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onResponse(Object o) {
                    }
                });

    }

    /**
     * Loads a page of alarms of type selectorType for last_id. last_id is sent unchanged, so right
     * after a filter change it is empty. isFisrt marks the filter's first page: it decides whether
     * the list is cleared when messages arrive and which empty-result toast appears. Rows are
     * built as in getEeuipmentMessage, but msgType is set only for rows without a phone number,
     * and no deduplication is done.
     */
    private void getAlarmsByType(boolean isFisrt) {
        OkHttpUtils.get()
                .tag(TAG)
                .url("https://api.example/api/v3650/get-alarms-by-type")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", c_id)
                .addParams("type_number", selectorType)
                .addParams("last_id", last_id)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        TuokouActivity.this.runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String result = response.body().string();
                        TuokouActivity.this.runOnUiThread(() -> {
                            SelectorAlarmType types = new Gson().fromJson(result, SelectorAlarmType.class);
                            switch (types.code) {
                                case 1:
                                    // On a later page, an empty result only reports that there is
                                    // no more data and leaves the list untouched.
                                    if (types.messages == null || types.messages.size() <= 0) {
                                        ToastUtil.showToast(isFisrt ? "没有相关报警！" : "没有更多数据");
                                        return;
                                    }
                                    if (isFisrt) {
                                        mDataArrays.clear();
                                    }
                                    String lastTime = "";
                                    List<ChatMsgEntity> chatMsgEntities1 = new ArrayList<>();
                                    for (int i = 0; i < types.messages.size(); i++) {
                                        SelectorAlarmType.MessagesEntity entity = types.messages.get(i);
                                        ChatMsgEntity coltItem = new ChatMsgEntity();
                                        coltItem.setHeadpic(entity.headpic);
                                        coltItem.setIds(c_id);
                                        coltItem.is_alarm = entity.is_alarm;
                                        coltItem.has_processed = entity.has_processed;
                                        coltItem.setDate(entity.happened_time.equals(lastTime) ? "" : entity.happened_time);
                                        lastTime = entity.happened_time;
                                        coltItem.setPhonenumber(entity.phone_number);
                                        coltItem.setName(entity.nickname);
                                        coltItem.setInfoId(TextUtils.isEmpty(entity.id) ? 0 : Integer.parseInt(entity.id));
                                        if (TextUtils.isEmpty(entity.phone_number)) {
                                            coltItem.setMsgType(true);
                                        }
                                        coltItem.setMessage(entity.message);
                                        // The first message's id becomes last_id, which the next
                                        // refresh sends with the same type.
                                        if (i == 0) {
                                            last_id = entity.id;
                                        }
                                        chatMsgEntities1.add(coltItem);
                                    }
                                    // Older pages go in front of the rows already shown.
                                    mDataArrays.addAll(0, chatMsgEntities1);
                                    mAdapter.initDate(false);
                                    mAdapter.notifyDataSetChanged();

                                    break;
                                case 0:
                                    ToastUtil.showFailMessage(result);
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(TuokouActivity.this, result);
                                    break;
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onResponse(Object o) {
                    }
                });
    }
}
