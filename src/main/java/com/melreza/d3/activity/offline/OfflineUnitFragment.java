/*
 * Shows one level of the offline unit hierarchy as a list, and a tap moves one level deeper.
 * newInstance packs the unit id and level into arguments, onCreate reads them back, and
 * onCreateView binds the views, wires the list and handler, then starts the first load. Each load
 * shows the host activity's dialog and fetches the units with the login token. On the UI thread it
 * then refills mUnits and posts message 4 on success or 3 on a failure, which MyHanlder turns into
 * a dismissal of that dialog. Pull-to-refresh reruns the same load.
 */
package com.melreza.d3.activity.offline;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.OfflineUnitAdapter;
import com.melreza.d3.entity.OfflineRegionEntity;
import com.melreza.d3.entity.OfflineUnitsEntity;
import com.melreza.d3.listener.OnItemclickListener;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 离线统计的设备层级列表页面
 */
public class OfflineUnitFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Argument keys shared by newInstance and onCreate; changing one side alone leaves unitId or
     * unitLevel null.
     */
    private static final String ARG_PARAM1 = "unit_id";
    private static final String ARG_PARAM2 = "unit_level";

    @Bind(R.id.offline_unit_RefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.lv_offline_ut)
    RecyclerView mListView;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place rather than
     * reassigned, so the reference the adapter got in initView stays the one being updated.
     */
    private List<OfflineRegionEntity.UnitsEntity> mUnits = new ArrayList<>();
    private OfflineUnitAdapter mAdapter;

    private String unitId;
    private String unitLevel;

    /**
     * Created in initView; the network callbacks post 3 or 4 to it, so it must exist before
     * initData runs.
     */
    private MyHanlder hanlder;

    public static OfflineUnitFragment newInstance(String unitId, String unitLevel) {
        OfflineUnitFragment fragment = new OfflineUnitFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, unitId);
        args.putString(ARG_PARAM2, unitLevel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            unitId = getArguments().getString(ARG_PARAM1);
            unitLevel = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_unit, container, false);
        ButterKnife.bind(this,view);
        // initView must run before initData: the request callbacks use mAdapter and hanlder, which
        // initView creates.
        initView();
        initData();
        return view;
    }

    private void initData() {
        // A detached fragment has no host to own the dialog, so nothing is loaded.
        if (getActivity()==null){
            return;
        }
        // Assumes the host is OfflineStatisticsActivity; any other host throws ClassCastException
        // here.
        OfflineStatisticsActivity activity = (OfflineStatisticsActivity) getActivity();
        // Checks the dialog returned by showDialog() and shows activity.dialogs only when that one
        // is not already showing.
        if (!activity.showDialog().isShowing()){
            activity.dialogs.show();
        }
        // The GET sends the stored login token as a header and this fragment's unit id and level
        // as parameters.
        OkHttpUtils
                .get()
                .url("https://api.example/api/v3650/get-units-and-monitors-by-unit-id-in-offline")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("unit_id",unitId)
                .addParams("unit_level",unitLevel)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read and parsed here, then all UI work is posted with
                        // runOnUiThread, since the list, adapter and dialog are touched inside
                        // run.
                        final String result = response.body().string();
                        final OfflineUnitsEntity info = new Gson().fromJson(result, OfflineUnitsEntity.class);
                        // Checked again because the fragment can detach while the request is in
                        // flight.
                        if (OfflineUnitFragment.this.getActivity()==null){
                            return null;
                        }
                        OfflineUnitFragment.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Code 0 shows the raw response body as the failure text. Code 1
                                // replaces the list with info.units. Any other code leaves the
                                // list unchanged and dismisses the dialog as a failure.
                                if (info == null) {
                                    ToastUtil.showErrorMessage();
                                    hanlder.sendEmptyMessage(3);
                                    return;
                                }
                                switch (info.code){
                                    case 0:
                                        ToastUtil.showFailMessage(result);
                                        hanlder.sendEmptyMessage(3);
                                        break;
                                    case 1:
                                        List<OfflineRegionEntity.UnitsEntity> units = info.units;
                                        mUnits.clear();
                                        if (units != null) {
                                            mUnits.addAll(units);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                        hanlder.sendEmptyMessage(4);
                                        break;
                                    default:
                                        hanlder.sendEmptyMessage(3);
                                        break;
                                }
                            }
                        });
                        // Returning null means onResponse receives null and does nothing; all
                        // handling happens above.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (OfflineUnitFragment.this.getActivity()==null){
                            return;
                        }
                        OfflineUnitFragment.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showErrorMessage();
                                hanlder.sendEmptyMessage(3);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    private void initView() {
        hanlder = new MyHanlder(OfflineUnitFragment.this);
        Util.setSwipeLayoutResources(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(OfflineUnitFragment.this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mListView.setLayoutManager(manager);
        mAdapter = new OfflineUnitAdapter(getContext(),mUnits);
        mListView.setAdapter(mAdapter);
        // Taps read mUnits at the tapped position, so the list and the adapter must stay in step.
        mAdapter.setOnItemclickListener(new OnItemclickListener() {
            @Override
            public void onClick(int position) {
                if (OfflineUnitFragment.this.getActivity()==null){
                    return;
                }
                OfflineRegionEntity.UnitsEntity entity = mUnits.get(position);
                String unitId = String.valueOf(entity.unit_id);
                String unitLevel = String.valueOf(entity.unit_level);
                String unit_name = entity.unit_name;
                // Levels above 2 open the monitor list and others open another unit level: level 3
                // calls startMonitorFragment with the unit name, level 2 calls startUnitFragment
                // with id and level only.
                if (entity.unit_level>2){
                    ((OfflineStatisticsActivity)OfflineUnitFragment.this.getActivity()).startMonitorFragment(unitId,unitLevel,unit_name);
                }else {
                    ((OfflineStatisticsActivity)OfflineUnitFragment.this.getActivity()).startUnitFragment(unitId,unitLevel);
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mRefreshLayout and mListView; onCreateView binds them again if the view is
        // rebuilt.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        initData();
        // The swipe spinner is stopped right after the request is queued; the activity's dialog
        // shows progress instead of the spinner.
        mRefreshLayout.setRefreshing(false);
    }
    /**
     * Dismisses the host activity's dialog for the outcomes of initData: what 3 ends it as failed,
     * what 4 as succeeded, and any other what is ignored. It holds the fragment weakly so a queued
     * message does not keep the fragment alive.
     */
    static class MyHanlder extends Handler{
        WeakReference<OfflineUnitFragment> weakReference;

        public MyHanlder( OfflineUnitFragment offlineUnitFragment) {
            weakReference=new WeakReference<OfflineUnitFragment>(offlineUnitFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns quietly once the fragment has been collected or detached.
            OfflineUnitFragment offlineUnitFragment=weakReference.get();
            if (offlineUnitFragment==null || offlineUnitFragment.getActivity()==null){
                return;
            }
            OfflineStatisticsActivity target= (OfflineStatisticsActivity) offlineUnitFragment.getActivity();
            super.handleMessage(msg);
            switch (msg.what){
                case 3:
                    if (target.dialogs !=null){
                        target.dialogs.dismissWithFailure("加载失败");
                    }
                    break;
                case 4:
                    if (target.dialogs !=null){
                        target.dialogs.dismissWithSuccess("加载成功");
                    }
                    break;
            }
        }
    }
}
