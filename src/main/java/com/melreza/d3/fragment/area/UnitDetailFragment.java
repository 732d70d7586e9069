/*
 * Shows one of two lists inside an AreaDetailActivity host. Argument type 1 selects an equipment
 * list built from child units and monitors grouped by monitor type. Any other value selects the
 * units of the host's current region. onCreate reads the type, onCreateView inflates or reuses the
 * layout and binds views, and onActivityCreated then calls initData, which attaches the adapter
 * and starts loading. Each request parses its reply on the UI thread and reports to MyHanlder with
 * message 2 (reload), 3 (failure) or 4 (success). Messages 3 and 4 close the host's loading dialog
 * with a result text.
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
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.SearchEquipmentEnterpriseActivity;
import com.melreza.d3.activity.area.AreaDetailActivity;
import com.melreza.d3.activity.area.SearchAreaActivity;
import com.melreza.d3.adapter.EquipmentAdapers;
import com.melreza.d3.adapter.UnitAdapter;
import com.melreza.d3.base.BaseFragment;
import com.melreza.d3.entity.ChildrenUnitsEntity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.GetIswExhibition;
import com.melreza.d3.entity.MonitorEntitys;
import com.melreza.d3.entity.OtherUnitsEntity;
import com.melreza.d3.entity.UnitDetailEntity;
import com.melreza.d3.entity.UnitDetailInfo;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.UiUtils;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 描述：地区单位页面 单位页面
 *
 *
 */
