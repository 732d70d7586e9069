/*
 * Shows a unit's child units and monitoring devices in one swipe-refreshable list, built from the
 * JSON response that the parent EquipmentListsFragment keeps in resultInfo. When the activity is
 * created, the fragment sets up the refresh listener and the adapter, requests the unit's
 * exhibition flag and parses the parent's response into the list of header, unit and device
 * entries that it shares with the adapter. Pull-to-refresh posts a message to a handler that holds
 * the fragment weakly, and the handler asks the parent to refetch. EventBus events update device
 * online state and the matching header count in place, or trigger a reparse. The parent's dialogs
 * are dismissed with success or failure along each path.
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
import com.melreza.d3.activity.SearchEquipmentEnterpriseActivity;
import com.melreza.d3.adapter.EquipmentAdapers;
import com.melreza.d3.entity.ChildrenUnitsEntity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.GetIswExhibition;
import com.melreza.d3.entity.MonitorEntitys;
import com.melreza.d3.entity.UnitDetailInfo;
import com.melreza.d3.event.EventType;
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

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VrticalListFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Kept across view recreation so the inflated layout is reused; onCreateView detaches it from
     * any earlier parent before returning it.
     */
    View rootView;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @Bind(R.id.mmListView)
    ListView mListView;
    private EquipmentAdapers equipmentAdaper;
    /**
     * Shared with the adapter: typeItem 0 marks group headers, 1 child units and 2 devices.
     * conversionResult2 clears and refills it, and setTitleName edits headers in place.
     */
    private ArrayList<Entity> list = new ArrayList<>();
    /**
     * Created once in onActivityCreated; before that onRefresh posts nothing.
     */
    private MyHanlder handler;
    /**
     * Static, so it is shared by every instance; holds the last response code 1 reached the UI
     * thread with, and is handed to ShareUtils when the search row is clicked.
     */
    public static String searchResult;
    private final static String TAG = "VrticalListFragment";
    /**
     * Read by initData; -1 makes getIsExhibitionByUnitId return without a request.
     */
    public int uId; //单位的id
    /**
     * Set in onDetach and never reset; the posted parse runnable checks it so a late response does
     * not rebuild the list.
     */
    private boolean isFragmentClosed = false;

    /**
     * Returns the same list the adapter shows, not a copy.
     */
    public ArrayList<Entity> getList() {
        return list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragmnet_equipment, container, false);
        }
        // A view kept from an earlier onCreateView may still sit in the old container, and adding
        // a view that already has a parent throws.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        // EventBus throws if a subscriber registers twice, so registration is skipped when it is
        // already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private void ininView() {

        // Must run after ButterKnife.bind, since refreshView is null before that.
        refreshView.setOnRefreshListener(this);
        Util.setSwipeRefreshLayout(refreshView);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (handler == null) {
            handler = new MyHanlder(this);
        }
        ininView();
        initData();
    }

    boolean flag = true;

    private void initData() {
        // The adapter is built once over the same list object, so later changes to the list only
        // need notifyDataSetChanged.
        if (equipmentAdaper == null) {
            equipmentAdaper = new EquipmentAdapers(getActivity(), list);
            mListView.setAdapter(equipmentAdaper);
        }
        // The exhibition request completes asynchronously; the parent's stored response is parsed
        // right after the request is started.
        getIsExhibitionByUnitId(uId);
        getDataFromServer(flag);
    }


    /*=================================  获取服务器的数据 ==========================================*/

    //解析父Fragment中保存的设备数据
    private void getDataFromServer(boolean flag) {
        // Returns silently when there is no parent; a parent of another type throws
        // ClassCastException.
        EquipmentListsFragment parentFragment = (EquipmentListsFragment) getParentFragment();
        if (parentFragment == null) {
            return;
        }
        // Catches only the JSONException raised before the runnable is posted, such as a missing
        // "code"; errors inside the runnable are handled there.
        try {
            conversionResult2(parentFragment.resultInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            if (parentFragment.dialogs != null) {
                parentFragment.dialogs.dismissWithFailure("加载失败");
            }
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The spinner stops at once rather than waiting for the reload.
        if (refreshView != null) {
            refreshView.setRefreshing(false);
        }
        if (handler != null) {
            handler.sendEmptyMessage(2);
        }
    }


    /**
     * The weak reference stops queued messages from keeping the fragment alive; a message that
     * arrives after the fragment is gone is dropped.
     */
    static class MyHanlder extends Handler {
        WeakReference<VrticalListFragment> weakReference;

        public MyHanlder(VrticalListFragment fragment) {
            this.weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            VrticalListFragment fragment = weakReference.get();
            if (fragment == null) {
                return;
            }
            EquipmentListsFragment parentFragment = (EquipmentListsFragment) fragment.getParentFragment();
            super.handleMessage(msg);
            switch (msg.what) {

                // what 2 hands the reload to the parent with argument true.
                case 2:
                    parentFragment.getEquimentFromServer(true);
                    break;
                // what 3 refreshes the adapter from the current list and reports success on the
                // parent's dialog.
                case 3://刷新界面
                    fragment.equipmentAdaper.notifyDataSetChanged();
                    if (parentFragment.dialogs != null)
                        parentFragment.dialogs.dismissWithSuccess("加载成功");

                    break;
            }
        }
    }

    /**
     * 刷新
     * @param eventType
     */
    public void onEventMainThread(EventType eventType) {
        // Only REFRESH_EQUIPMENT_ITEM is handled; other event types are ignored.
        switch (eventType) {
            case REFRESH_EQUIPMENT_ITEM:
                Melreza.Monitor_state_change_s monitor_state_change_s = (Melreza.Monitor_state_change_s) eventType.getObject();
                for (int i = 0; i < list.size(); i++) {
                    Entity entity1 = list.get(i);
                    // Only device rows are compared by u_id, and the loop does not stop at the
                    // first match, so every row with that id is updated.
                    if (entity1.typeItem == 2) {
                        MonitorEntitys monitorEntitys = (MonitorEntitys) entity1;
                        if (monitorEntitys.u_id.equals(monitor_state_change_s.getUId())) {
                            // Counts change only when the state actually differs, so a repeated
                            // event does not shift a header twice.
                            if (monitorEntitys.online != monitor_state_change_s.getOnline()) {
                                monitorEntitys.online = monitor_state_change_s.getOnline();
                                //如果有音视频 就不就不处理这个
                                if (monitorEntitys.device_type == 27 || monitorEntitys.device_type == 28) {

                                } else {
                                    setTitleName(monitorEntitys, i);
                                }

                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Reparses the parent's stored response when the posted string equals this text; other strings
     * are ignored.
     */
    public void onEventMainThread(String result) {
        if ("完成支付".equals(result)) {
            LogUtils.d("支付成功刷新页面");
            getDataFromServer(flag);
        }
    }

    /**
     * 解析设备标题
     *
     * @param equipment
     */
    private void setTitleName(MonitorEntitys equipment, int index) {
        // isOffline is true when the device has just gone offline, so the count is decremented;
        // otherwise it is incremented.
        boolean isOffline = equipment.online == 0;
        int position = index;
        // Walks back from the device row to the nearest header, which is its own group header
        // because conversionResult2 adds each header before its devices. If index 0 is passed
        // without finding one, nothing changes.
        while (position >= 0) {
            Entity entity1 = list.get(position);
            if (entity1.typeItem == 0) {
                Entity entity = list.get(position);
                // The text between the last "(" and the final ")" is taken. split[0] must parse as
                // an integer, or NumberFormatException propagates out of the event handler.
                String str = entity.titleName.substring(entity.titleName.lastIndexOf("(") + 1, entity.titleName.length() - 1);
                String[] split = str.split("/");
                int count = 0;
                if (isOffline) {
                    // Example: header "X(3/5)" with the device going offline gives str "3/5",
                    // count 2 and the new title "X(2/5)".
                    count = Integer.parseInt(split[0]) - 1;

                } else {
                    count = Integer.parseInt(split[0]) + 1;

                }
                // The rebuilt title keeps the text up to and including the last "(", then appends
                // the new count, "/", split[1] and ")".
                entity.titleName = entity.titleName.substring(0, entity.titleName.lastIndexOf("(") + 1) + count + "/" + split[1] + ")";
                equipmentAdaper.notifyDataSetChanged();
                break;
            }
            position--;
        }
    }

    public void conversionResult2(final String result) throws JSONException {
        EquipmentListsFragment parentFragment = (EquipmentListsFragment) getParentFragment();
        // A null response ends with a failure dismissal that has no message.
        if (result == null) {
            if (parentFragment != null && parentFragment.dialogs != null) {
                parentFragment.dialogs.dismissWithFailure();
            }
            return;
        }
        JSONObject result_object = new JSONObject(result);
        int code = result_object.getInt("code");
        // Code 3 shows the login dialog with the raw response; any other code besides 1 reports
        // failure.
        if (code == 3) {
            DialogUtils.showLoginDialog(getActivity(), result);
            if (parentFragment != null && parentFragment.dialogs != null) {
                parentFragment.dialogs.dismissWithFailure();
            }
            return;
        } else if (code != 1) {
            if (parentFragment != null && parentFragment.dialogs != null) {
                parentFragment.dialogs.dismissWithFailure("加载失败");
            }
            return;
        }
        // Parsing runs on the UI thread; with no activity nothing is parsed and the dialog is not
        // dismissed here.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                try {
                    if (isFragmentClosed) {
                        return;
                    }
                    searchResult = result;
                    // On a JSONException partway through, the entries added so far stay in the
                    // list and the adapter is not notified on that path.
                    list.clear();
                    HashMap<Integer, String> type_dic = new HashMap<>();
                    //解析单位信息
                    JSONArray chlidrenUnits = result_object.getJSONArray("children_units");
                    // The "单位" header appears only when there are child units, and the parent's
                    // switch image is shown only when there are none.
                    if (chlidrenUnits.length() > 0) {
                        list.add(new Entity(0, "单位"));
                        if (parentFragment != null) {
                            parentFragment.setImage_switchVisible(false);
                        }
                    } else {
                        if (parentFragment != null) {
                            parentFragment.setImage_switchVisible(true);

                        }
                    }
                    for (int i = 0; i < chlidrenUnits.length(); i++) {
                        ChildrenUnitsEntity entities;
                        entities = new Gson().fromJson(chlidrenUnits.getJSONObject(i).toString(), ChildrenUnitsEntity.class);
                        // Whatever Gson produced, typeItem is forced to 1 so the row renders as a
                        // unit.
                        entities.typeItem = 1;
                        list.add(entities);
                    }

                    JSONObject monitor_type_dict = result_object.getJSONObject("monitor_type_dict");
                    // Keys must run from "1" to the dictionary's length; with keys 1, 2 and 4 the
                    // length is 3, getString("3") throws and the whole parse fails.
                    for (int i = 1; i <= monitor_type_dict.length(); i++) {
                        type_dic.put(i, monitor_type_dict.getString(String.valueOf(i)));
                    }
                    JSONArray monitors = result_object.getJSONArray("monitors");
                    int monitorsLgth = monitors.length();
                    for (int i = 0; i < monitorsLgth; i++) {
                        // Each element is an array [typeKey, [devices...]]; the inner loop runs
                        // once and reads index 0 as the key and index 1 as the device array.
                        JSONArray monitors_json = monitors.getJSONArray(i);   //子设备  {key : [list sub-deivce]}
                        ArrayList<MonitorEntitys> monitorEntitiesList = new ArrayList<>();
                        int online_number = 0;
                        int total_number = 0;
                        for (int b = 0; b < 1; b++) {
                            int key = monitors_json.getInt(b * 2);
                            JSONArray val = monitors_json.getJSONArray(b * 2 + 1);
                            for (int j = 0; j < val.length(); j++) {//子
                                MonitorEntitys entities = new Gson().fromJson(val.getJSONObject(j).toString(), MonitorEntitys.class);
                                entities.typeItem = 2;
                                // Only online == 1 counts as online; total_number counts every
                                // device in the group.
                                if (entities.online == 1) {
                                    online_number++;
                                }
                                total_number++;
                                monitorEntitiesList.add(entities);
                            }
                            // Example: 2 of 5 devices online gives "Name(2/5)", while types 27 and
                            // 28 give "Name(5)". A key missing from type_dic gives the prefix
                            // "null".
                            if (27 == key || 28 == key) {
                                list.add(new Entity(0, type_dic.get(key) + String.format("(%s)", total_number)));
                            } else {
                                list.add(new Entity(0, type_dic.get(key) + String.format("(%s/%s)", online_number, total_number)));
                            }
                            // Devices follow their header, which setTitleName relies on when it
                            // walks backward.
                            list.addAll(monitorEntitiesList);
                        }
                    }

                    // If "unit_mark" is missing, the exception is caught here before
                    // notifyDataSetChanged and the success dismissal, so neither happens.
                    try {
                        if (equipmentAdaper != null) {
                            equipmentAdaper.setUnitMarker(result_object.getInt("unit_mark"));
                            equipmentAdaper.notifyDataSetChanged();
                        }
                        if (parentFragment != null && parentFragment.dialogs != null) {
                            parentFragment.dialogs.dismissWithSuccess("加载成功");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    if (parentFragment != null && parentFragment.dialogs != null) {
                        parentFragment.dialogs.dismissWithFailure("加载失败");
                    }
                    Log.e(TAG,"---"+e);
                }
            });
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; unregistering pairs with the registration in
        // onCreateView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_search_equipment})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Stores the last response for the search activity to read before opening it.
            case R.id.ll_search_equipment:
                ShareUtils.setSearchResult(searchResult);
                ActUtil.toActiviy(getActivity(), SearchEquipmentEnterpriseActivity.class);
                break;
        }
    }

    //获取当前正确的uid
    private void getUid() {
        // Sends the login token as a header. The body is parsed on the UI thread, and the unit id,
        // or -1 when the unit is absent, goes to getIsExhibitionByUnitId; only code 1 triggers
        // that call.
        OkHttpUtils.get().url("https://c.service.example/api/v3650/unit-detail").addHeader("token", ShareUtils.getLoginDataToken())
                .build().execute(new com.zhy.http.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                try {
                    String result = response.body().string();
                    if (getActivity() == null) {
                        return null;
                    }
                    getActivity().runOnUiThread(() -> {
                        UnitDetailInfo detailInfo = new Gson().fromJson(result, UnitDetailInfo.class);
                        if (detailInfo.code == 1) {
                            getIsExhibitionByUnitId(detailInfo.unit != null ? detailInfo.unit.unit_id : -1);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // After a read or dispatch failure, the request falls back to the current uId
                    // from the callback's thread.
                    getIsExhibitionByUnitId(uId);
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

    private void getIsExhibitionByUnitId(int uId) {
        if (uId == -1) {
            return;
        }
        // The response string is handled in parseNetworkString, and null is returned from it.
        HttpManager.getInstance().getIsExhibitionByUnitId(uId, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                LogUtils.d(s);
                UiUtils.runOnUiThread(() -> {
                    GetIswExhibition exhibition = GsonUtils.getInstance().fromJson(s, GetIswExhibition.class);
                    // Code 0 shows the server message as a toast, code 1 sets the adapter's
                    // exhibition flag and refreshes it, and other codes do nothing.
                    if (exhibition.getCode() == 0) {
                        ToastUtil.showToast(exhibition.getMessage());
                    } else if (exhibition.getCode() == 1) {
                        equipmentAdaper.setIsExhibition(exhibition.getIs_exhibition());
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
    public void onDetach() {
        super.onDetach();
        // Marks the fragment so any parse runnable still queued returns without touching the list.
        isFragmentClosed = true;
    }


}
