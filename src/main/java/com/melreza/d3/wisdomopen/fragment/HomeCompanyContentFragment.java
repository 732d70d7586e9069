/*
 * Shows the devices under one box, identified by dtu_sn, in a two-column grid with whole-box
 * switch controls. loadData requests the box's monitors and posts the raw reply as message 200, or
 * message 404 on failure, to a Handler using this fragment as its callback. handleMessage parses
 * the reply and chooses the list, empty, error or timeout state through LoadSir. A long press
 * enters long mode, which appends an empty row of type 1 and flags every row; the adapter's cancel
 * callback leaves that mode. The one_key picker only changes a label, and bt_home_implement reads
 * that label to send control type 0 or 1 for the whole box.
 */
package com.melreza.d3.wisdomopen.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LoadSirUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.baselibrary.view.ErrorCallback;
import com.melreza.baselibrary.view.TimeoutCallback;
import com.melreza.d3.MyApplication;
import com.melreza.d3.R;
import com.melreza.d3.entity.ControlSwitch;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.ConnectionDetector;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SingleOptionsPicker;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.wisdomopen.activity.AllControlRecordActivity;
import com.melreza.d3.wisdomopen.activity.DeviceDetailsActivity;
import com.melreza.d3.wisdomopen.activity.ScanAddDeviceActivity;
import com.melreza.d3.wisdomopen.adapter.HomeCompanyAdapter;
import com.melreza.d3.wisdomopen.view.DividerGridItemDecoration;
import com.melreza.d3.wisdomopen.view.OnRecyclerItemClickListener;
import com.melreza.wisdom.bean.MonitorsBean;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;
import com.melreza.wisdom.http.SuccessCallBack;
import com.melreza.wisdom.view.SwitchButton;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class HomeCompanyContentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, HomeCompanyAdapter.CancelLongListener, Handler.Callback {
    private LoadService mLoadService;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private List<MonitorsBean.MonitorsListBean> mList = new ArrayList<>();
    private HomeCompanyAdapter mAdapter;
    private String dtu_sn = "";
    private View view;
    /**
     * Public so callers can see whether long mode is active; handleMessage also uses it to restore
     * that mode after a reload.
     */
    public boolean isLongModel = false;
    private String mDtuName = "";
    private Handler mHandler;
    private View mIvOneKey;
    private TextView mTvOneKey;
    /**
     * Text of the one-key label saved when long mode starts and restored when it ends.
     */
    private String oneKeyName = "";

    /**
     * Must be called before the view is created, because onCreateView gives dtu_sn to the adapter
     * and starts the first load with it.
     */
    public void setDtu_sn(String dtu_sn) {
        this.dtu_sn = dtu_sn;
    }

    public String getDtu_sn() {
        return dtu_sn;
    }

    public String getDtuName() {
        return mDtuName;
    }

    public void setDtuName(String dtuName) {
        mDtuName = dtuName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Passed on to the device details screen as device_type and not used otherwise here.
     */
    private int deviceType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // view must be assigned before initView, which looks up every widget through it.
        view = inflater.inflate(R.layout.fragment_company_home_content, container, false);
        ButterKnife.bind(this, view);
        // The Handler is created on the thread running onCreateView, so handleMessage runs there.
        // It must exist before loadData, because the callbacks post nothing while it is null.
        mHandler = new Handler(this);
        initView();
        loadData(dtu_sn);
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.srv_listview);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        mIvOneKey = view.findViewById(R.id.iv_one_key);
        mTvOneKey = (TextView) view.findViewById(R.id.one_key);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_parent);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        DividerGridItemDecoration dividerGridItemDecoration = new DividerGridItemDecoration(getContext());
        dividerGridItemDecoration.setDrawLine(false);
        mRecyclerView.addItemDecoration(dividerGridItemDecoration);
        mAdapter = new HomeCompanyAdapter(mList, getContext(), dtu_sn);

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnCancelLongListener(this);
        // LoadSir wraps ll_parent so its empty, error and timeout pages replace that layout;
        // reload repeats the load for the same box.
        mLoadService = LoadSir.getDefault().register(linearLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData(dtu_sn);
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // When the row's SwitchButton reports isClick, the tap is ignored and no details
                // page opens.
                SwitchButton switchButton = (SwitchButton) viewHolder.itemView.findViewById(R.id.sb_switch);
                if (switchButton != null) {
                    if (switchButton.isClick) {
                        return;
                    }
                }
                // In long mode taps do nothing. Otherwise the row at the tapped layout position
                // supplies u_id and online for DeviceDetailsActivity.
                if (!isLongModel) {
                    Bundle bundle = new Bundle();
                    bundle.putString("dtu_sn", dtu_sn);
                    bundle.putString("dtuName", mDtuName);
                    bundle.putString("u_id", mList.get(viewHolder.getLayoutPosition()).getU_id());
                    bundle.putInt("online", mList.get(viewHolder.getLayoutPosition()).getOnline());
                    bundle.putInt("device_type", deviceType);
                    ActUtil.toActiviy(getContext(), DeviceDetailsActivity.class, bundle);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
                // Vibrates for 70 ms as feedback before entering long mode.
                Vibrator vib = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vib.vibrate(70);
                showLongTouchView();
            }
        });
    }

    public void showLongTouchView() {
        // This guard stops a second long press from adding another type 1 row.
        if (isLongModel) {
            return;
        }
        isLongModel = true;
        // The empty row of type 1 is appended after the real rows, and cancelLongTouchView relies
        // on it being last.
        MonitorsBean.MonitorsListBean monitorsListBean = new MonitorsBean.MonitorsListBean();
        monitorsListBean.setType(1);
        mList.add(monitorsListBean);
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setShowLongView(true);
        }
        mAdapter.notifyDataSetChanged();
        oneKeyName = mTvOneKey.getText().toString();
        // Pull-to-refresh stays disabled for as long as long mode lasts.
        mRefreshLayout.setEnabled(false);
    }

    private void cancelLongTouchView() {
        isLongModel = false;
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setShowLongView(false);
        }
        // Removes the last row, the one added by showLongTouchView; with an empty list nothing is
        // removed.
        if (mList.size() >= 1) {
            mList.remove(mList.size() - 1);
            mAdapter.notifyDataSetChanged();
        }
        mRefreshLayout.setEnabled(true);
        mIvOneKey.setVisibility(View.VISIBLE);
        // Restores the saved label, falling back to "一键合闸" when none was saved.
        if (!StringUtils.isEmpty(oneKeyName)) {
            mTvOneKey.setText(oneKeyName);
        } else {
            mTvOneKey.setText("一键合闸");
        }
    }


    private void loadData(String dtu_sn) {
        HttpUtils.getInstance().getMonitorsByDtu(dtu_sn, new StringCallback() {
            @Override
            protected String parseNetworkString(String xstr) {
                LogUtils.d("获取" + mDtuName + "下面设备" + xstr);
                // Only the raw string crosses to the Handler; all parsing happens in
                // handleMessage.
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 200;
                    msg.obj = xstr;
                    mHandler.sendMessage(msg);
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(404);
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        loadData(dtu_sn);
    }


    public void onEventMainThread(String message) {
        // Only this exact string triggers a reload; any other String event is ignored.
        if ("刷新自研设备数据".equals(message)) {
            onRefresh();
        }
    }

    @Override
    public void onCancelClick() {
        cancelLongTouchView();
    }

    @OnClick({R.id.bt_home_record, R.id.bt_home_implement, R.id.one_key})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add://添加电箱
            case R.id.bt_add_electric_box:
                ActUtil.toActiviy(getContext(), ScanAddDeviceActivity.class);
                break;
            case R.id.bt_home_implement://一键分闸 一键合闸
                // The label decides the command: "一键分闸" sends 0, "一键合闸" sends 1, and any other
                // text sends nothing.
                if ("一键分闸".equals(mTvOneKey.getText().toString())) {
                    controlAllSwitch(0);
                } else if ("一键合闸".equals(mTvOneKey.getText().toString())) {
                    controlAllSwitch(1);
                }
                break;
            case R.id.one_key://一键合闸  一键分闸下拉选择
                showOneKeyDialog();
                break;
            case R.id.bt_home_record://查询操作记录
                Bundle bundle = new Bundle();
                bundle.putString("dtu_sn", dtu_sn);
                bundle.putString("name", mDtuName);
                ActUtil.toActiviy(getContext(), AllControlRecordActivity.class, bundle);
                break;
        }

    }

    private void showOneKeyDialog() {
        List<String> options = new ArrayList<>();
        options.add("一键分闸");
        options.add("一键合闸");
        // options1 is the chosen index, so 0 sets "一键分闸" and 1 sets "一键合闸". No command is sent
        // until bt_home_implement is pressed.
        SingleOptionsPicker.openOptionsPicker(getActivity(), "选择", options, (options1, options2, options3, v) -> {
            LogUtils.d("智慧空开首页选择" + options.get(options1));
            mTvOneKey.setText(options.get(options1));
        });
    }

    //一键合闸  分闸
    private void controlAllSwitch(int controltype) {
        // Sends dtu_sn and the control type as a JSON ControlSwitch body; only code 1 shows the
        // success toast here.
        HttpUtils.getInstance().controlAllSwitch(GsonUtils.getInstance().toJson(new ControlSwitch(dtu_sn, controltype)), new SuccessCallBack(getActivity()) {
            @Override
            public void onSuccess(String u_id, String meg, int code) {
                if (code == 1) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> ToastUtil.showToast("操作成功"));
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkHttp calls tagged getMonitorsByDtu, then drops any queued 200 and 404 messages
        // so handleMessage does not run against the destroyed view.
        OkHttpUtils.getInstance().cancelTag("getMonitorsByDtu");
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        view = null;
        mHandler.removeMessages(200);
        mHandler.removeMessages(404);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The spinner stops for every message, whether it reports success or failure.
        mRefreshLayout.setRefreshing(false);
        if (msg.what == 200) {
            try {
                String xstr = (String) msg.obj;
                // An empty reply shows ErrorCallback when ConnectionDetector reports a connection
                // and TimeoutCallback when it does not.
                if (!StringUtils.isEmpty(xstr)) {
                    MonitorsBean bean = GsonUtils.getInstance().fromJson(xstr, MonitorsBean.class);
                    if (bean.getCode() == 1) {
                        if (bean.getMonitors() != null) {
                            // Code 1 with zero monitors shows the empty view naming the box. A
                            // null monitors list changes nothing.
                            if (bean.getMonitors().size() <= 0) {
                                LoadSirUtils.initEmptyView(mLoadService, "当前电箱未上线", mDtuName + "可能还没有通电，请您通电后刷新", null);
                            } else {
                                mLoadService.showSuccess();
                                mList.clear();
                                mList.addAll(bean.getMonitors());
                                mAdapter.notifyDataSetChanged();

                                // Fresh rows carry no long-mode flags. Long mode is therefore
                                // reset and re-entered, which appends the type 1 row again, flags
                                // every row and keeps that row last.
                                if (isLongModel) {
                                    isLongModel = false;
                                    showLongTouchView();
                                }
                            }
                        }
                    } else if (bean.getCode() == 3) {
                        // Code 3 clears the status page and opens the login dialog with the raw
                        // reply.
                        mLoadService.showSuccess();
                        DialogUtils.showLoginDialog(getActivity(), xstr);
                    } else {
                        // Any other code shows the server's message on the network-error page if
                        // connected, or the timeout page if not.
                        if (new ConnectionDetector(MyApplication.getmContext()).isConnectingToInternet()) {
                            LoadSirUtils.initNetErrView(mLoadService, bean.getMessage(), 0, -1.0F);
                        } else {
                            mLoadService.showCallback(TimeoutCallback.class);
                        }
                    }
                } else {
                    if (new ConnectionDetector(MyApplication.getmContext()).isConnectingToInternet()) {
                        mLoadService.showCallback(ErrorCallback.class);
                    } else {
                        mLoadService.showCallback(TimeoutCallback.class);
                    }
                }
            } catch (Exception e) {
                // Any parse or cast failure falls back to the error page.
                e.printStackTrace();
                mLoadService.showCallback(ErrorCallback.class);
            }

        } else if (msg.what == 404) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(false);
            }
            // A failed request gets the same connection check: the error page when connected, the
            // timeout page when not.
            if (new ConnectionDetector(MyApplication.getmContext()).isConnectingToInternet()) {
                mLoadService.showCallback(ErrorCallback.class);
            } else {
                mLoadService.showCallback(TimeoutCallback.class);
            }
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }
}