public class UnitDetailFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and set back to null in
     * onDestroyView, so they are only valid between those two calls.
     */
    @Bind(R.id.filter_edit)
    TextView filterEdit;
    @Bind(R.id.mmListView)
    ListView mListView;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @Bind(R.id.ll_facility)
    LinearLayout llFacility;
    /**
     * The handler is created once in initData and kept across view recreation. All loads and their
     * outcomes pass through it.
     */
    private MyHanlder handler;
    /**
     * Bundle.getInt gives 0 when the key is absent, so missing arguments select the region-units
     * mode.
     */
    private int type;

    private UnitAdapter adapter;
    private EquipmentAdapers equipmentAdapers;
    View rootView;
    private OtherUnitsEntity otherUnitsEntity;
    /**
     * list backs UnitAdapter in region mode and list2 backs EquipmentAdapers in equipment mode.
     * Both are cleared and refilled in place, so each adapter keeps the same list instance.
     */
    List<Entity> list = new ArrayList<>();
    List<Entity> list2 = new ArrayList<>();
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls. It must be detached from its old
        // parent first, because adding a view that already has a parent throws an
        // IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragmnet_equipment, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        // This registration is balanced by the unregister call in onDestroyView. Without that call
        // a second register would fail for the same subscriber.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle=this.getArguments();
        if(mBundle!=null){
            type= mBundle.getInt("type");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData uses the bound views, so it can only run after onCreateView has bound them.
        initData();
    }
    /**
     * Loads the equipment-mode data. It shows the host's dialog if it is not already showing, then
     * sends a GET with the login token and the host's selectorUnitType as property_id.
     * conversionResult2 turns the reply into list2, and any failure path sends message 3.
     */
    private void getOtherAreaData(){
        AreaDetailActivity areaDetailActivity = (AreaDetailActivity) getActivity();
        if (null == areaDetailActivity) {
            return;
        }
        if (!(areaDetailActivity.showDialog().isShowing())) {
            areaDetailActivity.dialogs.show();
        }
        OkHttpUtils.get().tag(TAG).url("https://api.example/api/v3650/other-units")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("property_id", areaDetailActivity.selectorUnitType + "")
                .build().execute(new com.zhy.http.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                // The body is read on OkHttp's worker thread, but parsing is posted to the UI
                // thread because it changes the adapter's backing list.
                final String string = response.body().string();
                // If the fragment is already detached, the reply is dropped and the dialog is left
                // as it is.
                if (null == getActivity()) {
                    return null;
                }
                getActivity().runOnUiThread(() -> {
                    try {
                        conversionResult2(string);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(3);
                    }
                });

                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                AreaDetailActivity act = (AreaDetailActivity) getActivity();
                if (null == act) {
                    return;
                }
                act.runOnUiThread(() -> handler.sendEmptyMessage(3));
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }
    String searchResult;
    /**
     * Reply code 3 shows the login dialog, code 1 rebuilds list2, and any other code counts as a
     * failure. For example, two children_units, monitor_type_dict {"5":"X"} and monitors
     * [[5,[a,b]]] give list2 = [unit header, child, child, header "X", a, b]. Children are tagged
     * with typeItem 1 and monitors with typeItem 2.
     */
    public void conversionResult2(String string) throws JSONException {
        AreaDetailActivity act = (AreaDetailActivity) getActivity();
        if (null == act) {
            return;
        }

        if (null == string) {
            handler.sendEmptyMessage(3);
            return;
        }
        // A malformed body throws JSONException here, and the caller in getOtherAreaData turns
        // that into message 3.
        JSONObject jsonObject = new JSONObject(string);
        int code = jsonObject.getInt("code");
        if (code == 3) {
            DialogUtils.showLoginDialog(getActivity(), string);
            handler.sendEmptyMessage(3);
        } else if (code == 1) {
            // When this method is called from the runOnUiThread lambda in getOtherAreaData, it is
            // already on the UI thread, so Activity.runOnUiThread runs this block immediately.
            getActivity().runOnUiThread(() -> {
                try {
                    searchResult=string;
                    list2.clear();
                    Gson gson = new Gson();
                    Map<Integer, String> monitorTypeDict = new HashMap<>();
                    JSONArray childrenUnits = jsonObject.getJSONArray("children_units");
                    // The unit header is added only when there is at least one child unit.
                    if (childrenUnits.length() > 0) {
                        list2.add(new Entity(0, "单位"));
                    }
                    for (int j = 0; j < childrenUnits.length(); j++) {
                        ChildrenUnitsEntity childrenUnitsEntity = gson.fromJson(childrenUnits.getJSONObject(j).toString(), ChildrenUnitsEntity.class);
                        childrenUnitsEntity.typeItem = 1;
                        list2.add(childrenUnitsEntity);
                    }
                    // Dictionary keys arrive as strings. A key that does not parse as an integer
                    // is logged and skipped, so a monitor group with that id gets a header whose
                    // name is null.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("monitor_type_dict");
                    Iterator iteraotr = jsonObject1.keys();
                    while (iteraotr.hasNext()) {
                        String key = (String) iteraotr.next();
                        String value = jsonObject1.getString(key);
                        try {
                            monitorTypeDict.put(Integer.parseInt(key), value);
                        } catch (Exception e) {
                            Log.e(TAG, "setPageData: 解析异常");
                        }

                    }
                    JSONArray monitors = jsonObject.getJSONArray("monitors");
                    for (int j1 = 0; j1 <monitors.length(); j1++) {
                        // Each monitors element is an array with the type id at index 0 and that
                        // type's monitor objects at index 1. The inner loop runs once, with l = 0.
                        JSONArray jsonArray1=monitors.getJSONArray(j1);
                        for (int l = 0; l <1; l++) {
                            int id=jsonArray1.getInt(0);
                            list2.add(new Entity(0, monitorTypeDict.get(id)));
                            JSONArray jsonArray2=jsonArray1.getJSONArray(l+1);
                            for (int k= 0; k < jsonArray2.length(); k++) {
                                //添加
                                MonitorEntitys monitorEntitys = gson.fromJson(jsonArray2.getJSONObject(k).toString(), MonitorEntitys.class);
                                monitorEntitys.typeItem = 2;
                                list2.add(monitorEntitys);
                            }
                        }
                    }
                    // A missing or non-integer unit_mark is caught here, so the list is still
                    // refreshed without it.
                    try {
                        equipmentAdapers.setUnitMarker(jsonObject.getInt("unit_mark"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    equipmentAdapers.notifyDataSetChanged();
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
    /**
     *  功能：数据初始化
     */
    private void initData() {

        refreshView.setOnRefreshListener(this);
        Util.setSwipeRefreshLayout(refreshView);
        if(handler==null){
            handler=new MyHanlder(this);
        }
        // Equipment mode starts getUid and getOtherAreaData together, so the exhibition flag and
        // the list can arrive in either order. Each one calls notifyDataSetChanged when it
        // arrives.
        if (type == 1) {
            if (equipmentAdapers == null) {
                equipmentAdapers = new EquipmentAdapers(getActivity(), list2);
            }
            mListView.setAdapter(equipmentAdapers);
            getUid();//获取uid 然后在获取数据
             getOtherAreaData();
        } else {
            // In region mode the adapter is attached only when it is first created. This relies on
            // the reused rootView keeping the same ListView.
            if(adapter==null){
                adapter = new UnitAdapter(getActivity(), list);
                mListView.setAdapter(adapter);
            }

            // Loading goes through message 2 so that the handler reads the region id from the host
            // at the moment it runs.
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    @OnClick({R.id.ll_search_equipment})
    public void onClick(View v) {
        // Equipment mode opens the equipment search with type 1. Region mode passes the host's
        // region id to the area search and does nothing if the fragment is detached.
        if (v.getId() == R.id.ll_search_equipment) {
            if (type==1){
                ActUtil.toActiviy(getActivity(), SearchEquipmentEnterpriseActivity.class, "type", 1);
            }else {
                AreaDetailActivity areaDetailActivity = (AreaDetailActivity) getActivity();
                if (null == areaDetailActivity) {
                    return;
                }
                String region_id = areaDetailActivity.getRegion_id();
                ActUtil.toActiviy(getActivity(), SearchAreaActivity.class, "regionIdStr", region_id);
            }

        }
    }

    /**
     * Loads the units for one region, filtered by the host's selectorUnitType. Gson returns null
     * for an empty body, which counts as a failure. Code 0 shows the server text and fails, code 1
     * replaces list, code 3 asks for login, and any other code fails.
     */
    private void getAreaUnitFromServer(String region_id) {
        AreaDetailActivity areaDetailActivity = (AreaDetailActivity) getActivity();
        if (null == areaDetailActivity) {
            return;
        }
        if (!(areaDetailActivity.showDialog().isShowing())) {
            areaDetailActivity.dialogs.show();
        }
        OkHttpUtils.get().tag(TAG).url("https://api.example/api/v3650/get-units-by-region-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("region_id", region_id)
                .addParams("property_id",areaDetailActivity.selectorUnitType+"")
                .build().execute(new com.zhy.http.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                final String string = response.body().string();
                if (null == getActivity()) {
                    return null;
                }
                getActivity().runOnUiThread(() -> {

                    UnitDetailEntity unitDetailEntity = new Gson().fromJson(string, UnitDetailEntity.class);
                    if (unitDetailEntity == null) {
                        handler.sendEmptyMessage(3);
                        return;
                    }
                    switch (unitDetailEntity.code) {
                        case 0:
                            ToastUtil.showFailMessage(string);
                            //隐藏对话框
                            handler.sendEmptyMessage(3);
                            break;
                        case 1:
                            list.clear();
                            list.addAll(unitDetailEntity.units);
                            adapter.notifyDataSetChanged();
                            handler.sendEmptyMessage(4);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(getActivity(), string);
                            handler.sendEmptyMessage(3);
                            break;
                        default:
                            handler.sendEmptyMessage(3);
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                if (null == getActivity()) {
                    return;
                }
                // The toast is posted to the UI thread, but the message is sent from the worker
                // thread. This still works because the handler was built on the main thread and
                // handles messages on its looper.
                getActivity().runOnUiThread(ToastUtil::showErrorMessage);
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Object response) {


            }
        });
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once, and progress is shown by the host's dialog during the
        // reload.
        refreshView.setRefreshing(false);//停止刷新
        handler.sendEmptyMessage(2);// 重新从服务器获取数据
    }

    /**
     * Lets the host force a reload of whichever list this fragment shows.
     */
    public void refreshUnitFragment() {
        handler.sendEmptyMessage(2);// 重新从服务器获取数据
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkHttpUtils.getInstance().cancelTag("getIsExhibitionByUnitId");
        // Unbinding nulls the view fields, and unregistering matches the registration made in
        // onCreateView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Holds the fragment only weakly so that queued messages don't keep it alive. It ignores every
     * message once the fragment is collected or no longer attached to an activity.
     */
    static class MyHanlder extends Handler {
        WeakReference<UnitDetailFragment> weakReference;

        public MyHanlder(UnitDetailFragment unitDetailFragment) {
            weakReference = new WeakReference<>(unitDetailFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            UnitDetailFragment unitDetailFragment = weakReference.get();
            if (null == unitDetailFragment) {
                return;
            }
            AreaDetailActivity areaDetailActivity = (AreaDetailActivity) unitDetailFragment.getActivity();
            if (null == areaDetailActivity) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                // A reload picks its request by the fragment's type. The region request uses the
                // host's current region id.
                case 2:
                    if(unitDetailFragment.type==1){
                        unitDetailFragment.getOtherAreaData();
                    }else {
                        unitDetailFragment.getAreaUnitFromServer(areaDetailActivity.getRegion_id());

                    }

                    break;
                case 3://获取数据失败
                    // The null check lets a message that arrives before the host has a dialog pass
                    // without error.
                    if (areaDetailActivity.dialogs != null) {
                        areaDetailActivity.dialogs.dismissWithFailure("加载失败");
                    }
                    break;
                case 4:
                    if (areaDetailActivity.dialogs != null) {
                        areaDetailActivity.dialogs.dismissWithSuccess("加载成功");
                    }
                    break;
            }

        }
    }
    /**
     * EventBus calls this method on the main thread for each String event. Only one exact status
     * text triggers a reload.
     */
    public void onEventMainThread(String status) {
        if ("完成支付".equals(status)){
            LogUtils.d("支付成功刷新页面");
            handler.sendEmptyMessage(2);// 重新从服务器获取数据
        }
    }

    /**
     * Fetches the current unit's details without parameters. On code 1 it passes the unit id to
     * getIsExhibitionByUnitId, or -1 when the unit is missing, which that method ignores. Other
     * codes only end the flow, and network errors are only logged.
     */
    private void getUid() {
        OkHttpUtils.get().tag(TAG).url("https://api.example/api/v3650/unit-detail")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build().execute(new com.zhy.http.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                try {
                    final String string = response.body().string();
                    if (null == getActivity()) {
                        return null;
                    }
                    getActivity().runOnUiThread(() -> {
                        UnitDetailInfo unitDetailInfo = new Gson().fromJson(string, UnitDetailInfo.class);
                        switch (unitDetailInfo.code) {
                            case 1:
                                getIsExhibitionByUnitId(unitDetailInfo.unit != null ? unitDetailInfo.unit.unit_id : -1);
                                break;
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.e(TAG, "ERROR getTitleNameFromServer" + e.getMessage());
            }

            @Override
            public void onResponse(Object response) {
            }
        });
    }
    /**
     * Code 0 shows the server message, and code 1 stores the exhibition flag on the equipment
     * adapter and refreshes it. Errors are ignored, so the flag then keeps the adapter's current
     * value.
     */
    private void getIsExhibitionByUnitId(int unit_id) {
        if (unit_id==-1){
            return;
        }
        HttpManager.getInstance().getIsExhibitionByUnitId(unit_id, new StringCallback() {
            @Override
            protected String parseNetworkString(String result) {
                LogUtils.d(result);
                UiUtils.runOnUiThread(() -> {
                    GetIswExhibition getIswExhibition = GsonUtils.getInstance().fromJson(result, GetIswExhibition.class);
                    if (getIswExhibition.getCode() == 0) {
                        ToastUtil.showToast(getIswExhibition.getMessage());
                    } else if (getIswExhibition.getCode() == 1) {
                        equipmentAdapers.setIsExhibition(getIswExhibition.getIs_exhibition());
                        equipmentAdapers.notifyDataSetChanged();
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });

    }
}
