/*
 * Shows a unit's devices for renewal, lets the user pick some, and passes the picked rows to the
 * order screen. loadData requests the list over HTTP, and the callback hands the parsed
 * ReceiptBean to mHandler. handleMessage then fills list, toggles the empty view and pre-selects
 * the row matching u_id. Row taps, the select-all controls and EventBus events all change the
 * select flag on entries of the shared list, then recount through setViewState or selectAll so the
 * count label and renew button follow. setU_id must be called before the data arrives for the
 * pre-selection to take effect.
 */
package com.melreza.d3.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.renew.WriteOrderActivity;
import com.melreza.d3.adapter.SelectRenewDeviceAdapter;
import com.melreza.d3.base.BaseFragment;
import com.melreza.d3.entity.ReceiptBean;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Desc: 选择续费设备清单
 */
public class SelectRenewDeviceFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, Handler.Callback {

    @Bind(R.id.rv_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.tv_device_number)
    TextView deviceNumber;
    @Bind(R.id.iv_renew_all)
    ImageView btAll;
    @Bind(R.id.bt_renew)
    Button btRenew;
    @Bind(R.id.iv_no_data)
    View noData;

    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place, so the adapter keeps
     * the same reference.
     */
    private List<ReceiptBean.ReceiptList> list;
    private SelectRenewDeviceAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Toggled by each select-all click and read only by selectAll, so single-row taps do not
     * change it.
     */
    private boolean isSelectAll = false;
    /**
     * Recomputed from scratch on each setViewState call rather than adjusted step by step.
     */
    private int selectNumber = 0;

