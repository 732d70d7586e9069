/*
 * Shows a unit's child units and monitoring devices in one list, and reloads it on creation, on
 * pull-to-refresh and on EventBus events. Loading goes through the host EquipmentDetailActivity's
 * getEquimentFromServer. conversionResult2 turns the JSON reply into the shared list of Entity
 * rows (section headers, child units and monitors) that the adapter shows, and the raw reply is
 * also posted on EventBus for other listeners. A separate chain, getUid and then
 * getIsExhibitionByUnitId, sets the adapter's exhibition flag. Pull-to-refresh sends message 2 to
 * MyHanlder, which stops the spinner and reloads with the loading dialog.
 */
package com.melreza.d3.fragment;

import MelrezaProto.Melreza;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.melreza.d3.activity.EquipmentDetailActivity;
import com.melreza.d3.activity.SearchAllEquipment2Activity;
import com.melreza.d3.adapter.EquipmentAdapers;
import com.melreza.d3.base.BaseFragment;
import com.melreza.d3.entity.ChildrenUnitsEntity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.GetIswExhibition;
import com.melreza.d3.entity.MonitorEntitys;
import com.melreza.d3.entity.UnitDetailInfo;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.seek.CharacterParser;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentDetailFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.mmListView)
    ListView mListView;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    View rootView;

    /**
     * Created only once, in initData, and reused when the view is rebuilt, so list and monitors
     * keep their contents across view recreation.
     */
    private EquipmentAdapers equipmentAdaper;
    /**
     * Flat row list shown by the adapter, built in conversionResult2: headers come from Entity(0,
     * name), child units have typeItem 1 and monitors have typeItem 2.
     */
    private ArrayList<Entity> list;
    /**
     * Holds only the monitor rows, the same objects as the typeItem 2 entries in list.
     */
    private ArrayList<MonitorEntitys> monitors;
    private CharacterParser characterParser;
    /**
     * Last reply with code 1. It is static, so it outlives this instance, and onClick hands it to
     * the search screen through ShareUtils.
     */
    public static String searchResult;
    /**
     * Created once in onActivityCreated. It holds this fragment only through a weak reference.
     */
    private MyHanlder handler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragmnet_equipment, container, false);
        // Must come before ininView and initData, because refreshView and mListView stay null
        // until bind has run.
        ButterKnife.bind(this, rootView);
        // The guard avoids registering twice; EventBus rejects a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        return rootView;


    }

    /**
     * Needs refreshView, so it may run only after ButterKnife.bind in onCreateView.
     */
    private void ininView() {
        //下拉组建刷新

        refreshView.setOnRefreshListener(this);
        refreshView.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (handler == null)
            handler = new MyHanlder(this);
        ininView();
        initData();
    }


    /**
     * Builds the adapter and lists on the first call only, sets the adapter on the newly bound
     * ListView every time, then starts both request chains: the exhibition flag through getUid,
     * and the equipment list with the loading dialog.
     */
    private void initData() {
        if (equipmentAdaper == null) {
            characterParser = CharacterParser.getInstance();
            list = new ArrayList<>();
            monitors = new ArrayList<>();
            equipmentAdaper = new EquipmentAdapers(getActivity(), list);
        }
        mListView.setAdapter(equipmentAdaper);
        getUid();
        getDataFromServer(true);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * EventBus calls this on the main thread for EventType posts. The two refresh events reload
     * without the dialog, while REFRESH_EQUIPMENT_ITEM changes monitor rows in place with no
     * request.
     */
    public void onEventMainThread(EventType eventType) {
        switch (eventType) {
            /**
             * 刷新数据
             */
            case REFRESH_EQUIPMENT_VERTICAL:
                getDataFromServer(false);
                break;

            /**
             * 刷新数据,没有dialog显示
             */
            case REFRESH_FRAGMENT:
                getDataFromServer(false);
                break;
            /**
             * 刷新
             */
            case REFRESH_EQUIPMENT_ITEM:
                // The payload is a Melreza.Monitor_state_change_s. Every monitor row whose u_id
                // matches gets the new online flag, and the adapter is notified once per match.
                Melreza.Monitor_state_change_s object = (Melreza.Monitor_state_change_s) eventType.getObject();
                for (int i = 0; i < list.size(); i++) {
                    Entity entity = list.get(i);
                    if (entity.typeItem == 2) {
                        MonitorEntitys entitys = (MonitorEntitys) entity;
                        if (entitys.u_id.equals(object.getUId())) {
                            entitys.online = object.getOnline();
                            equipmentAdaper.notifyDataSetChanged();
                        }
                    }

                }


                break;
            default:
                break;
        }
    }

    /**
     * Among String events, only the payment-completed message triggers a reload, and that reload
     * shows no dialog.
     */
    public void onEventMainThread(String message) {
        if ("完成支付".equals(message)) {
            LogUtils.d("支付成功刷新页面");
            getDataFromServer(false);
        }
    }

    /**
     * 每次请求执行之前 显示dialog
     */
    private void getDataFromServer(boolean setDialog) {
        // Only initData and pull-to-refresh pass true. Reloads driven by events pass false and
        // show no dialog.
        if (setDialog) {

            EquipmentDetailActivity activity = (EquipmentDetailActivity) getActivity();
            if (activity.dialogs == null) {
                activity.showDialog();
            }
            activity.dialogs.show();
        }

        ((EquipmentDetailActivity) getActivity()).getEquimentFromServer(new EquipmentDetailActivity.NetworkInterface() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The raw reply is posted as REFRESH_EQUIPMENT_ORIZONTAL before parsing, so
                    // other listeners get it even when parsing throws.
                    EventBus.getDefault().post(EventType.REFRESH_EQUIPMENT_ORIZONTAL.setObject(result));
                    conversionResult2(result);
                    LogUtils.d("设备" + result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON or lacks a key ends like a network failure:
                    // the dialog is dismissed with a failure message.
                    onFail();
                }
            }

            @Override
            public void onFail() {
                EquipmentDetailActivity activity = (EquipmentDetailActivity) getActivity();
                if (activity.dialogs != null) {
                    activity.dialogs.dismissWithFailure("加载失败");
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // MyHanlder handles this as what 2, so the reload runs on a later turn of the looper, not
        // inside the refresh callback.
        handler.sendEmptyMessage(2);

    }

    /**
     * Acts on code: 3 shows the login dialog, 1 rebuilds the rows, and any other value dismisses
     * the dialog with a failure. For code 1 the rows are added in this order: a header and the
     * child units, only if there are any, then for each monitor group a header followed by its
     * monitors. For example, 2 child units and one group of 3 monitors give 1 + 2 + 1 + 3 = 7
     * rows.
     */
    private void conversionResult2(String result) throws JSONException {
        if (result == null) return;
        JSONObject jsonObject = new JSONObject(result);
        int code = jsonObject.getInt("code");
        if (code == 3) {
            DialogUtils.showLoginDialog(getActivity(), result);
            EquipmentDetailActivity activity = (EquipmentDetailActivity) getActivity();
            if (activity != null && activity.dialogs != null)
                activity.dialogs.dismissWithFailure();
        } else if (code == 1) {
            // Stored before the rest of the reply is read, so the search screen gets this reply
            // even if a later key is missing.
            searchResult = result;
            monitors.clear();
            list.clear();

            EquipmentDetailActivity activity = (EquipmentDetailActivity) getActivity();
            if (activity != null && activity.dialogs != null)
                activity.dialogs.dismissWithSuccess("加载完成");

            HashMap<Integer, String> monitor_type_dict = new HashMap<>();
            JSONArray jsonArray = jsonObject.getJSONArray("children_units");
            // The activity's image switch is visible only when the unit has no child units.
            if (jsonArray.length() > 0) {
                list.add(new Entity(0, "子单位"));
                EquipmentDetailActivity context = (EquipmentDetailActivity) getActivity();
                if (context != null)
                    context.setImage_switchVisible(false);
            } else {
                EquipmentDetailActivity context = (EquipmentDetailActivity) getActivity();
                if (context != null)
                    context.setImage_switchVisible(true);

            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject subOjb = jsonArray.getJSONObject(i);
                ChildrenUnitsEntity childrenUnitsEntity = new Gson().fromJson(subOjb.toString(), ChildrenUnitsEntity.class);
                childrenUnitsEntity.typeItem = 1;
                list.add(childrenUnitsEntity);
            }

            // Maps type ids, which arrive as string keys, to display names. A key that is not an
            // integer is logged and left out.
            JSONObject monitor_type_library = jsonObject.getJSONObject("monitor_type_dict");
            Iterator iterator = monitor_type_library.keys();
            while (iterator.hasNext()) {
                String str = (String) iterator.next();
                String monitor_name = monitor_type_library.getString(str);
                try {
                    monitor_type_dict.put(Integer.parseInt(str), monitor_name);
                } catch (Exception e) {
                    Log.e(TAG, "setPageData: 解析异常");
                }
            }
            // Each entry is a two-element array: a type id, then an array of monitor objects. A
            // type id missing from the dictionary gives a header with a null name.
            JSONArray monitors_arrary = jsonObject.getJSONArray("monitors");
            for (int i = 0; i < monitors_arrary.length(); i++) {
                JSONArray subObj = monitors_arrary.getJSONArray(i);
                for (int j = 0; j < 1; j++) {
                    int monitor_type = subObj.getInt(0);
                    list.add(new Entity(0, monitor_type_dict.get(monitor_type)));
                    JSONArray monitor_array = subObj.getJSONArray(1);
                    for (int k = 0; k < monitor_array.length(); k++) {
                        JSONObject monitoObj = monitor_array.getJSONObject(k);
                        MonitorEntitys monitorEntitys = new Gson().fromJson(monitoObj.toString(), MonitorEntitys.class);
                        monitorEntitys.typeItem = 2;
                        list.add(monitorEntitys);
                        monitors.add(monitorEntitys);
                    }
                }
            }

            // The adapter is notified once, after the whole rebuild.
            equipmentAdaper.notifyDataSetChanged();
        } else {
            EquipmentDetailActivity activity = (EquipmentDetailActivity) getActivity();
            if (activity != null && activity.dialogs != null)
                activity.dialogs.dismissWithFailure("加载失败");

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes onCreateView and also cancels requests tagged "getIsExhibitionByUnitId". Removing
        // any queued message 2 keeps MyHanlder from starting a reload after the view is gone.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag("getIsExhibitionByUnitId");
        handler.removeMessages(2);
    }

    @OnClick(R.id.ll_search_equipment)
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_search_equipment) {
            // searchResult is null if no code 1 reply has arrived yet, and then null is passed on.
            ShareUtils.setSearchResult(searchResult);
            ActUtil.toActiviy(getActivity(), SearchAllEquipment2Activity.class);
        }
    }


    /**
     * Fetches the unit detail with the login token. The body is read inside parseNetworkResponse,
     * and the Gson parsing and the follow-up request are posted to the UI thread. onResponse then
     * gets null and does nothing.
     */
    private void getUid() {
        OkHttpUtils.get().tag(TAG).url("https://app.example/api/v3650/unit-detail")
                .addHeader("token", ShareUtils.getLoginDataToken()).
                build().execute(new com.zhy.http.okhttp.callback.Callback() {


            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                try {
                    String body = response.body().string();
                    // A detached fragment has no activity, so the reply is dropped instead of
                    // posted.
                    if (getActivity() == null) {
                        return null;
                    }
                    getActivity().runOnUiThread(() -> {
                        UnitDetailInfo unitDetailInfo = new Gson().fromJson(body, UnitDetailInfo.class);
                        if (unitDetailInfo.code == 1) {
                            // -1 means no unit in the reply, and getIsExhibitionByUnitId returns
                            // at once for that value.
                            int unit_id = -1;
                            if (unitDetailInfo.unit != null)
                                unit_id = unitDetailInfo.unit.unit_id;
                            getIsExhibitionByUnitId(unit_id);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                // The failure is only logged; the user sees nothing.
                Log.e(TAG, "ERROR getTitleNameFromServer" + e.getMessage());
            }

            @Override
            public void onResponse(Object response) {

            }


        });
    }


    private void getIsExhibitionByUnitId(int unit_id) {
        if (unit_id == -1) {
            return;
        }
        HttpManager.getInstance().getIsExhibitionByUnitId(unit_id, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                LogUtils.d(s);
                // The parsing and the adapter change run on the UI thread. Code 0 shows the
                // server's message as a toast, code 1 stores is_exhibition in the adapter and
                // redraws the list, and any other code does nothing.
                UiUtils.runOnUiThread(() -> {
                    GetIswExhibition getIswExhibition = GsonUtils.getInstance().fromJson(s, GetIswExhibition.class);
                    if (getIswExhibition.getCode() == 0) {
                        ToastUtil.showToast(getIswExhibition.getMessage());
                    } else if (getIswExhibition.getCode() == 1) {
                        equipmentAdaper.setIsExhibition(getIswExhibition.getIs_exhibition());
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

    /**
     * Holds the fragment weakly, so a queued message does not keep a finished fragment in memory.
     * Once the fragment is collected, handleMessage returns without doing anything.
     */
    static class MyHanlder extends Handler {
        WeakReference<EquipmentDetailFragment> weakReference;

        public MyHanlder(EquipmentDetailFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            EquipmentDetailFragment fragment = weakReference.get();
            if (fragment == null)
                return;
            super.handleMessage(msg);
            switch (msg.what) {

                case 2:
                    // Stops the pull spinner before the reload shows the dialog. refreshView is
                    // null after unbind, hence the check.
                    if (fragment.refreshView != null)
                        fragment.refreshView.setRefreshing(false);
                    fragment.getDataFromServer(true);
                    break;
            }
        }
    }
}
