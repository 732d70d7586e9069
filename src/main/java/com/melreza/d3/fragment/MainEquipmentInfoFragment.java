/*
 * Shows the device message list. Rows come first from the local chat-list database, then from the
 * server, and each server result is written back to the database before it is shown. Updates
 * arrive three ways: network callbacks that hop to the main thread with runOnUiThread, EventBus
 * events (MsgEvent and EventType) posted elsewhere, and a broadcast receiver that reloads when the
 * network returns or the device is unlocked. Each replacement of the adapter's list is followed by
 * onChanger, which rebuilds listPosition, the indices of rows with alarms used to jump between
 * them. Bus registration, view bindings, the receiver, queued refresh messages and an open login
 * dialog are released in onDestroyView.
 */
package com.melreza.d3.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.CeShiActivity;
import com.melreza.d3.activity.MainHostActivity;
import com.melreza.d3.activity.base.BaseHandler;
import com.melreza.d3.adapter.SwipeAdapter;
import com.melreza.d3.base.BaseFragment;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.HasChildrenUnit;
import com.melreza.d3.entity.MonitorAllEntity;
import com.melreza.d3.entity.PerfectionDataBean;
import com.melreza.d3.entity.ReadMessage;
import com.melreza.d3.event.EventType;
import com.melreza.d3.net.db.DBInterface;
import com.melreza.d3.net.db.MsgList;
import com.melreza.d3.net.event.MsgEvent;
import com.melreza.d3.seek.DataComparator;
import com.melreza.d3.util.ConnectionDetector;
import com.melreza.d3.util.Contant;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.widget.ScrollListviewDelete;
import com.melreza.d3.widget.SwipeRefreshLayoutCompat;
import com.melreza.wisdom.bean.BaseResponse;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MainEquipmentInfoFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.mListView)
    ScrollListviewDelete mListView;
    @Bind(R.id.iv_nomessage_icons)
    TextView ivNomessageIcons;
    @Bind(R.id.rl_fragment1_layout)
    LinearLayout rlFragment1Layout;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayoutCompat refreshView;

    /**
     * Static, so the last server answer about managed units carries over to a new fragment
     * instance and is applied to a fresh adapter in initdata before the request completes.
     */
    static boolean isDisplayEnterprise;
    /**
     * Adapter positions of rows whose alarm or serious-alarm count is above zero, in ascending
     * order; rebuilt by onChanger and read when cycling between alarm rows.
     */
    ArrayList<Integer> listPosition = new ArrayList<>();
    private View view;
    SwipeAdapter mAdapter;
    private int mScrollState;
    /**
     * Current rows; replaced by database reloads and appended to by MsgEvent types 1 to 6.
     */
    private List<MsgList> list;
    /**
     * Kept so a response with code 3 opens the login dialog only when one isn't already showing.
     */
    private AlertDialog loginDialog;
    /**
     * dialog is the loading dialog for full reloads; modifyDialog is built once and reused while a
     * device's messages are checked.
     */
    private NetWorkDialog dialog, modifyDialog;
    MyHandler handler;
    boolean isLastView;
    /**
     * System broadcast actions for a connectivity change and for the user unlocking the device,
     * both handled by MyReceiver.
     */
    public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    public static final String USER_PRESENT = "android.intent.action.USER_PRESENT";
    /**
     * Set in registerDateTransReceiver and unregistered in onDestroyView when non-null.
     */
    MyReceiver receiver = null;

    public List<MsgList> getList() {
        return list;
    }

    public MainEquipmentInfoFragment setList(List<MsgList> list) {
        this.list = list;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded; onDestroyView unregisters, letting a recreated view register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        view = inflater.inflate(R.layout.fragment_equipment_info, container, false);
        // Binding must come before ininView, which uses refreshView and mListView.
        ButterKnife.bind(this, view);
        ininView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void ininView() {
        refreshView.setOnRefreshListener(this);
        refreshView.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        initdata();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (refreshView != null) {
                refreshView.setRefreshing(false);
            }
        }
    }

    private void initdata() {
        // A new handler is created with each view; onRefresh posts to it and onDestroyView clears
        // its pending message.
        handler = new MyHandler(this);
        registerDateTransReceiver();
        // Locally stored rows are shown first; the server list is fetched only by pull-to-refresh,
        // the receiver or a REFRESH_MAIN_PAGE event.
        list = DBInterface.instance().getAllChatList();
        // The adapter outlives the view, so a recreated view reuses it and only swaps in the new
        // list.
        if (mAdapter == null) {
            mAdapter = new SwipeAdapter(getActivity(), list);
        }
        // Sorts in place with DataComparator; the adapter may already hold this same list object,
        // and setLists below hands it over again.
        Collections.sort(list, new DataComparator());
        mListView.setAdapter(mAdapter);
        // Pauses image loading both while scrolling and while flinging.
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        mAdapter.setShowUnit(isDisplayEnterprise);
        setImageVisible(list);
        mAdapter.setLists(list);
        onChanger();
        ConnectionDetector connectionDetector = new ConnectionDetector(getActivity());
        boolean connectingToInternet = connectionDetector.isConnectingToInternet();
        getHasChildrenUnit();
        if (connectingToInternet) {
            ShareUtils.getsetFirstLogin();
        }
        // Row taps are handled here: the row is taken from the adapter's current list, rows and
        // alarm indices are refreshed, then the server is asked before the detail screen opens.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            MsgList msgList = mAdapter.getLists().get(position);
            mAdapter.notifyDataSetChanged();
            onChanger();
            checkDeviceAdmin(msgList);
        });
        // Returning true consumes long presses so they trigger nothing else.
        mListView.setOnItemLongClickListener((parent, view, position, id) -> {
            return true;
        });

    }

    /**
     * 获取是否有管理单位
     */
    private void getHasChildrenUnit() {
        OkHttpUtils.get().url("https://c.service.example/api/v3650/has-children-unit")
                .addHeader("token", ShareUtils.getLoginDataToken()).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                // The body can be read only once, so it is kept as a string and reused for parsing
                // and for the dialogs.
                String string = response.body().string();
                // UI work is posted to the main thread with runOnUiThread and dropped when
                // getActivity() is null, meaning the fragment is detached.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        HasChildrenUnit msg = new Gson().fromJson(string, HasChildrenUnit.class);
                        // Code 0 shows the raw body as a failure message, code 1 sets
                        // isDisplayEnterprise (has_children_unit of 1 gives true, any other value
                        // false) and redraws, code 3 opens the login dialog; other codes do
                        // nothing.
                        switch (msg.code) {
                            case 0:
                                ToastUtil.showFailMessage(string);
                                break;
                            case 1:
                                if (mAdapter != null) {
                                    isDisplayEnterprise = msg.has_children_unit == 1;
                                    mAdapter.setShowUnit(isDisplayEnterprise);
                                    mAdapter.notifyDataSetChanged();
                                }
                                break;
                            case 3:
                                if (loginDialog == null || !loginDialog.isShowing()) {
                                    loginDialog = DialogUtils.showLoginDialog(getActivity(), string);
                                }
                                break;
                        }
                    });
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                if (getActivity() != null) {
                    // Method reference to the no-argument ToastUtil.showErrorMessage, run as the
                    // Runnable.
                    getActivity().runOnUiThread(ToastUtil::showErrorMessage);
                }
            }

            @Override
            public void onResponse(Object response) {
            }
        });
    }

    /**
     * Marks the messages of the given device as read on the server and clears them locally.
     */
    private void readMonitors(MsgList us) {
        if (us == null || TextUtils.isEmpty(us.getS_Id())) return;
        // The JSON body is a ReadMessage built from the row's id and info id.
        OkHttpUtils.postString().tag(TAG)
                .url("https://c.service.example/api/v3650/read-message").addHeader("token", ShareUtils.getLoginDataToken()).mediaType(Util.getMediaTypeFromJson())
                .content(new Gson().toJson(new ReadMessage(us.getS_Id(), us.getInfoId())))
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String string = response.body().string();
                PerfectionDataBean dataBean = new Gson().fromJson(string, PerfectionDataBean.class);
                // Code 3 opens the login dialog; code 1 clears this device's local messages and
                // posts MsgEvent type 7, which makes onEventMainThread reload the list from the
                // database; code 0 clears the local messages without that event.
                if (dataBean.getCode() == 3) {
                    getActivity().runOnUiThread(() -> {
                        if (loginDialog == null || !loginDialog.isShowing()) {
                            loginDialog = DialogUtils.showLoginDialog(getActivity(), string);
                        }
                    });
                } else if (dataBean.getCode() == 1) {
                    EventBus.getDefault().post(new MsgEvent("", null, 7));
                    DBInterface.instance().updataChatListDaoEmpty(us.getS_Id());
                } else if (dataBean.getCode() == 0) {
                    DBInterface.instance().updataChatListDaoEmpty(us.getS_Id());
                }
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
     * isFirst controls only the loading dialog and the follow-up getHasChildrenUnit call; every
     * caller in this class passes true.
     */
    private void getAllMoniter(final boolean isFirst) {
        if (isFirst) {
            createDialog();
        }
        OkHttpUtils.get().tag(TAG).url("https://c.service.example/api/v3650/get-client-messages")
                .addHeader("token", ShareUtils.getLoginDataToken()).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String message = response.body().string();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (refreshView != null)
                            refreshView.setRefreshing(false);
                        MonitorAllEntity entity = new Gson().fromJson(message, MonitorAllEntity.class);
                        if (entity.code == 1) {
                            // Marks the first load as done; MyReceiver reloads on a connectivity
                            // change only while this flag is false.
                            ShareUtils.setFirstLogin(true);
                            List<MonitorAllEntity.MonitorsEntity> monitors = entity.monitors;
                            // The table is emptied and refilled with the server rows, so rows
                            // absent from the response disappear locally.
                            DBInterface.instance().emptyChatLisAlltMessage();
                            ArrayList<MsgList> list = new ArrayList<>();
                            MsgList us = null;
                            for (MonitorAllEntity.MonitorsEntity mm : monitors) {
                                // message_time is in seconds; the long literal makes the product a
                                // long, so 1,600,000,000 s becomes 1,600,000,000,000 ms without
                                // int overflow.
                                long time = mm.message_time * 1000L;
                                String date = Util.longToDate(time);
                                us = new MsgList(null, mm.u_id, mm.name, date, mm.message_content, "1",
                                        mm.headpic, mm.device_type, mm.message_id,
                                        mm.alarm_messages_count, mm.normal_messages_count, mm.has_tk, mm.unit_name,
                                        mm.has_serious_alarm, mm.level, mm.serious_alarm_count, mm.slight_alarms_count);
                                list.add(us);
                            }
                            DBInterface.instance().insertOrReplaceAllChatListDao(list);
                            // The list is re-read from the database instead of using the freshly
                            // built one, so the shown rows match what was stored.
                            MainEquipmentInfoFragment.this.list = DBInterface.instance().getAllChatList();
                            if (dialog != null)
                                dialog.dismissWithSuccess("加载完成");
                            mAdapter.setLists(MainEquipmentInfoFragment.this.list);
                            onChanger();
                            setImageVisible(MainEquipmentInfoFragment.this.list);
                            if (isFirst) {
                                getHasChildrenUnit();
                            }
                        } else if (entity.code == 3) {
                            if (loginDialog == null || !loginDialog.isShowing()) {
                                loginDialog = DialogUtils.showLoginDialog(getActivity(), message);
                            }
                            if (dialog != null)
                                dialog.dismissWithFailure("");
                        } else {
                            if (dialog != null)
                                dialog.dismissWithFailure("加载失败");
                        }
                    });
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                // On network failure the existing rows stay, the spinner and dialog close, and the
                // empty state is recomputed from what the adapter still holds.
                Log.e(TAG, "error getAllMonitors" + e.getMessage());
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (refreshView != null) {
                            refreshView.setRefreshing(false);
                        }
                        if (dialog != null) dialog.dismissWithFailure("加载失败");
                        if (mAdapter != null) {
                            setImageVisible(mAdapter.getLists());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    private void createDialog() {
        // The loading dialog is built once and reused, so repeated reloads show the same instance.
        if (dialog == null)
            dialog = new NetWorkDialog(getActivity()).setMessage("正在加载...");
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After ButterKnife.unbind the bound fields are null, which is why later network callbacks
        // null-check refreshView, ivNomessageIcons and rlFragment1Layout.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        if (handler != null) {
            // Drops a pull-to-refresh reload still queued, so getAllMoniter doesn't run for a
            // destroyed view.
            handler.removeMessages(0);
        }
        if (loginDialog != null && loginDialog.isShowing()) loginDialog.dismiss();
    }


    @Override
    public void onResume() {
        super.onResume();
        Contant.VALUECODE = 1;
    }

    /**
     * Types 1 to 6 append event.msgList to the current list, doing nothing if either is null; type
     * 7 reloads from the database; type 8 and unknown types only redraw rows.
     */
    public void onEventMainThread(MsgEvent event) {
        MsgList msgList = null;
        switch (event.type) {
            case 1:
            case 4:
            case 5:
            case 6:
                msgList = event.msgList;
                break;
            case 2:
                msgList = event.msgList;
                break;
            case 3:
                msgList = event.msgList;
                break;
            case 7:
                if (mAdapter != null) {
                    list = DBInterface.instance().getAllChatList();
                    setImageVisible(list);
                    mAdapter.setLists(list);
                    onChanger();
                }
                return;
            case 8:
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                return;
            default:
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
        // An appended row goes at the end; the list is not re-sorted here.
        if (msgList != null && list != null) {
            list.add(msgList);
            mAdapter.setLists(list);
            setImageVisible(list);
            onChanger();
        }
    }

    /**
     * Each branch adjusts the scroll position, a single row, or the whole list.
     */
    public void onEventMainThread(EventType event) {
        if (event == EventType.SEND_EQUIPMENT_SWITCH) {
            // Steps to the next alarm row after the top visible one, wrapping to the top. Example:
            // listPosition [2, 5, 9] with row 3 at the top gives f = 4, so the loop smooth-scrolls
            // to row 5 over 500 ms; with row 9 at the top the first test jumps to row 0, as it
            // also does when the list is at its bottom or no alarm row lies at or after f.
            if (listPosition.size() > 1 && mListView.getFirstVisiblePosition() >= listPosition.get(listPosition.size() - 1)) {
                mListView.setSelection(0);
            } else if (isListViewReachBottomEdge(mListView)) {
                mListView.setSelection(0);
            } else {
                int f = mListView.getFirstVisiblePosition() + 1;
                int i = 0;
                for (i = 0; i < listPosition.size(); i++) {
                    int position = listPosition.get(i);
                    if (position >= f) {
                        mListView.smoothScrollToPositionFromTop(listPosition.get(i), 0, 500);
                        return;
                    }
                }
                mListView.setSelection(0);
            }
        } else if (event == EventType.SEND_EQUIPMENT_DOUBLE_CLICK) {
            mListView.setSelection(0);
        } else if (event == EventType.DELETE_EQUIPMENT_INFO) {
            // The event object is an adapter position. getChildAt counts only visible children, so
            // the first visible position is subtracted: position 12 with row 10 at the top is
            // child 2. That row view is then scrolled back to horizontal offset 0.
            deleteEquipmentInfo((Integer) event.getObject());
            int position = (int) event.getObject() - mListView.getFirstVisiblePosition();
            mListView.getChildAt(position).scrollTo(0, 0);
        } else if (event == EventType.CHECK_EQUIPMETN_DETAIL) {
            // Same position-to-child conversion; the row is reset before the detail request for
            // the row at that adapter position.
            int position = (int) event.getObject() - mListView.getFirstVisiblePosition();
            mListView.getChildAt(position).scrollTo(0, 0);
            getEquipmentDetail((int) event.getObject());
        } else if (event == EventType.REFRESH_MAIN_FRAGMENT_PAGE) {
            // Reloads from the database and closes the loading dialog with success; the _RESUME
            // variant below reloads without touching the dialog or the empty state.
            list = DBInterface.instance().getAllChatList();
            if (dialog != null) {
                dialog.dismissWithSuccess("加载完成");
            }
            mAdapter.setLists(list);
            onChanger();
            setImageVisible(list);
        } else if (event == EventType.REFRESH_MAIN_FRAGMENT_PAGE_RESUME) {
            list = DBInterface.instance().getAllChatList();
            mAdapter.setLists(list);
            onChanger();
        } else if (event == EventType.REFRESH_MAIN_PAGE) {
            // Fetches the full list from the server with the loading dialog.
            getAllMoniter(true);
        }
    }

    private void getEquipmentDetail(int position) {
        // position indexes the adapter's current list, not the visible children.
        MsgList msgList = mAdapter.getLists().get(position);
        Util.getEquipmentDetail(getActivity(), msgList.getS_Id());
    }

    private void deleteEquipmentInfo(int position) {
        // The read request runs asynchronously while the local messages and the row are deleted at
        // once, so the row vanishes without waiting for the server; the progress dialog closes as
        // soon as the local steps finish.
        NetWorkDialog progressDialog = new NetWorkDialog(getActivity());
        progressDialog.show();
        MsgList msgList = this.mAdapter.getLists().get(position);
        readMonitors(msgList);
        DBInterface.instance().updataChatListDaoEmpty(msgList.getS_Id());
        DBInterface.instance().deleteChatListEquipment(msgList);
        // Removes from the adapter's list, the one onChanger scans right after, so the alarm
        // indices shift to match.
        mAdapter.getLists().remove(position);
        mAdapter.notifyDataSetChanged();
        onChanger();
        setImageVisible(mAdapter.getLists());
        progressDialog.dismissWithSuccess();
    }

    public boolean isListViewReachBottomEdge(final ListView listView) {
        // True only when the last item is visible and its bottom edge lies within the list's
        // height. Example: 10 items with rows 6 to 9 visible gives child index 9 - 6 = 3, and the
        // result is true if that child's bottom is at most getHeight(). A partly hidden last row
        // gives false, and so does an empty list, whose child lookup returns null.
        boolean result = false;
        if (listView.getLastVisiblePosition() == (listView.getCount() - 1)) {
            final View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            result = bottomChildView != null && (listView.getHeight() >= bottomChildView.getBottom());
        }
        return result;
    }

    private void setImageVisible(List<MsgList> list) {
        // A null or empty list shows the empty-state view on a gray background; otherwise that
        // view is hidden and the background is white. Each view is null-checked because network
        // callbacks can call this after unbind.
        if (list == null || list.size() == 0) {
            if (ivNomessageIcons != null)
                ivNomessageIcons.setVisibility(View.VISIBLE);
            if (rlFragment1Layout != null)
                rlFragment1Layout.setBackgroundColor(getResources().getColor(R.color.bg_gray));
        } else {
            if (ivNomessageIcons != null)
                ivNomessageIcons.setVisibility(View.GONE);
            if (rlFragment1Layout != null)
                rlFragment1Layout.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    public void onChanger() {
        // Tells the host activity to update its tab, then rebuilds listPosition in ascending order
        // from the adapter's list. Any exception, such as a host that is not MainHostActivity or a
        // null adapter, is printed and ends the method, leaving listPosition stale or partly
        // built.
        try {
            MainHostActivity mainHostActivity = (MainHostActivity) getActivity();
            if (mainHostActivity != null) {
                mainHostActivity.onTabChanged();
            }
            listPosition.clear();
            List<MsgList> items = this.mAdapter.getLists();
            for (int i = 0; i < items.size(); i++) {
                MsgList us = items.get(i);
                // A count above zero in either field marks an alarm row; for example counts (0, 2)
                // at index 4 add 4.
                if (us.getAlarm_messages_count() > 0 || us.getSerious_alarm_count() > 0) {
                    listPosition.add(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MsgList msgList = mAdapter.getLists().get(position);
        mAdapter.notifyDataSetChanged();
        onChanger();
        checkDeviceAdmin(msgList);
    }

    private void checkDeviceAdmin(MsgList mm) {
        if (getActivity() != null) {
            // modifyDialog is non-cancelable, so the user waits until the response or error path
            // dismisses it.
            if (modifyDialog == null) {
                modifyDialog = new NetWorkDialog(getContext());
                modifyDialog.setCancelable(false);
                modifyDialog.setMessage("正在加载中...");
            }
            modifyDialog.show();
            // Sends the row's id as u_id and checks the server's answer before any navigation.
            OkHttpUtils.get().url("https://c.service.example/api/v3650/get-messages").addHeader("token", ShareUtils.getLoginDataToken())
                    .addParams("u_id", mm.getS_Id()).tag(TAG).build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response) throws IOException {
                    String resposeStr = response.body().string();
                    BaseResponse baseResponse = GsonUtils.getInstance()
                            .fromJson(resposeStr, BaseResponse.class);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            if (modifyDialog != null) modifyDialog.dismiss();
                            // Any code other than 0 opens the detail screen; code 0 shows the
                            // server's message instead.
                            if (baseResponse.getCode() != 0) {
                                skipMsg(mm);
                            } else {
                                ToastUtil.showToast(baseResponse.getMessage());
                            }
                        });

                    }
                    return null;
                }

                @Override
                public void onError(Call call, Exception e) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            ToastUtil.showErrorMessage();
                            if (modifyDialog != null) modifyDialog.dismiss();
                        });
                    }
                }

                @Override
                public void onResponse(Object response) {

                }
            });
        }

    }

    /**
     * 跳转到测试页面
     */
    private void skipMsg(MsgList mm) {
        if (getActivity() != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Extras read by the next screen: id, name, hasTk and type, all taken from the row.
            bundle.putString("id", mm.getS_Id());
            bundle.putString("name", mm.getS_name());
            bundle.putInt("hasTk", mm.getHas_tk());
            bundle.putInt("type", mm.getDevice_type());
            intent.putExtras(bundle);
            if (mm.getDevice_type() == 1 || mm.getDevice_type() == 2) {
                intent.setClass(getActivity(), CeShiActivity.class);
                startActivity(intent);
            } else {
                intent.setClass(getActivity(), CeShiActivity.class);
                startActivity(intent);
            }
        }

    }

    /**
     * 注册网络变化广播
     */
    private void registerDateTransReceiver() {
        if (getActivity() != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(CONNECTIVITY_CHANGE_ACTION);
            filter.addAction(USER_PRESENT);
            // Priority 1000 ranks this receiver for broadcasts delivered in order. Nothing is
            // registered when the fragment is detached.
            filter.setPriority(1000);
            receiver = new MyReceiver();
            getActivity().registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through the handler as message 0 rather than calling getAllMoniter
        // directly, so a queued reload can be removed by onDestroyView.
        handler.sendEmptyMessage(0);
    }

    /**
     * Maps message 0 to a full reload with the loading dialog; other message codes are ignored.
     */
    static class MyHandler extends BaseHandler<MainEquipmentInfoFragment> {

        public MyHandler(MainEquipmentInfoFragment fragment) {
            super(fragment);
        }

        @Override
        public void handlerData(MainEquipmentInfoFragment fragment, Message msg) {
            if (msg.what == 0) {
                fragment.getAllMoniter(true);
            }
        }
    }

    /**
     * Inner class, so it reads the fragment's list and adapter and calls getAllMoniter directly.
     */
    public class MyReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, CONNECTIVITY_CHANGE_ACTION)) {
                ConnectivityManager mConnMgr = (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A null ConnectivityManager is logged and treated like having no active network.
                if (mConnMgr == null) {
                    Log.e(TAG, "mConnMgr is null-->");
                }
                NetworkInfo aNet = mConnMgr == null ? null : mConnMgr.getActiveNetworkInfo();
                // Losing the network clears the first-load flag; the next change that finds
                // internet access then reloads once, because a successful load sets the flag
                // again.
                if (aNet == null) {
                    Log.e(TAG, "没有网络");
                    ShareUtils.setFirstLogin(false);
                } else {
                    ConnectionDetector detector = new ConnectionDetector(getActivity());
                    if (detector.isConnectingToInternet() && !ShareUtils.getsetFirstLogin()) {
                        getAllMoniter(true);
                    }
                }
            } else if (TextUtils.equals(action, USER_PRESENT)) {
                // Unlocking the device reloads only when online and after initdata has set up the
                // adapter and list.
                ConnectionDetector detector = new ConnectionDetector(getActivity());
                if (detector.isConnectingToInternet()) {
                    if (mAdapter != null && list != null) {
                        getAllMoniter(true);
                    }
                }
            }
        }
    }
}
