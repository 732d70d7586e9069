/*
 * Shows one device's message and alarm history as a chat list, and sends remote commands to that
 * device. onCreate runs hanlderParams, which reads the launch extras, picks a layout by device
 * type and binds views. It then loads the first page over HTTP; getEeuipmentMessage parses each
 * page and inserts it at the head of mDataArrays. Live pushes arrive as HisMsgEvent and are passed
 * to MyHandler, which appends them to the list. A button click sets `command` and calls
 * sendEquipmentMessage, which either asks for a password or sends at once; the controls are then
 * greyed out until handler message 0x90 re-enables them. last_id, isSelector, mSelectorBottomType
 * and the shared Contant.VALUECODE hold the paging and filter state across these paths.
 */
package com.melreza.d3.activity;

import MelrezaProto.Melreza;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.ChatMsgViewAdapter;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.dialog.CircuitBreakerPopwindow;
import com.melreza.d3.dialog.DuoHuiLuSelectLineDialog;
import com.melreza.d3.dialog.DuoHuiLuSelectThreeLineDialog;
import com.melreza.d3.dialog.HandleTemperatureAlarmDialog;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.dialog.PassWordDialog;
import com.melreza.d3.dialog.SelectDuoHuiLuOperatePopWindow;
import com.melreza.d3.dialog.SelectorAlarmPopwindow;
import com.melreza.d3.entity.AlarmType;
import com.melreza.d3.entity.ChatMsgEntity;
import com.melreza.d3.entity.CommandInfo;
import com.melreza.d3.entity.CommonEntity;
import com.melreza.d3.entity.EquipmentChatMsgBean;
import com.melreza.d3.entity.EquipmentDetial;
import com.melreza.d3.entity.IntelligentCircuitBreakerEntity;
import com.melreza.d3.entity.OpenStatusCircuitBreakerEntity;
import com.melreza.d3.entity.OpenStatusEntity;
import com.melreza.d3.entity.OperationPassword;
import com.melreza.d3.entity.OperationPasswordBean;
import com.melreza.d3.entity.PerfectionDataBean;
import com.melreza.d3.entity.ReadMessage;
import com.melreza.d3.entity.SelectRoundDeviceBean;
import com.melreza.d3.entity.SelectorAlarmType;
import com.melreza.d3.entity.SeriousAlarmEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.fragment.TipsFragment;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.listener.OnItemclickListener;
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
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.widget.CustomImageSpan;
import com.melreza.wisdom.bean.BaseResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Serves as its own pull-to-refresh listener, and as the click listener that ButterKnife wires to
 * the ids listed on onClick.
 */
