/*
 * Shows the bills returned by HttpManager.getBillPostList for the current period in a
 * swipe-refreshable RecyclerView, and opens a bill through
 * InventoryTableActivity.startNewListFragment. The list field is the adapter's backing data: every
 * fetch, tap and EventBus event changes it in place and then notifies the adapter. onCreateView
 * binds the views and subscribes to EventBus; onActivityCreated builds the adapter and sends the
 * first fetch. onDestroyView unbinds, unsubscribes and cancels tagged requests. A popup picks a
 * new period, which comes back as an event and triggers a refetch.
 */
package com.melreza.d3.activity.inventory_table.fragment;

import MelrezaProto.Melreza;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.inventory_table.InventoryTableActivity;
import com.melreza.d3.adapter.ListSubmissionRecordAdapter;
import com.melreza.d3.dialog.SelectorUnitBillPopwindow;
import com.melreza.d3.entity.UnitBillsListEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.listener.OnItemclickListener;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import okhttp3.Request;

public class ListSubmissionRecordFragment extends Fragment implements OnItemclickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "ListSubmissionRecordFragment";
    /**
     * The period-selection popup; null until the alarm icon is first tapped and after a second tap
     * closes it.
     */
    private SelectorUnitBillPopwindow popwindow;
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.rl_right2)
    TextView rl_right2;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    @Bind(R.id.srl_layout)
    SwipeRefreshLayout srl_layout;

    private ListSubmissionRecordAdapter adapter;
    private ArrayList<UnitBillsListEntity.UnitBillsEntity> list;
    /**
     * The period filter sent with every fetch; it starts at 0 and changes only through
     * SEND_POST_SELECTOR_UNIT_BILL.
     */
    int period;

    public static ListSubmissionRecordFragment newInstance() {
        return new ListSubmissionRecordFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_list_submission_record, container, false);
        ButterKnife.bind(this, inflate);
        // EventBus rejects a second registration of the same subscriber, so this check keeps a
        // repeated onCreateView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        list = new ArrayList<>();
        adapter = new ListSubmissionRecordAdapter(list);
        rvRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRecycleview.setAdapter(adapter);
        adapter.setOnItemclickListener(this);
        adapter.setOnEditorClick(position -> {
            clickEditor(position);
        });
        srl_layout.setOnRefreshListener(this);
        Util.setSwipeLayoutResources(srl_layout);

        // Sent only after the adapter is attached, because the response handler writes into list
        // and notifies adapter.
        getUnitBillList();
    }






    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 编辑单据
     */
    private void clickEditor(int position) {
        // Editing opens type 6, while a row tap opens 1 or 2 and the right-hand button opens 0.
        UnitBillsListEntity.UnitBillsEntity unitBillsEntity = list.get(position);
        ((InventoryTableActivity) getActivity()).startNewListFragment(6, unitBillsEntity.bill_id);
        // The emergency flag is cleared only in the local row, so it redraws without its mark.
        unitBillsEntity.emergency_handling=0;
        adapter.notifyItemChanged(position);
    }

    /**
     * 点击条目
     */
    @Override
    public void onClick(int position) {
        UnitBillsListEntity.UnitBillsEntity unitBillsEntity = list.get(position);
        InventoryTableActivity activity = ((InventoryTableActivity) getActivity());
        // Example: period 3 opens type 2; period 0 or 1 opens type 1.
        if (unitBillsEntity.period == 2 || unitBillsEntity.period == 3) {
            activity.startNewListFragment(2, unitBillsEntity.bill_id);
        } else {
            activity.startNewListFragment(1, unitBillsEntity.bill_id);
        }
        unitBillsEntity.emergency_handling=0;
        adapter.notifyItemChanged(position);
        // Only period 2 posts the reduced count, and that count is read from the adapter after
        // this row's flag was cleared.
        if (unitBillsEntity.period==2){
            //释放紧急工单数量
            EventBus.getDefault().post(EventType.BILL_EMERGENCY_COUNT_REDUCE.setObject(adapter.getEmergencyHandlingSize()));
        }
    }

    /**
     * 获得电子工单列表
     */
    private void getUnitBillList() {
        HttpManager.getInstance()
                .getBillPostList(period, new StringCallback() {
                    @Override
                    protected String parseNetworkString(String str) {
                        // Returns null on every path; the response is applied on the UI thread
                        // instead, because list and adapter must be changed there.
                        LogUtils.d(str);
                        final FragmentActivity activity = getActivity();
                        // A detached fragment has no activity, so the response is dropped.
                        if (activity == null) return null;
                        UnitBillsListEntity entity = new Gson().fromJson(str, UnitBillsListEntity.class);

                        if (entity == null) return null;
                        activity.runOnUiThread(() -> {
                            // Code 1 replaces the whole list; 0 shows the raw response as a
                            // failure, 3 opens the login dialog, and any other code is ignored.
                            switch (entity.code) {
                                case 0:
                                    ToastUtil.showFailMessage(str);
                                    break;
                                case 1:
                                    list.clear();
                                    list.addAll(entity.bill_post_list);
                                    adapter.notifyDataSetChanged();
                                    if (entity.bill_post_list.size() == 0) {
                                        ToastUtil.showToast("没有更多数据!");
                                    }
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(activity, str);
                                    break;
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // Only a generic error toast is shown; the current list stays as it was.
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(() -> {
                            ToastUtil.showErrorMessage();
                        });

                    }
                });

    }

    @OnClick({R.id.iv_return_image, R.id.iv_selecor_alarm, R.id.tv_right})
    public void onClick(View view) {
        // Tapping the alarm icon again closes the open popup; otherwise a new popup is created
        // with the current period.
        switch (view.getId()) {
            case R.id.iv_return_image:
                getActivity().onBackPressed();
                break;
            case R.id.tv_right:
                ((InventoryTableActivity) getActivity()).startNewListFragment(0, 0);
                break;
            case R.id.iv_selecor_alarm:
                if (popwindow != null && popwindow.isShowing()) {
                    popwindow.dismiss();
                    popwindow = null;
                } else {
                    popwindow = new SelectorUnitBillPopwindow(getActivity(), period);
                    // The offset uses integer division: a height of 100 gives 100/3 = 33, then
                    // 33*2 = 66.
                    popwindow.show(rl_right2, tvRight.getHeight()/3*2);
                }
                break;

        }
    }


    /**
     * EventBus事件回调
     */
    public void onEventMainThread(EventType eventType) {
        // Because of its onEventMainThread name, EventBus calls this on the main thread for each
        // posted EventType.
        switch (eventType) {
            case SEND_POST_SELECTOR_UNIT_BILL:
                if (popwindow != null) {
                    // The popup is dismissed but kept, so the next alarm tap finds it not showing
                    // and builds a new one.
                    popwindow.dismiss();
                }
                // The event object must be an Integer period; the refetch below and later popups
                // use it.
                period = ((Integer) eventType.getObject());
                getUnitBillList();
                break;
            case REFRESH_SELECTOR_UNIT_BILL:
                getUnitBillList();
                break;
            case BILL_EMERGENCY_COUNT:

                Melreza.Bill_emergency_count bill_emergency_count = (Melreza.Bill_emergency_count) eventType.getObject();
                // Skips events that arrive before initData has created the adapter and list.
                if (adapter == null) return;
                // Marks every row whose bill_id matches as urgent, and redraws every row, whether
                // it matched or not.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).bill_id == bill_emergency_count.getBillId()) {
                        list.get(i).emergency_handling = 1;
                    }
                    adapter.notifyItemChanged(i);
                }
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Cancels OkHttp requests tagged getBillPostList that are still pending when the view goes
        // away.
        OkHttpUtils.getInstance().cancelTag("getBillPostList");
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once rather than when the response arrives.
        srl_layout.setRefreshing(false);
        getUnitBillList();
    }

}
