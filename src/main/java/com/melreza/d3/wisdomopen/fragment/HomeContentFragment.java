/*
 * Shows the devices under one gateway, identified by dtu_sn, in a two-column grid, and lets the
 * user open, reorder, delete and batch-switch them. loadData fetches the list into mList, which
 * the adapter draws, while the LoadSir service swaps in error, timeout or empty screens over
 * ll_parent. A long press starts a drag and enters long mode: a placeholder item is appended,
 * every item is flagged, and the one-key button becomes a delete-all button. Leaving long mode
 * drops the placeholder and uploads the new order. Network callbacks post their UI work through
 * the stored activity, and onDestroyView clears it so late callbacks do nothing.
 */
package com.melreza.d3.wisdomopen.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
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
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.entity.ControlSwitch;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.ConnectionDetector;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SingleOptionsPicker;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.wisdomopen.activity.AllControlRecordActivity;
import com.melreza.d3.wisdomopen.activity.DeviceDetailsActivity;
import com.melreza.d3.wisdomopen.activity.ScanAddDeviceActivity;
import com.melreza.d3.wisdomopen.adapter.HomeAdapter;
import com.melreza.d3.wisdomopen.view.DividerGridItemDecoration;
import com.melreza.d3.wisdomopen.view.OnRecyclerItemClickListener;
import com.melreza.d3.wisdomopen.view.SwipeRecyclerView;
import com.melreza.wisdom.bean.DeleteMonitorsBean;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Des    智慧空开首页
 */

public class HomeContentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, HomeAdapter.CancelLongListener {

    private SwipeRecyclerView mRecyclerView; //操作的组件
    private SwipeRefreshLayout mRefreshLayout; //刷新
    private View mIvOneKey;
    private TextView mTvOneKey; //一键合闸

    /**
     * Backing list of the grid, read and changed by the adapter, the drag handler and every
     * request. In long mode its last entry is the placeholder, not a device.
     */
    private List<MonitorsBean.MonitorsListBean> mList = new ArrayList<>();
    private HomeAdapter mAdapter;
    private View view;
    private LoadService mLoadService;
    private LinearLayout ll_parent;
    /**
     * Gateway serial sent with every request. It must be set before the view is created, because
     * onCreateView loads with it and passes it to the adapter.
     */
    private String dtu_sn = "";
    private ItemTouchHelper mItemTouchHelper;
    /**
     * True while the long-press view is shown. The placeholder is then present at the end of
     * mList, and the size counts in onMove and deleteAll depend on this.
     */
    public boolean isLongModel = false;
    /**
     * Activity used to post callback work to the UI thread. It is null after onDestroyView, which
     * makes pending callbacks skip their work.
     */
    private Activity activity;
    private String mDtuName = ""; //网关名称

