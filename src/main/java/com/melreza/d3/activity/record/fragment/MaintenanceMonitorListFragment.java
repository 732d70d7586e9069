/*
 * Shows a unit's monitors as a paged list with pull-to-refresh and load-more, and opens a detail
 * screen for a tapped monitor when the server reports that it has not expired. Once the views are
 * bound, initData wires up the list and calls loadData. loadData fetches monitors directly when a
 * unit id is known; otherwise it first asks for the unit detail, whose reply passes through
 * MyHanlder message 0 to handlerUnitData and then to getMonitors. slide_count is the shared page
 * index: 0 replaces the list contents and larger values append to them. Network callbacks hand
 * their work to the UI thread and check isDestroy, which onDestroyView sets after it unbinds the
 * views.
 */
package com.melreza.d3.activity.record.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.CeShiActivity;
import com.melreza.d3.activity.base.BaseHandler;
import com.melreza.d3.activity.record.MaintenanceRecordActivity;
import com.melreza.d3.adapter.MaintenanceMonitorListAdapter;
import com.melreza.d3.base.BaseFragment;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.MonitorEntity;
import com.melreza.d3.entity.UnitDetailInfo;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.HandlerUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.UiUtils;
import com.melreza.d3.util.Util;
import com.melreza.d3.widget.PullableListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 维护记录.设备
 */

public class MaintenanceMonitorListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PullableListView.OnLoadListener {

    private static final String TAG = MaintenanceMonitorListFragment.class.getSimpleName();
    /**
     * Message codes used by MyHanlder for the loading dialog and the error toast; apart from
     * these, a what of 0 carries a unit-detail response string.
     */
    private static final int DIALOG_SHOW = 10;
    private static final int DIALOG_DISMISS = 20;
    private static final int SHOW_MESSAGE = 30;
    private static final int MESSAGE_ERROR = 404;