public class CeShiActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private static final String TAG = "CeShiActivity";
    @Nullable
    @Bind(R.id.listview)
    ListView mListView;
    @Nullable
    @Bind(R.id.iv_return_image)
    ImageView iv_return_image;

    @Nullable
    @Bind(R.id.ll_ll)
    LinearLayout ll_ll;

    @Nullable
    @Bind(R.id.btn_check)
    Button btnCheck;

    @Nullable
    @Bind(R.id.btn_control)
    Button btnControl;

    @Nullable
    @Bind(R.id.btn_silence)
    Button btnSilence;

    @Nullable
    @Bind(R.id.btn_reset)
    Button btnReset;

    @Nullable
    @Bind(R.id.btn_power_outages)
    Button btnPowerOutages;

    /**
     * The current label ("开门" or otherwise) decides whether a click sends command 199 or 203;
     * getDataFromService sets the label from branch_type 8 or 31.
     */
    @Nullable
    @Bind(R.id.btn_open_close)
    Button btn_open_close;

    /**
     * The label is the state: "合闸" makes a click send 481, any other text sends 485. setAccessRd
     * rewrites it from the selected line's open status.
     */
    @Nullable
    @Bind(R.id.btn_closing)
    Button btn_closing;

    @Nullable
    @Bind(R.id.saite_buton)
    RelativeLayout saite_buton;

    @Nullable
    @Bind(R.id.btn_check_circuit_breaker)
    Button btn_check_circuit_breaker;

    /**
     * Shows the title of the line picked in the access-line popup; the picked index also becomes
     * `circuit`.
     */
    @Nullable
    @Bind(R.id.btn_access_rd)
    Button btn_access_rd;

    @Nullable
    @Bind(R.id.rl_access_rd)
    RelativeLayout rl_access_rd;

    @Nullable
    @Bind(R.id.btn_tuokou)
    Button btn_tuokou;

    @Nullable
    @Bind(R.id.bottom_line)
    View bottom_line;

    @Nullable
    @Bind(R.id.btn_bihe)
    Button btn_bihe;

    @Nullable
    @Bind(R.id.btn_duankai)
    Button btn_duankai;


    @Nullable
    @Bind(R.id.rl_bottom_layout)
    RelativeLayout rl_bottom_layout;

    /**
     * The label decides the command: "闭合" sends 374, anything else sends 378. setTextButtonOpen
     * changes the label from server status and from control results.
     */
    @Nullable
    @Bind(R.id.btn_z)
    Button btnZ;

    /**
     * Same label-as-state rule as btn_closing: "合闸" sends 481, other text 485;
     * setTextCircuitBreaker updates it for type 29.
     */
    @Nullable
    @Bind(R.id.btn_circuit_breaker_status)
    Button btn_circuit_breaker_status;

    @Nullable
    @Bind(R.id.btn_dianxiang_reset)
    Button btn_dianxiang_reset;

    @Nullable
    @Bind(R.id.btn_miehu_reset)
    Button btn_miehu_reset;

    /**
     * Title bar showing the device name, taken from the "name" extra or, failing that, from the
     * local equipment table.
     */
    @Nullable
    @Bind(R.id.tv_liaotian)
    TextView tvChat;

    @Nullable
    @Bind(R.id.view_show_popwindow)
    View view_show_popwindow;

    /**
     * Display name from the launch extras; MyHandler cases 3 to 5 also use it as the sender name
     * of pushed rows.
     */
    private String name;
    private ChatMsgViewAdapter mAdapter;
    /**
     * Rows shown by the adapter. Paged history is inserted at the head and live pushes are
     * appended at the tail, and both paths deduplicate with removeDuplicates. Every change happens
     * on the main thread.
     */
    private List<ChatMsgEntity> mDataArrays = new ArrayList<>();
    /**
     * Scratch buffer holding one parsed page inside getEeuipmentMessage before it is merged into
     * mDataArrays; it is cleared at the start of each non-empty page.
     */
    private List<ChatMsgEntity> mDataArrayOriginally = new ArrayList<>();
    /**
     * Code of the pending operation. Click handlers set it before calling sendEquipmentMessage,
     * and the password check and confirm dialogs read it later, when they finish. 0 means nothing
     * is sent.
     */
    int command = 0;
    /**
     * Paging cursor sent as last_id. Each non-empty page sets it to the id of that page's element
     * 0. Resetting it to "0" restarts from the newest page.
     */
    private String last_id = "0";
    /**
     * Device id from the "id" extra; sent as u_id on every request and compared with incoming
     * pushes to filter them to this device.
     */
    String c_id = "0";
    /**
     * Device type from the "type" extra. It selects the layout, the cooldown length, the power-off
     * command and how getOpenStatus parses its response.
     */
    private int types;
    /**
     * From the monitor detail; when it is 0, power-off for types 4, 10 and 38 stops with a toast
     * instead of sending command 33.
     */
    private int hasTk = 0;
    /**
     * Created near the end of onCreate; carries the cooldown, push, timeout and reconnect messages
     * listed in MyHandler.
     */
    private MyHandler myHandler1;
    /**
     * Cooldown in milliseconds before message 0x90 re-enables the controls;
     * sendCommandAndBtnUnenabled picks 10000, 14000 or 30000 per device.
     */
    private long delay = 10000;
    /**
     * Set false on every send and true when any HisMsgEvent arrives or reconnect message 100
     * fires. If it is still false when the cooldown ends, setButtonEnabled(0) starts a reconnect.
     */
    private boolean isTcpConnect = false;
    /**
     * Index of the selected line, or -1 when none has been picked. While it is -1,
     * sendCommandAndBtnUnenabled sends without a line even for line-addressed commands.
     */
    int circuit = -1;
    /**
     * Parsed from the monitor state in allData; 0 blocks the remote silence request with a toast.
     */
    private int warning_status;

    @Nullable
    @Bind(R.id.rl_layout)
    RelativeLayout rl_layout;

    @Nullable
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout srlLayout;

    /**
     * Type-filter popup anchored at iv_selecor_alarm. It is set to null when dismissed by a click
     * or when SNED_SELECTOR_ALARM arrives, so the next open builds a new one.
     */
    private SelectorAlarmPopwindow pop;
    /**
     * Filter popup shown above tv_alarm_select while multi-select mode is active; its item taps
     * are wired by setSelectBottomHanlderAlarmClick.
     */
    private SelectorAlarmPopwindow mSelectBottomHanlderAlarm;

    //下拉刷新
    @Override
    public void onRefresh() {
        // A non-null mSelectorBottomType means multi-select mode, entered through setTextVisible,
        // is active, so refresh follows the bottom filter instead of isSelector.
        if (mSelectorBottomType != null) {
            // A concrete type other than "-2" with a label other than "全部报警" loads the next page
            // of that type. Otherwise it loads unprocessed messages. loadType 1 keeps the current
            // rows and prepends the older page.
            if (!tv_alarm_select.getText().toString().equals("全部报警") && !mSelectorBottomType.equals("-2")) {
                getUnprocessedAlarmsByType(mSelectorBottomType, 1);
            } else {
                loadingUunprocessed(1);
            }
        } else {
            // Outside multi-select, isSelector chooses the source: 0 loads the next page of the
            // type filter, -1 all messages, -2 unprocessed. Any other value refreshes nothing.
            if (isSelector == 0) {
                getAlarmsByType(false);
            } else if (isSelector == -1) {
                loadingMore(1);
            } else if (isSelector == -2) {
                loadingUunprocessed(1);
            }
        }

        // The spinner stops at once because the requests are asynchronous; new rows appear later,
        // when getEeuipmentMessage posts its update.
        if (srlLayout != null) {
            srlLayout.setRefreshing(false);
        }
    }

    //下拉加载未处理的
    public void loadingUunprocessed(final int loadType) {
        // Fetches a page of unprocessed messages through HttpManager.getMessage with flag 1.
        // loadType 0 replaces the list and any other value prepends an older page. A null or empty
        // cursor is first reset to "0" so the first page is requested.
        if (TextUtils.isEmpty(last_id)) {
            last_id = "0";
        }


        // parseNetworkString runs on the HTTP callback thread; getEeuipmentMessage moves the list
        // work to the UI thread itself, and null is returned because nothing downstream uses the
        // result.
        HttpManager.getInstance().getMessage(c_id, last_id, 1, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                getEeuipmentMessage(response, loadType);
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // Failures only toast; last_id and the list stay as they were, so the next refresh
                // retries the same page.
                runOnUiThread(ToastUtil::showErrorMessage);
                Log.e(TAG, "ERROR" + e.toString());
            }
        });
    }

    //加载更多
    private void loadingMore(final int type) {
        // Same cursor normalisation as loadingUunprocessed. This path fetches all messages rather
        // than only unprocessed ones, by a direct GET carrying the login token header.
        if (TextUtils.isEmpty(last_id)) {
            last_id = "0";
        }
        OkHttpUtils.get().url("https://c.api-host.example/api/v3650/get-messages")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", c_id)
                .addParams("last_id", last_id)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read on the OkHttp worker thread, which is allowed there.
                        // All parsing and UI changes happen inside getEeuipmentMessage on the main
                        // thread.
                        String respoonse = response.body().string();
                        getEeuipmentMessage(respoonse, type);
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    // Left empty because parseNetworkResponse has already handled the body and
                    // returned null.
                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    /**
     * Wires taps in the bottom filter popup. Each list entry is a pair of type code and label, and
     * the tap shows the label. It resets last_id to "0" and reloads from scratch with loadType 0.
     */
    public void setSelectBottomHanlderAlarmClick(final SelectorAlarmPopwindow pop, final List<List<String>> list) {
        pop.setOnAdapterClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectorBottomType = list.get(position).get(0);
                tv_alarm_select.setText(list.get(position).get(1));
                last_id = "0";
                pop.dismiss();
                // "-2" stands for the whole unprocessed list: checks are cleared, the select-all
                // button gets the b2 background and unprocessed messages load. Any other code gets
                // the normal background and a type-filtered query.
                if (mSelectorBottomType.equals("-2")) {
                    mAdapter.setAllCheck(false);
                    mAdapter.notifyDataSetChanged();
                    btn_all_click.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_lan_rectangle_b2_shape_selector));
                    loadingUunprocessed(0);
                } else {
                    btn_all_click.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_lan_rectangle_shape_selector));
                    last_id = "0";
                    getUnprocessedAlarmsByType(mSelectorBottomType, 0);
                }

            }
        });
    }

    private void initView() {
        // The adapter is built even when the layout has no list view, so the many later calls on
        // mAdapter still have an object to use.
        mAdapter = new ChatMsgViewAdapter(CeShiActivity.this, mDataArrays, types, c_id);
        // The adapter and the refresh listener are attached only when both views exist in the
        // inflated layout.
        if (mListView != null && srlLayout != null) {
            mListView.setAdapter(mAdapter);
            srlLayout.setOnRefreshListener(this);
            srlLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        }

    }

    /**
     * Removes duplicates in place by ChatMsgEntity equality, as used by contains. isLast false
     * keeps the first copy where it is, and true moves a later copy to the end. For [A,B,A], false
     * gives [A,B] and true gives [B,A].
     */
    private void removeDuplicates(List<ChatMsgEntity> motifyPassword, boolean isLast) {
        // Null or empty input is left untouched.
        if (motifyPassword == null || motifyPassword.size() == 0) return;
        List<ChatMsgEntity> listTemp = new ArrayList<>();
        for (int i = 0; i < motifyPassword.size(); i++) {
            // contains scans the growing temp list, so the pass is quadratic in the number of
            // rows.
            if (!listTemp.contains(motifyPassword.get(i))) {
                listTemp.add(motifyPassword.get(i));
            } else if (isLast) {
                listTemp.remove(motifyPassword.get(i));
                listTemp.add(motifyPassword.get(i));
            }
        }
        // The caller's list is rewritten rather than replaced, so every holder of that list sees
        // the result.
        motifyPassword.clear();
        motifyPassword.addAll(listTemp);
    }

    /**
     * Built once on first use and then reused; each show re-registers its listener.
     */
    private SelectDuoHuiLuOperatePopWindow popwindow;

    /**
     * Lists duoHuiLuBtnList in a popup. A choice switches which one of the three bottom layouts
     * (main line, gateway, branch) is visible and may update `circuit`.
     */
    private void showDuoHuiLuBottomBtnPopWindow(View anchor) {
        // The list exists only after setDuoHuiLuBottomButton has run from the saved or newly
        // chosen lines; before that a toast is shown instead.
        if (duoHuiLuBtnList == null || duoHuiLuBtnList.size() == 0) {
            ToastUtil.showToast("获取线路错误");
            return;
        }
        if (popwindow == null) {
            popwindow = new SelectDuoHuiLuOperatePopWindow(this, duoHuiLuBtnList, 0);
        }
        popwindow.setListener(pos -> {
            popwindow.setPeriod(pos);

            // A main-line entry shows only the main-line layout and leaves `circuit` unchanged, so
            // it keeps whatever line was picked last.
            if (duoHuiLuBtnList.get(pos).contains("主路")) {
                if (duohuilu_wagnguan_layout != null)
                    duohuilu_wagnguan_layout.setVisibility(View.GONE);
                if (duohuilu_zhilu_layout != null)
                    duohuilu_zhilu_layout.setVisibility(View.GONE);
                if (duohuilu_zhulu_layout != null)
                    duohuilu_zhulu_layout.setVisibility(View.VISIBLE);
            } else if (duoHuiLuBtnList.get(pos).contains("网关")) {
                if (duohuilu_wagnguan_layout != null)
                    duohuilu_wagnguan_layout.setVisibility(View.VISIBLE);
                if (duohuilu_zhilu_layout != null)
                    duohuilu_zhilu_layout.setVisibility(View.GONE);
                if (duohuilu_zhulu_layout != null)
                    duohuilu_zhulu_layout.setVisibility(View.GONE);
                circuit = 0;
            } else if (duoHuiLuBtnList.get(pos).contains("支路")) {
                if (duohuilu_wagnguan_layout != null)
                    duohuilu_wagnguan_layout.setVisibility(View.GONE);
                if (duohuilu_zhilu_layout != null)
                    duohuilu_zhilu_layout.setVisibility(View.VISIBLE);
                if (duohuilu_zhulu_layout != null)
                    duohuilu_zhulu_layout.setVisibility(View.GONE);
                // First labels the branch as "支路" plus pos-1. For entries three characters long,
                // the next block replaces both the label and the line with the number taken from
                // the entry itself.
                if (btnDuoHuiLuZhiLuQiehhuan != null)
                    btnDuoHuiLuZhiLuQiehhuan.setText("支路" + (pos - 1));

                if (duoHuiLuBtnList.get(pos).length() == 3) {
                    String line = duoHuiLuBtnList.get(pos).substring(2);//获取那条线路
                    if (btnDuoHuiLuZhiLuQiehhuan != null)
                        btnDuoHuiLuZhiLuQiehhuan.setText("支路" + line);
                    circuit = Integer.parseInt(line);
                }

            }
        });
        popwindow.show(anchor);

    }

    //读取c_id,name,types;
    private void hanlderParams() {
        // Must run before initView: it inflates the layout and calls ButterKnife.bind, which fills
        // the view fields that initView and later code use.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            c_id = bundle.getString("id");
            name = bundle.getString("name");
            types = bundle.getInt("type");
            fenzhi_type = bundle.getInt("fenzhi_type");
            // Defaults to -1 (all messages) when the extra is missing. Any value passed in also
            // sets selectorType to "-2" and VALUECODE to 0, and onCreate sets VALUECODE to 2 after
            // this method returns.
            isSelector = bundle.getInt("isSelector", -1);
            Log.e(TAG, "c_id" + c_id + "----branch_type" + fenzhi_type + "device_type  ----" + types);
            if (isSelector != -1) {
                selectorType = "-2".toString();
                Contant.VALUECODE = 0;
            }
        }

        // Layout per device type. Several types share a layout (1 and 13, 11 and 12, 17, 18 and
        // 21), and unlisted types fall back to the same layout as 17.
        switch (types) {
            case 1:
                setContentView(R.layout.activity_ce_shi);
                break;
            case 2:
                setContentView(R.layout.activity_dian_qi);
                break;
            case 3:
                setContentView(R.layout.activity_water_chat);
                break;
            case 4:
            case 38:
                setContentView(R.layout.activity_tuokou);
                break;
            case 5:
                setContentView(R.layout.activity_huozai);
                break;
            case 6:
                setContentView(R.layout.activity_fanghuomen);
                break;
            case 7:
                setContentView(R.layout.activity_nenghao_system);
                break;
            case 8:
                setContentView(R.layout.activity_fire_water_monitor);
                break;
            case 9:
                setContentView(R.layout.dianyuan_chuanganqi);
                break;
            case 10:
                setContentView(R.layout.activity_guzhang_dianhu);
                break;
            case 11:
                setContentView(R.layout.activity_fengji);
                break;
            case 12:
                setContentView(R.layout.activity_fengji);
                break;
            case 13:
                setContentView(R.layout.activity_ce_shi);
                break;
            case 17:
                setContentView(R.layout.activity_huo_zai_tan_ce_qi);
                break;
            case 18:
                setContentView(R.layout.activity_huo_zai_tan_ce_qi);
                break;
            case 19:
                setContentView(R.layout.activity_chong_dian_zhuang);
                break;
            case 20:
                //DTU设置
                setContentView(R.layout.activity_dtu_set);
                break;
            case 21:
                setContentView(R.layout.activity_huo_zai_tan_ce_qi);
                break;
            case 29:
                //断路器
                setContentView(R.layout.activity_circuit_breaker);
                break;
            case 30:
                setContentView(R.layout.activity_circuit_breaker2);
                break;
            case 31:
                //智慧型接线端子
                setContentView(R.layout.activity_smart_terminal_block);
                break;
            case 32:
                setContentView(R.layout.activity_tuokou2);
                break;
            case 34:
                setContentView(R.layout.activity_smoke2);
                break;
            case 35:
                //智能空开
                setContentView(R.layout.activity_zhihuikongkai);
                break;
            case 36:
                //漏电保护器
                setContentView(R.layout.activity_leakage_protector);
                break;
            case 41:
                setContentView(R.layout.activity_last_pressure_layout);
                break;
            case 42:
                //多回路在线检测
                setContentView(R.layout.activity_duohuiluzaixianjiance);
                break;
            case 44:
                setContentView(R.layout.activity_density);
                break;
            case 46:
                //车棚
                setContentView(R.layout.activity_chepeng);
                break;
            default:
                setContentView(R.layout.activity_huo_zai_tan_ce_qi);
                break;
        }
        // Type 42 starts the line-setup check here; its callback either opens the first-time line
        // dialog or loads the saved lines.
        if (this.types == 42) {
            //启动该控制界面，先判断该多回路通道是否被设置过
            getCircuitBeSet();
        }
        // Binding must follow setContentView because ButterKnife looks ids up in the inflated view
        // tree; ids absent from the chosen layout leave their fields null.
        ButterKnife.bind(this);
        // Type 30 uses a different system-bar helper. Its self-check label starts with two spaces,
        // and the image span replaces the first one (range 0 to 1).
        if (this.types == 30) {
            //设置状态栏和底部图标
            SystemBarVisibleUtil.visibleOnHideRelative(this);
            CustomImageSpan imageSpan = new CustomImageSpan(
                    this,
                    R.drawable.iv_reset_more
                    , 2);

            SpannableString spannableString = new SpannableString("  自检");
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            btn_check_circuit_breaker.setText(spannableString);
        } else {
            //设置状态栏和底部图标
            SystemBarVisibleUtil.visibleOnHide(this);
        }

        // For type 34, fenzhi_type 126 swaps the normal bottom bar ll_ll for llLayoutBottom126;
        // setTvCancle applies the same rule again when multi-select ends.
        if (types == 34) {
            if (fenzhi_type == 126) {
                if (llLayoutBottom126 != null) {
                    llLayoutBottom126.setVisibility(View.VISIBLE);
                }
                if (ll_ll != null) {
                    ll_ll.setVisibility(View.GONE);
                }
            } else {
                if (llLayoutBottom126 != null) {
                    llLayoutBottom126.setVisibility(View.GONE);
                }
                if (ll_ll != null) {
                    ll_ll.setVisibility(View.VISIBLE);
                }
            }
        } else if (types == 18) {
            if (fenzhi_type == 60) {
                if (ll_ll != null) {
                    ll_ll.setVisibility(View.VISIBLE);
                }
                if (ll_ll_line != null) {
                    ll_ll_line.setVisibility(View.VISIBLE);
                }
            } else {
                if (ll_ll != null) {
                    ll_ll.setVisibility(View.GONE);
                }
                if (ll_ll_line != null) {
                    ll_ll_line.setVisibility(View.GONE);
                }
            }
        }

        if (!TextUtils.isEmpty(name)) {
            if (tvChat != null) {
                tvChat.setText(name);
            }

        } else {
            // Without a name extra, the title comes from the local equipment table by matching id;
            // if several rows match, the last one wins.
            if (!TextUtils.isEmpty(c_id)) {

                List<Equipment> equipment = DBInterface.instance().getEquipment();
                for (int i = 0; i < equipment.size(); i++) {
                    if (equipment.get(i).getEId().equals(c_id)) {
                        if (tvChat != null) {
                            tvChat.setText(equipment.get(i).getEquipment_name());
                        }

                    }
                }
            }
        }

        // A stored admin flag of "0" greys out every action control before anything is sent.
        if ("0".equals(ShareUtils.getUseradmin())) {        //获取是否管机标识,为0不（非管机）
            setButtonEnableFalse();
        }
    }

    /**
     * Filled from the server monitor detail in getDataFromService, so it stays 0 until that reply
     * arrives. It is separate from fenzhi_type, which comes from the launch extras.
     */
    private int branch_type;

    /**
     * 底部按钮操作
     *
     * @param b
     */
    private void setButtonEnabled(int b) {


        // Restores every action control to enabled at full opacity, mirroring
        // setButtonEnableFalse. b is 1 when leaving the screen, which skips the reconnect check;
        // the cooldown message passes 0.
        if (ll_ll != null) ll_ll.setEnabled(true);
        if (llLayoutBottom126 != null) llLayoutBottom126.setEnabled(true);
        if (btnCheck != null) setButtonEnable(btnCheck, true);
        if (btn_closing != null) setButtonEnable(btn_closing, true);
        if (btn_access_rd != null) setButtonEnable(btn_access_rd, true);
        if (btn_check_circuit_breaker != null)
            setButtonEnable(btn_check_circuit_breaker, true);
        if (btn_open_close != null) setButtonEnable(btn_open_close, true);
        if (btnSilence != null) setButtonEnable(btnSilence, true);
        if (btnControl != null) setButtonEnable(btnControl, true);
        if (btnReset != null) setButtonEnable(btnReset, true);
        if (btnPowerOutages != null) setButtonEnable(btnPowerOutages, true);
        if (btn_tuokou != null) setButtonEnable(btn_tuokou, true);
        if (btn_bihe != null) setButtonEnable(btn_bihe, true);
        if (btn_duankai != null) setButtonEnable(btn_duankai, true);

        if (rl_bottom_layout != null) {
            rl_bottom_layout.setEnabled(true);
        }
        if (btnZ != null) {
            setButtonEnable(btnZ, true);
        }
        if (btn_circuit_breaker_status != null) {
            setButtonEnable(btn_circuit_breaker_status, true);
        }

        if (btn_dianxiang_reset != null) {
            setButtonEnable(btn_dianxiang_reset, true);
        }
        if (btn_miehu_reset != null) {
            setButtonEnable(btn_miehu_reset, true);
        }


        // mutate() gives this view its own drawable state, so the alpha change does not spill onto
        // other views that share the same background resource.
        if (rl_bottom_layout != null)
            rl_bottom_layout.getBackground().mutate().setAlpha(255);

        if (saite_buton != null) saite_buton.getBackground().mutate().setAlpha(255);
        if (saite_buton != null) saite_buton.setEnabled(true);
        if (ll_ll != null) ll_ll.getBackground().mutate().setAlpha(255);
        if (llLayoutBottom126 != null) llLayoutBottom126.getBackground().mutate().setAlpha(255);

        if (kk_btn_check != null) kk_btn_check.setEnabled(true);
        if (kk_btn_fuwei != null) kk_btn_fuwei.setEnabled(true);
        if (kk_btn_open != null) kk_btn_open.setEnabled(true);
        if (kk_btn_close != null) kk_btn_close.setEnabled(true);
        if (kk_btn_batch != null) kk_btn_batch.setEnabled(true);

        if (duohuilu_wagnguan_layout != null) duohuilu_wagnguan_layout.setEnabled(true);
        if (duohuilu_wagnguan_layout != null)
            duohuilu_wagnguan_layout.getBackground().mutate().setAlpha(255);

        if (duohuilu_zhulu_layout != null) duohuilu_zhulu_layout.setEnabled(true);
        if (duohuilu_zhulu_layout != null)
            duohuilu_zhulu_layout.getBackground().mutate().setAlpha(255);

        if (duohuilu_zhilu_layout != null) duohuilu_zhilu_layout.setEnabled(true);
        if (duohuilu_zhilu_layout != null)
            duohuilu_zhilu_layout.getBackground().mutate().setAlpha(255);

        if (selfCheckStatusView != null) selfCheckStatusView.getBackground().mutate().setAlpha(255);


        if (getWaterline != null) {


            getWaterline.setEnabled(true);
            getWaterline.getBackground().mutate().setAlpha(255);
        }

        if (btn_single_mute != null) {
            btn_single_mute.setEnabled(true);
            // The two mute buttons use fixed colours instead of alpha; setButtonEnableFalse turns
            // them grey with a colour of its own.
            btn_single_mute.setBackgroundColor(Color.parseColor("#44C4F9"));
        }
        if (btn_continuous_mute != null) {
            btn_continuous_mute.setEnabled(true);
            btn_continuous_mute.setBackgroundColor(Color.parseColor("#058FF0"));
        }


        //当前网络状态
        if (!isTcpConnect && b != 1) {
            connectTcp();
            // The reconnect dialog is created once and reused on later reconnects.
            if (connectTcpDialog == null) {
                connectTcpDialog = new NetWorkDialog(this).setMessage("重连服务器中...");
                connectTcpDialog.setCancelable(false);
            }

            connectTcpDialog.show();
            myHandler1.sendEmptyMessageDelayed(100, 5 * 1000);

        }


    }

    private NetWorkDialog connectTcpDialog;


    @Override
    @Nullable
    @OnClick(
            {R.id.btn_check,
                    R.id.btn_control,
                    R.id.btn_reset,
                    R.id.btn_silence,
                    R.id.btn_power_outages,
                    R.id.tv_cancle,
                    R.id.tv_enter,
                    R.id.tv_alarm_select,
                    R.id.rl_bottom_layout,
                    R.id.iv_selecor_alarm,
                    R.id.iv_return_image,
                    R.id.btn_closing,
                    R.id.btn_check_circuit_breaker,
                    R.id.btn_single_mute,
                    R.id.btn_continuous_mute,
                    R.id.btn_smoke_tips,
                    R.id.btn_tuokou,
                    R.id.btn_bihe,
                    R.id.btn_miehu_reset,
                    R.id.btn_dianxiang_reset,
                    R.id.btn_duankai,
                    R.id.btn_open_close,
                    R.id.btn_access_rd,
                    R.id.btn_z,
                    R.id.kk_btn_check,
                    R.id.kk_btn_fuwei,
                    R.id.kk_btn_open,
                    R.id.kk_btn_close,
                    R.id.kk_btn_batch,
                    R.id.btn_all_click,
                    R.id.btn_dhl_zhulu_zijian,
                    R.id.btn_dhl_zhulu_fuwei,
                    R.id.btn_dhl_zhulu_xiaoyin,
                    R.id.btn_dhl_zhulu_tuokou,
                    R.id.btn_dhl_wagnguan_zijian,
                    R.id.btn_dhl_wagnguan_fuwei,
                    R.id.btn_dhlu_zhilu_fuwei,
                    R.id.btn_dhlu_zhilu_zijian,
                    R.id.btn_duohuilu_wagnguan_qiehuan,
                    R.id.btn_duohuilu_zhilu_qiehuan,
                    R.id.btn_circuit_breaker_status,
                    R.id.btn_duohuilu_zhulu_qiehuan
            })
    public void onClick(View v) {
        switch (v.getId()) {
            // Select-all works only under a concrete type filter. The button's own label holds its
            // state: "全选" checks every row and flips to "反选", and the reverse unchecks them.
            case R.id.btn_all_click:
                String content = btn_all_click.getText().toString();
                if (tv_alarm_select.getText().toString().equals("全部报警"))
                    return;
                if (content.equals("全选")) {
                    mAdapter.setAllCheck(true);
                    btn_all_click.setText("反选");
                } else {
                    mAdapter.setAllCheck(false);
                    btn_all_click.setText("全选");
                }
                mAdapter.notifyDataSetChanged();
                break;

            case R.id.btn_bihe://闭合
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    command = 104;
                    //发送到后台服务器
                    sendEquipmentMessage("闭合操作");
                } else {

                    setNetwork();
                }
                break;
            // The main-line self-check, air-switch self-check and plain self-check buttons all
            // send command 3.
            case R.id.btn_dhl_zhulu_zijian://主路自检
            case R.id.kk_btn_check://空开自检
            case R.id.btn_check:
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    command = 3;
                    //发送到后台服务器
                    sendEquipmentMessage("自检操作");
                } else {

                    setNetwork();
                }
                break;
            // The gateway self-check sends nothing; test() only flips the colour of
            // selfCheckStatusView.
            case R.id.btn_dhl_wagnguan_zijian://网关自检
                test();
                break;
            case R.id.btn_dhl_wagnguan_fuwei: //网关复位操作
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    command = 807;
                    //发送到后台服务器
                    sendEquipmentMessage("网关复位操作");
                } else {

                    setNetwork();
                }
                break;

            case R.id.btn_duankai://断开
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    command = 103;
                    //发送到后台服务器
                    sendEquipmentMessage("断开操作");
                } else {

                    setNetwork();
                }
                break;

            // Tapping while the line popup is open only closes it. Picking index i sets `circuit`
            // and selectAccessRdPosition to i (0 is "主路", 1 to 5 are the branch lines) and
            // re-queries the open status so btn_closing shows that line's state.
            case R.id.btn_access_rd://接入线路选择
                titleList = new ArrayList<String>(Arrays.asList(accessRdArrays));

                if (circuitBreakerCccessRdPopwindow != null && circuitBreakerCccessRdPopwindow.isShowing()) {
                    circuitBreakerCccessRdPopwindow.dismiss();
                    return;
                }

                // A new popup is built on each open, anchored to rl_access_rd, with titleList
                // freshly rebuilt from accessRdArrays.
                circuitBreakerCccessRdPopwindow = new CircuitBreakerPopwindow(this, rl_access_rd, titleList);
                circuitBreakerCccessRdPopwindow.show(rl_access_rd);

                circuitBreakerCccessRdPopwindow.getAdapter().setOnItemclickListener(new OnItemclickListener() {
                    @Override
                    public void onClick(int position) {
                        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                            circuit = position;
                            btn_access_rd.setText(titleList.get(position));

                            selectAccessRdPosition = position;
                            getOpenStatus();
                        } else {
                            setNetwork();
                        }
                        circuitBreakerCccessRdPopwindow.dismiss();
                    }
                });
                break;
            // Opens the ten-branch dialog, whose open and close buttons call sprinklerOperate.
            case R.id.btn_control://控制
                showSelectThreeLineDialog();
                break;
            // The self-check choice is matched by its label: "断路器自检" sends 489, the other entry
            // 493. Both go straight to sending because neither code needs a password.
            case R.id.btn_check_circuit_breaker://自检
                titleList = new ArrayList<>();
                titleList.add("断路器自检");
                titleList.add("故障电弧自检");

                if (circuitBreakerSelfCheckingPopwindow != null && circuitBreakerSelfCheckingPopwindow.isShowing()) {
                    circuitBreakerSelfCheckingPopwindow.dismiss();
                    return;
                }
                circuitBreakerSelfCheckingPopwindow = new CircuitBreakerPopwindow(this, btn_check_circuit_breaker, titleList);
                circuitBreakerSelfCheckingPopwindow.show();

                circuitBreakerSelfCheckingPopwindow.getAdapter().setOnItemclickListener(new OnItemclickListener() {
                    @Override
                    public void onClick(int position) {
                        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                            if (titleList.get(position).equals("断路器自检")) {
                                command = 489;
                                //发送到后台服务器
                                sendEquipmentMessage("断路器自检");
                            } else {
                                command = 493;
                                //发送到后台服务器
                                sendEquipmentMessage("故障电弧自检");
                            }
                        } else {
                            setNetwork();
                        }
                        circuitBreakerSelfCheckingPopwindow.dismiss();
                    }
                });
                break;

            case R.id.btn_dhl_zhulu_xiaoyin://主路消声
            case R.id.btn_silence:  //消音

                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    command = 2;
                    //发送到后台服务器
                    sendEquipmentMessage("消声操作");
                } else {
                    setNetwork();
                }
                break;

            case R.id.btn_dhl_zhulu_fuwei://复位
            case R.id.kk_btn_fuwei:
            case R.id.btn_reset:  //复位
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    command = 1;
                    sendEquipmentMessage("复位操作");
                } else {
                    setNetwork();
                }
                break;
            case R.id.btn_dhl_zhulu_tuokou://脱扣
            case R.id.btn_tuokou://脱扣
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    command = 33;
                    sendEquipmentMessage("脱扣操作");
                } else {
                    setNetwork();
                }
                break;

            // For types 4, 10 and 38, a device with hasTk 0 gets a toast and nothing is sent;
            // otherwise command 33. Type 30 or branch_type 50 also send 33, and every other device
            // sends 20. Example: types 10 with hasTk 1 sends 33 after the password check.
            case R.id.btn_power_outages:  //断电

                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    if (this.types == 4 || this.types == 10 || this.types == 38) {
                        if (hasTk == 0) {
                            ToastUtil.showToast("未接分励脱扣器");
                            return;
                        } else {
                            command = 33;
                            sendEquipmentMessage("脱扣操作");
                        }
                    } else {
                        if (this.types == 30 || this.branch_type == 50) {
                            command = 33;
                            sendEquipmentMessage("脱扣操作");
                        } else {
                            command = 20;
                            sendEquipmentMessage("断电操作");
                        }
                    }

                } else {

                    setNetwork();
                }
                break;

            // No connectivity check here. The label picks 374 or 378, and both require the
            // password dialog, titled with the label in a confirmation question.
            case R.id.btn_z://闭合/断电
                if ("闭合".equals(btnZ != null ? btnZ.getText().toString() : null))
                    command = 374;
                else
                    command = 378;
                sendEquipmentMessage("您确定" + (btnZ != null ? btnZ.getText().toString() : null) + "?");
                break;


            // Label-driven like btn_closing; 481 and 485 skip the password check and are sent with
            // `circuit` when a line is selected.
            case R.id.btn_circuit_breaker_status://状态
                if ("合闸".equals((btn_circuit_breaker_status != null ? btn_circuit_breaker_status.getText().toString() : null)))

                    command = 481;
                else
                    command = 485;


                sendEquipmentMessage("您确定" + (btn_circuit_breaker_status != null ? btn_circuit_breaker_status.getText().toString() : null) + "?");
                break;
            // Label "开门" sends 199 and any other label 203; both codes are in the password list.
            case R.id.btn_open_close://开关门
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    String getOpenOrClos = btn_open_close.getText().toString();
                    if (getOpenOrClos.equals("开门")) {
                        command = 199;
                    } else {
                        command = 203;
                    }
                    sendEquipmentMessage(command == 199 ? "开门" : "关门操作");
                } else {
                    setNetwork();
                }
                break;
            // The text of btn_closing picks 481 or 485. The command carries `circuit` when a line
            // has been chosen in the access-line popup.
            case R.id.btn_closing://合闸/开闸
                if ("合闸".equals(btn_closing.getText().toString())) {
                    command = 481;
                } else {
                    command = 485;
                }
                //发送到后台服务器
                sendEquipmentMessage("您确定" + btn_closing.getText().toString() + "?");
                break;


            // Setting VALUECODE to 0 makes MyHandler ignore pushes from now on.
            // setButtonEnabled(1) re-enables the controls without a reconnect attempt before the
            // activity finishes.
            case R.id.iv_return_image://退回
                Contant.VALUECODE = 0;
                setButtonEnabled(1);
                finish();
                break;
            case R.id.tv_cancle://取消
                setTvCancle();
                break;
            // With "反选" showing, every row is selected, so only the flag and the current type are
            // passed on. Otherwise the checked rows' infoIds are collected, and at least one is
            // needed. Either way NewlyIncreasedActivity opens with type 3, and then multi-select
            // mode ends.
            case R.id.tv_enter://确定
                ArrayList<ChatMsgEntity> selectContactData = mAdapter.getSelectContactData();
                Bundle mBundle = new Bundle();
                if (btn_all_click.getText().toString().equals("反选")) {
                    mBundle.putBoolean("select_all", true);
                    mBundle.putString("alarm_type", mSelectorBottomType);
                } else {
                    ArrayList<String> alarms = new ArrayList<>();//添加拿到的信息id
                    for (int i = 0; i < selectContactData.size(); i++) {
                        alarms.add(String.valueOf(selectContactData.get(i).getInfoId()));
                    }
                    if (alarms.size() == 0) {
                        ToastUtil.showToast("请选择需要添加的报警消息");
                        return;
                    }
                    mBundle.putStringArrayList("msg_id", alarms);
                    mBundle.putBoolean("select_all", false);
                }
                mBundle.putString("UserCard", c_id);
                mBundle.putInt("type", 3);
                // isAllMessage is true only while the list is in all-messages mode (isSelector
                // -1).
                mBundle.putBoolean("isAllMessage", isSelector == -1 ? true : false);
                ActUtil.toActiviy(this, NewlyIncreasedActivity.class, mBundle);
                setTvCancle();
                break;

            // An open popup is closed and dropped. Otherwise the alarm types are fetched again and
            // the popup is built from the reply, so its entries reflect the server at each
            // opening.
            case R.id.tv_alarm_select://未处理报警筛选
                if (mSelectBottomHanlderAlarm != null) {
                    Log.e(TAG, "pop.==show()" + mSelectBottomHanlderAlarm.isShowing());
                }
                if (mSelectBottomHanlderAlarm != null && mSelectBottomHanlderAlarm.isShowing()) {
                    mSelectBottomHanlderAlarm.dismiss();
                    mSelectBottomHanlderAlarm = null;
                } else {
                    accordingAlarmType(1);
                }
                break;
            case R.id.iv_selecor_alarm://报警类型筛选

                if (pop != null) {
                    Log.e(TAG, "pop.==show()" + pop.isShowing());
                }
                if (pop != null && pop.isShowing()) {
                    pop.dismiss();
                    pop = null;
                } else {
                    accordingAlarmType(0);
                }
                break;
            // Sends command 27 directly, bypassing sendEquipmentMessage and so any password check.
            case R.id.rl_bottom_layout:
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    command = 27;
                    //发送到后台服务器
                    sendCommandAndBtnUnenabled();
                } else {
                    setNetwork();
                }

                break;
            case R.id.btn_smoke_tips:
                TipsFragment tipsFragment = new TipsFragment();
                tipsFragment.show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.btn_continuous_mute://连续静音
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    command = 656;
                    sendEquipmentMessage("连续静音");
                } else {

                    setNetwork();
                }
                break;
            case R.id.btn_single_mute://单次静音
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    command = 652;
                    sendEquipmentMessage("单次静音");
                } else {

                    setNetwork();
                }
                break;


            case R.id.kk_btn_open://远程合闸
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    command = 662;
                    sendEquipmentMessage("远程合闸");
                } else {

                    setNetwork();
                }
                break;


            // Remote open goes through an extra confirm dialog. command is set to 666 first so the
            // dialog's callback sends that code.
            case R.id.kk_btn_close://远程分闸
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    command = 666;
                    showCompanyWisdomOpenDialog();
                } else {

                    setNetwork();
                }
                break;

            // Opens AirSwitchActivity for this device, passing the server branch_type under the
            // "fenzhi_type" key.
            case R.id.kk_btn_batch://空开批量设置
                Bundle bundle = new Bundle();

                bundle.putString("u_id", c_id);
                bundle.putInt("fenzhi_type", branch_type);
                ActUtil.toActiviy(this, AirSwitchActivity.class, bundle);
                break;

            // Each switch button anchors the same line popup to its own layout.
            case R.id.btn_duohuilu_zhilu_qiehuan://支路切换
                showDuoHuiLuBottomBtnPopWindow(duohuilu_zhilu_layout);
                break;
            case R.id.btn_duohuilu_zhulu_qiehuan://主路
                showDuoHuiLuBottomBtnPopWindow(duohuilu_zhulu_layout);
                break;
            case R.id.btn_duohuilu_wagnguan_qiehuan://网关
                showDuoHuiLuBottomBtnPopWindow(duohuilu_wagnguan_layout);
                break;
            // Branch reset (794) and self-check (793) are sent with `circuit` unless it is still
            // -1; the title includes the line number.
            case R.id.btn_dhlu_zhilu_fuwei://支路复位
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    command = 794;
                    sendEquipmentMessage("支路复位" + circuit + "操作");
                } else {
                    setNetwork();
                }
                break;
            case R.id.btn_dhlu_zhilu_zijian:
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    command = 793;
                    sendEquipmentMessage("支路自检" + circuit + "操作");
                } else {
                    setNetwork();
                }
                break;

            case R.id.btn_miehu_reset://灭弧远程复位
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    command = 468;
                    sendEquipmentMessage("灭弧远程复位");
                } else {
                    setNetwork();
                }
                break;

            case R.id.btn_dianxiang_reset://电箱远程复位
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    command = 464;
                    sendEquipmentMessage("电箱远程复位");
                } else {
                    setNetwork();
                }
                break;

        }
    }

    /**
     * State flipped by test(); it controls only the colour of selfCheckStatusView.
     */
    private boolean isTest = false;

    /**
     * Alternates selfCheckStatusView between red and white on each gateway self-check press; no
     * request is made.
     */
    private void test() {
        isTest = !isTest;
        if (isTest) {
            LogUtils.d("变灰");
            if (selfCheckStatusView != null) selfCheckStatusView.setBackgroundColor(Color.RED);
        } else {
            LogUtils.d("变白");
            if (selfCheckStatusView != null) selfCheckStatusView.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Fetches the monitor detail and sends command 601 directly only when its state parses to
     * non-zero. State 0 shows a toast instead; a non-numeric state throws in Integer.parseInt on
     * the UI thread.
     */
    private void allData() {
        OkHttpUtils.get()
                .url("https://c.api-host.example/api/v3650/monitor-detail")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", c_id)
                .build()
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String showResponse = response.body().string();
                        Log.e(TAG, "zijian" + showResponse);
                        runOnUiThread(() -> {
                            EquipmentDetial equipmentDetial = new Gson().fromJson(showResponse, EquipmentDetial.class);

                            warning_status = Integer.parseInt(equipmentDetial.getMonitor().state);
                            Log.e(TAG, "warning_status" + warning_status);
                            if (warning_status == 0) {
                                ToastUtil.showToast("当前设备不存在报警，请勿随意操作远程消音!");
                            } else {
                                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                                    command = 601;
                                    //发送到后台服务器
                                    sendCommandAndBtnUnenabled();
                                } else {

                                    setNetwork();
                                }
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    /**
     * Fetches this device's alarm types. type 0 drives the top popup at iv_selecor_alarm, any
     * other value the bottom popup above tv_alarm_select. Code 0 toasts the failure, 1 shows the
     * popup, 3 opens the login dialog; other codes are ignored.
     */
    private void accordingAlarmType(int type) {
        OkHttpUtils.get().url("https://c.api-host.example/api/v3650/get-alarm-type")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", c_id)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String showResponse = response.body().string();
                        runOnUiThread(() -> {
                            AlarmType alarmType = new Gson().fromJson(showResponse, AlarmType.class);
                            switch (alarmType.code) {
                                case 0:
                                    ToastUtil.showFailMessage(showResponse);
                                    break;
                                case 1:
                                    if (type == 0) {
                                        // If a reply arrives while the popup is already showing,
                                        // it closes that popup. Otherwise a new popup is built
                                        // from the returned types rather than reusing the old one.
                                        if (pop == null) {
                                            pop = new SelectorAlarmPopwindow(CeShiActivity.this, alarmType.types);
                                            pop.show(iv_selecor_alarm);
                                        } else {
                                            if (pop.isShowing()) {
                                                pop.dismiss();
                                            } else {
                                                pop = new SelectorAlarmPopwindow(CeShiActivity.this, alarmType.types);
                                                pop.show(iv_selecor_alarm);
                                            }
                                        }
                                    } else {
                                        // Only the bottom popup gets an item listener here,
                                        // through setSelectBottomHanlderAlarmClick; the top popup
                                        // is shown without one.
                                        if (mSelectBottomHanlderAlarm == null) {
                                            mSelectBottomHanlderAlarm = new SelectorAlarmPopwindow(CeShiActivity.this, alarmType.types, 1);
                                            mSelectBottomHanlderAlarm.showTop(tv_alarm_select);
                                            setSelectBottomHanlderAlarmClick(mSelectBottomHanlderAlarm, alarmType.types);
                                        } else {
                                            if (mSelectBottomHanlderAlarm.isShowing()) {
                                                mSelectBottomHanlderAlarm.dismiss();
                                            } else {
                                                mSelectBottomHanlderAlarm = new SelectorAlarmPopwindow(CeShiActivity.this, alarmType.types, 1);
                                                mSelectBottomHanlderAlarm.showTop(tv_alarm_select);
                                                setSelectBottomHanlderAlarmClick(mSelectBottomHanlderAlarm, alarmType.types);
                                            }
                                        }
                                    }
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(CeShiActivity.this, showResponse);
                                    break;
                            }
                        });
                        return null;

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }


    /**
     * Leaves multi-select mode. It restores the header icons and the normal bottom bars, clears
     * the adapter's checks, resets all filter state, and reloads all messages from the first page.
     */
    private void setTvCancle() {
        if (iv_return_image != null)
            iv_return_image.setVisibility(View.VISIBLE);
        if (tvCancle != null)
            tvCancle.setVisibility(View.GONE);
        if (tvEnter != null)
            tvEnter.setVisibility(View.GONE);
        if (iv_selecor_alarm != null)
            iv_selecor_alarm.setVisibility(View.VISIBLE);
        if (ll_ll != null) {

            // branch_type 75 keeps ll_ll hidden, matching what getDataFromService did for that
            // branch.
            if (branch_type != 75)
                ll_ll.setVisibility(View.VISIBLE);

        }
        // Applies the same fenzhi_type 126 rule as hanlderParams: 126 shows llLayoutBottom126 in
        // place of ll_ll.
        if (fenzhi_type == 126) {
            if (llLayoutBottom126 != null && llLayoutBottom126.getVisibility() == View.GONE) {
                llLayoutBottom126.setVisibility(View.VISIBLE);
            }
            if (ll_ll != null && ll_ll.getVisibility() == View.VISIBLE) {
                ll_ll.setVisibility(View.GONE);
            }
        } else {
            if (llLayoutBottom126 != null && llLayoutBottom126.getVisibility() == View.VISIBLE) {
                llLayoutBottom126.setVisibility(View.GONE);
            }
            if (ll_ll != null && ll_ll.getVisibility() == View.GONE) {
                ll_ll.setVisibility(View.VISIBLE);
            }
        }
        if (rl_message_bottom != null) {
            rl_message_bottom.setVisibility(View.GONE);
        }
        mAdapter.setCheckBox(false);
        mAdapter.setAllCheck(false);
        mAdapter.initDate(false);
        if (tv_alarm_select != null) {
            tv_alarm_select.setText("全部报警");
            btn_all_click.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_lan_rectangle_b2_shape_selector));
        }
        if (btn_all_click != null) {
            btn_all_click.setText("全选");
        }
        // A null mSelectorBottomType is what tells onRefresh that multi-select is over; isSelector
        // -1 returns it to all-messages mode.
        mSelectorBottomType = null;
        last_id = "0";
        selectorTypeStr = null;
        isSelector = -1;
        loadingMore(0);
    }

    /**
     * Branch type from the launch extras; 126 selects the alternate bottom bar and it is forwarded
     * nowhere else.
     */
    private int fenzhi_type;


    /**
     * Enters multi-select mode: action bars are hidden, the message bar and the confirm and cancel
     * buttons are shown, and the cursor is reset. The bottom filter starts from the top filter's
     * choice.
     */
    public void setTextVisible() {
        last_id = "0";
        if (ll_ll != null)
            ll_ll.setVisibility(View.INVISIBLE);
        if (llLayoutBottom126 != null) llLayoutBottom126.setVisibility(View.GONE);
        if (rl_message_bottom != null) {
            rl_message_bottom.setVisibility(View.VISIBLE);
        }

        // A layout without the filter button stops here, so the list is not reloaded and the
        // header icons keep their normal state.
        if (tv_alarm_select == null) return;
        // With no top filter, or a top filter of "全部消息" or "未处理报警", the bottom filter starts at
        // "-2" (all unprocessed). Otherwise it copies the top filter's code and label.
        if (TextUtils.isEmpty(selectorTypeStr) || selectorTypeStr.equals("全部消息") || selectorTypeStr.equals("未处理报警")) {
            tv_alarm_select.setText("全部报警");
            btn_all_click.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_lan_rectangle_b2_shape_selector));
            mSelectorBottomType = "-2";
        } else {
            mSelectorBottomType = selectorType;
            btn_all_click.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_lan_rectangle_shape_selector));
            tv_alarm_select.setText(selectorTypeStr);
        }

        // Loads unprocessed messages when the label is "全部报警" or selectorType is empty, "-2" or
        // "-1"; otherwise loads the chosen type. Either way it is a fresh load (loadType 0).
        if (tv_alarm_select.getText().toString().equals("全部报警") || TextUtils.isEmpty(selectorType) || selectorType.equals("-2") || selectorType.equals("-1")) {
            loadingUunprocessed(0);
        } else {
            getUnprocessedAlarmsByType(selectorType, 0);
        }
        if (tvEnter != null) tvEnter.setVisibility(View.VISIBLE);
        if (tvCancle != null) tvCancle.setVisibility(View.VISIBLE);
        if (iv_selecor_alarm != null) iv_selecor_alarm.setVisibility(View.GONE);
        if (iv_return_image != null) iv_return_image.setVisibility(View.GONE);
    }


    /**
     * Pages unprocessed alarms of one type, sharing last_id with the other loaders. data is passed
     * on as loadType: 0 replaces the list, 1 prepends.
     */
    private void getUnprocessedAlarmsByType(String type, int data) {
        HttpManager.getInstance().getUnprocessedAlarmsByType(c_id, type, last_id, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                Log.e(TAG, "response" + response);
                getEeuipmentMessage(response, data);

                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showErrorMessage();
                    }
                });
            }
        });
    }

    /**
     * Text typed into the password dialog; sendSelfService reads it when it builds the request
     * body.
     */
    String operation_password;

    private void sendEquipmentMessage(final String title) {
        // Codes 1, 20, 33, 199, 203, 374, 378, 464 and 468 need the operation password first. 0 is
        // ignored, and every other code is sent at once, in which case title goes unused. Example:
        // command 2 (silence) sends without a dialog.
        switch (command) {
            case 1:
            case 374:
            case 378:
            case 20:
            case 33:
            case 464:
            case 468:
            case 203:
            case 199:
                send_Self_Test_Dialog(title);//密码判断
                break;
            case 0:
                break;
            default:
                sendCommandAndBtnUnenabled();//直接发送指令
                break;
        }
    }

    private void sendCommandAndBtnUnenabled() {
        // Cleared on every send; if no push arrives before the cooldown ends, setButtonEnabled(0)
        // treats the connection as lost.
        isTcpConnect = false;
        // The line index is sent only when one has been chosen and the command is line-addressed
        // (481, 485, 806, 807, 793 or 794). Example: circuit 2 with 481 calls
        // sendCommandCircuit(481, c_id, 2), while command 3 always uses plain sendCommand.
        if (circuit != -1 && (command == 481 || command == 485 || command == 806 || command == 807 || command == 793 || command == 794)) {
            IMMessageManager.instance().sendCommandCircuit(command, c_id, circuit);
        } else {
            IMMessageManager.instance().sendCommand(command, c_id);
        }
        //操作按钮不可以使用,且设置倒计时
        setButtonEnableFalse();

        // Cooldown: type 30 waits 3000 * 10 = 30000 ms; type 35 waits 14000 ms for branch types
        // 103 to 107, 109 and 129, else 10000; all other types wait 10000. Each toast states the
        // same number of seconds.
        if (types == 30) {
            ToastUtil.showToast("30秒后方可再次操作");
            delay = 3000 * 10;
        } else if (types == 35) {

            if (branch_type == 103 || branch_type == 104 || branch_type == 105 || branch_type == 106 || branch_type == 107 || branch_type == 129 || branch_type == 109) {

                delay = 14000;
                ToastUtil.showToast("14秒后方可再次操作");
            } else {
                delay = 10000;
                ToastUtil.showToast("10秒后方可再次操作");
            }
        } else {
            ToastUtil.showToast("10秒后方可再次操作");
            delay = 10000;
        }

        // MyHandler handles 0x90 by calling setButtonEnabled(0); onDestroy removes the pending
        // message if the screen closes first.
        myHandler1.sendEmptyMessageDelayed(0x90, delay);

    }

    //设置按钮不可以使用
    private void setButtonEnableFalse() {
        // Counterpart of setButtonEnabled: alpha 100 out of 255 marks a control as disabled. The
        // air-switch buttons are only disabled, with no alpha change. Also used for non-admin
        // users.
        if (btnCheck != null) setButtonEnable(btnCheck, false);
        if (btn_closing != null) setButtonEnable(btn_closing, false);
        if (btn_access_rd != null) setButtonEnable(btn_access_rd, false);
        if (btn_check_circuit_breaker != null)
            setButtonEnable(btn_check_circuit_breaker, false);
        if (btnSilence != null) setButtonEnable(btnSilence, false);
        if (btnControl != null) setButtonEnable(btnControl, false);
        if (btn_open_close != null) setButtonEnable(btn_open_close, false);
        if (btnReset != null) setButtonEnable(btnReset, false);
        if (btnPowerOutages != null) setButtonEnable(btnPowerOutages, false);
        if (btn_tuokou != null) setButtonEnable(btn_tuokou, false);
        if (btn_bihe != null) setButtonEnable(btn_bihe, false);
        if (btn_duankai != null) setButtonEnable(btn_duankai, false);
        if (btnZ != null) setButtonEnable(btnZ, false);
        if (btn_circuit_breaker_status != null) setButtonEnable(btn_circuit_breaker_status, false);
        if (btn_dianxiang_reset != null) setButtonEnable(btn_dianxiang_reset, false);
        if (btn_miehu_reset != null) setButtonEnable(btn_miehu_reset, false);

        if (rl_bottom_layout != null) {
            rl_bottom_layout.setEnabled(false);
        }

        if (rl_bottom_layout != null)
            rl_bottom_layout.getBackground().mutate().setAlpha(100);


        if (kk_btn_check != null) kk_btn_check.setEnabled(false);
        if (kk_btn_fuwei != null) kk_btn_fuwei.setEnabled(false);
        if (kk_btn_open != null) kk_btn_open.setEnabled(false);
        if (kk_btn_close != null) kk_btn_close.setEnabled(false);
        if (kk_btn_batch != null) kk_btn_batch.setEnabled(false);
        if (duohuilu_zhulu_layout != null) duohuilu_zhulu_layout.setEnabled(false);
        if (duohuilu_zhulu_layout != null)
            duohuilu_zhulu_layout.getBackground().mutate().setAlpha(100);
        if (duohuilu_zhilu_layout != null) duohuilu_zhilu_layout.setEnabled(false);
        if (duohuilu_zhilu_layout != null)
            duohuilu_zhilu_layout.getBackground().mutate().setAlpha(100);
        if (duohuilu_wagnguan_layout != null) duohuilu_wagnguan_layout.setEnabled(false);
        if (duohuilu_wagnguan_layout != null)
            duohuilu_wagnguan_layout.getBackground().mutate().setAlpha(100);
        if (selfCheckStatusView != null) selfCheckStatusView.getBackground().mutate().setAlpha(100);
        if (ll_ll != null) ll_ll.getBackground().mutate().setAlpha(100);
        if (llLayoutBottom126 != null) llLayoutBottom126.getBackground().mutate().setAlpha(100);

        if (saite_buton != null) {
            saite_buton.getBackground().mutate().setAlpha(100);
            saite_buton.setEnabled(false);
        }

        if (getWaterline != null) {


            getWaterline.setEnabled(false);
            getWaterline.getBackground().mutate().setAlpha(100);
        }

        if (btn_single_mute != null) {
            btn_single_mute.setEnabled(false);
            btn_single_mute.setBackgroundColor(Color.parseColor("#b2b2b2"));

        }

        if (btn_continuous_mute != null) {
            btn_continuous_mute.setEnabled(false);
            btn_continuous_mute.setBackgroundColor(Color.parseColor("#b2b2b2"));

        }
    }

    /**
     * 设置按钮是否能够点击
     *
     * @param button
     * @param boo
     */
    public void setButtonEnable(Button button, boolean boo) {
        // The button must be non-null and have a background, so every caller null-checks it first.
        if (!boo) {
            button.setEnabled(false);
            button.getBackground().mutate().setAlpha(100);
        } else {
            button.setEnabled(true);
            button.getBackground().mutate().setAlpha(255);
        }

    }

    /**
     * Asks for the operation password under the given title. The "确定" button is attached through
     * setNegativeButton and "取消" through setPositiveButton. Confirm rejects empty input, otherwise
     * the password is checked on the server. Cancel sends nothing; `command` keeps its value until
     * the next click overwrites it.
     */
    private void send_Self_Test_Dialog(final String item) {
        final PassWordDialog builders = new PassWordDialog(this);
        builders.builder()
                .setTitle(item)
                .setMsg("请输入密码")
                .setNegativeButton("确定", v -> {
                    operation_password = builders.getEt_psw().getText().toString();
                    if (operation_password.equals("")) {
                        ToastUtil.showToast("密码不能为空");
                        return;
                    }

                    sendSelfService();

                })
                .setPositiveButton("取消", v -> {
                }).show();
    }

    /**
     * Posts the typed password as JSON with the login token. Reply code 1 sends whatever `command`
     * holds at that moment, and any other code shows the server's message.
     */
    private void sendSelfService() {
        OkHttpUtils.postString()
                .url("https://c.api-host.example/api/v3650/validate-operation-password")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(new Gson().toJson(new OperationPassword(operation_password)))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String request = response.body().string();
                        runOnUiThread(() -> {
                            OperationPasswordBean operationPasswordBean = new Gson().fromJson(request, OperationPasswordBean.class);
                            if (operationPasswordBean.getCode() == 1) {

                                sendCommandAndBtnUnenabled();
                            } else {
                                ToastUtil.showToast(operationPasswordBean.getMessage());
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(TAG, "sendSelfService error" + e.getMessage());
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }


    /**
     * EventBus calls this on the main thread because of the onEventMainThread name. Any event
     * marks the connection live, then its type, id and payload are forwarded to MyHandler. Types 3
     * and 4 are delayed 400 ms and the others posted immediately. The id is also kept in
     * updatemonitorID as a fallback.
     */
    public void onEventMainThread(HisMsgEvent event) {
        isTcpConnect = true;
        Message message = myHandler1.obtainMessage();
        message.what = event.type;
        updatemonitorID = event.msg;
        Bundle msgData = new Bundle();
        msgData.putString("updatemonitorID", event.msg);
        message.setData(msgData);
        message.obj = event.getdata;
        if (message.what == 4 || message.what == 3) {
            myHandler1.sendMessageDelayed(message, 400);
        } else {
            myHandler1.sendMessage(message);
        }
    }

    /**
     * Offers the network settings through Util.setNetwork from the positive button, which has an
     * empty label; the negative button only shows a toast.
     */
    private void setNetwork() {
        new AlertDialog(this).builder().setTitle("网络提示信息").setMsg("网络不可用，"
                + "如果继续，请先设置网络！").setPositiveButton("", v -> Util.setNetwork(CeShiActivity.this)).setNegativeButton("取消",
                v -> ToastUtil.showToast("当前网络状况不佳！ 无法获取数据！")).show();
    }

    /**
     * Loads the first page of messages for the given id from a separate endpoint, passing code on
     * as loadType.
     */
    private void getEqumentMsg(String id, int code) {
        OkHttpUtils.get().url("https://c.api-host.example/api/v3650/first-get-messages")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", id)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String respoonse = response.body().string();
                        getEeuipmentMessage(respoonse, code);
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    //解析历史消息并刷新列表, loadType为0时重新加载
    private void getEeuipmentMessage(String response, int loadType) {
        // All parsing and list changes run on the UI thread, where MyHandler also appends pushes,
        // so the two never change mDataArrays at the same time.
        runOnUiThread(() -> {
            LogUtils.d("历史消息记录" + GsonUtils.getInstance().convertUnicodeInJson(response));
            EquipmentChatMsgBean chatMsgBean = new Gson().fromJson(response, EquipmentChatMsgBean.class);
            // Code 3 opens the login dialog and 1 is success; anything else shows the raw reply as
            // a failure message.
            if (chatMsgBean.code == 3) {
                DialogUtils.showLoginDialog(CeShiActivity.this, response);
            } else if (chatMsgBean.code == 1) {
                // VALUECODE gates MyHandler's push cases: 2 in all-messages mode so live rows are
                // appended, 0 in filtered modes so pushes do not mix into a filtered list.
                if (isSelector == -1) {
                    Contant.VALUECODE = 2;
                } else {
                    Contant.VALUECODE = 0;
                }
                List<EquipmentChatMsgBean.MessagesEntity> messages = chatMsgBean.messages;
                // An empty page clears the list only on a fresh load (a filter with no matches
                // shows nothing). An older-page request keeps its rows and just shows "没有更多数据".
                if (messages == null || messages.size() == 0) {
                    if (loadType == 0) {
                        mDataArrays.clear();
                    }
                    mAdapter.notifyDataSetChanged();
                    ToastUtil.showToast("没有更多数据");
                    return;
                }
                mDataArrayOriginally.clear();
                if (loadType == 0) {
                    mDataArrays.clear();
                }
                ChatMsgEntity entity;
                // A date header is shown only on the first of consecutive messages with the same
                // happened_time; repeats get "". Times T1, T1, T2 become T1, "", T2.
                String lastTime = "";
                for (int i = 0; i < messages.size(); i++) {
                    EquipmentChatMsgBean.MessagesEntity message = messages.get(i);
                    entity = new ChatMsgEntity();
                    entity.setHeadpic(message.headpic);
                    entity.setIds(c_id);
                    entity.is_alarm = message.is_alarm;
                    entity.has_processed = message.has_processed;
                    if (!message.happened_time.equals(lastTime)) {
                        entity.setDate(message.happened_time);
                    } else {
                        entity.setDate("");
                    }
                    lastTime = message.happened_time;
                    entity.setPhonenumber(message.phone_number);
                    entity.setName(message.nickname);
                    // An empty id maps to 0; a non-numeric id throws NumberFormatException on the
                    // UI thread.
                    entity.setInfoId(TextUtils.isEmpty(message.id) ? 0 : Integer.parseInt(message.id));
                    // A row is drawn as own (false) only when its phone number equals the stored
                    // login id; an empty phone number or someone else's number gives true.
                    if (TextUtils.isEmpty(message.phone_number)) {
                        entity.setMsgType(true);
                    } else if (ShareUtils.getLoginId().equals(message.phone_number)) {//判断是不是自己
                        entity.setMsgType(false);
                    } else {
                        entity.setMsgType(true);
                    }
                    entity.setMessage(message.message);
                    mDataArrayOriginally.add(entity);
                    // The id of the page's element 0 becomes the cursor for the next older-page
                    // request.
                    if (i == 0) {
                        last_id = message.id;
                    }
                }
                int size = mDataArrayOriginally.size();
                // The page goes in at the head, so older history appears above the rows already
                // shown.
                mDataArrays.addAll(0, mDataArrayOriginally);
                Log.e(TAG, "mDataArrays" + mDataArrays.size());
                if (loadType == 0) {
                    mAdapter.initDate(false);
                }
                // isLast true moves a duplicate to its later position. Example: existing [C,D]
                // with page [B,C] gives [B,C,C,D], which becomes [B,C,D].
                removeDuplicates(mDataArrays, true);
                mAdapter.notifyDataSetChanged();
                // A fresh load scrolls to the newest row. An older page keeps the view on the row
                // that was first before the insert, now at index size.
                if (loadType == 0) {
                    if (mListView != null)
                        mListView.setSelection(mAdapter.getCount() - 1);
                } else {
                    if (mListView != null)
                        mListView.setSelection(size);
                }
            } else {
                ToastUtil.showFailMessage(response);
            }
        });
    }

    /**
     * Static, with only a weak reference to the activity, so the delayed messages (cooldown up to
     * 30 s, 10 s timeout, 5 s reconnect) do not keep a closed activity alive; once it is gone,
     * messages are dropped. what 0x90 re-enables controls, 2 to 5 append pushed rows, 6 ends a
     * sprinkler wait, 100 ends a reconnect.
     */
    static class MyHandler extends Handler {
        /**
         * Date-grouping state for pushed rows, kept apart from the local lastTime used by paged
         * loads; each push with the same time as the previous push gets an empty date.
         */
        String lastTime = "";
        WeakReference<CeShiActivity> mActivityReference;

        public MyHandler(CeShiActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final CeShiActivity activity = mActivityReference.get();
            int what = msg.what;
            if (activity == null) {
                return;
            }
            // The id comes from the message bundle and falls back to the activity field when the
            // bundle lacks it.
            String updatemonitorID = msg.getData().getString("updatemonitorID", activity.updatemonitorID);

            switch (what) {
                case 0x90:

                    activity.setButtonEnabled(0);
                    break;

                case 2:
                    // Cases 2 to 5 do nothing while VALUECODE is 0, which is set for filtered
                    // lists and when leaving the screen.
                    if (Contant.VALUECODE == 0) return;
                    final MsgList motifyMsg = (MsgList) msg.obj;
                    // A payload with code 0 has its content shown as a long toast, whether or not
                    // it belongs to this device.
                    if (motifyMsg != null && motifyMsg.getCode() == 0) {
                        ToastUtil.showLongToast(motifyMsg.getContent());
                    }
                    //获得指令发送的信息
                    CommandInfo commandInfo = IMMessageManager.instance().getComId(updatemonitorID);
                    if (activity.c_id.equals(commandInfo.getU_id()) && commandInfo.getCode() == 1) {
                        ChatMsgEntity entity1 = new ChatMsgEntity();
                        entity1.setName(commandInfo.getNickname());
                        if (!lastTime.equals(commandInfo.getHappened_time())) {
                            entity1.setDate(commandInfo.getHappened_time());
                        } else {
                            entity1.setDate("");
                        }
                        lastTime = commandInfo.getHappened_time();
                        entity1.setMessage(commandInfo.getContent());
                        entity1.setDevice_type(commandInfo.getDevice_type());
                        entity1.setIds(activity.c_id);
                        entity1.setHeadpic(commandInfo.getHeadpic());
                        entity1.setInfoId(commandInfo.getInfoId());
                        entity1.setPhonenumber(commandInfo.getPhone_number());
                        String headPic = commandInfo.getHeadpic();
                        entity1.setHeadpic(headPic);//获取头像
                        String phone = ShareUtils.getPhoneNum();
                        // Pushed echoes compare against the stored phone number (getPhoneNum),
                        // whereas paged rows compare against getLoginId.
                        if (commandInfo.getPhone_number().equals(phone)) {//判断是不是自己
                            entity1.setMsgType(false);
                        } else {
                            entity1.setMsgType(true);
                        }
                        activity.mDataArrays.add(entity1);
                        // The new row's position, size - 1, is registered as unchecked in the
                        // adapter's selection map so multi-select stays aligned.
                        if (activity.mAdapter.getIsSelecked() != null) {
                            activity.mAdapter.getIsSelecked().put(activity.mDataArrays.size() - 1, false);
                        }
                        // isLast false keeps the earlier copy, so a push duplicating an already
                        // loaded row is dropped from the tail.
                        activity.removeDuplicates(activity.mDataArrays, false);
                        activity.mAdapter.notifyDataSetChanged();
                        if (activity.mListView != null)
                            activity.mListView.setSelection(activity.mListView.getCount() - 1);
                    }
                    break;
                // A device message for this screen is appended and posted on as MsgEvent type 4;
                // one for another device is only posted on, as type 1.
                case 3:
                    if (Contant.VALUECODE == 0) return;
                    final MsgList motifyMsg3 = (MsgList) msg.obj;
                    if (activity.c_id.equals(motifyMsg3.getS_Id())) {
                        ChatMsgEntity entity1 = new ChatMsgEntity();
                        entity1.setName(activity.name);
                        entity1.setDevice_type(motifyMsg3.getDevice_type());
                        entity1.setIds(activity.c_id);
                        if (!lastTime.equals(motifyMsg3.getS_time())) {
                            entity1.setDate(motifyMsg3.getS_time());
                        } else {
                            entity1.setDate("");
                        }
                        lastTime = motifyMsg3.getS_time();
                        entity1.setMessage(motifyMsg3.getS_content());
                        entity1.setInfoId(motifyMsg3.getInfoId());
                        entity1.setHeadpic(motifyMsg3.getHead_pic());
                        activity.mDataArrays.add(entity1);
                        if (activity.mAdapter.getIsSelecked() != null) {
                            activity.mAdapter.getIsSelecked().put(activity.mDataArrays.size() - 1, false);
                        }
                        activity.removeDuplicates(activity.mDataArrays, false);
                        activity.mAdapter.notifyDataSetChanged();
                        if (activity.mListView != null)
                            activity.mListView.setSelection(activity.mListView.getCount() - 1);
                        // The phone number is set after the adapter refresh; since the entity is
                        // already in the list, later redraws pick it up.
                        entity1.setPhonenumber(motifyMsg3.getPhone_number());
                        //有新的信息进来
                        EventBus.getDefault().post(new MsgEvent(motifyMsg3.getS_Id(), motifyMsg3, 4));

                    } else {
                        EventBus.getDefault().post(new MsgEvent(motifyMsg3.getS_Id(), motifyMsg3, 1));
                    }
                    break;

                // Alarm pushes carry is_alarm and always start with has_processed 0. They are
                // reposted as type 5 when they belong to this device and type 3 otherwise.
                case 4:
                    if (Contant.VALUECODE == 0) return;
                    final MsgList motifyMsg1 = (MsgList) msg.obj;
                    if (activity.c_id.equals(motifyMsg1.getS_Id())) {
                        ChatMsgEntity entity1 = new ChatMsgEntity();
                        entity1.setName(activity.name);
                        entity1.setIds(activity.c_id);
                        if (!lastTime.equals(motifyMsg1.getS_time())) {
                            entity1.setDate(motifyMsg1.getS_time());
                        } else {
                            entity1.setDate("");
                        }
                        lastTime = motifyMsg1.getS_time();
                        entity1.setPhonenumber(motifyMsg1.getPhone_number());

                        entity1.setMessage(motifyMsg1.getS_content());
                        entity1.setInfoId(motifyMsg1.getInfoId());
                        entity1.is_alarm = motifyMsg1.getAs_alarm();
                        entity1.has_processed = 0;//0：未处理  1：已经处理
                        entity1.setHeadpic(motifyMsg1.getHead_pic());
                        activity.mDataArrays.add(entity1);
                        entity1.setDevice_type(motifyMsg1.getDevice_type());
                        if (activity.mAdapter.getIsSelecked() != null) {
                            activity.mAdapter.getIsSelecked().put(activity.mDataArrays.size() - 1, false);
                        }
                        activity.removeDuplicates(activity.mDataArrays, false);
                        activity.mAdapter.notifyDataSetChanged();
                        if (activity.mListView != null)
                            activity.mListView.setSelection(activity.mListView.getCount() - 1);
                        EventBus.getDefault().post(new MsgEvent(motifyMsg1.getS_Id(), motifyMsg1, 5));
                    } else {
                        EventBus.getDefault().post(new MsgEvent(motifyMsg1.getS_Id(), motifyMsg1, 3));
                    }
                    break;
                // The message body comes from IMDeviceInfoManager by id rather than from msg.obj.
                // It is reposted as type 5 for this device and type 2 for others.
                case 5:
                    if (Contant.VALUECODE == 0) return;
                    MsgList deviceMsg = IMDeviceInfoManager.instance().getMdByIdd(updatemonitorID);
                    if (activity.c_id.equals(deviceMsg.getS_Id())) {
                        ChatMsgEntity entity = new ChatMsgEntity();
                        entity.setName(activity.name);
                        entity.setIds(activity.c_id);
                        if (!lastTime.equals(deviceMsg.getS_time())) {
                            entity.setDate(deviceMsg.getS_time());
                        } else {
                            entity.setDate("");
                        }
                        lastTime = deviceMsg.getS_time();
                        entity.setPhonenumber(deviceMsg.getPhone_number());

                        entity.setMessage(deviceMsg.getS_content());
                        entity.setInfoId(deviceMsg.getInfoId());
                        entity.setHeadpic(deviceMsg.getHead_pic());
                        activity.mDataArrays.add(entity);
                        entity.setDevice_type(deviceMsg.getDevice_type());
                        if (activity.mAdapter.getIsSelecked() != null) {
                            activity.mAdapter.getIsSelecked().put(activity.mDataArrays.size() - 1, false);
                        }
                        activity.removeDuplicates(activity.mDataArrays, false);
                        activity.mAdapter.notifyDataSetChanged();
                        if (activity.mListView != null)
                            activity.mListView.setSelection(activity.mListView.getCount() - 1);
                        EventBus.getDefault().post(new MsgEvent(deviceMsg.getS_Id(), deviceMsg, 5));
                    } else {
                        EventBus.getDefault().post(new MsgEvent(deviceMsg.getS_Id(), deviceMsg, 2));
                    }
                    break;
                // Fires 10 s after sprinklerOperate unless the SPRINKLER_OPERATE event removed it
                // first; it closes the wait dialog with "设置超时".
                case 6:
                    if (activity.netDialog != null && activity.netDialog.isShowing()) {
                        activity.netDialog.dismissWithFailure("设置超时");
                    }
                    break;
                // Fires 5 s after a reconnect starts and marks the connection live without
                // checking it again.
                case 100:
                    if (activity.connectTcpDialog != null) {
                        activity.isTcpConnect = true;
                        activity.connectTcpDialog.dismiss();
                    }
                    break;

            }
        }
    }

    /**
     * Last id received with a HisMsgEvent; MyHandler uses it when a message bundle carries none.
     */
    String updatemonitorID;


    @Override
    protected void onDestroy() {
        // Everything the activity registered or showed is released before unbinding: the EventBus
        // subscription, popups and dialogs. Windows still open on a destroyed activity would leak.
        EventBus.getDefault().unregister(this);
        if (pop != null)
            pop.dismiss();

        if (circuitBreakerSelfCheckingPopwindow != null)
            circuitBreakerSelfCheckingPopwindow.dismiss();
        if (circuitBreakerCccessRdPopwindow != null)
            circuitBreakerCccessRdPopwindow.dismiss();
        if (mSelectBottomHanlderAlarm != null)
            mSelectBottomHanlderAlarm.dismiss();
        if (connectTcpDialog != null && connectTcpDialog.isShowing()) connectTcpDialog.dismiss();
        if (netDialog != null && netDialog.isShowing()) netDialog.dismiss();

        ButterKnife.unbind(this);
        // Drops pending cooldown, timeout and reconnect messages so they do not run against
        // unbound views.
        myHandler1.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Order matters: hanlderParams inflates and binds first, then the subscription and adapter
        // are set up, VALUECODE is set to 2 and the first page loads. The serious-alarm and
        // monitor-detail requests follow, and last the handler is created.
        super.onCreate(savedInstanceState);
        hanlderParams();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
        Contant.VALUECODE = 2;
        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {

            // Launched in unprocessed mode (isSelector -2), the first page is unprocessed
            // messages; any other mode loads all messages.
            if (isSelector == -2) {
                loadingUunprocessed(0);

            } else {
                loadingMore(0);
            }

        } else {
            setNetwork();
        }
        getTemperatureAlarmFromServer();

        getDataFromService();

        myHandler1 = new MyHandler(this);

        // Types 20, 29 and 30 have switchable outputs whose labels must show the current state
        // before the first press.
        if (types == 20 || types == 29 || types == 30) {
            //获得开关设备的状态
            getOpenStatus();
        }

    }

    @Nullable
    @Bind(R.id.teeeeeeeee)
    View selfCheckStatusView;

    @Override
    protected void onPause() {
        // Each pause reports the newest row as read.
        readMonitors();
        super.onPause();
    }

    //已读
    private void readMonitors() {
        // Skips when there is no device id, no rows or no list view. Otherwise the infoId of the
        // adapter row at mListView.getCount() - 1 is sent as the last read message.
        if (TextUtils.isEmpty(c_id) || mAdapter.getColl() == null || mAdapter.getColl().size() == 0 || mListView == null) {
            Log.e(TAG, "shanchushibai");
            return;
        }
        int infoId = mAdapter.getColl().get(mListView.getCount() - 1).getInfoId();
        OkHttpUtils.postString()
                .url("https://c.api-host.example/api/v3650/read-message")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(new Gson().toJson(new ReadMessage(c_id, infoId)))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String request = response.body().string();
                        runOnUiThread(() -> {

                            // The local unread marker for this device is cleared as soon as any
                            // reply arrives, whatever its code.
                            DBInterface.instance().updataChatListDaoEmpty(c_id);

                            PerfectionDataBean perfectionDataBean = new Gson().fromJson(request, PerfectionDataBean.class);
                            if (perfectionDataBean.getCode() == 3) {
                                DialogUtils.showLoginDialog(CeShiActivity.this, request);
                            } else if (perfectionDataBean.getCode() == 1) {
                                EventBus.getDefault().post(new MsgEvent("", null, 7));
                                //设备消息变红条目需要清除,
                                EventBus.getDefault().post(EventType.REFRESH_MAIN_PAGE_POSITION);

                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(TAG, "readMonitors error" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }


    /**
     * 订阅
     *
     * @param eventType
     */
    public void onEventMainThread(final EventType eventType) {
        // Handles several app events: list reload, top filter choice, control results, rename, and
        // sprinkler results.
        if (eventType == EventType.REFRESH_EQUIPMENT_PAGE) {
            loadingMore(0x0);
        } else if (eventType == EventType.SNED_SELECTOR_ALARM) {
            // Clearing pop makes the next filter tap build a new popup.
            pop = null;

            // The payload is a pair of type code and label; without one, the previous selectorType
            // is reused.
            if (eventType.getObject() != null) {
                List<String> typeSelector = (List<String>) eventType.getObject();
                selectorType = typeSelector.get(0);
                selectorTypeStr = typeSelector.get(1);

            }
            // The cursor is cleared. loadingMore and loadingUunprocessed turn it back into "0",
            // while getAlarmsByType sends it as it stands.
            last_id = "";

            // "-1" returns to all messages with live pushes enabled, "-2" loads unprocessed. Any
            // other code starts a fresh type-filtered list (fisrt true clears the rows).
            switch (selectorType) {
                case "-1":
                    isSelector = -1;
                    Contant.VALUECODE = 2;
                    loadingMore(0x0);
                    break;
                case "-2":
                    isSelector = -2;
                    loadingUunprocessed(0);
                    break;
                default:
                    getAlarmsByType(true);
                    isSelector = 0;
                    break;
            }
        } else if (eventType == EventType.SEND_DTU_SET_DATA) {
            // Only control results for this device are applied. 375 and 379 relabel btnZ to "断电"
            // and "闭合" and dim it. 486 and 482 relabel the type 29 status button, or re-query line
            // status for type 30.
            Melreza.Control_success_s controlSuccessS = (Melreza.Control_success_s) eventType.getObject();
            if (!controlSuccessS.getUId().equals(c_id)) return;
            switch (controlSuccessS.getNumber()) {
                case 375:
                    setTextButtonOpen(false, btnZ);
                    setButtonAlph(btnZ);
                    break;
                case 379:
                    setTextButtonOpen(true, btnZ);
                    setButtonAlph(btnZ);
                    break;

                case 376:
                case 377:
                    break;
                case 486:
                    if (types == 29) {
                        setTextCircuitBreaker(true, btn_circuit_breaker_status);
                    } else if (types == 30) {
                        getOpenStatus();
                    }

                    break;

                case 482:
                    if (types == 29) {
                        setTextCircuitBreaker(false, btn_circuit_breaker_status);
                    } else if (types == 30) {
                        getOpenStatus();
                    }
                    break;
            }

        } else if (eventType == EventType.FINISH_MOTIFY_EQUIPMETN_ACTIVITY) {
            //修改设备名称成功
            if (types == 10 || types == 4) {
                getDataFromService();
            }

        } else if (eventType == EventType.SPRINKLER_OPERATE) {
            try {

                // A sprinkler result cancels timeout message 6 and closes the wait dialog: success
                // when isSuccess is 1, failure otherwise. Casting or other errors are only
                // printed.
                Melreza.SprinklerOperateResult sprinklerSetResult = (Melreza.SprinklerOperateResult) eventType.getObject();
                if (sprinklerSetResult != null) {

                    int result = sprinklerSetResult.getIsSuccess();
                    LogUtils.d("修改结果:" + result);
                    myHandler1.removeMessages(6);
                    if (netDialog != null && netDialog.isShowing()) {
                        if (result == 1) {
                            netDialog.dismissWithSuccess("修改成功");
                        } else {
                            netDialog.dismissWithFailure();
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置透明度
     *
     * @param btnZ
     */
    private void setButtonAlph(Button btnZ) {
        // Only dims the background; the button's enabled state is left as it is.
        btnZ.getBackground().mutate().setAlpha(100);
    }

    /**
     * true shows "闭合" on green with black text, so the next btn_z click sends 374. false shows
     * "断电" on red with white text, so the next click sends 378.
     */
    private void setTextButtonOpen(boolean boo, Button btnZ) {
        btnZ.setText(boo ? "闭合" : "断电");
        btnZ.setBackgroundColor(getResources().getColor(boo ? R.color.green_1AAD19 : R.color.red_C63232));
        btnZ.setTextColor(boo ? Color.BLACK : Color.WHITE);

    }

    /**
     * Top-filter type code from SNED_SELECTOR_ALARM; "-2" when the screen was launched with an
     * isSelector extra.
     */
    private String selectorType;
    /**
     * Label of the top filter; setTextVisible compares it with "全部消息" and "未处理报警" to decide the
     * bottom filter.
     */
    private String selectorTypeStr;

    /**
     * Loads alarms of selectorType. fisrt true starts a new filter: the list is cleared and
     * scrolled to the end. false prepends an older page and keeps the position. Unlike
     * getEeuipmentMessage, rows are not deduplicated here.
     */
    private void getAlarmsByType(final boolean fisrt) {
        OkHttpUtils.get().url("https://c.api-host.example/api/v3650/get-alarms-by-type")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", c_id)
                .addParams("type_number", selectorType)
                .addParams("last_id", last_id)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String showResponse = response.body().string();
                        runOnUiThread(() -> {
                            SelectorAlarmType alarmType = new Gson().fromJson(showResponse, SelectorAlarmType.class);

                            switch (alarmType.code) {
                                case 0:
                                    ToastUtil.showFailMessage(showResponse);
                                    break;
                                case 1:
                                    if (alarmType.messages != null && alarmType.messages.size() > 0) {
                                        // Setting VALUECODE to 0 stops live pushes from being
                                        // appended to the filtered list.
                                        Contant.VALUECODE = 0;
                                        if (fisrt) {
                                            mDataArrays.clear();
                                        }
                                        ChatMsgEntity entity;
                                        String lastTime = "";
                                        List<ChatMsgEntity> datas = new ArrayList<>();
                                        for (int i = 0; i < alarmType.messages.size(); i++) {
                                            SelectorAlarmType.MessagesEntity message = alarmType.messages.get(i);
                                            entity = new ChatMsgEntity();
                                            entity.setHeadpic(message.headpic);
                                            entity.setIds(c_id);
                                            entity.is_alarm = message.is_alarm;
                                            entity.has_processed = message.has_processed;
                                            // Same date grouping as paged history: a repeated
                                            // happened_time gets an empty date.
                                            if (!message.happened_time.equals(lastTime)) {
                                                entity.setDate(message.happened_time);
                                            } else {
                                                entity.setDate("");
                                            }
                                            lastTime = message.happened_time;
                                            entity.setPhonenumber(message.phone_number);
                                            entity.setName(message.nickname);
                                            entity.setInfoId(TextUtils.isEmpty(message.id) ? 0 : Integer.parseInt(message.id));
                                            if (TextUtils.isEmpty(message.phone_number)) {
                                                entity.setMsgType(true);
                                            } else {
                                                // Own rows (false) are those whose phone number
                                                // equals the login id.
                                                entity.setMsgType(!ShareUtils.getLoginId().equals(message.phone_number));
                                            }
                                            entity.setMessage(message.message);
                                            // As in getEeuipmentMessage, element 0's id becomes
                                            // the cursor for the next older page.
                                            if (i == 0) {
                                                last_id = message.id;
                                            }
                                            datas.add(entity);
                                        }
                                        int list = datas.size();
                                        mDataArrays.addAll(0, datas);
                                        if (fisrt) {
                                            mAdapter.initDate(false);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                        if (fisrt) {
                                            if (mListView != null)
                                                mListView.setSelection(mAdapter.getCount() - 1);
                                        } else {
                                            if (mListView != null)
                                                mListView.setSelection(list);

                                        }
                                    } else {
                                        // An empty result clears the list only for a new filter
                                        // and shows "没有相关报警！"; an empty older page shows "没有更多数据".
                                        if (fisrt) {
                                            mDataArrays.clear();
                                        }
                                        mAdapter.notifyDataSetChanged();
                                        ToastUtil.showToast(fisrt ? "没有相关报警！" : "没有更多数据");
                                    }
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(CeShiActivity.this, showResponse);
                                    break;
                            }
                        });

                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });

    }

    String[] accessRdArrays = new String[]{
            "主路", "支路1", "支路2", "支路3"
            , "支路4", "支路5"
    };

    /**
     * Chooses which open_status field of the type 30 status reply drives btn_closing; 0 until a
     * line is picked.
     */
    private int selectAccessRdPosition = 0;
    /**
     * Shared by the access-line and self-check popups, rebuilt on each open; their tap listeners
     * read it when the tap happens.
     */
    ArrayList<String> titleList;

    private void setAccessRd(IntelligentCircuitBreakerEntity intelligentCircuitBreakerEntity) {

        switch (selectAccessRdPosition) {
            case 0:
                btn_closing.setText(intelligentCircuitBreakerEntity.open_status_0 == 0 ? "合闸" : "开闸");
                break;
            case 1:
                btn_closing.setText(intelligentCircuitBreakerEntity.open_status_1 == 0 ? "合闸" : "开闸");
                break;
            case 2:
                btn_closing.setText(intelligentCircuitBreakerEntity.open_status_2 == 0 ? "合闸" : "开闸");
                break;
            case 3:
                btn_closing.setText(intelligentCircuitBreakerEntity.open_status_3 == 0 ? "合闸" : "开闸");
                break;
            case 4:
                btn_closing.setText(intelligentCircuitBreakerEntity.open_status_4 == 0 ? "合闸" : "开闸");
                break;

            case 5:
                btn_closing.setText(intelligentCircuitBreakerEntity.open_status_5 == 0 ? "合闸" : "开闸");
                break;
        }


    }

    CircuitBreakerPopwindow circuitBreakerSelfCheckingPopwindow;
    CircuitBreakerPopwindow circuitBreakerCccessRdPopwindow;

    //获取断路器开关状态
    private void getOpenStatus() {
        // One request for all switch devices; the parser is picked by types: 20 updates btnZ, 29
        // the status button, 30 the per-line button. Other types ignore the reply.
        HttpManager.getInstance().getOpenStatus(c_id, new StringCallback() {


            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }


            @Override
            protected String parseNetworkString(String response) {

                switch (types) {
                    case 20:
                        setDtuButtonStatus(response);
                        break;
                    case 29:
                        setCircuitBreakerButtonStatus(response);
                        break;
                    case 30:

                        setIntelligentCircuitBreaker(response);
                        break;
                }

                return null;
            }
        });
    }

    private void setIntelligentCircuitBreaker(String message) {
        Log.e(TAG, message);
        // Parsed on the callback thread; only the view update is posted to the UI thread.
        IntelligentCircuitBreakerEntity intelligentCircuitBreakerEntity = new Gson().fromJson(message, IntelligentCircuitBreakerEntity.class);
        runOnUiThread(() -> {
            switch (intelligentCircuitBreakerEntity.code) {
                case 0:
                    ToastUtil.showFailMessage(message);
                    break;
                case 1:
                    setAccessRd(intelligentCircuitBreakerEntity);
                    break;
                case 3:
                    DialogUtils.showLoginDialog(CeShiActivity.this, message);
                    break;
            }
        });
    }

    private void setCircuitBreakerButtonStatus(String message) {
        OpenStatusCircuitBreakerEntity openStatusEntity = new Gson().fromJson(message, OpenStatusCircuitBreakerEntity.class);
        runOnUiThread(() -> {

            switch (openStatusEntity.code) {
                case 0:
                    ToastUtil.showFailMessage(message);
                    break;
                case 1:
                    // open_status 0 labels the button "合闸", anything else "开闸".
                    setTextCircuitBreaker(openStatusEntity.open_status == 0, btn_circuit_breaker_status);
                    break;
                case 3:
                    DialogUtils.showLoginDialog(CeShiActivity.this, message);
                    break;

            }
        });
    }

    private void setTextCircuitBreaker(boolean boo, Button btn) {
        btn.setText(boo ? "合闸" : "开闸");
    }

    private void setDtuButtonStatus(String message) {
        OpenStatusEntity openStatusEntity = new Gson().fromJson(message, OpenStatusEntity.class);
        runOnUiThread(() -> {
            //更新界面数据，
            switch (openStatusEntity.code) {
                case 0:
                    ToastUtil.showFailMessage(message);
                    break;
                case 1:
                    // open_Z 0 shows "闭合", anything else "断电".
                    setTextButtonOpen(openStatusEntity.open_Z == 0, btnZ);
                    break;
                case 3:
                    DialogUtils.showLoginDialog(CeShiActivity.this, message);
                    break;

            }
        });


    }





    /**
     * Serious-alarm dialog; while it is showing, dispatchKeyEvent swallows the back key.
     */
    HandleTemperatureAlarmDialog dialogs;

    private void getTemperatureAlarmFromServer() {


        // A loading dialog that cannot be cancelled covers the screen until the serious-alarm
        // reply or an error arrives.
        dialog = new NetWorkDialog(this).setMessage("正在加载...");
        dialog.setCancelable(false);
        dialog.show();

        OkHttpUtils.get().url("https://c.api-host.example/api/v3650/get-serious-alarm")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", c_id)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String message = response.body().string();
                        runOnUiThread(() -> {
                            dialog.dismissWithSuccess();
                            SeriousAlarmEntity data = new Gson().fromJson(message, SeriousAlarmEntity.class);

                            // The alarm dialog appears only for code 1 with at least one message;
                            // code 3 opens the login dialog instead.
                            if (data.code == 1 && data.messages.size() != 0) {
                                dialogs = new HandleTemperatureAlarmDialog(c_id, CeShiActivity.this, data.messages);

                                // Skipped while the activity is finishing, since showing a dialog
                                // on a closing window can fail.
                                if (!isFinishing()) {

                                    dialogs.show();
                                }
                            } else if (data.code == 3) {
                                DialogUtils.showLoginDialog(CeShiActivity.this, message);
                            }

                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                        dialog.dismissWithFailure();
                        runOnUiThread(ToastUtil::showErrorMessage);

                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });


    }

    /**
     * Loading dialog for the serious-alarm request; its success and failure paths dismiss it.
     */
    NetWorkDialog dialog;

    @Override
    public boolean dispatchKeyEvent(KeyEvent mkeyEvent) {

        // Back is always consumed. The first press (action down, no repeat) finishes the screen,
        // unless the serious-alarm dialog is showing. VALUECODE 0 stops pushes from being handled
        // while closing.
        if (mkeyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //获取事件的状态
            if (mkeyEvent.getAction() == KeyEvent.ACTION_DOWN
                    && mkeyEvent.getRepeatCount() == 0) {
                if (dialogs != null && dialogs.isShowing()) {
                    return true;
                }
                Contant.VALUECODE = 0;
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(mkeyEvent);
    }

    private void getDataFromService() {
        // Fetches the monitor detail for hasTk and branch_type, then shows, hides or relabels
        // controls per branch. Code 3 opens the login dialog and other failures show the reply.
        HttpManager.getInstance().postMonitorDetail(c_id, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                runOnUiThread(() -> {
                    EquipmentDetial equipmentDetial = new Gson().fromJson(response, EquipmentDetial.class);
                    if (equipmentDetial.getCode() == 1) {
                        hasTk = equipmentDetial.getMonitor().getHas_tk();
                        branch_type = equipmentDetial.getMonitor().branch_type;
                        // Type 45 with branch 137 or 138 hides the bottom bar and its line.
                        if ((types == 45) && (branch_type == 137 || branch_type == 138)) {

                            if (ll_ll != null) {
                                ll_ll.setVisibility(View.GONE);
                            }
                            if (bottom_line != null) {
                                bottom_line.setVisibility(View.GONE);
                            }

                        }


                        if (branch_type == 22 || branch_type == 110) {
                            if (btnSilence != null) {
                                btnSilence.setVisibility(View.VISIBLE);
                            }

                        }
                        // Branch 30 swaps the power-off button for silence.
                        if (branch_type == 30) {
                            if (btnPowerOutages != null) {
                                btnPowerOutages.setVisibility(View.GONE);
                            }
                            if (btnSilence != null) {
                                btnSilence.setVisibility(View.VISIBLE);
                            }

                        }

                        if (branch_type == 8) {
                            if (btn_open_close != null) {
                                btn_open_close.setText("关门");
                            }
                        }

                        if (branch_type == 31) {
                            if (btn_open_close != null) {
                                btn_open_close.setText("开门");
                            }

                        }


                        // Branch 50 shows the power-off button, whose click then sends 33 instead
                        // of 20.
                        if (branch_type == 50) {
                            if (btnPowerOutages != null) {
                                btnPowerOutages.setVisibility(View.VISIBLE);
                            }
                        }


                        // Branch 75 hides the whole bottom bar and its four buttons; setTvCancle
                        // later leaves ll_ll hidden for this branch.
                        if (branch_type == 75) {
                            if (ll_ll != null) {
                                ll_ll.setVisibility(View.GONE);
                            }
                            if (btnCheck != null) {
                                btnCheck.setVisibility(View.GONE);
                            }
                            if (btnSilence != null) {
                                btnSilence.setVisibility(View.GONE);
                            }
                            if (btnReset != null) {
                                btnReset.setVisibility(View.GONE);
                            }
                            if (btnPowerOutages != null) {
                                btnPowerOutages.setVisibility(View.GONE);
                            }
                        }

                    } else if (equipmentDetial.getCode() == 3) {
                        DialogUtils.showLoginDialog(CeShiActivity.this, response);
                    } else {
                        ToastUtil.showFailMessage(response);
                    }
                });


                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });


    }

    private void showCompanyWisdomOpenDialog() {
        // Confirms before sending; command was set to 666 by the caller, which is not in the
        // password list, so confirming sends at once.
        DialogUtils.showDialog(this, "提示", "是否远程分闸?", "确定", (v) -> {
            sendEquipmentMessage("远程分闸");
        }, "取消", (v) -> {
        });
    }

    /**
     * List mode: -1 all messages, -2 unprocessed, 0 by type. hanlderParams overwrites the initial
     * 0 whenever extras are present.
     */
    int isSelector = 0;
    /**
     * Bottom filter code used only in multi-select mode; null outside it, which onRefresh relies
     * on.
     */
    private String mSelectorBottomType;

    /**
     * Entries of the line popup; after setDuoHuiLuBottomButton it always starts with "网关".
     */
    private List<String> duoHuiLuBtnList;

    /**
     * Loads the saved line flags and builds the line buttons from them. Code 0 shows the server
     * message; network errors are ignored.
     */
    private void getCircuitSetDetailList() {
        HttpManager.getInstance().getCircuitSetDetailList(c_id, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {

                LogUtils.d("获取回路在线检测 - 提交支路设置详情：" + response);
                CommonEntity commonEntity = GsonUtils.getInstance().fromJson(response, CommonEntity.class);
                if (commonEntity.getCode() == 1) {
                    runOnUiThread(() -> setDuoHuiLuBottomButton(commonEntity.getCircuit_set_detail_list()));
                } else if (commonEntity.getCode() == 0) {
                    runOnUiThread(() -> {
                        ToastUtil.showToast(commonEntity.getMessage());
                    });
                }

                return null;
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });

    }

    //获取支路是否第一次被设置
    private void getCircuitBeSet() {
        // Code 1 with circuit_be_set 0 means lines were never chosen, so the selection dialog
        // opens; with 1 the saved lines load. Any other code shows the server message.
        HttpManager.getInstance().getCircuitBeSet(c_id, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("多回路在线检测 - 获取支路是否第一次被设置" + response);
                CommonEntity commonEntity = GsonUtils.getInstance().fromJson(response, CommonEntity.class);
                if (commonEntity.getCode() == 1) {
                    if (commonEntity.getCircuit_be_set() == 0) {
                        runOnUiThread(() -> {
                            showSelectLineDialog();
                        });
                    } else if (commonEntity.getCircuit_be_set() == 1) {
                        getCircuitSetDetailList();
                    }

                } else {
                    runOnUiThread(() -> {
                        ToastUtil.showToast(commonEntity.getMessage());
                    });
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    private void showSelectLineDialog() {
        // Nine entries whose order, "主路" then "支路1" to "支路8", matches the flag indexes that
        // setDuoHuiLuBottomButton reads.
        List<SelectRoundDeviceBean> list = new ArrayList<>();
        list.add(new SelectRoundDeviceBean(false, "主路"));
        list.add(new SelectRoundDeviceBean(false, "支路1"));
        list.add(new SelectRoundDeviceBean(false, "支路2"));
        list.add(new SelectRoundDeviceBean(false, "支路3"));
        list.add(new SelectRoundDeviceBean(false, "支路4"));
        list.add(new SelectRoundDeviceBean(false, "支路5"));
        list.add(new SelectRoundDeviceBean(false, "支路6"));
        list.add(new SelectRoundDeviceBean(false, "支路7"));
        list.add(new SelectRoundDeviceBean(false, "支路8"));

        DuoHuiLuSelectLineDialog.getInstance().showDialog(this, list);
        // Commit needs at least one selected line. It then builds the line buttons locally and
        // uploads the same selection.
        DuoHuiLuSelectLineDialog.getInstance().setOnCommitClickListener((v) -> {//提交
            if (DuoHuiLuSelectLineDialog.getInstance().getSelectData().size() <= 0) {
                ToastUtil.showToast("请选择线路");
                return;
            }
            DuoHuiLuSelectLineDialog.getInstance().dismissDialog();
            setDuoHuiLuBottomButton(DuoHuiLuSelectLineDialog.getInstance().getSelectData());
            postCircuitSetDetail();
        });
    }

    private void showSelectThreeLineDialog() {
        // Ten branch entries; the dialog's open button calls sprinklerOperate(1) and its close
        // button sprinklerOperate(0), each requiring a selection.
        List<SelectRoundDeviceBean> list = new ArrayList<>();
        list.add(new SelectRoundDeviceBean(false, "支路1"));
        list.add(new SelectRoundDeviceBean(false, "支路2"));
        list.add(new SelectRoundDeviceBean(false, "支路3"));
        list.add(new SelectRoundDeviceBean(false, "支路4"));
        list.add(new SelectRoundDeviceBean(false, "支路5"));
        list.add(new SelectRoundDeviceBean(false, "支路6"));
        list.add(new SelectRoundDeviceBean(false, "支路7"));
        list.add(new SelectRoundDeviceBean(false, "支路8"));
        list.add(new SelectRoundDeviceBean(false, "支路9"));
        list.add(new SelectRoundDeviceBean(false, "支路10"));

        DuoHuiLuSelectThreeLineDialog.getInstance().showDialog(this, list);
        DuoHuiLuSelectThreeLineDialog.getInstance().setOnOpenClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (DuoHuiLuSelectThreeLineDialog.getInstance().getSelectData().size() <= 0) {
                    ToastUtil.showToast("请选择线路");
                    return;
                }

                DuoHuiLuSelectThreeLineDialog.getInstance().dismissDialog();

                sprinklerOperate(1);


            }
        });

        DuoHuiLuSelectThreeLineDialog.getInstance().setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DuoHuiLuSelectThreeLineDialog.getInstance().getSelectData().size() <= 0) {
                    ToastUtil.showToast("请选择线路");
                    return;
                }

                DuoHuiLuSelectThreeLineDialog.getInstance().dismissDialog();
                sprinklerOperate(0);
            }
        });

    }

    private void postCircuitSetDetail() {//支路设置详情

        // Request body: this device's u_id plus the selection flags under circuit_set_detail_list,
        // serialised as JSON.
        Map<String, Object> map = new HashMap<>();
        map.put("u_id", c_id);
        map.put("circuit_set_detail_list", DuoHuiLuSelectLineDialog.getInstance().getSelectData());

        // netDialog is created once and shared with sprinklerOperate. Reply code 0 shows the
        // server message as a failure and 1 shows "修改成功".
        if (netDialog == null) {
            netDialog = new NetWorkDialog(this);
            netDialog.setCancelable(false);
        }

        netDialog.show();
        HttpManager.getInstance().postCircuitSetDetail(GsonUtils.getInstance().toJson(map), new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                runOnUiThread(() -> {

                    LogUtils.d("提交支路设置详情返回结果:" + response);
                    BaseResponse baseResponse = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                    if (baseResponse.getCode() == 0) {
                        netDialog.dismissWithFailure(baseResponse.getMessage());
                    } else if (baseResponse.getCode() == 1) {
                        netDialog.dismissWithSuccess("修改成功");
                    }
                });

                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                    netDialog.dismiss();
                });
            }
        });
    }

    /**
     * Wait dialog shared by the line upload and sprinkler operations; it is closed by their
     * callbacks, by handler message 6 or by the SPRINKLER_OPERATE event.
     */
    private NetWorkDialog netDialog;

    /***
     * 喷淋开关操作, 结果由 SPRINKLER_OPERATE 事件返回
     * @param openClose
     */
    private void sprinklerOperate(int openClose) {
        // The final result arrives as the SPRINKLER_OPERATE event. The HTTP reply closes the
        // dialog only on code 0; otherwise it waits for the event or for message 6 after 10 s
        // ("设置超时").
        if (netDialog == null) {
            netDialog = new NetWorkDialog(this);
            netDialog.setCancelable(false);
        }
        netDialog.show();
        myHandler1.sendEmptyMessageDelayed(6, 10 * 1000);
        // The selected branch values come from the dialog singleton and must be read before it is
        // reused.
        List<Integer> selectData = DuoHuiLuSelectThreeLineDialog.getInstance().getSelectData();
        HttpManager.getInstance().sprinklerOperate(c_id, openClose, selectData, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                runOnUiThread(() -> {


                    BaseResponse baseResponse = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                    if (baseResponse.getCode() == 0) {
                        netDialog.dismissWithFailure(baseResponse.getMessage());
                    }
                });

                return null;
            }

            @Override
            protected void onError(Request request, Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                    if (netDialog != null) {

                        netDialog.dismiss();
                    }
                });
            }
        });
    }

    //根据已选线路生成多回路底部切换按钮列表
    private void setDuoHuiLuBottomButton(List<Integer> list) {
        // The list is created on first use. Null input keeps the previous entries. The list is
        // rebuilt from "网关" plus one entry per flag equal to 1.
        if (duoHuiLuBtnList == null) {
            duoHuiLuBtnList = new ArrayList<>();
        }
        if (list == null) {
            return;
        }
        duoHuiLuBtnList.clear();
        duoHuiLuBtnList.add("网关");
        // Flag index 0 maps to "主路" and indexes 1 to 8 to "支路1" to "支路8"; later indexes are
        // ignored. Example: [1,0,1] gives "网关", "主路", "支路2".
        for (int i = 0; i < list.size(); i++) {
            switch (i) {
                case 0:
                    if (list.get(i).intValue() == 1) {
                        duoHuiLuBtnList.add("主路");
                    }
                    break;
                case 1:
                    if (list.get(i).intValue() == 1) {
                        duoHuiLuBtnList.add("支路1");
                    }
                    break;
                case 2:
                    if (list.get(i).intValue() == 1) {
                        duoHuiLuBtnList.add("支路2");
                    }
                    break;
                case 3:
                    if (list.get(i).intValue() == 1) {
                        duoHuiLuBtnList.add("支路3");
                    }
                    break;
                case 4:
                    if (list.get(i).intValue() == 1) {
                        duoHuiLuBtnList.add("支路4");
                    }
                    break;
                case 5:
                    if (list.get(i).intValue() == 1) {
                        duoHuiLuBtnList.add("支路5");
                    }
                    break;
                case 6:
                    if (list.get(i).intValue() == 1) {
                        duoHuiLuBtnList.add("支路6");
                    }
                    break;
                case 7:
                    if (list.get(i).intValue() == 1) {
                        duoHuiLuBtnList.add("支路7");
                    }
                    break;
                case 8:
                    if (list.get(i).intValue() == 1) {
                        duoHuiLuBtnList.add("支路8");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Alternate bottom bar shown in place of ll_ll when fenzhi_type is 126.
     */
    @Nullable
    @Bind(R.id.ll_layout_bottom_126)
    View llLayoutBottom126;

    @Nullable
    @Bind(R.id.ll_ll_line)
    View ll_ll_line;

    /**
     * Bar holding the multi-select controls; setTextVisible shows it and setTvCancle hides it.
     */
    @Nullable
    @Bind(R.id.rl_message_bottom)
    RelativeLayout rl_message_bottom;

    /**
     * Its label works as state: "全部报警" disables select-all and routes loads to the unprocessed
     * list.
     */
    @Nullable
    @Bind(R.id.tv_alarm_select)
    Button tv_alarm_select;


    /**
     * Its label "全选" or "反选" tells onClick whether every row is selected.
     */
    @Nullable
    @Bind(R.id.btn_all_click)
    Button btn_all_click;

    @Nullable
    @Bind(R.id.tv_cancle)
    TextView tvCancle;

    @Nullable
    @Bind(R.id.tv_enter)
    TextView tvEnter;


    @Nullable
    @Bind(R.id.kk_btn_batch)//批量设置
            Button kk_btn_batch;

    @Nullable
    @Bind(R.id.kk_btn_fuwei)//空开复位
            Button kk_btn_fuwei;

    @Nullable
    @Bind(R.id.kk_btn_open)//空开远程合闸
            Button kk_btn_open;

    @Nullable
    @Bind(R.id.kk_btn_close)//空开远程分闸
            Button kk_btn_close;

    @Nullable
    @Bind(R.id.kk_btn_check)//空开自检
            Button kk_btn_check;

    /**
     * Only one of the three line layouts is visible at a time; the line popup switches between
     * them.
     */
    @Nullable
    @Bind(R.id.duohuilu_zhilu_layout)
            View duohuilu_zhilu_layout;

    @Nullable
    @Bind(R.id.duohuilu_wagnguan_layout)
            View duohuilu_wagnguan_layout;

    @Nullable
    @Bind(R.id.duohuilu_zhulu_layout)
            View duohuilu_zhulu_layout;

    /**
     * Shows the current branch as "支路" plus its number, set by the line popup.
     */
    @Nullable
    @Bind(R.id.btn_duohuilu_zhilu_qiehuan)
            Button btnDuoHuiLuZhiLuQiehhuan;

    @Nullable
    @Bind(R.id.btn_continuous_mute)
    Button btn_continuous_mute;

    @Nullable
    @Bind(R.id.btn_single_mute)
    Button btn_single_mute;

    /**
     * Enabled and dimmed together with the action controls.
     */
    @Nullable
    @Bind(R.id.get_waterline)
    TextView getWaterline;

    /**
     * Opens the top filter popup; hidden during multi-select mode.
     */
    @Nullable
    @Bind(R.id.iv_selecor_alarm)
    ImageButton iv_selecor_alarm;

}
