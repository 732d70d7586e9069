/*
 * Lists the sub-regions of the region held by the host AreaDetailActivity, with pull-to-refresh
 * and a search shortcut. onActivityCreated runs initData, which creates the handler and adapter
 * once and starts the first fetch for the activity's region id. getAreaDataFromServer opens the
 * activity's loading dialog and requests the region data. On success it rebuilds the shared list
 * that backs the adapter. It then posts message 4 (success) or 3 (failure) to MyHanlder, which
 * closes that dialog accordingly. Pulling to refresh posts message 2, which runs the same fetch
 * again.
 */
package com.melreza.d3.fragment.area;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.area.AreaDetailActivity;
import com.melreza.d3.activity.area.SearchAreaActivity;
import com.melreza.d3.adapter.AreaAndEnterpriseAdapter;
import com.melreza.d3.entity.AreaRegionEntity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.OtherUnitsEntity;
import com.melreza.d3.entity.RegionEntity;
import com.melreza.d3.entity.TitleEntity;
import com.melreza.d3.entity.UnitDetailEntity;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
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

public class AreaDetailFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "AreaFragment";
    @Bind(R.id.mmListView)
    ListView mListView;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout refreshView;

    private MyHanlder hanlder;
    private View view;
    /**
     * Shared with the adapter; every change must be followed by notifyDataSetChanged on the UI
     * thread.
     */
    List<Entity> list = new ArrayList<>();
    AreaAndEnterpriseAdapter adapter;
    /**
     * Holds the last JSON accepted by conversionResult2.
     */
    String resultInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in a field and reused when the fragment's view is recreated.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_area, container, false);
        }
        // A view can have only one parent, so the cached view is detached from its old container
        // before being returned again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Binding runs on every call because onDestroyView unbinds the fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        // The host must be an AreaDetailActivity, or this cast throws ClassCastException.
        AreaDetailActivity activity = (AreaDetailActivity) getActivity();
        if (activity == null) return;
        refreshView.setOnRefreshListener(this);
        Util.setSwipeRefreshLayout(refreshView);
        if (hanlder == null) {
            hanlder = new MyHanlder(this);
        }
        // The adapter guard makes the network fetch happen only the first time. The cached view's
        // ListView keeps the adapter on later recreations.
        if (adapter == null) {
            adapter = new AreaAndEnterpriseAdapter(getActivity(), list);
            mListView.setAdapter(adapter);
            getAreaDataFromServer(activity.getRegion_id());
        }
    }

    /**
     * Gson returns null for empty input, which dismisses the dialog as failed. Otherwise the list
     * becomes the regions, plus one OtherUnitsEntity grouping other_units under a "其他" title when
     * that list is non-empty. For example, 4 regions and 2 other units give 5 rows. The dialog is
     * closed directly here, not through the handler.
     */
    public void conversionResult2(String resultInfo) {
        AreaDetailActivity activity = (AreaDetailActivity) getActivity();
        RegionEntity regionEntity = new Gson().fromJson(resultInfo, RegionEntity.class);
        if (regionEntity == null) {
            if (activity != null && activity.dialogs != null) {
                activity.dialogs.dismissWithFailure();
            }
            return;
        }
        this.resultInfo = resultInfo;
        list.clear();
        list.addAll(regionEntity.regions);

        if (regionEntity.other_units != null && regionEntity.other_units.size() > 0) {
            OtherUnitsEntity otherUnitsEntity = new OtherUnitsEntity();
            otherUnitsEntity.other_units = regionEntity.other_units;
            otherUnitsEntity.titleName = "其他";
            list.add(otherUnitsEntity);
        }
        adapter.notifyDataSetChanged();
        if (activity != null && activity.dialogs != null) {
            activity.dialogs.dismissWithSuccess("加载成功");
        }
    }


    @OnClick(R.id.ll_search_equipment)
    @Override
    public void onClick(View v) {
        // Reached both through the @OnClick binding and as the View.OnClickListener, so only the
        // search row id is acted on.
        if (v.getId() == R.id.ll_search_equipment) {
            AreaDetailActivity activity = (AreaDetailActivity) getActivity();
            if (activity == null) return;
            String regionId = activity.getRegion_id();
            // The search screen receives the current region id under the key "regionIdStr".
            ActUtil.toActiviy(getActivity(), SearchAreaActivity.class, "regionIdStr", regionId);


        }
    }

    private void getAreaDataFromServer(String regionId) {
        AreaDetailActivity activity = (AreaDetailActivity) getActivity();
        if (activity == null) return;
        // The loading dialog is shown only if the one returned by showDialog() is not already up,
        // so a refresh during a fetch doesn't show it twice.
        if (!activity.showDialog().isShowing()) {
            activity.dialogs.show();
        }
        OkHttpUtils
                .get()
                .url("https://c.app.example/api/v3650/get-regions-by-region-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("region_id", regionId)
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(okhttp3.Response response) throws IOException {
                // Parsing happens in this callback, off the main thread. The list and adapter are
                // touched only inside runOnUiThread, where the ListView reads them.
                String resp = response.body().string();
                AreaRegionEntity areaRegionEntity = new Gson().fromJson(resp, AreaRegionEntity.class);
                if (getActivity() == null) {
                    return null;
                }
                getActivity().runOnUiThread(() -> {
                    // Code 1 replaces the list with the regions. If units exist, a "区直属单位" title
                    // row and the units follow, so 3 regions and 2 units give 6 rows. Code 3 shows
                    // the login dialog with the raw response, and code 0 shows it as a failure
                    // message; both close the loading dialog as failed. Other codes change nothing
                    // and send no message.
                    switch (areaRegionEntity.code) {
                        case 1:
                            list.clear();
                            list.addAll(areaRegionEntity.regions);
                            if (areaRegionEntity.units != null && areaRegionEntity.units.size() > 0) {
                                TitleEntity titleEntity = new TitleEntity("区直属单位");
                                list.add(titleEntity);
                                list.addAll(areaRegionEntity.units);
                            }
                            adapter.notifyDataSetChanged();
                            hanlder.sendEmptyMessage(4);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(getActivity(), resp);
                            hanlder.sendEmptyMessage(3);
                            break;
                        case 0:
                            ToastUtil.showFailMessage(resp);
                            hanlder.sendEmptyMessage(3);
                            break;
                    }
                });
                // All handling happens above, so nothing is passed on and onResponse does nothing.
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> ToastUtil.showErrorMessage());
                // Message 3 closes the loading dialog with the failure text.
                hanlder.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Object response) {
            }
        });
    }



    private void getAreaUnitFromServer(String regionId) {
        AreaDetailActivity activity = (AreaDetailActivity) getActivity();
        OkHttpUtils.get().url("https://c.app.example/api/v3650/get-units-by-region-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("region_id", regionId)
                .addParams("property_id", "0")
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String resp = response.body().string();
                if (getActivity() == null) return null;
                getActivity().runOnUiThread(() -> {
                    UnitDetailEntity unitDetailEntity = new Gson().fromJson(resp, UnitDetailEntity.class);
                    switch (unitDetailEntity.code) {
                        case 1:
                            if (unitDetailEntity.units != null && unitDetailEntity.units.size() > 0) {
                                TitleEntity titleEntity = new TitleEntity("区直属单位");
                                list.add(titleEntity);
                                list.addAll(unitDetailEntity.units);
                            }
                            adapter.notifyDataSetChanged();
                            hanlder.sendEmptyMessage(4);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(getActivity(), resp);
                            hanlder.sendEmptyMessage(3);
                            break;
                        case 0:
                            ToastUtil.showFailMessage(resp);
                            hanlder.sendEmptyMessage(3);
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> ToastUtil.showErrorMessage());
                hanlder.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mListView and refreshView, but the cached view itself is kept for the
        // next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once; progress is shown by the activity's loading dialog
        // during the refetch instead.
        refreshView.setRefreshing(false);
        hanlder.sendEmptyMessage(2);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // state is not saved
    }

    /**
     * Static, and holds the fragment only weakly, so queued messages don't keep a dead fragment
     * alive. Messages are dropped once the fragment is collected or detached from its activity. It
     * is created in initData on the main thread, so messages are handled there.
     */
    static class MyHanlder extends Handler {
        WeakReference<AreaDetailFragment> weakReference;

        public MyHanlder(AreaDetailFragment areaDetailFragment) {
            this.weakReference = new WeakReference<AreaDetailFragment>(areaDetailFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            AreaDetailFragment areaDetailFragment = weakReference.get();
            if (areaDetailFragment == null) {
                return;
            }
            AreaDetailActivity activity = (AreaDetailActivity) areaDetailFragment.getActivity();
            super.handleMessage(msg);
            if (activity == null) {
                return;
            }
            // 4 closes the dialog with success, 3 with failure, and 2 refetches the host
            // activity's current region; other values are ignored.
            switch (msg.what) {
                case 4:
                    if (activity.dialogs != null) {
                        activity.dialogs.dismissWithSuccess("加载成功");
                    }
                    break;
                case 3:
                    if (activity.dialogs != null) {
                        activity.dialogs.dismissWithFailure("加载失败");
                    }

                    break;
                case 2:
                    areaDetailFragment.getAreaDataFromServer(activity.getRegion_id());
                    break;
            }
        }
    }

}
