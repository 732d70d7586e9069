/*
 * Lists units with pending maintenance in pages, numbered by slide_count: 0 on refresh and one
 * higher on each load-more. Each HttpManager response string is posted to hanlder as message 0 and
 * reaches handlerData. handlerData parses a UnitListEntity, replaces or appends the list, and
 * toggles the empty-state image. Tapping a unit opens a MaintenanceMonitorListFragment for its
 * unit_id. The host activity's time selector is hidden in onCreateView and shown again in
 * onDestroyView.
 */
package com.melreza.d3.activity.record.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.BaseHandler;
import com.melreza.d3.activity.record.MaintenanceRecordActivity;
import com.melreza.d3.adapter.MaintenanceUnitListAdapter;
import com.melreza.d3.entity.UnitListEntity;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.HandlerUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.widget.PullableListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MaintenanceUnitListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, PullableListView.OnLoadListener{

    private static final String TAG = "MaintenanceUnitListFragment";
    @Bind(R.id.lv_maintenance)
    PullableListView lvMaintenance;
    @Bind(R.id.iv_not_record)
    ImageView ivNotRecord;
    @Bind(R.id.srl_layout)
    SwipeRefreshLayout srlLayout;
    View view;
    List<UnitListEntity.UnitsEntity> list = new ArrayList<>();
    private MaintenanceUnitListAdapter adapter;
    /**
     * Page index sent to the server. onRefresh resets it to 0 and onLoad increments it.
     * handlerData and onError use 0 to tell a first page from load-more.
     */
    int slide_count;
    private MyHanlder hanlder;
    int unit_id;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_maintenance_monitors_list, null);
        ButterKnife.bind(this, view);
        // Must exist before initData runs loadData, whose response is posted to it.
        hanlder = new MyHanlder(this);
        ((MaintenanceRecordActivity)getActivity()).setVisibleSelectTime(false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * Hides the activity's replace control and sets the title to "报警未处理". This is skipped when the
     * fragment is not attached.
     */
    private void initData() {
        MaintenanceRecordActivity activity = (MaintenanceRecordActivity) getActivity();
        if (activity != null) {
            activity.setReplaceVisible(false);
            activity.setActTitle("报警未处理");
        }
        adapter = new MaintenanceUnitListAdapter(getActivity(), list);
        lvMaintenance.setOnLoadListener(this);
        lvMaintenance.setAdapter(adapter);
        srlLayout.setOnRefreshListener(this);
        lvMaintenance.setLoadmoreVisible(false);
        lvMaintenance.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
        lvMaintenance.setHasMoreData(false);
        Util.setSwipeLayout(srlLayout, lvMaintenance);
        // Adds the monitor list on top of this fragment in the activity's container and puts it on
        // the back stack, so Back returns here. commitAllowingStateLoss still commits after the
        // activity has saved its state.
        lvMaintenance.setOnItemClickListener((parent, view, position, id) -> {
            if (activity == null) {
                return;
            }
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            MaintenanceMonitorListFragment monitorListFragment = MaintenanceMonitorListFragment.newInstace(list.get(position).unit_id);
            transaction.add(activity.getFl_layout().getId(), monitorListFragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        });
        // The first request runs with slide_count still 0, so it is handled as a refresh.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((MaintenanceRecordActivity)getActivity()).setVisibleSelectTime(true);
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag("getMessage");
        hanlder.removeCallbacksAndMessages(null);
        hanlder.removeMessages(0);
    }

    @Override
    public void onLoad(PullableListView listView) {
        slide_count++;
        loadData();
    }

    @Override
    public void onRefresh() {
        slide_count = 0;
        loadData();
    }

    /**
     * The response string is not parsed here. It is posted to hanlder so that handlerData does the
     * work.
     */
    private void loadData() {
        HttpManager.getInstance().getUnitsInMaintain(slide_count, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                HandlerUtil.sendMessage(hanlder, 0, s);
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                    if (lvMaintenance == null) {
                        return;
                    }
                    if (slide_count > 0) {
                        lvMaintenance.setLoadmoreVisible(false);
                    } else srlLayout.setRefreshing(false);
                });
            }
        });
    }

    /**
     * Returns when the views are already unbound. Only a first page stops the refresh spinner, and
     * slide_count > 0 appends to the list instead of replacing it.
     */
    private void handlerData(String s) {
        if (lvMaintenance == null) {
            return;
        }
        if (slide_count == 0) {
            if (srlLayout != null) {
                srlLayout.setRefreshing(false);
            }
        }
        UnitListEntity entity = new Gson().fromJson(s, UnitListEntity.class);
        // Code 0 shows a failure toast and code 3 opens the login dialog. Other codes change only
        // the empty-state image.
        switch (entity.code) {
            case 0:
                ToastUtil.showFailMessage(s);
                break;
            case 1:
                if (slide_count == 0) {
                    list.clear();
                    if (entity.units == null || entity.units.size() == 0) {
                        adapter.notifyDataSetChanged();
                        lvMaintenance.setLoadmoreVisible(false);
                    } else {
                        list.addAll(entity.units);
                        adapter.notifyDataSetChanged();
                        lvMaintenance.setHasMoreData(true);
                        lvMaintenance.setLoadmoreVisible(true);
                    }
                } else {
                    // On load-more, an empty page turns off has-more. A non-empty page appends and
                    // ends the loading state.
                    if (entity.units == null || entity.units.size() == 0) {
                        lvMaintenance.setHasMoreData(false);
                    } else {
                        list.addAll(entity.units);
                        adapter.notifyDataSetChanged();
                        lvMaintenance.finishLoading();
                    }
                }
                break;
            case 3:
                DialogUtils.showLoginDialog(getActivity(), s);
                break;
        }
        // Shown whenever the list is empty after any response code.
        ivNotRecord.setVisibility(list != null && list.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the handler again in case a message arrived after onDestroyView.
        hanlder.removeCallbacksAndMessages(null);
    }

    static class MyHanlder extends BaseHandler<MaintenanceUnitListFragment> {
        public MyHanlder(MaintenanceUnitListFragment outer) {
            super(outer);
        }

        @Override
        public void handlerData(MaintenanceUnitListFragment outer, Message msg) {
            if (outer == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    outer.handlerData((String) msg.obj);
                    break;
            }
        }
    }

}
