/*
 * Shows the child regions and units of one region as a single clickable list and drives the
 * drill-down from it. The region id and level travel through the arguments into onCreate, and
 * onCreateView binds the views, runs initView, then initData. initData fetches regions and units
 * and flattens them into OfflineEntity rows in mData, type 0 for regions first and type 1 for
 * units after, which the adapter renders. A click asks the host activity to push the next screen.
 * Load results close the activity's shared loading dialog through MyHanlder messages 3 and 4.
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
import com.melreza.d3.adapter.OfflineRegionAdapter;
import com.melreza.d3.entity.OfflineEntity;
import com.melreza.d3.entity.OfflineRegionEntity;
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
 * 展示区域和单位列表
 */
public class OfflinePageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.offline_RefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Must exist before any load callback runs, so initView creates it ahead of initData.
     */
    private MyHanlder hanlder;
    @Bind(R.id.lv_offline_region)
    RecyclerView mRegionList;
    private OfflineRegionAdapter mAdapter;
    /**
     * Shared with the adapter: every load refills this list in place, and click positions index
     * into it.
     */
    private List<OfflineEntity> mData = new ArrayList<>();
    private static final String ARG_PARAM1 = "region_id";
    private static final String ARG_PARAM2 = "region_level";

    private String regionId;
    private String regionLevel;


    public OfflinePageFragment() {
        // Required empty public constructor
    }

    /**
     * @param region_id    区域ID
     * @param region_level 区域等级
     * @return fragment
     */
    public static OfflinePageFragment newInstance(String region_id, String region_level) {
        OfflinePageFragment fragment = new OfflinePageFragment();
        Bundle args = new Bundle();

        // Values stored in the arguments survive recreation through the empty constructor and are
        // read back in onCreate.
        args.putString(ARG_PARAM1, region_id);
        args.putString(ARG_PARAM2, region_level);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            regionId = getArguments().getString(ARG_PARAM1);
            regionLevel = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_offline_page, container, false);
        // Binding first fills mRefreshLayout and mRegionList, which initView uses; initView in
        // turn creates hanlder and mAdapter for initData's callbacks.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initData() {
        // Without a host activity there is no dialog to show, so nothing is requested.
        if (getActivity() == null) {
            return;
        }
        final OfflineStatisticsActivity activity = (OfflineStatisticsActivity) getActivity();
        // The same dialog instance serves every load, so it is shown only when not already
        // visible.
        if (!activity.showDialog().isShowing()) {
            activity.showDialog().show();
        }
        String url = "https://c.company.example/api/v3650/get-regions-and-units-by-region-id-in-offline";

        // Sends regionId and regionLevel as query parameters with the login token header;
        // parseNetworkResponse does all the work and onResponse stays empty.
        OkHttpUtils.get()
                .url(url)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("region_id", regionId)
                .addParams("region_level", regionLevel)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String body = response.body().string();
                        // The body is read once into a string so that code 0 can show it verbatim
                        // as the failure text.
                        final OfflineRegionEntity info = new Gson().fromJson(body, OfflineRegionEntity.class);
                        if (getActivity() == null) {
                            return null;
                        }
                        // mData, the adapter and the dialog are changed only on the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Code 0 shows the raw body as the failure text, code 1 rebuilds
                                // the list, and other codes only dismiss the dialog as a failure.
                                switch (info.code) {
                                    case 0:
                                        ToastUtil.showFailMessage(body);
                                        hanlder.sendEmptyMessage(3);
                                        break;
                                    case 1:
                                        List<OfflineRegionEntity.RegionsEntity> regions = info.regions;
                                        List<OfflineRegionEntity.UnitsEntity> units = info.units;
                                        // Clearing first means each successful reply replaces the
                                        // rows rather than appending to them.
                                        mData.clear();
                                        // Regions are added before units, so with 2 regions and 3
                                        // units, positions 0 to 1 are regions and 2 to 4 are
                                        // units.
                                        if (regions != null && regions.size() > 0) {
                                            for (int i = 0; i < regions.size(); i++) {
                                                OfflineRegionEntity.RegionsEntity regionsEntity = regions.get(i);
                                                OfflineEntity entity = new OfflineEntity();
                                                entity.setCount(regionsEntity.count);
                                                entity.setId(regionsEntity.region_id);
                                                entity.setLevel(regionsEntity.region_level);
                                                entity.setName(regionsEntity.region_name);
                                                // Type 0 marks a region row, and the click listener
                                                // branches on it.
                                                entity.setType(0);
                                                mData.add(entity);
                                            }
                                        }
                                        if (units != null && units.size() > 0) {
                                            for (int i = 0; i < units.size(); i++) {
                                                OfflineRegionEntity.UnitsEntity unitsEntity = units.get(i);
                                                OfflineEntity entity = new OfflineEntity();
                                                entity.setCount(unitsEntity.count);
                                                entity.setId(unitsEntity.unit_id);
                                                entity.setLevel(unitsEntity.unit_level);
                                                entity.setName(unitsEntity.unit_name);
                                                // Type 1 marks a unit row, whose level decides
                                                // between the monitor and unit screens on click.
                                                entity.setType(1);
                                                mData.add(entity);
                                            }
                                        }

                                        // Null or empty lists in the reply still reach this point,
                                        // leaving an empty list and a success message.
                                        mAdapter.notifyDataSetChanged();
                                        hanlder.sendEmptyMessage(4);
                                        break;
                                    default:
                                        hanlder.sendEmptyMessage(3);
                                        break;
                                }
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A transport failure shows the generic error toast and closes the
                                // dialog through message 3.
                                ToastUtil.showErrorMessage();
                                hanlder.sendEmptyMessage(3);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Object o) {

                    }
                });

    }

    private void initView() {
        // Created on the UI thread here, so its messages are handled there.
        hanlder = new MyHanlder(this);
        Util.setSwipeLayoutResources(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRegionList.setLayoutManager(manager);
        // The adapter is given mData itself, so in-place changes plus notifyDataSetChanged are
        // enough to refresh it.
        mAdapter = new OfflineRegionAdapter(getContext(), mData);
        mRegionList.setAdapter(mAdapter);
        mAdapter.setOnItemclickListener(new OnItemclickListener() {
            @Override
            public void onClick(int position) {
                if (getActivity() == null) {
                    return;
                }
                // The position maps straight to mData because the adapter renders that same list
                // in order.
                OfflineEntity entity = mData.get(position);
                if (entity.type == 0) {
                    // A region row pushes another OfflinePageFragment for that region, so the
                    // drill-down can go several regions deep.
                    String region_id = String.valueOf(entity.id);
                    String region_level = String.valueOf(entity.level);

                    ((OfflineStatisticsActivity) getActivity()).startRegionFragment(region_id, region_level);
                } else if (entity.type == 1) {
                    String unit_id = String.valueOf(entity.id);
                    String unit_level = String.valueOf(entity.level);

                    String unit_name = entity.name;
                    // Units above level 2 open the monitor list, titled by the unit name: level 3
                    // opens monitors, while level 2 opens the unit fragment.
                    if (entity.level > 2) {
                        ((OfflineStatisticsActivity) getActivity()).startMonitorFragment(unit_id, unit_level, unit_name);
                    } else {
                        ((OfflineStatisticsActivity) getActivity()).startUnitFragment(unit_id, unit_level);
                    }
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped immediately, and the shared dialog shows progress instead.
        mRefreshLayout.setRefreshing(false);
        initData();
    }

    /**
     * Static with a weak reference so queued messages do not keep the fragment alive.
     */
    static class MyHanlder extends Handler {
        WeakReference<OfflinePageFragment> weakReference;

        public MyHanlder(OfflinePageFragment fragment) {
            weakReference = new WeakReference<OfflinePageFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            OfflinePageFragment fragment = weakReference.get();
            // Drops a message when the fragment has been collected or is no longer attached.
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            OfflineStatisticsActivity activity = (OfflineStatisticsActivity) fragment.getActivity();
            super.handleMessage(msg);
            // 3 closes the dialog with the failure text and 4 with the success text; other values
            // are ignored.
            switch (msg.what) {
                case 3:
                    if (activity.dialogs != null) {
                        activity.dialogs.dismissWithFailure("加载失败");
                    }
                    break;
                case 4:
                    if (activity.dialogs != null) {
                        activity.dialogs.dismissWithSuccess("加载成功");
                    }
                    break;
            }
        }
    }
}
