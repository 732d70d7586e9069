/*
 * Shows one equipment type's monitors as a paged list inside a parent OrizontalDetailListFragment,
 * and reads the parent's monitorDataMap and monitorStateMap by the title key. Once the views are
 * bound, onActivityCreated fills the first page of up to 50 rows, attaches the adapter, posts a
 * title refresh and starts a two-step request: unit detail first, then the unit's exhibition flag
 * for the adapter. Scrolling to the end appends further pages, and pull-to-refresh asks the parent
 * to reload from the server. EventBus events update a row's online state and the online/total
 * counts. A Handler that holds the fragment weakly carries out the refresh and title-update
 * messages.
 */
package com.melreza.d3.fragment.emplist;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.SingleAdapter;
import com.melreza.d3.base.BaseFragment;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.GetIswExhibition;
import com.melreza.d3.entity.MonitorEntitys;
import com.melreza.d3.entity.MonitorState;
import com.melreza.d3.entity.UnitDetailInfo;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.UiUtils;
import com.melreza.d3.widget.PullableListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own swipe-refresh and load-more listener, so the bound views call onRefresh
 * and onLoad below.
 */
public class SingleDetailList2Fragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener
        , PullableListView.OnLoadListener {
    @Bind(R.id.lv_list)
    PullableListView lvList;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    private View view;
    private ArrayList<Entity> listMonitor = new ArrayList<Entity>();
    /**
     * Rows currently shown. The adapter wraps this same list, so any change here appears only
     * after notifyDataSetChanged.
     */
    private ArrayList<Entity> list = new ArrayList<Entity>();
    private SingleAdapter adapter;
    String result;
    /**
     * Key into the parent's data and state maps, and also parsed as the numeric equipment type.
     */
    String title;
    /**
     * Total and online monitor counts behind getEquipmentOnlne. They are seeded from MonitorState
     * and adjusted by online-state events.
     */
    int sum = 0;
    int online = 0;
    private MyHanlder hanlder;
    public boolean isAlarm;
    private boolean alarm;
    /**
     * Value carried by each title-refresh event this fragment posts.
     */
    int count;
    private OrizontalDetailListFragment fragment;
    private HashMap<String, MonitorState> monitorStateMap;
    private HashMap<String, ArrayList<Entity>> monitorDataMap;

    /**
     * The values are set directly on the new instance's fields rather than passed through fragment
     * arguments.
     */
    public static SingleDetailList2Fragment getInstance(String title, boolean alarm, int count) {
        SingleDetailList2Fragment list2Fragment = new SingleDetailList2Fragment();
        list2Fragment.title = title;
        list2Fragment.isAlarm = alarm;
        list2Fragment.count = count;
        return list2Fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void ininView() {
        refreshView.setOnRefreshListener(this);
        refreshView.setColorSchemeResources(android.R.color.holo_blue_bright, android.R
                .color.holo_green_light, android.R.color.holo_orange_light, android.R
                .color.holo_red_light);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_single, null);
        ButterKnife.bind(this, view);
        // The check stops a second onCreateView on the same instance from registering twice;
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        lvList.setOnLoadListener(this);
        lvList.setLoadmoreVisible(false);
        // Pauses image loading both while the list scrolls and while it flings.
        lvList.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true,
                true));
        return view;
    }


    public void onEventMainThread(EventType event) {
        if (event == EventType.REFRESH_EQUIPMENT_VERTICAL) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (event == EventType.REFRESH_EQUIPMENT_ITEM) {
            Melreza.Monitor_state_change_s monitor_state = (Melreza.Monitor_state_change_s) event
                    .getObject();
            // Searches the title's full data set when it still holds every visible row, and
            // otherwise only the visible rows. Only rows with typeItem 2 are treated as monitors
            // and matched by u_id.
            ArrayList<Entity> allRows = monitorDataMap == null ? null : monitorDataMap.get(title);
            List<Entity> rows = allRows != null && allRows.containsAll(list) ? allRows : list;
            for (int i = 0; i < rows.size(); i++) {
                Entity entity = rows.get(i);
                if (entity.typeItem == 2) {
                    MonitorEntitys entity1 = (MonitorEntitys) entity;
                    // Only a real change counts. A repeated event with the same online value
                    // leaves the counts alone, and the loop stops at the first match, so each
                    // event moves online by at most one.
                    if (entity1.u_id.equals(monitor_state.getUId())
                            && entity1.online != monitor_state.getOnline()) {
                        entity1.online = monitor_state.getOnline();
                        adapter.notifyDataSetChanged();
                        if (monitor_state.getOnline() == 1) {
                            online++;
                        } else {
                            online--;
                        }
                        // Message 3 reposts the title event so its listeners pick up the new
                        // online count.
                        hanlder.sendEmptyMessage(3);
                        break;
                    }
                }
            }
        }
    }

    public void onEventMainThread(String msg) {
        // Only the payment-completed string triggers a reload. It goes through message 2 after 300
        // ms, the same path pull-to-refresh uses.
        if ("完成支付".equals(msg)) {
            LogUtils.d("支付成功刷新页面");
            hanlder.sendEmptyMessageDelayed(2, 300);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views. initDatas needs those views and the
        // parent's maps, and a JSONException from it is only printed.
        ininView();
        try {
            initDatas();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void initDatas() throws JSONException {
        // The parent must be an OrizontalDetailListFragment. Its maps are shared by reference, so
        // the rows and states used here are the parent's own objects.
        fragment = (OrizontalDetailListFragment) getParentFragment();
        monitorDataMap = fragment.monitorDataMap;
        monitorStateMap = fragment.monitorStateMap;
        // Must exist before message 3 below and before any event handler that posts through it.
        hanlder = new MyHanlder(this);
        converResult();
        // The adapter gets the list reference itself, so converResult, onLoad and changerListData
        // change what it shows in place.
        adapter = new SingleAdapter(getActivity(), list);
        lvList.setAdapter(adapter);
        adapter.setUnitMarker(fragment.unit_marker);
        hanlder.sendEmptyMessage(3);
        // Starts the unit-detail request whose result decides the adapter's exhibition flag.
        getUid();
    }

    private void converResult2() throws JSONException {
        if (result == null) {
            return;
        }
        list.clear();
        sum = 0;
        online = 0;
        JSONObject jsonObject = new JSONObject(result);
        JSONArray equipmentsArray = jsonObject.getJSONArray("monitors");
        for (int i = 0; i < equipmentsArray.length(); i++) {
            JSONArray tempEquipmentJsonObject = equipmentsArray.getJSONArray(i);
            for (int j = 0; j < 1; j++) {
                JSONArray jsonsCollectArray = tempEquipmentJsonObject
                        .getJSONArray(1);
                int keyType = tempEquipmentJsonObject.getInt(0);
                if (keyType == Integer.parseInt(title)) {
                    for (int k = 0; k < jsonsCollectArray.length(); k++) {
                        JSONObject jsonsCollectJson = jsonsCollectArray.getJSONObject(k);
                        Gson gson = new Gson();
                        MonitorEntitys entitys = gson.fromJson(jsonsCollectJson.toString(), MonitorEntitys.class);
                        if (entitys.online == 1) {
                            online++;
                        }
                        sum++;
                        entitys.typeItem = 2;
                        list.add(entitys);
                    }
                }
            }
        }
    }

    /**
     * Loads the first page for this title. With 120 rows, list gets rows 0 to 49 and isMore
     * becomes true; with exactly 50 rows it gets all 50 and isMore is false. It resets slideCount
     * so that onLoad continues from the second page. It takes sum and online from the title's
     * MonitorState, which must exist whenever the title has data.
     */
    private void converResult() throws JSONException {
        if (title == null || monitorDataMap.get(title) == null) {
            return;
        }
        ArrayList<Entity> listData = monitorDataMap.get(title);
        int size = listData.size();
        list.clear();
        slideCount = 0;
        if (size > loadCount) {
            list.addAll(listData.subList(0, loadCount));
            isMore = true;
        } else {
            isMore = false;
            list.addAll(listData);
        }
        MonitorState state = monitorStateMap.get(title);
        sum = state.sumCount;
        online = state.onlineCount;
    }

    private boolean isMore;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls lvList and refreshView, which is why the handler checks refreshView
        // before using it. The EventBus unregister pairs with the register in onCreateView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag("getIsExhibitionByUnitId");
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Message 2 stops the spinner and asks the parent for fresh server data.
        hanlder.sendEmptyMessage(2);
    }

    /**
     * Holds the fragment weakly so queued messages, such as the delayed payment reload, do not
     * keep a destroyed fragment alive. Once the fragment is collected, each message does nothing.
     */
    static class MyHanlder extends Handler {
        WeakReference<SingleDetailList2Fragment> weakReference;

        public MyHanlder(SingleDetailList2Fragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SingleDetailList2Fragment fragment = weakReference.get();
            if (fragment == null) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    if (fragment.refreshView != null) {
                        fragment.refreshView.setRefreshing(false);
                    }
                    OrizontalDetailListFragment parentFragment = ((OrizontalDetailListFragment)
                            fragment.getParentFragment());
                    parentFragment.getActivityDataFromServer(true);
                    break;
                case 3:
                    // Tells title listeners to refresh and carries this fragment's count.
                    EventBus.getDefault().post(EventType.REFRESH_EQUIPMENNT_TITLE
                            .setObject(fragment.count));
                    break;
            }
        }
    }

    /**
     * Returns the parsed title, so "12" gives 12. A null or non-numeric title gives 0.
     */
    public int getEquipmentType() {
        int equipmentType = 0;
        try {
            equipmentType = Integer.parseInt(title);

        } catch (Exception e) {
            return equipmentType;

        }
        return equipmentType;
    }


    /**
     * With online 3 and sum 10 this gives "(3/10)". A sum of 0 gives an empty string, and a
     * non-numeric title keeps the online/total form.
     */
    public String getEquipmentOnlne() {
        String equipmentOnline = String.format("(%s/%s)", online, sum);
        if (sum == 0) {
            return "";
        }
        int equipmentType = 0;
        try {
            equipmentType = Integer.parseInt(title);
        } catch (Exception e) {
            return equipmentOnline;
        }
        if (equipmentType == 27) {// 类型27只显示总数(x)
            equipmentOnline = String.format("(%s)", sum);
        }
        return equipmentOnline;
    }

    /**
     * Replaces the visible rows only once the adapter exists. sum, online, isMore and slideCount
     * stay as they were, so a later onLoad still pages through monitorDataMap.
     */
    public void changerListData(List<MonitorEntitys> data) {
        if (adapter != null) {
            list.clear();
            list.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoad(PullableListView pullableListView) {
        // Each call takes the next page from the title's full data. With 120 rows, the first call
        // sets slideCount to 1, finds 70 rows from index 50, adds rows 50 to 99 and keeps isMore.
        // The second call finds 20 rows from index 100, adds them and clears isMore.
        if (isMore) {
            slideCount++;
            ArrayList<Entity> listData = monitorDataMap.get(title);
            // The start offset multiplies by 50, the same value as loadCount, so pages follow on
            // from each other only while both agree.
            List<Entity> cutData = listData.subList(slideCount * 50, listData.size());
            int remainSize = cutData.size();
            if (remainSize > loadCount) {
                list.addAll(listData.subList(slideCount * 50, slideCount * 50 + loadCount));
                isMore = true;
            } else {
                isMore = false;
                list.addAll(cutData);
            }
            adapter.notifyDataSetChanged();

        }
        lvList.finishLoading();
    }

    /**
     * 每次加载的条数
     */
    private int loadCount = 50;
    int slideCount = 0;

    /**
     * Requests the unit detail with the login token. All handling happens in parseNetworkResponse,
     * and onResponse does nothing.
     */
    private void getUid() {
        OkHttpUtils
                .get()
                .url("https://api.example/api/v3650/unit-detail")
                .tag(TAG)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        try {
                            final String json = response.body().string();
                            // A detached fragment has no activity, so the response is dropped.
                            if (getActivity() == null) {
                                return null;
                            }
                            getActivity().runOnUiThread(() -> {
                                Gson gson = new Gson();
                                UnitDetailInfo result = gson.fromJson(json, UnitDetailInfo.class);
                                // Only code 1 goes on. A missing unit maps to -1, which
                                // getIsExhibitionByUnitId ignores.
                                if (result.code == 1) {
                                    int unitId;
                                    if (result.unit != null) {
                                        unitId = result.unit.unit_id;
                                    } else {
                                        unitId = -1;
                                    }
                                    getIsExhibitionByUnitId(unitId);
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
     * 根据小区id,查询小区是否展会模式
     */
    private void getIsExhibitionByUnitId(int unitId) {
        if (unitId == -1) {
            return;
        }
        HttpManager.getInstance().getIsExhibitionByUnitId(unitId, new StringCallback() {
            @Override
            protected String parseNetworkString(String json) {
                LogUtils.d(json);
                // Parsing and adapter updates run on the UI thread. Code 0 shows the server's
                // message as a toast, and code 1 passes the exhibition flag to the adapter and
                // redraws the list.
                UiUtils.runOnUiThread(() -> {
                    GetIswExhibition result = GsonUtils.getInstance().fromJson(json, GetIswExhibition.class);
                    if (result.getCode() == 0) {
                        ToastUtil.showToast(result.getMessage());
                    } else if (result.getCode() == 1) {
                        adapter.setIsExhibition(result.getIs_exhibition());
                        adapter.notifyDataSetChanged();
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
