/*
 * Shows the units of the region chosen in a parent EquipmentListsFragment as a pull-to-refresh
 * list. It loads them from the server and, when the parent allows it, appends a block of other
 * units, with a header entry, fetched by a second request. The parent supplies the region id, unit
 * type and loading dialog. Each network path ends by sending message 3 or 4 to MyHanlder, which
 * dismisses that dialog as failed or succeeded, and message 2 makes the parent call
 * getAreaTitleName. list is the adapter's data and both requests change it, while list2 only
 * stages the extra units.
 */
package com.melreza.d3.fragment.area;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.area.SearchAreaActivity;
import com.melreza.d3.adapter.UnitAdapter;
import com.melreza.d3.base.BaseFragment;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.RegionEntity;
import com.melreza.d3.entity.UnitDetailEntity;
import com.melreza.d3.fragment.emplist.EquipmentListsFragment;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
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
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnitFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Cached across view re-creation so the same layout and its list are reused.
     */
    View rootView;
    private UnitAdapter adapter;
    private MyHanlder handler;
    /**
     * Backs the adapter directly, so it is cleared and refilled in place and then followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    List<Entity> list = new ArrayList<>();
    /**
     * Scratch list for the other-units block, appended to list only when it is non-empty.
     */
    List<Entity> list2 = new ArrayList<>();
    @Bind(R.id.filter_edit)
    TextView filterEdit;
    @Bind(R.id.mmListView)
    ListView mListView;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    /**
     * Set once a unit request succeeds; initData then skips the automatic load when the view is
     * created again.
     */
    boolean isRefresh = false;
    @Bind(R.id.ll_facility)
    LinearLayout llFacility;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragmnet_equipment, container, false);
        }
        // A cached rootView may still be attached to the container from an earlier onCreateView,
        // and a view can have only one parent, so it is detached before being returned.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }
        // Binding runs on every call because onDestroyView unbinds and nulls the fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here, where the activity and parent fragment are available.
        initData();
    }

    private void initData() {
        refreshView.setOnRefreshListener(this);
        Util.setSwipeRefreshLayout(refreshView);
        // handler and adapter survive view re-creation, and because rootView is cached, mListView
        // keeps the adapter set on the first pass.
        if (handler == null) {
            handler = new MyHanlder(this);
        }

        if (adapter == null) {
            adapter = new UnitAdapter(getActivity(), list);
            mListView.setAdapter(adapter);
        }
        EquipmentListsFragment fragment = (EquipmentListsFragment) getParentFragment();
        if (fragment == null) return;
        if (!isRefresh) {
            // With region id 0 no unit request is made; message 2 makes the parent call
            // getAreaTitleName instead.
            if (fragment.getRegionId() != 0) {
                getAreaUnitFromServer(fragment.getRegionId());
            } else {
                // Posting defers sending the message until the current main-loop task finishes.
                handler.post(() -> handler.sendEmptyMessageDelayed(2, 0));
            }
        }
    }

    /**
     * Reloads regardless of isRefresh, unlike initData.
     */
    public void refreshUnitFragment() {
        EquipmentListsFragment fragment = (EquipmentListsFragment) getParentFragment();
        if (fragment == null) return;
        getAreaUnitFromServer(fragment.getRegionId());
    }

    private void getAreaUnitFromServer(int regionId) {
        EquipmentListsFragment fragment = (EquipmentListsFragment) getParentFragment();
        if (fragment == null) return;
        // The parent's loading dialog stays open until MyHanlder receives message 3 or 4.
        if (!fragment.showDialog().isShowing()) fragment.dialogs.show();
        OkHttpUtils.get()
                .tag(TAG)
                .url("https://api.example/api/v3650/get-units-by-region-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("property_id", String.valueOf(fragment.selectorUnitType))
                .addParams("region_id", String.valueOf(regionId))
                .build()
                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A detached fragment gets no toast and no dismissal message.
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(ToastUtil::showErrorMessage);
                        handler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onResponse(Object response) {
                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read before the activity check, so it is consumed even when
                        // the result is then dropped.
                        String json = response.body().string();
                        if (getActivity() == null) return null;
                        // Parsing and list updates are posted to the UI thread because they change
                        // the adapter's data and the dialog.
                        getActivity().runOnUiThread(() -> {
                            UnitDetailEntity unitDetailEntity = new Gson().fromJson(json, UnitDetailEntity.class);
                            // Code 1 replaces list, 0 shows a failure toast and 3 a login dialog,
                            // both of which dismiss the dialog as failed; any other code changes
                            // nothing and sends no message.
                            switch (unitDetailEntity.code) {
                                case 1:
                                    isRefresh = true;
                                    list.clear();
                                    list.addAll(unitDetailEntity.units);
                                    // For example, at top region level 3 with other units enabled,
                                    // the success message and list refresh wait for
                                    // addOhterEnterprise; at level 2 they happen here at once.
                                    if (fragment.getTopRegionsLevel() >= 3 && fragment.isHave_other_units()) {
                                        addOhterEnterprise(fragment.selectorUnitType);
                                    } else {
                                        handler.sendEmptyMessage(4);
                                        adapter.notifyDataSetChanged();
                                    }
                                    break;
                                case 0:
                                    ToastUtil.showFailMessage(json);
                                    handler.sendEmptyMessage(3);
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(getActivity(), json);
                                    handler.sendEmptyMessage(3);
                                    break;
                                default:
                            }
                        });
                        // Returns null so onResponse receives nothing; every result is applied
                        // inside the posted runnable.
                        return null;
                    }
                });
    }

    /**
     * Appends to list instead of replacing it, so it relies on getAreaUnitFromServer having just
     * refilled list with the region's units.
     */
    public void addOhterEnterprise(int id) {
        HttpManager.getInstance().GetOtherUnits(id, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    // Units already in list are still shown; only the other-units block is
                    // missing.
                    handler.sendEmptyMessage(3);
                    adapter.notifyDataSetChanged();
                    Log.e(TAG, "addOhterEnterprise" + e.toString());
                });

            }

            @Override
            protected String parseNetworkString(String json) {
                if (getActivity() == null) return null;
                getActivity().runOnUiThread(() -> {
                    try {
                        conversionOhterEnterprise(json);
                    } catch (JSONException e) {
                        handler.sendEmptyMessage(3);
                        e.printStackTrace();
                    }
                });
                return null;
            }
        });
    }

    /**
     * Reads the top-level code: 3 shows a login dialog, 1 parses children_units, and any other
     * code counts as failure; each path ends in one dismissal message.
     */
    private void conversionOhterEnterprise(String json) throws JSONException {
        if (json == null) {
            handler.sendEmptyMessage(3);
            return;
        }
        JSONObject object = new JSONObject(json);
        int code = object.getInt("code");

        if (code == 3) {
            DialogUtils.showLoginDialog(getActivity(), json);
            handler.sendEmptyMessage(3);
        } else if (code == 1) {
            getActivity().runOnUiThread(() -> {
                try {
                    list2.clear();
                    JSONArray jsonArray = object.getJSONArray("children_units");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        RegionEntity.UnitsEntity entity = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), RegionEntity.UnitsEntity.class);
                        entity.typeItem = 0;
                        list2.add(entity);
                    }
                    // For example, if the region returned 5 units and children_units holds 2,
                    // list2 becomes the header plus 2, which is 3 entries, and list grows to 8;
                    // with no children nothing is added, not even the header.
                    if (list2.size() > 0) {
                        // A header entry of type 1 is placed at index 0 of list2 so it comes
                        // before the other units in list.
                        list2.add(0, new Entity(1, "其他单位"));
                        list.addAll(list2);
                    }
                    adapter.notifyDataSetChanged();
                    handler.sendEmptyMessage(4);
                } catch (JSONException e) {
                    handler.sendEmptyMessage(3);
                    Log.e(TAG, "---" + e);
                }
            });

        } else {
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    @OnClick({R.id.ll_search_equipment})
    public void onClick(View v) {
        if (v.getId() == R.id.ll_search_equipment) {
            EquipmentListsFragment fragment = (EquipmentListsFragment) getParentFragment();
            if (fragment == null) return;
            String s = String.valueOf(fragment.getRegionId());
            ActUtil.toActiviy(getActivity(), SearchAreaActivity.class, "regionIdStr", s);
        }
    }


    /**
     * Static and holding only a weak reference, so queued messages do not keep a destroyed
     * fragment reachable; a message is dropped once the fragment or its parent is gone.
     */
    static class MyHanlder extends Handler {
        WeakReference<UnitFragment> weakReference;

        public MyHanlder(UnitFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            UnitFragment fragment = weakReference.get();
            if (fragment == null) return;
            EquipmentListsFragment parentFragment = (EquipmentListsFragment) fragment.getParentFragment();
            if (parentFragment == null) return;
            super.handleMessage(msg);
            // On 2 the parent reloads its area title; on 3 and 4 the parent's dialog is dismissed
            // as failed or succeeded, if one was created.
            switch (msg.what) {
                case 2:
                    parentFragment.getAreaTitleName();
                    break;
                case 3:
                    if (parentFragment.dialogs != null) parentFragment.dialogs.dismissWithFailure("加载失败");
                    break;
                case 4:
                    if (parentFragment.dialogs != null)
                        parentFragment.dialogs.dismissWithSuccess("加载成功");
                    break;
                default:
                    break;
            }
        }
    }

    //将数据转换成Entity
    public void conversionResult2(String json) {
        // Fills list from region JSON whose units field holds the entries; unlike the unit request
        // it appends no other units and leaves isRefresh unchanged.
        EquipmentListsFragment fragment = (EquipmentListsFragment) getParentFragment();
        RegionEntity regionEntity = new Gson().fromJson(json, RegionEntity.class);
        // Gson returns null for empty input, so the dialog is dismissed as failed and list keeps
        // its old contents.
        if (regionEntity == null) {
            if (fragment != null) if (fragment.dialogs != null)
                fragment.dialogs.dismissWithFailure();
            return;
        }
        list.clear();
        list.addAll(regionEntity.units);
        adapter.notifyDataSetChanged();
        if (fragment != null) if (fragment.dialogs != null)
            fragment.dialogs.dismissWithSuccess("加载成功");

    }


    @Override
    public void onRefresh() {
        // The spinner stops at once, and the reload is handed to the parent through message 2.
        refreshView.setRefreshing(false);
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; onCreateView binds them again on the cached rootView.
        ButterKnife.unbind(this);
        // Cancels pending requests tagged GetOtherUnits when the view goes away.
        OkHttpUtils.getInstance().cancelTag("GetOtherUnits");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
