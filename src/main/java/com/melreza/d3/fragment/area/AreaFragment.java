/*
 * Shows the region list inside a parent EquipmentListsFragment, which supplies the region id, the
 * level, a JSON string and a progress dialog. The list is filled from one of two sources.
 * conversionResult2 parses a JSON string handed over by the parent, and getAreaDataFromServer
 * fetches the regions for a region id. Both rebuild the shared list that backs the adapter.
 * Network callbacks switch to the UI thread to change the list, then signal MyHanlder, which
 * closes the parent's dialog with success (4) or failure (3). A pull to refresh sends message 2 so
 * the parent rebuilds its title. The handler and adapter are created in onActivityCreated.
 */
package com.melreza.d3.fragment.area;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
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
import com.melreza.d3.activity.area.SearchAreaActivity;
import com.melreza.d3.adapter.AreaAndEnterpriseAdapter;
import com.melreza.d3.entity.AreaRegionEntity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.OtherUnitsEntity;
import com.melreza.d3.entity.RegionEntity;
import com.melreza.d3.entity.TitleEntity;
import com.melreza.d3.entity.UnitDetailEntity;
import com.melreza.d3.fragment.emplist.EquipmentListsFragment;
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

/**
 * 区域
 */
public class AreaFragment extends Fragment implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "AreaFragment";
    private AreaAndEnterpriseAdapter adapter;
    /**
     * Backing list for the adapter. It is cleared and refilled in place, so the adapter keeps
     * pointing at the same instance.
     */
    List<Entity> list = new ArrayList<>();
    /**
     * Created once in initData. onRefresh and the network callbacks use it without a null check.
     */
    private MyHanlder hanlder;
    /**
     * Root view cached across onCreateView calls, so the inflated layout is reused when the
     * fragment's view is recreated.
     */
    private View view;
    @Bind(R.id.mmListView)
    ListView mListView;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    /**
     * Last JSON string accepted by conversionResult2. It is stored only when the string parses to
     * a non-null entity.
     */
    String resultInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate only on the first call; later calls reuse the cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_area, container, false);

        }
        // A reused view may still be attached to its previous container. Detaching it first avoids
        // returning a view that already has a parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        // Binding runs on every call because onDestroyView unbinds and nulls the view fields.
        ButterKnife.bind(this, view);

        return view;
    }


    /**
     * Nothing is written to outState here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView has bound the views, because initData uses refreshView and
        // mListView.
        initData();
    }

    private void initData() {
        refreshView.setOnRefreshListener(this);

        Util.setSwipeRefreshLayout(refreshView);
        // The null checks keep a repeated call from replacing the handler or the adapter.
        if (hanlder == null) {
            hanlder = new MyHanlder(this);
        }
        if (adapter == null) {
            adapter = new AreaAndEnterpriseAdapter(getActivity(), list);
            mListView.setAdapter(adapter);
        }

    }


    /**
     * Reads the JSON string already held by the parent fragment instead of making a request.
     * Returns silently when there is no parent.
     */
    private void getDataFromServer() {
        EquipmentListsFragment parentFra = (EquipmentListsFragment) getParentFragment();
        if (parentFra == null) {
            return;
        }
        conversionResult2(parentFra.resultInfo);
    }

    /**
     * A null parse result closes the parent's dialog as failed and leaves both list and resultInfo
     * unchanged. Otherwise the list is rebuilt and the dialog is closed as successful.
     */
    public void conversionResult2(String resultInfo) {
        RegionEntity regionEntity = new Gson().fromJson(resultInfo, RegionEntity.class);
        EquipmentListsFragment fragment = (EquipmentListsFragment) getParentFragment();
        if (regionEntity == null) {
            if (fragment != null && fragment.dialogs != null) {
                fragment.dialogs.dismissWithFailure();
            }
            return;
        }
        this.resultInfo=resultInfo;
        // The list becomes the regions, followed by one "其他" entry when other_units is non-empty.
        // Example: 3 regions and 2 other units give 4 rows, with both units held inside the last
        // entry.
        list.clear();
        list.addAll(regionEntity.regions);
        if (regionEntity.other_units != null && regionEntity.other_units.size() > 0) {
            OtherUnitsEntity otherUnitsEntity = new OtherUnitsEntity();
            otherUnitsEntity.other_units = regionEntity.other_units;
            otherUnitsEntity.titleName = "其他";
            list.add(otherUnitsEntity);
        }
        // The adapter is null before initData runs. The list is still updated and is shown once
        // the adapter is built on it.
        if (adapter != null)
        adapter.notifyDataSetChanged();
        if (fragment != null && fragment.dialogs != null) {
            fragment.dialogs.dismissWithSuccess("加载成功");
        }
    }

    @Override
    @OnClick(R.id.ll_search_equipment)
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_search_equipment:

                EquipmentListsFragment parentFragment = (EquipmentListsFragment) getParentFragment();
                if (parentFragment == null) {
                    return;
                }
                // The region id travels to the search screen as a string extra under the key
                // "regionIdStr".
                String regionIdStr = String.valueOf(parentFragment.getRegionId());
                ActUtil.toActiviy(getActivity(), SearchAreaActivity.class, "regionIdStr",
                        regionIdStr);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mListView and refreshView. Both tagged request groups are then
        // cancelled, including the region request made by this fragment.
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag("qiniuService");
        OkHttpUtils.getInstance().cancelTag("getAreaDataFromServer");

    }

    @Override
    public void onRefresh() {
        if (refreshView != null) {
            // The pull spinner stops right away, and the actual refresh is handed to the parent
            // through message 2.
            refreshView.setRefreshing(false);
        }

        // Delivered on the thread that created the handler in initData.
        hanlder.sendEmptyMessage(2);

    }

    /**
     * 刷新区域列表数据
     */
    public void refreshAreaFragment() {
        // Returns without a request when there is no parent, since the region id comes from it.
        EquipmentListsFragment fragment = (EquipmentListsFragment) getParentFragment();
        if (fragment == null) {
            return;
        }
        getAreaDataFromServer(fragment.getRegionId());
    }

    //获取区域信息
    private void getAreaDataFromServer(int regionId) {

        final EquipmentListsFragment fragment = (EquipmentListsFragment) getParentFragment();
        if (fragment == null) {
            return;
        }
        // Opens the parent's progress dialog unless it is already showing.
        if (!fragment.showDialog().isShowing()) {
            fragment.dialogs.show();
        }
        //最后一级就不请求了
        if (fragment.level >= 3 && fragment.getHave_little_town_region() == 0) {
            // Returning here skips the request entirely, so the list keeps its current rows.
            return;
        }
        // Tagged so that onDestroyView can cancel it. The login token goes in a header and the
        // region id in a query parameter.
        OkHttpUtils.get()
                .tag("getAreaDataFromServer")
                .url("https://api.example/api/v3650/get-regions-by-region-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("region_id", String.valueOf(regionId))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // parseNetworkResponse runs off the main thread. The body is read and
                        // parsed here, and all list and adapter changes are posted to the UI
                        // thread.
                        String string = response.body().string();

                        final AreaRegionEntity areaRegionEntity = new Gson().fromJson(string, AreaRegionEntity.class);

                        // If the fragment is no longer attached, the response is dropped.
                        if (getActivity() == null) return null;
                        getActivity().runOnUiThread(() -> {


                            // Code 1 rebuilds the list. Code 0 shows the raw body as a failure.
                            // Code 3 shows the login dialog. Codes 0 and 3 both close the parent's
                            // dialog as failed, and any other code changes nothing.
                            switch (areaRegionEntity.code) {
                                case 1://成功
                                    // Row order is the regions, then an empty "其他" entry when the
                                    // parent reports other units, then a "区直属单位" title followed by
                                    // the units. Example: 2 regions, other units present and 3
                                    // units give 2+1+1+3 = 7 rows.
                                    list.clear();
                                    list.addAll(areaRegionEntity.regions);

                                    //是否有其他
                                    if (fragment.isHave_other_units()) {
                                        OtherUnitsEntity otherUnitsEntity = new OtherUnitsEntity();

                                        otherUnitsEntity.titleName = "其他";
                                        list.add(otherUnitsEntity);
                                    }
                                    if (areaRegionEntity.units != null && areaRegionEntity.units.size() > 0) {
                                        TitleEntity titleEntity = new TitleEntity("区直属单位");
                                        list.add(titleEntity);
                                        list.addAll(areaRegionEntity.units);
                                    }
                                    // The success message 4 is sent only when the adapter exists.
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                        hanlder.sendEmptyMessage(4);
                                    }

                                    break;
                                case 0:
                                    ToastUtil.showFailMessage(string);
                                    hanlder.sendEmptyMessage(3);
                                    break;

                                case 3:
                                    DialogUtils.showLoginDialog(getActivity(), string);//弹出对话框
                                    hanlder.sendEmptyMessage(3);

                                    break;
                            }

                        });

                        // The parsed value is not used; onResponse does nothing with it.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        //错误

                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(() -> {

                            ToastUtil.showErrorMessage();

                        });
                        // Sent from the callback's thread; the handler processes it on its own
                        // looper.
                        hanlder.sendEmptyMessage(3);

                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    /**
     * Appends rows to list without clearing it first. It has no tag, so onDestroyView does not
     * cancel it.
     */
    private void getAreaUnitFromServer(String regionId) {
        final EquipmentListsFragment fra = (EquipmentListsFragment) getParentFragment();

        OkHttpUtils.get().url("https://api.example/api/v3650/get-units-by-region-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("region_id", regionId)
                .addParams("property_id", "0")
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {

                        String string = response.body().string();

                        if (getActivity() == null) return null;
                        getActivity().runOnUiThread(() -> {
                            // Unlike the region request, parsing happens inside the UI-thread
                            // runnable.
                            UnitDetailEntity unitDetailEntity = new Gson().fromJson(string, UnitDetailEntity.class);

                            switch (unitDetailEntity.code) {
                                case 1://成功
                                    if (unitDetailEntity.units != null && unitDetailEntity.units.size() > 0) {
                                        TitleEntity titleEntity = new TitleEntity("区直属单位");
                                        list.add(titleEntity);
                                        list.addAll(unitDetailEntity.units);
                                    }

                                    // This return only leaves the runnable, so no dialog message
                                    // is sent when the adapter is missing.
                                    if (adapter == null) {
                                        Log.d(TAG,"adapter == null");
                                        return;
                                    }
                                    adapter.notifyDataSetChanged();
                                    hanlder.sendEmptyMessage(4);
                                    break;
                                case 0:
                                    ToastUtil.showFailMessage(string);
                                    hanlder.sendEmptyMessage(3);
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(getActivity(), string);//弹出对话框
                                    hanlder.sendEmptyMessage(3);

                                    break;
                            }

                        });

                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        //错误

                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(() -> {

                            ToastUtil.showErrorMessage();


                        });
                        hanlder.sendEmptyMessage(3);

                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });


    }

    /**
     * Holds the fragment through a WeakReference so queued messages do not keep it alive. A
     * message is dropped when the fragment has been collected or has no parent.
     */
    static class MyHanlder extends Handler {
        WeakReference<AreaFragment> weakReference;

        public MyHanlder(AreaFragment areaFragment) {
            this.weakReference = new WeakReference<>(areaFragment);
        }

        @Override
        public void handleMessage(Message msg) {

            AreaFragment areaFragment = weakReference.get();
            if (areaFragment == null) {
                return;
            }
            EquipmentListsFragment parentFragment = (EquipmentListsFragment) areaFragment.getParentFragment();
            if (parentFragment == null) return;
            super.handleMessage(msg);
            // Message 2 asks the parent to rebuild its title. Messages 3 and 4 close the parent's
            // dialog as failed or successful.
            switch (msg.what) {
                case 3:
                    //加载失败
                    if (parentFragment.dialogs != null) {
                        parentFragment.dialogs.dismissWithFailure("加载失败");

                    }


                    break;
                case 4:
                    if (parentFragment.dialogs != null)
                        parentFragment.dialogs.dismissWithSuccess("加载成功");

                    break;

                case 2:
                    //更新数据

                    parentFragment.getAreaTitleName();
                    break;


            }


        }
    }
}