    /**
     * Device id to pre-select after loading; it is also forwarded to the order screen.
     */
    private String u_id;
    /**
     * 单位id
     */
    private String unit_id;

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_renew_device, container, false);
        ButterKnife.bind(this, view);
        initView();
        // Registered after initView, so events arriving later find list and mAdapter in place;
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView() {
        list = new ArrayList<>();
        mAdapter = new SelectRenewDeviceAdapter(getContext(), list);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);

        // Starts at zero; selectAll and setViewState rewrite the label later.
        deviceNumber.setText("共0个设备");

    }

    /**
     * @param unit_id 单位ID
     */
    public void loadData(String unit_id,int forwardType) {
        // An empty unit id issues no request and leaves unit_id unchanged.
        if (StringUtils.isEmpty(unit_id)) {
            return;
        }
        // Kept so the renew click can pass it on as "id".
        this.unit_id = unit_id;
        if (mHandler == null) {
            mHandler = new Handler(this);
        }
        HttpManager.getInstance().getServicePayListMonitors(unit_id, forwardType,new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                LogUtils.d("续费选择的设备" + s);
                ReceiptBean receiptBean = GsonUtils.getInstance().fromJson(s, ReceiptBean.class);
                Message message = Message.obtain();
                // The response code becomes the message's what, and handleMessage dispatches on
                // it: 0 shows the server message, 1 loads the list, and codes without a case are
                // ignored.
                message.what = receiptBean.getCode();
                message.obj = receiptBean;
                // Parsing happens in the network callback; the Handler moves the result onto the
                // thread of the Looper mHandler was created with, where the views are touched.
                mHandler.sendMessage(message);
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // Network failures use what 400, which handleMessage turns into an error toast and
                // the empty view.
                mHandler.sendEmptyMessage(400);
            }
        });
    }

    @OnClick({R.id.iv_renew_all, R.id.tv_renew_all, R.id.bt_renew})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_renew_all:
            case R.id.tv_renew_all:
                // Each click flips the flag, so the first click selects all and the second clears
                // all.
                isSelectAll = !isSelectAll;
                selectAll();
                break;
            case R.id.bt_renew:
                if (getActivity() != null) {
                    Bundle b = new Bundle();
                    // Only entries whose select flag is set are sent, under key "data", together
                    // with the unit id as "id" and u_id.
                    b.putParcelableArrayList("data", getSelectData());
                    b.putString("id", unit_id);
                    b.putString("u_id", u_id);
                    ActUtil.toActiviy(getActivity(), WriteOrderActivity.class, b);
                }
                break;
        }
    }

    /**
     * 返回选择的数据
     *
     * @return
     */
    private ArrayList<ReceiptBean.ReceiptList> getSelectData() {
        // Builds a new list on each call and keeps list order; the entries are the same objects as
        // in list.
        ArrayList<ReceiptBean.ReceiptList> arrayList = new ArrayList<>();
        for (ReceiptBean.ReceiptList receiptList : list) {
            if (receiptList.isSelect()) {
                arrayList.add(receiptList);
            }
        }

        return arrayList;
    }

    private void selectAll() {
        for (ReceiptBean.ReceiptList rl : list) {
            // Entries with connection type 0 stay unselected even under select-all. For example,
            // with 5 devices of which one has type 0, four end up selected and the label shows 4.
            rl.setSelect(isSelectAll && rl.getConnection_type() != 0);
        }
        mAdapter.notifyDataSetChanged();

        // The count here comes from getSelectData, so excluded devices are not counted;
        // selectNumber is not updated on this path.
        if (isSelectAll) {
            deviceNumber.setText("共" + getSelectData().size() + "个设备");
            btRenew.setEnabled(true);
            btRenew.setBackgroundResource(R.drawable.bt_wisdom_login);
            btAll.setImageResource(R.mipmap.ic_receipt_select);
        } else {
            // Clearing resets every row, so the count label goes straight to zero.
            btRenew.setEnabled(false);
            btRenew.setBackgroundResource(R.drawable.bt_e0e0e0_5);
            btAll.setImageResource(R.mipmap.ic_receipt_nomal1);
            deviceNumber.setText("共0个设备");
        }
    }

    /**
     * 如果传过来的U值项目则实现选择
     */
    private void selectItem() {
        // Stops at the first entry whose u_id equals the one passed in; a null u_id matches
        // nothing, so only the recount runs.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getU_id().equals(u_id)) {
                list.get(i).setSelect(true);
                mAdapter.notifyItemChanged(i);
                // Scrolls the pre-selected row into view after its change is posted to the
                // adapter.
                MoveToPosition(i);
                break;
            }
        }
        // Runs even when no row matched, so the button and label reflect the freshly loaded list.
        setViewState();
    }

    /**
     * 设置界面状态
     */
    private void setViewState() {
        // Example: three rows with two selected gives a count of 2 and an enabled button; with
        // none selected the button is disabled.
        selectNumber = 0;
        for (ReceiptBean.ReceiptList rl : list) {
            if (rl.isSelect()) {
                selectNumber++;
            }
        }
        deviceNumber.setText("共" + selectNumber + "个设备");
        if (selectNumber > 0) {
            btRenew.setEnabled(true);
            btRenew.setBackgroundResource(R.drawable.bt_wisdom_login);
        } else {
            btRenew.setEnabled(false);
            btRenew.setBackgroundResource(R.drawable.bt_e0e0e0_5);
        }
    }

    /**
     * 移动到指定位置
     *
     * @param position
     */
    private void MoveToPosition(int position) {
        // Both positions are RecyclerView.NO_POSITION (-1) when no child is laid out, which sends
        // any position to the last branch.
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            //如果跳转位置firstItem 之前(滑出屏幕的情况)，就scrollToPosition直接跳转
            recyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            //跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），scrollBy来滑动到指定位置
            int top = recyclerView.getChildAt(position - firstItem).getTop();
            // getChildAt indexes only the visible children, so position minus firstItem picks the
            // row's view, and scrolling by its top brings the row to the top edge. Example: first
            // 3, last 8 and position 5 use child 2.
            recyclerView.scrollBy(0, top);
        } else {
            //如果要跳转的位置在lastItem 之后，则调用scrollToPosition将要跳转的位置滚动到可见位置
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Receives REFRESH_RENEW_DEVICE, including the sticky event this fragment posts itself from
     * onItemChildClick. Because that row already has the posted state, the inequality check leaves
     * it unchanged and only the recount runs.
     */
    public void onEventMainThread(EventType event) {
        if (event == EventType.REFRESH_RENEW_DEVICE) {
            try {
                // Any exception here, such as a failed cast, is printed and the recount is
                // skipped.
                ReceiptBean.ReceiptList receiptList = (ReceiptBean.ReceiptList) event.getObject();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getU_id().equals(receiptList.getU_id()) && list.get(i).isSelect() != receiptList.isSelect()) {
                        list.get(i).setSelect(receiptList.isSelect());
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }

                setViewState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_select_device || view.getId() == R.id.rl_select_device) {
            // Devices with connection type 0 cannot be toggled; a toast explains this and nothing
            // else changes.
            if (list.get(position).getConnection_type()== 0) {
                ToastUtil.showToast("设备通讯类型不明，暂不能续费，如需续费请联系客服");
                return;
            }
            list.get(position).setSelect(!list.get(position).isSelect());
            mAdapter.notifyItemChanged(position);
            // Posted sticky, so a subscriber that registers later still receives the last toggled
            // entry.
            EventBus.getDefault().postSticky(EventType.REFRESH_RENEW_DEVICE.setObject(list.get(position)));

            setViewState();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels the list request by the tag it was sent with.
        OkHttpUtils.getInstance().cancelTag("getServicePayListMonitors");
        // Drops messages already queued, so a response parsed before the cancel does not reach
        // handleMessage after unbind has nulled the views.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created with this fragment as its Callback, so every message lands in handleMessage below.
     */
    private Handler mHandler = new Handler(this);

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // what 0 carries the ReceiptBean whose message the server sent.
            case 0:
                ToastUtil.showToast(((ReceiptBean) msg.obj).getMessage());
                break;
            case 1:
                // Cleared first so a reload replaces the rows rather than appending to them.
                list.clear();
                ReceiptBean receiptBean = (ReceiptBean) msg.obj;
                // A missing or empty monitors list shows the empty-state view instead of the list.
                if (receiptBean.getMonitors() != null && receiptBean.getMonitors().size() > 0) {
                    list.addAll(receiptBean.getMonitors());
                    if (noData.getVisibility() == View.VISIBLE) {
                        noData.setVisibility(View.GONE);
                    }

                    if (recyclerView.getVisibility() == View.GONE) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 显示没有数据提示
                    if (noData.getVisibility() == View.GONE) {
                        noData.setVisibility(View.VISIBLE);
                    }

                    if (recyclerView.getVisibility() == View.VISIBLE) {
                        recyclerView.setVisibility(View.GONE);
                    }
                }
                mAdapter.notifyDataSetChanged();

                // Pre-selection runs after the adapter is notified, so notifyItemChanged refers to
                // rows the adapter already knows.
                selectItem();
                break;
            // Sent by onError, with no ReceiptBean attached.
            case 400:
                ToastUtil.showErrorMessage();
                if (noData.getVisibility() == View.GONE) {
                    noData.setVisibility(View.VISIBLE);
                }

                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                }
                break;
            case 3:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well; for a plain Handler
        // that does nothing.
        return false;
    }
}
