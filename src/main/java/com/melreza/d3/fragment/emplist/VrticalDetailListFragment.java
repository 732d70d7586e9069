/*
 * Fragment that shows a grouped equipment list for a unit, built from the JSON response that the
 * hosting EquipmentDetail2Activity keeps in resultInfo. It must be hosted by that activity,
 * because it casts getActivity() to that type. onActivityCreated restores unit_id, creates the
 * handler, wires pull-to-refresh and builds the adapter over the shared list. It then asks the
 * server for the exhibition flag and parses the cached response with conversionResult2.
 * Pull-to-refresh and the payment string event both post message 2, which asks the activity to
 * reload. Monitor state events flip a monitor's online flag and adjust the online count in its
 * section header.
 */
package com.melreza.d3.fragment.emplist;

import MelrezaProto.Melreza;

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
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.EquipmentDetail2Activity;
import com.melreza.d3.activity.SearchEquipmentEnterpriseActivity;
import com.melreza.d3.adapter.EquipmentAdapers;
import com.melreza.d3.entity.ChildrenUnitsEntity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.GetIswExhibition;
import com.melreza.d3.entity.MonitorEntitys;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.seek.CharacterParser;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.UiUtils;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：设备列表
 */
public class VrticalDetailListFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Both views are bound by ButterKnife in onCreateView and set to null again in onDestroyView.
     */
    @Bind(R.id.mmListView)
    ListView mListView;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    private static final String TAG = "VrticalDetailListFt";

    /**
     * The adapter receives this same list instance, so it is always cleared and refilled in place
     * and never replaced. Entries use typeItem 0 for a section header, 1 for a child unit and 2
     * for a monitor.
     */
    private ArrayList<Entity> list = new ArrayList<>();

    private EquipmentAdapers equipmentAdaper;
    /**
     * The inflated view is cached and reused, so the fragment returns the same view each time
     * onCreateView runs.
     */
    View rootView;
    private CharacterParser characterParser;//汉字转拼音

    public ArrayList<Entity> getList() {
        return list;
    }

    private int unit_id;

    /**
     * unit_id is kept in the arguments and is used only by the exhibition request.
     */
    public static VrticalDetailListFragment getInstance(int unit_id) {
        VrticalDetailListFragment fragment = new VrticalDetailListFragment();
        fragment.unit_id = unit_id;
        Bundle args = new Bundle();
        args.putInt("unit_id", unit_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the last response that reached the success branch. It is static, so it is shared by
     * every instance and is later handed to the search screen.
     */
    public static String searchResult;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragmnet_equipment, container, false);
        }
        // The cached view may still be attached to an earlier container. Android throws
        // IllegalStateException when adding a view that already has a parent, so it is detached
        // first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        ButterKnife.bind(this, rootView);
        // greenrobot EventBus throws if the same subscriber registers twice, and onCreateView can
        // run again for a reused fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private MyHanlder handler;

    private void ininView() {

        refreshView.setOnRefreshListener(this);
        Util.setSwipeRefreshLayout(refreshView);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The argument wins over the field, so the value survives when the system recreates the
        // fragment through its empty constructor and the field starts at 0.
        if (getArguments() != null) {
            unit_id = getArguments().getInt("unit_id", unit_id);
        }

        if (handler == null) {
            handler = new MyHanlder(this);
        }

        // Must run after onCreateView has bound refreshView and mListView, because both are
        // dereferenced here.
        ininView();
        initData();


    }

    private void initData() {

        // The adapter and parser are created only on the first pass. Later passes reuse the
        // adapter and only set it on the list view that first time.
        if (equipmentAdaper == null) {
            characterParser = CharacterParser.getInstance();
            equipmentAdaper = new EquipmentAdapers(getActivity(), list);
            mListView.setAdapter(equipmentAdaper);

        }

        getIsExhibitionByUnitId();

        getDataFromServer(flag);

    }

    boolean flag = true;

    /**
     * Makes no request of its own; it parses the response the activity already holds. It returns
     * quietly when the fragment is detached.
     */
    private void getDataFromServer(boolean isRefresh) {
        EquipmentDetail2Activity equipmentDetailActivity = (EquipmentDetail2Activity) getActivity();
        if (equipmentDetailActivity == null) {
            return;
        }

        try {
            conversionResult2(equipmentDetailActivity.resultInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRefresh() {
        // The spinner is hidden at once. The reload itself is left to the activity through message
        // 2.
        refreshView.setRefreshing(false);
        handler.sendEmptyMessage(2);
    }



    /**
     * Called by EventBus on the main thread. For REFRESH_EQUIPMENT_ITEM the event carries a
     * Monitor_state_change_s, which is matched against monitors by u_id.
     */
    public void onEventMainThread(EventType eventType) {

        switch (eventType) {
            case REFRESH_EQUIPMENT_ITEM:  //刷新设备item
                Melreza.Monitor_state_change_s monitor_state_change_s = (Melreza.Monitor_state_change_s) eventType.getObject();
                for (int i = 0; i < list.size(); i++) {
                    Entity entity = list.get(i);
                    if (entity.typeItem == 2) {
                        MonitorEntitys monitorEntitys = (MonitorEntitys) entity;
                        // Updating only when the online value actually changes keeps the header
                        // count from being shifted twice for a repeated event.
                        if (monitorEntitys.u_id.equals(monitor_state_change_s.getUId()) && monitorEntitys.online != monitor_state_change_s.getOnline()) {
                            monitorEntitys.online = monitor_state_change_s.getOnline();

                            // Headers of types 27 and 28 show only a total, such as "(5)". They
                            // have no online part to adjust.
                            if (monitorEntitys.device_type != 27 && monitorEntitys.device_type != 28) {
                                setTitleName(monitorEntitys, i);
                            }

                        }
                    }
                }
                break;
        }

    }

    /**
     * Only the exact payment-completed string triggers a reload. Other String events are ignored.
     */
    public void onEventMainThread(String messsage) {

        if ("完成支付".equals(messsage)) {
            LogUtils.d("支付成功刷新页面");
            handler.sendEmptyMessage(2);
        }

    }

    /**
     * Walks back from the monitor's position to the nearest header, which is its section header,
     * and moves that header's online count by one. For example, with "Name(3/5)", the text between
     * the last "(" and the final character is "3/5", which splits into "3" and "5". Going offline
     * turns it into "Name(2/5)", and coming online turns it into "Name(4/5)". The header must end
     * in "(x/y)".
     */
    private void setTitleName(MonitorEntitys monitorEntitys, int position) {
        boolean isOffline = monitorEntitys.online == 0 ? true : false;
        for (int j = position; j >= 0; j--) {
            if (list.get(j).typeItem == 0) {
                Entity entity = list.get(j);
                String s = entity.titleName.substring(entity.titleName.lastIndexOf("(") + 1, entity.titleName.length() - 1);
                String[] split = s.split("/");
                int online = 0;
                if (isOffline) {
                    online = Integer.parseInt(split[0]) - 1;
                } else {
                    online = Integer.parseInt(split[0]) + 1;
                }
                entity.titleName = entity.titleName.substring(0, entity.titleName.lastIndexOf("(") + 1) + online + "/" + split[1] + ")";
                equipmentAdaper.notifyDataSetChanged();
                break;

            }

        }
    }

    /**
     * Result code 3 opens the login dialog and code 1 rebuilds the list on the UI thread. A null
     * result or any other code dismisses the activity's dialog as a failure.
     */
    public void conversionResult2(String result) throws JSONException {
        EquipmentDetail2Activity equipmentDetailActivity = (EquipmentDetail2Activity) getActivity();
        if (result == null) {
            //显示加载失败
            if (equipmentDetailActivity != null && equipmentDetailActivity.dialogs != null) {
                equipmentDetailActivity.dialogs.dismissWithFailure();
            }
            return;
        }
        final JSONObject jsonObject = new JSONObject(result);
        final int code = jsonObject.getInt("code");
        if (code == 3) {
            DialogUtils.showLoginDialog(getActivity(), result);
            if (equipmentDetailActivity.dialogs != null) {
                equipmentDetailActivity.dialogs.dismissWithFailure();
            }
        } else if (code == 1) {
            if (getActivity() == null) {
                return;
            }
            // The list is mutated on the UI thread because the adapter reads the same list while
            // drawing.
            getActivity().runOnUiThread(() -> {


                try {

                    // This is stored before parsing, so it is kept even when parsing later fails.
                    searchResult = result;

                    list.clear();
                    HashMap<Integer, String> monitorType = new HashMap<>();
                    JSONArray children_units = jsonObject.getJSONArray("children_units");
                    // When child units exist, a single header entry goes before them and the
                    // activity hides its image switch; otherwise the switch is shown.
                    if(children_units.length()>0){
                        list.add(new Entity(0, "单位"));
                        if (equipmentDetailActivity != null) {
                            equipmentDetailActivity.setImage_switchVisible(false);
                        }
                    }else {
                        if (equipmentDetailActivity != null) {
                            equipmentDetailActivity.setImage_switchVisible(true);
                        }
                    }
                    for (int i = 0; i < children_units.length(); i++) {
                        JSONObject childrenUnitObj = children_units.getJSONObject(i);
                        ChildrenUnitsEntity childrenUnitsEntity = new Gson().fromJson(childrenUnitObj.toString(), ChildrenUnitsEntity.class);
                        childrenUnitsEntity.typeItem = 1;
                        list.add(childrenUnitsEntity);
                    }
                    JSONObject monitor_type_dict = jsonObject.getJSONObject("monitor_type_dict");
                    // Keys are read as "1" up to the dictionary's size, so the keys must be
                    // consecutive from 1. For a three-entry dictionary it reads "1", "2" and "3".
                    // A missing key throws and ends in the failure dialog from the outer catch.
                    for (int i = 1; i <= monitor_type_dict.length(); i++) {
                        monitorType.put(i, monitor_type_dict.getString(String.valueOf(i)));
                    }

                    JSONArray typemonitors = jsonObject.getJSONArray("monitors");
                    for (int i = 0; i < typemonitors.length(); i++) {
                        // Each element of monitors is a pair: the monitor type id at index 0 and
                        // the array of monitors at index 1.
                        JSONArray monitorItem = typemonitors.getJSONArray(i);
                        ArrayList<MonitorEntitys> monitorEntitys = new ArrayList<>();//这个集合装子项
                        int all = 0;
                        int online = 0;//在线数量
                        // The body runs exactly once per pair.
                        for (int j = 0; j < 1; j++) {

                            int type = monitorItem.getInt(0);
                            JSONArray monitorJson = monitorItem.getJSONArray(1);

                            for (int k = 0; k < monitorJson.length(); k++) {

                                JSONObject monitorJsonObject = monitorJson.getJSONObject(k);
                                MonitorEntitys monitorEntity = new Gson().fromJson(monitorJsonObject.toString(), MonitorEntitys.class);
                                monitorEntity.typeItem = 2;

                                monitorEntitys.add(monitorEntity);
                                if (monitorEntity.online == 1) {
                                    online++;
                                }
                                all++;
                            }
                            // The header text is built from the type name plus a count. Types 27
                            // and 28 get "(all)", and others get "(online/all)"; for example, 2
                            // online out of 5 gives "(2/5)". setTitleName depends on this format.
                            if (27 == type || 28 == type) {
                                list.add(new Entity(0, monitorType.get(type) + String.format("(%s)", all)));
                            } else {
                                list.add(new Entity(0, monitorType.get(type) + String.format("(%s/%s)", online, all)));//头布局
                            }
                            list.addAll(monitorEntitys);//子布局

                        }

                    }

                    // unit_mark is optional. A missing key is caught here, so the list still
                    // shows.
                    try {
                        equipmentAdaper.setUnitMarker(jsonObject.getInt("unit_mark"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    equipmentAdaper.notifyDataSetChanged();

                    if (equipmentDetailActivity != null && equipmentDetailActivity.dialogs != null) {
                        equipmentDetailActivity.dialogs.dismissWithSuccess("加载成功");
                    }


                } catch (Exception e) {
                    Log.e(TAG, "---" + e);
                    if (equipmentDetailActivity != null && equipmentDetailActivity.dialogs != null) {
                        equipmentDetailActivity.dialogs.dismissWithFailure("加载失败");
                    }

                }

            });

        } else {
            if (equipmentDetailActivity != null && equipmentDetailActivity.dialogs != null) {
                equipmentDetailActivity.dialogs.dismissWithFailure("加载失败");
            }

        }
    }

    /**
     * Fetches the exhibition flag for unit_id. The response is parsed inside a UI-thread runnable:
     * code 0 shows the server message as a toast, and code 1 passes the flag to the adapter and
     * redraws. Network errors are ignored.
     */
    private void getIsExhibitionByUnitId() {
        HttpManager.getInstance().getIsExhibitionByUnitId(unit_id, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d(response);
                UiUtils.runOnUiThread(() -> {
                    GetIswExhibition iswExhibition = GsonUtils.getInstance().fromJson(response, GetIswExhibition.class);
                    if (iswExhibition.getCode() == 0) {
                        ToastUtil.showToast(iswExhibition.getMessage());
                    } else if (iswExhibition.getCode() == 1) {
                        equipmentAdaper.setIsExhibition(iswExhibition.getIs_exhibition());
                        equipmentAdaper.notifyDataSetChanged();
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the registration in onCreateView, so a recreated view registers again without
        // a duplicate.
        EventBus.getDefault().unregister(this);
        // Cancels pending OkHttp requests with this tag, so that a late callback cannot reach the
        // adapter after the view is gone.
        OkHttpUtils.getInstance().cancelTag("getIsExhibitionByUnitId");
    }

    /**
     * Holds the fragment only through a weak reference, so queued messages do not keep it alive.
     * Message 2 asks the activity to reload from the server. Message 3 redraws the list and shows
     * the success dialog.
     */
    static class MyHanlder extends Handler {
        WeakReference<VrticalDetailListFragment> weakReference;

        public MyHanlder(VrticalDetailListFragment detailListFragment) {
            weakReference = new WeakReference<VrticalDetailListFragment>(detailListFragment);

        }

        @Override
        public void handleMessage(Message msg) {
            VrticalDetailListFragment detailListFragment = weakReference.get();
            // The fragment may already be collected when a queued message arrives. In that case
            // the message is dropped.
            if (detailListFragment == null) {
                return;
            }

            EquipmentDetail2Activity equipmentDetailActivity = (EquipmentDetail2Activity) detailListFragment.getActivity();
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    equipmentDetailActivity.getEquimentFromServer(true);
                    break;
                case 3:
                    detailListFragment.equipmentAdaper.notifyDataSetChanged();
                    if (equipmentDetailActivity.dialogs != null) {
                        equipmentDetailActivity.dialogs.dismissWithSuccess("加载成功");
                    }
                    break;
            }
        }
    }

    @Override
    @OnClick({R.id.ll_search_equipment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search_equipment:
                ShareUtils.setSearchResult(searchResult);
                EquipmentDetail2Activity activity = (EquipmentDetail2Activity) getActivity();
                ActUtil.toActiviy(getActivity(), SearchEquipmentEnterpriseActivity.class, activity.getUnitId());
                break;
        }
    }
}