    @Bind(R.id.lv_maintenance)
    PullableListView lvMaintenance;
    @Bind(R.id.srl_layout)
    SwipeRefreshLayout srlLayout;
    @Bind(R.id.iv_not_record)
    ImageView ivNotRecord;
    private MaintenanceMonitorListAdapter adapter;
    /**
     * The fragment owns this list and shares it with the adapter, so it is changed in place and
     * each change is followed by notifyDataSetChanged rather than a new list.
     */
    List<MonitorEntity.Monitor> list = new ArrayList<>();
    private MyHanlder hanlder;
    /**
     * Page index sent with each monitor request; onRefresh resets it to 0 and onLoad adds 1, so
     * two load-more gestures after a refresh request page 2.
     */
    int slide_count;
    int record_type;
    View view;
    /**
     * Zero means the unit is not yet known and makes loadData run the unit-detail lookup; the
     * value comes from the arguments and later from the unit-detail response.
     */
    int unit_id;
    /**
     * Set in onDestroyView; network callbacks check it and return early, because the bound views
     * have been nulled by then.
     */
    private boolean isDestroy = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then fills the @Bind fields that initData relies
        // on, and the handler is created here before any request can post to it.
        view = View.inflate(getActivity(), R.layout.fragment_maintenance_monitors_list, null);
        ButterKnife.bind(this, view);
        hanlder = new MyHanlder(this);
        return view;
    }

    /**
     * initData reads the unitId argument; passing 0 makes the fragment look the unit up from the
     * server instead.
     */
    public static MaintenanceMonitorListFragment newInstace(int unitId) {
        MaintenanceMonitorListFragment fragment = new MaintenanceMonitorListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("unitId", unitId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views and the handler already exist when initData
        // uses them.
        initData();
    }

    private void getUidInfo() {
        // Used only when unit_id is 0. On code 1 the id is stored and the raw response is posted
        // as message 0, so handlerUnitData parses it again and starts getMonitors; code 3 shows
        // the login dialog and code 2 shows a failure toast.
        HttpManager.getInstance().getUnitDetail(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                if (isDestroy) {
                    return null;
                }
                UnitDetailInfo unitDetailInfo = new Gson().fromJson(response, UnitDetailInfo.class);
                getActivity().runOnUiThread(() -> {
                    if (unitDetailInfo.code == 1) {
                        unit_id = unitDetailInfo.unit.unit_id;
                        HandlerUtil.sendMessage(hanlder, 0, response);
                    } else if (unitDetailInfo.code == 3) {
                        DialogUtils.showLoginDialog(getActivity(), response);
                    } else if (unitDetailInfo.code == 2) {
                        ToastUtil.showFailMessage(response);
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if (isDestroy) {
                    return;
                }
                getActivity().runOnUiThread(()->{
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    private void initData() {
        // The host must be a MaintenanceRecordActivity or the cast throws; a null activity just
        // skips the title setup.
        MaintenanceRecordActivity activity = (MaintenanceRecordActivity) getActivity();
        if (activity != null) {
            activity.setReplaceVisible(false);
            activity.setActTitle("报警未处理");
        }
        unit_id = getArguments().getInt("unitId");
        adapter = new MaintenanceMonitorListAdapter(list, getActivity());
        lvMaintenance.setOnLoadListener(this);
        lvMaintenance.setAdapter(adapter);
        lvMaintenance.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
        srlLayout.setOnRefreshListener(this);
        Util.setSwipeLayout(srlLayout, lvMaintenance);

        // The lambda's view parameter shadows the view field; only the position is used, to pick
        // the row.
        lvMaintenance.setOnItemClickListener((parent, view, position, id) -> {
            getMonitorIsExpire(position);
        });

        loadData();
    }

    /**
     * The first load, refresh and load-more all go through here, so a missing unit id is resolved
     * before any page is fetched.
     */
    private void loadData() {
        if (unit_id == 0) {
            getUidInfo();
        } else {
            getMonitors();
        }
    }

    private void getMonitors() {
        HttpManager.getInstance().getMonitorsByUnitIdInMaintain(unit_id, slide_count, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                if (isDestroy) {
                    return null;
                }
                MonitorEntity monitorEntity = new Gson().fromJson(response, MonitorEntity.class);
                getActivity().runOnUiThread(() -> {
                    if (isDestroy) {
                        return;
                    }
                    switch (monitorEntity.code) {
                        case 1:
                            // Page 0 replaces the contents: for example, a refresh that returns
                            // five monitors clears the old rows, shows the five and re-enables
                            // load-more, while an empty page 0 hides the load-more footer.
                            if (slide_count == 0) {
                                list.clear();
                                if (isDestroy) {
                                    return;
                                }
                                if (monitorEntity.monitors != null && monitorEntity.monitors.size() != 0) {
                                    list.addAll(monitorEntity.monitors);
                                    adapter.notifyDataSetChanged();
                                    lvMaintenance.setHasMoreData(true);
                                    lvMaintenance.setLoadmoreVisible(true);
                                } else {
                                    adapter.notifyDataSetChanged();
                                    lvMaintenance.setLoadmoreVisible(false);
                                }
                            } else {
                                // Later pages append; an empty or missing page marks the list as
                                // having no more data instead of calling finishLoading.
                                if (monitorEntity.monitors != null && monitorEntity.monitors.size() != 0) {
                                    list.addAll(monitorEntity.monitors);
                                    adapter.notifyDataSetChanged();
                                    lvMaintenance.finishLoading();
                                } else {
                                    lvMaintenance.setHasMoreData(false);
                                }
                            }

                            break;
                        // Code 0 shows the server's failure message and code 3 the login prompt;
                        // any other code leaves the list untouched.
                        case 0:
                            ToastUtil.showFailMessage(response);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(getActivity(), response);
                            break;
                    }
                    // The empty-state image follows the list size after every reply, including
                    // failure codes, so it shows whenever nothing has been loaded.
                    ivNotRecord.setVisibility(list != null && list.size() > 0 ? View.GONE : View.VISIBLE);
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if (isDestroy) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                    // Only a failed load-more hides the footer; a failed first page leaves the
                    // list as it was.
                    if (slide_count > 0 && lvMaintenance != null) {
                        lvMaintenance.setLoadmoreVisible(false);
                    }
                });
                Log.e(TAG, "error:" + e.getMessage());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views through the generated binder, so isDestroy must gate any
        // callback that still arrives.
        ButterKnife.unbind(this);
        if (getContext() != null) {
            if (NetWorkDialog.getInstance(getContext()).isShowing()) {
                NetWorkDialog.getInstance(getContext()).dismiss();
            }
        }
        isDestroy = true;
        // Cancels pending OkHttp requests that carry these tags.
        OkHttpUtils.getInstance().cancelTag("getMessage");
        OkHttpUtils.getInstance().cancelTag("getMonitorIsExpire");
        // Dropping queued messages stops a pending message 0 from calling handlerUnitData after
        // the views are gone, and discards stray dialog show or dismiss messages.
        hanlder.removeCallbacksAndMessages(null);
    }

    /**
     * Reached through MyHanlder message 0 with the unit-detail response; it repeats the parsing
     * done in getUidInfo, and on code 1 it sets unit_id and fetches the page for the current
     * slide_count.
     */
    public void handlerUnitData(String response) {
        UnitDetailInfo unitDetailInfo = new Gson().fromJson(response, UnitDetailInfo.class);
        getActivity().runOnUiThread(()->{
            if (unitDetailInfo.code == 1) {
                unit_id = unitDetailInfo.unit.unit_id;
                getMonitors();
            } else if (unitDetailInfo.code == 3) {
                DialogUtils.showLoginDialog(getActivity(), response);
            } else if (unitDetailInfo.code == 2) {
                ToastUtil.showFailMessage(response);
            }
        });
    }

    @Override
    public void onLoad(PullableListView pullableListView) {
        // Moves to the next page; getMonitors appends the result because slide_count is now above
        // 0.
        slide_count += 1;
        loadData();
    }

    @Override
    public void onRefresh() {
        slide_count = 0;
        loadData();
        // The spinner is stopped right after the request starts, without waiting for its reply.
        if (srlLayout != null) {
            srlLayout.setRefreshing(false);
        }
    }

    /**
     * Runs fragment work posted from network callbacks; handlerData gets the fragment from
     * BaseHandler, and the extra weak reference is checked before the dialog is touched, so a
     * collected fragment or a missing context skips it.
     */
    static class MyHanlder extends BaseHandler<MaintenanceMonitorListFragment> {
        WeakReference<MaintenanceMonitorListFragment> fragmentWeakReference;

        public MyHanlder(MaintenanceMonitorListFragment fragment) {
            super(fragment);
            this.fragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handlerData(MaintenanceMonitorListFragment fragment, Message msg) {
            switch (msg.what) {
                case 0:
                    // The message object is the unit-detail JSON posted by getUidInfo.
                    fragment.handlerUnitData((String) msg.obj);
                    break;
                case MESSAGE_ERROR:
                    ToastUtil.showErrorMessage();
                    break;
                case DIALOG_SHOW:
                    if (fragmentWeakReference.get() != null && fragmentWeakReference.get().getContext() != null) {
                        NetWorkDialog.getInstance(fragmentWeakReference.get().getContext()).setMessage("正在加载中...").show();
                    }
                    break;
                case DIALOG_DISMISS:
                    if (fragmentWeakReference.get() != null && fragmentWeakReference.get().getContext() != null) {
                        NetWorkDialog.getInstance(fragmentWeakReference.get().getContext()).dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * pos is the index of the tapped row in list; the row is read once at tap time.
     */
    private void getMonitorIsExpire(final int pos) {
        // The row is read before the request, so a refresh that clears list while the request is
        // in flight does not change which monitor is opened.
        final MonitorEntity.Monitor tapped = list.get(pos);
        HttpManager.getInstance().getMonitorIsExpire(tapped.u_id, new StringCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The loading dialog is shown through the handler, and both parseNetworkString and
                // onError post DIALOG_DISMISS, so any request that reaches either callback closes
                // it.
                hanlder.sendEmptyMessage(DIALOG_SHOW);
            }

            @Override
            protected String parseNetworkString(String response) {
                hanlder.sendEmptyMessage(DIALOG_DISMISS);
                LogUtils.d("查询设备是否过期" + response);
                UiUtils.runOnUiThread(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        // Code 1 with is_expire false opens CeShiActivity with the row's id as a
                        // string, plus its name, picture, device type and an isSelector of -2;
                        // code 0 shows the server message; other codes do nothing.
                        if (code == 1) {
                            boolean is_expire = jsonObject.getBoolean("is_expire");
                            if (!is_expire) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", String.valueOf(tapped.u_id));
                                bundle.putString("name", tapped.name);
                                bundle.putString("headPic", tapped.headpic);
                                bundle.putInt("type", tapped.device_type);
                                bundle.putInt("isSelector", -2);
                                Log.e(TAG, "unitMonitor.u_id" + tapped.u_id);
                                ActUtil.toActiviy(getActivity(), CeShiActivity.class, bundle);
                            } else {
                                ToastUtil.showToast("此设备已经过期，无法展示");
                            }
                        } else if (code == 0) {
                            String message = jsonObject.getString("message");
                            ToastUtil.showToast(message);
                        }
                    } catch (Exception e) {
                        // Malformed JSON or a missing key is printed and otherwise ignored, so the
                        // tap has no visible effect.
                        e.printStackTrace();
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // On failure the loading dialog is dismissed and the error toast is queued.
                hanlder.sendEmptyMessage(DIALOG_DISMISS);
                hanlder.sendEmptyMessage(MESSAGE_ERROR);
            }
        });
    }
}