    /**
     * Call before the fragment's view is created. A later change is not passed on to the adapter,
     * which received the value in initView.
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

    public void setDtuName(String mDtuName) {
        this.mDtuName = mDtuName;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The five views are looked up by hand. ButterKnife.bind only attaches the click listeners
        // for onClick.
        view = inflater.inflate(R.layout.fragment_home_content, container, false);
        mRecyclerView = (SwipeRecyclerView) view.findViewById(R.id.srv_listview);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        mIvOneKey = view.findViewById(R.id.iv_one_key);
        mTvOneKey = (TextView) view.findViewById(R.id.one_key);
        ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
        ButterKnife.bind(this, view);
        initView();
        // loadData starts before activity is assigned below. Its response handler reads activity
        // only when the response arrives.
        loadData(dtu_sn);
        // Takes the last entry of BaseActivity.mActivities and falls back to getActivity() when
        // its get() returns null.
        activity = BaseActivity.mActivities.get(BaseActivity.mActivities.size() - 1).get();
        if (activity == null) {
            activity = getActivity();
        }
        return view;
    }

    /**
     * 初始化View
     */
    private void initView() {
        //加载列表
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        DividerGridItemDecoration divider = new DividerGridItemDecoration(getContext());
        divider.setDrawLine(false);
        mRecyclerView.addItemDecoration(divider);
        // The adapter is built over mList, so the list changes below are followed by notify calls
        // to keep the grid in step.
        mAdapter = new HomeAdapter(mList, getContext(), dtu_sn);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnCancelLongListener(this);

        // Tapping an error or timeout screen reloads the same gateway through this listener.
        mLoadService = LoadSir.getDefault().register(ll_parent, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData(dtu_sn);
            }
        });

        OnRecyclerItemClickListener listener = new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(final RecyclerView.ViewHolder vh) {
                //单击事件点击事件
                SwitchButton switchView = (SwitchButton) vh.itemView.findViewById(R.id.sb_switch);
                // Returns early when the item's SwitchButton has isClick set, so a tap meant for
                // the switch does not also open the details screen.
                if (switchView != null && switchView.isClick) {
                    return;
                }

                // In long mode any tap on an item, the placeholder included, only leaves long
                // mode.
                if (isLongModel) {
                    cancelLongTouchView();
                } else {
                    //点击item事件
                    Bundle bundle = new Bundle();
                    bundle.putString("dtu_sn", dtu_sn);
                    bundle.putString("dtuName", mDtuName);
                    // Details receive the gateway serial, its name, and the tapped device's u_id
                    // and online state, all read from mList at the holder's layout position.
                    bundle.putString("u_id", mList.get(vh.getLayoutPosition()).getU_id());
                    bundle.putInt("online", mList.get(vh.getLayoutPosition()).getOnline());
                    ActUtil.toActiviy(getContext(), DeviceDetailsActivity.class, bundle);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // The drag is started by hand here because isLongPressDragEnabled returns false. A
                // 70 ms vibration marks the start, and then long mode is entered.
                mItemTouchHelper.startDrag(vh);
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(70);
                //显示长点击视图
                showLongTouchView();
            }
        };
        mRecyclerView.addOnItemTouchListener(listener);

        // Handles drag reordering only. Swipe flags are 0 in every branch, so onSwiped is never
        // reached.
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //拖动的样式
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // A grid may drag in all four directions. Any other layout manager allows only
                // vertical drags.
                if (layoutManager instanceof GridLayoutManager) {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                }
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();//得到拖动viewHolder的position
                int toPosition = target.getAdapterPosition();//得到目标位置的position
                // The placeholder must stay last while in long mode.
                if (isLongModel && (fromPosition == mList.size() - 1 || toPosition == mList.size() - 1)) {
                    return false;
                }
                // Moves the item by adjacent swaps so the items between shift one place. Dragging
                // from 0 to 2 swaps (0,1) and then (1,2), turning A B C into B C A.
                if (fromPosition < toPosition) {
                    //分别把中间所有的item的位置重新交换
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mList, i, i - 1);
                    }
                }
                // Reports the single move that matches the list change just made.
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            /**
             * 重写拖拽不可用
             * @return
             */
            @Override
            public boolean isLongPressDragEnabled() {
                return false; //拖动由onItemLongClick手动开始
            }

            /**
             * 长按选中Item的时候开始调用
             *
             * @param viewHolder
             * @param actionState
             */
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Any active drag state turns the item light gray. The idle state leaves the
                // background to clearView.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            /**
             * 手指松开的时候还原初始背景
             *
             * @param recyclerView
             * @param viewHolder
             */
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Restores the white rounded background once the drag ends.
                viewHolder.itemView.setBackgroundResource(R.drawable.bt_white_r10);
            }
        });
        // Attaching is needed for startDrag in onItemLongClick to have an effect.
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        //右边点击事件
        mRecyclerView.setRightClickListener(
                (int adapterPosition, String name) -> {
                    // Removes the item only from the local list. No request is sent to the server.
                    mList.remove(adapterPosition);
                    mAdapter.notifyDataSetChanged();
                });
    }

    /**
     * 显示长点击视图
     */
    public void showLongTouchView() {
        // Repeated calls return here, so a second placeholder is never appended.
        if (isLongModel) {
            return;
        }
        isLongModel = true;
        // Placeholder entry with type 1 and no u_id. It stays last while long mode lasts.
        MonitorsBean.MonitorsListBean monitorsListBean = new MonitorsBean.MonitorsListBean();
        monitorsListBean.setType(1);
        mList.add(monitorsListBean);
        // Flags every entry, the placeholder included, so the adapter draws them in long mode.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setShowLongView(true);
        }
        mAdapter.notifyDataSetChanged();
        // Saves the current one-key label so cancelLongTouchView can restore it. It then shows the
        // delete label, hides the icon and turns off pull-to-refresh so a reload cannot start
        // mid-edit.
        oneKeyName = mTvOneKey.getText().toString();
        mTvOneKey.setText("一键删除");
        mIvOneKey.setVisibility(View.GONE);
        mRefreshLayout.setEnabled(false);
    }

    /**
     * 取消长点击视图
     */
    private void cancelLongTouchView() {
        isLongModel = false;
        for (int i = 0; i < this.mList.size(); i++) {
            this.mList.get(i).setShowLongView(false);
        }
        // Removes the last entry as the placeholder and uploads the resulting order. After
        // deleteAll has cleared the list, the size is 0 and both steps are skipped.
        if (mList.size() >= 1) {
            mList.remove(mList.size() - 1);
            mAdapter.notifyDataSetChanged();
            setMonitorsOrder();
        }
        mRefreshLayout.setEnabled(true);
        mIvOneKey.setVisibility(View.VISIBLE);
        //恢复名称
        if (!StringUtils.isEmpty(oneKeyName)) {
            mTvOneKey.setText(oneKeyName);
        } else {
            mTvOneKey.setText("一键合闸");
        }
    }

    /**
     * The dtu_sn parameter shadows the field. The empty-screen action captures this parameter.
     */
    private void loadData(final String dtu_sn) {
        HttpUtils.getInstance().getMonitorsByDtu(dtu_sn, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("获取" + mDtuName + "下面设备" + response);
                if (activity != null) {
                    // parseNetworkString only posts its work to the UI thread and returns null.
                    // Nothing happens when activity is null.
                    activity.runOnUiThread(() -> {
                        try {
                            mRefreshLayout.setRefreshing(false);
                            // An empty body shows the error screen when the device is online and
                            // the timeout screen when it is not.
                            if (StringUtils.isEmpty(response)) {
                                ConnectionDetector cd = new ConnectionDetector(activity.getApplicationContext());
                                if (cd.isConnectingToInternet()) {
                                    mLoadService.showCallback(ErrorCallback.class);
                                } else {
                                    mLoadService.showCallback(TimeoutCallback.class);
                                }
                            } else {
                                MonitorsBean mMonitorsBean = GsonUtils.getInstance().fromJson(response, MonitorsBean.class);
                                // Code 1 is success. Code 3 opens the login dialog with the raw
                                // response. Any other code shows the server message when online or
                                // the timeout screen when offline.
                                if (mMonitorsBean.getCode() == 1) {
                                    // A null device list with code 1 leaves the screen and the
                                    // list untouched.
                                    if (mMonitorsBean.getMonitors() != null) {
                                        if (mMonitorsBean.getMonitors().size() <= 0) {
                                            // An empty device list shows an empty screen. Tapping
                                            // it opens ScanAddDeviceActivity with type 1 and this
                                            // gateway, started for result with request code 102 on
                                            // the stored activity.
                                            LoadSirUtils.initEmptyView(mLoadService, "", "" + mDtuName + "还未添加设备，请您先添加设备", v -> {
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("type", 1);
                                                bundle.putString("dtu_sn", dtu_sn);
                                                Intent intent = new Intent(getActivity(), ScanAddDeviceActivity.class);
                                                intent.putExtras(bundle);
                                                activity.startActivityForResult(intent, 102);
                                            });
                                        } else {
                                            mLoadService.showSuccess();
                                            //刷新列表
                                            mList.clear();
                                            mList.addAll(mMonitorsBean.getMonitors());
                                            mAdapter.notifyDataSetChanged();
                                            // When a reload arrives in long mode, the flag is
                                            // cleared first so showLongTouchView passes its guard.
                                            // The placeholder and the flags are then re-added to
                                            // the fresh list.
                                            if (isLongModel) {
                                                isLongModel = false;
                                                showLongTouchView();
                                            }
                                        }
                                    }
                                } else if (mMonitorsBean.getCode() == 3) {
                                    mLoadService.showSuccess();
                                    // The content is shown before the login dialog opens over it.
                                    DialogUtils.showLoginDialog(getActivity(), response);
                                } else {
                                    ConnectionDetector cd = new ConnectionDetector(activity.getApplicationContext());
                                    if (cd.isConnectingToInternet()) {
                                        LoadSirUtils.initNetErrView(mLoadService, mMonitorsBean.getMessage(), 0, -1);
                                    } else {
                                        mLoadService.showCallback(TimeoutCallback.class);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception thrown while handling the response ends in the error
                            // screen.
                            e.printStackTrace();
                            mLoadService.showCallback(ErrorCallback.class);
                        }
                    });
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        // On failure, stops the spinner and picks the error or timeout screen by
                        // connectivity. The step is skipped when mRefreshLayout is null.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                            ConnectionDetector cd = new ConnectionDetector(activity.getApplicationContext());
                            if (cd.isConnectingToInternet()) {
                                mLoadService.showCallback(ErrorCallback.class);
                            } else {
                                mLoadService.showCallback(TimeoutCallback.class);
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * 一键删除
     */
    public void deleteAll() {
        // In long mode the last entry is the placeholder and is left out. With 4 devices, mList
        // holds 5 entries and count is 4.
        int count = isLongModel ? mList.size() - 1 : mList.size();
        // With no devices, shows a toast and sends no request.
        if (count <= 0) {
            ToastUtil.showToast("暂无设备");
            return;
        }
        DeleteMonitorsBean mDeleteMonitorsBean = new DeleteMonitorsBean();
        String[] strings = new String[count];
        mDeleteMonitorsBean.setDtu_sn(dtu_sn);
        // The u_ids come from the first count entries, in list order.
        for (int i = 0; i < count; i++) {
            strings[i] = mList.get(i).getU_id();
        }
        mDeleteMonitorsBean.setU_ids(strings);
        // The body is the serialised DeleteMonitorsBean holding dtu_sn and u_ids.
        HttpUtils.getInstance().delMonitors(GsonUtils.getInstance().toJson(mDeleteMonitorsBean), new SuccessCallBack(getActivity()) {
            @Override
            public void onSuccess(String response, String message, int code) {
                LogUtils.d("一键删除所有设备" + response);
                // Only code 1 changes the screen. Any other code leaves the list as it was.
                if (code == 1) {
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            if (!StringUtils.isEmpty(message)) {
                                ToastUtil.showToast(message);
                            }
                            // The list is emptied locally without reloading, since every device
                            // was deleted.
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                            ToastUtil.showToast("删除所有设备成功");
                            // Posts a plain string event to notify EventBus subscribers that
                            // device data changed.
                            EventBus.getDefault().post("刷新设备数据");
                            if (isLongModel) {
                                // Leaving long mode on an empty list skips the placeholder removal
                                // and the order upload, and restores a label.
                                cancelLongTouchView();
                            }
                            // Overrides whatever label cancelLongTouchView restored.
                            mTvOneKey.setText("一键合闸");
                        });

                    }
                }
            }
        });
    }

    /**
     * 设置设备位置顺序
     */
    private void setMonitorsOrder() {
        // Sends the full current order of u_ids for this gateway as JSON. It runs from
        // cancelLongTouchView after the placeholder is removed, so every entry is a device.
        Map<String, Object> map = new HashMap<>();
        String[] strings = new String[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            strings[i] = mList.get(i).getU_id();
        }
        map.put("dtu_sn", dtu_sn);
        map.put("u_ids", strings);
        // No local change follows. Only a non-empty server message is shown.
        HttpUtils.getInstance().setMonitorsOrder(GsonUtils.getInstance().toJson(map), new SuccessCallBack(activity) {
            @Override
            public void onSuccess(String response, String message, int code) {
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        if (!StringUtils.isEmpty(message)) {
                            ToastUtil.showToast(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the same gateway. It is turned off while long mode is on.
        loadData(dtu_sn);
    }

    @Override
    public void onCancelClick() {
        // Called by the adapter through CancelLongListener to leave long mode.
        cancelLongTouchView();
    }

    //一键分合闸
    @OnClick({R.id.bt_home_record, R.id.bt_home_implement, R.id.one_key})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_add_electric_box:
            case R.id.iv_add:
                ActUtil.toActiviy(getContext(), ScanAddDeviceActivity.class);
                break;
            case R.id.bt_home_record:
                Bundle bundle = new Bundle();
                bundle.putString("dtu_sn", dtu_sn);
                bundle.putString("name", mDtuName);
                ActUtil.toActiviy(getContext(), AllControlRecordActivity.class, bundle);
                break;
            case R.id.bt_home_implement: //一键合闸
                // Acts by the current label: 一键分闸 sends type 0 and 一键合闸 sends type 1. Any other
                // text, such as the delete label, does nothing.
                if ("一键分闸".equals(mTvOneKey.getText().toString())) {
                    controlAllSwitch(0);
                } else if ("一键合闸".equals(mTvOneKey.getText().toString())) {
                    controlAllSwitch(1);
                }
                break;
            case R.id.one_key: //一键删除
                // Runs deleteAll while the delete label is shown, which means long mode. Otherwise
                // it opens the picker that chooses the label.
                if ("一键删除".equals(mTvOneKey.getText().toString())) {
                    deleteAll();
                } else {
                    showOneKeyDialog();
                }
                break;
        }
    }

    /**
     * 显示一键操作的弹框
     */
    private void showOneKeyDialog() {
        // Picking an option only changes the label. The command runs later, when bt_home_implement
        // is tapped.
        List oneKeyList = new ArrayList();
        oneKeyList.add("一键分闸");
        oneKeyList.add("一键合闸");
        SingleOptionsPicker.openOptionsPicker(getActivity(), "选择",
                oneKeyList,
                (options1, option2, options3, v) -> {
                    LogUtils.d("智慧空开首页选择" + oneKeyList.get(options1));
                    mTvOneKey.setText((CharSequence) oneKeyList.get(options1));
                });
    }

    //网关下所有设备批量分合闸
    private void controlAllSwitch(int type) {
        // Posts the gateway serial and type as a ControlSwitch JSON body. A toast confirms success
        // only on code 1.
        HttpUtils.getInstance().controlAllSwitch(GsonUtils.getInstance().toJson(
                new ControlSwitch(dtu_sn, type)), new SuccessCallBack(getActivity()) {
            @Override
            public void onSuccess(String response, String message, int code) {
                if (code == 1) {
                    if (activity != null) {
                        activity.runOnUiThread(() -> ToastUtil.showToast("操作成功"));
                    }
                }
            }
        });
    }

    /**
     * Label of the one-key button saved on entering long mode. An empty value makes
     * cancelLongTouchView fall back to 一键合闸.
     */
    private String oneKeyName = "";

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending OkHttp calls tagged getMonitorsByDtu. Clearing activity below makes any
        // callback that still arrives skip its UI work.
        OkHttpUtils.getInstance().cancelTag("getMonitorsByDtu");
        ButterKnife.unbind(this);
        view = null;
        activity = null;
    }
}
