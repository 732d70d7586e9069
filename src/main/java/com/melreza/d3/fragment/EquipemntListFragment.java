/*
 * Shows the equipment list as one flat list mixing section headers, child units and monitors,
 * rebuilt from a JSON response that the parent EquipmentPagerFragment fetches. Loads are started
 * through a weak-reference Handler (500 ms after setup, after pull-to-refresh or after a
 * payment-completed string event) and directly by an EventBus refresh event, and each load ends
 * the parent's progress dialog as success or failure. Monitor online flags are patched in place
 * from state-change events. On first setup, two chained requests read the unit detail and then ask
 * whether that unit is an exhibition, passing the answer to the adapter.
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
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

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

/**
 * Must be hosted in an EquipmentPagerFragment: several methods cast getParentFragment() to it
 * without a check.
 */
public class EquipemntListFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.mmListView)
    ListView mListView;
    View rootView;
    /**
     * Rows drawn by the adapter: typeItem 0 rows are section headers, 1 child units and 2
     * monitors. It is cleared and refilled in place, so the adapter keeps working on the same
     * instance.
     */
    private ArrayList<Entity> list;
    private EquipmentAdapers equipmentAdaper;
    boolean flag = true;//判断是否第一次加载数据
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    /**
     * Static, so it outlives this fragment instance; it holds the raw body of the last code-1
     * response and stays null until one arrives.
     */
    public static String searchResult;//设备列表api返回的结果
    /**
     * Created once in onActivityCreated and reused when the view is recreated.
     */
    private MyHanlder handler;

    /**
     * Returns the live list the adapter draws, not a copy, so a caller that changes it must also
     * notify the adapter.
     */
    public ArrayList<Entity> getList() {
        return list;
    }

    /**
     * Holds the fragment weakly so a queued delayed message cannot keep a destroyed fragment
     * alive; messages that arrive after it is collected are dropped. What 3 only reloads; what 2,
     * from pull-to-refresh, first stops the spinner.
     */
    static class MyHanlder extends Handler{
        WeakReference<EquipemntListFragment> weakReference;
        public MyHanlder(EquipemntListFragment equipemntListFragment) {
            weakReference=new WeakReference<EquipemntListFragment>(equipemntListFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            EquipemntListFragment equipemntListFragment=weakReference.get();
            if (equipemntListFragment==null){
                return;
            }
            super.handleMessage(msg);
            switch (msg.what){
                case 3:
                    equipemntListFragment.getDataFromServer();
                    break;
                case 2:
                    // The binder's unbind nulls refreshView, so a message delivered after
                    // onDestroyView must not touch it.
                    if (equipemntListFragment.refreshView != null) {
                        equipemntListFragment.refreshView.setRefreshing(false);
                    }
                    equipemntListFragment.getDataFromServer();
                    break;
                default:
                    break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation; if it is still attached to an old
        // container it is detached first, because a View that has a parent cannot be added to
        // another one.
        if (rootView==null){
            rootView=inflater.inflate(R.layout.fragmnet_equipment,container,false);
        }
        ViewGroup p=(ViewGroup)rootView.getParent();
        if (p!=null){
            p.removeView(rootView);
        }
        ButterKnife.bind(this,rootView);
        // onDestroyView unregisters every time, so this registers again when the view comes back;
        // the check prevents a double registration.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    /**
     * 初始化下拉刷新控件
     */
    private void ininView() {
        refreshView.setOnRefreshListener(this);
        //设置刷新圈刷新时的颜色样式
        refreshView.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (handler==null){
            handler=new MyHanlder(EquipemntListFragment.this);
        }
        // Both steps need the views bound in onCreateView, and initData needs the handler created
        // just above.
        ininView();
        initData();
    }

    /**
     * 首次创建适配器并查询单位信息，然后延时加载列表数据
     */
    private void initData() {
        // The adapter check makes list creation and the unit lookup run once per fragment
        // instance, while the delayed reload below runs on every activity creation, so coming back
        // to the page fetches again.
        if (equipmentAdaper == null) {
            list = new ArrayList<>();
            equipmentAdaper = new EquipmentAdapers(getActivity(), list);
            mListView.setAdapter(equipmentAdaper);
            getUid();
        }
        handler.sendEmptyMessageDelayed(3, 500);
    }

    /**
     * 从服务器获取数据分装到单位，监控列表中
     */
    private void getDataFromServer() {
        // The parent owns the request and the dialog; this fragment supplies only the callbacks.
        EquipmentPagerFragment equipmentPagerFragment = (EquipmentPagerFragment) getParentFragment();
        // Stops when detached, since the dialog and the later parsing need an Activity.
        if (getActivity() == null) {
            return;
        }
        ((EquipmentPagerFragment) getParentFragment()).showDialog().show();
        equipmentPagerFragment.getEquimentFromServer(new EquipmentPagerFragment.NetworkInterface() {
            @Override
            public void onSuccess(String result1) {
                try {
                    flag = false;
                    conversionResult2(result1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (equipmentPagerFragment.dialogs != null) {
                        equipmentPagerFragment.dialogs.dismissWithFailure("加载失败");
                    }
                }

            }

            @Override
            public void onFail() {
                EquipmentPagerFragment equipmentPagerFragment = (EquipmentPagerFragment) getParentFragment();
                if (equipmentPagerFragment.dialogs != null) {
                    equipmentPagerFragment.dialogs.dismissWithFailure("加载失败");
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Deferred 500 ms through message 2, which also ends the spinner before fetching.
        handler.sendEmptyMessageDelayed(2, 500);
    }

    /**
     * 收到刷新事件或者监控状态改变时刷新页面
     */
    public void onEventMainThread(EventType type) {
        switch (type) {
            case REFRESH_FRAGMENT:
                getDataFromServer();
                break;
            case REFRESH_EQUIPMENT_ITEM:
                //监控在线状态改变
                Melreza.Monitor_state_change_s monitor_state_change_s = (Melreza.Monitor_state_change_s) type.getObject();
                // Every monitor row whose u_id matches gets the new online flag, and the adapter
                // is redrawn once per match; header and unit rows are skipped by typeItem.
                for (int i = 0; i < list.size(); i++) {
                    Entity entity = list.get(i);
                    // In conversionResult2 only MonitorEntitys rows get typeItem 2, which is what
                    // makes this cast hold.
                    if (entity.typeItem == 2) {
                        MonitorEntitys monitorEntitys = (MonitorEntitys) entity;
                        if (monitorEntitys.u_id.equals(monitor_state_change_s.getUId())) {
                            monitorEntitys.online = monitor_state_change_s.getOnline();
                            equipmentAdaper.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }

    public void onEventMainThread(String event) {
        if ("完成支付".equals(event)) {
            LogUtils.d("支付成功刷新页面");
            // Reloads after the same 500 ms delay as the first load.
            handler.sendEmptyMessageDelayed(3, 500);

        }
    }

    /**
     * 转换从网络获取的json数据
     */
    private void conversionResult2(String result) throws JSONException {
        // A null result returns without closing the parent's dialog.
        if (result == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject(result);
        int code = jsonObject.getInt("code");
        // Code 3 opens the login dialog with the raw response and closes progress without a
        // message, code 1 rebuilds the list, and any other code closes progress as a failure.
        if (code == 3) {
            DialogUtils.showLoginDialog(getActivity(), result);
            EquipmentPagerFragment equipmentPagerFragment = (EquipmentPagerFragment) getParentFragment();
            if (equipmentPagerFragment.dialogs != null) {
                equipmentPagerFragment.dialogs.dismissWithFailure();
            }
        } else if (code == 1) {
            searchResult = result;
            list.clear();
            HashMap<Integer, String> maps = new HashMap<>();
            JSONArray jsonArray = jsonObject.getJSONArray("children_units");
            // A units header row is added only when there are child units; the parent's image
            // switch is shown only when there are none.
            if (jsonArray.length() > 0) {//jsonArray.length()<=0表示当前单位下没有子单位
                list.add(new Entity(0, "单位"));
                ((EquipmentPagerFragment) getParentFragment()).setImage_switchVisible(false);
            } else {
                ((EquipmentPagerFragment) getParentFragment()).setImage_switchVisible(true);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject childrenUnitsJson = jsonArray.getJSONObject(i);
                Gson gson = new Gson();
                ChildrenUnitsEntity childrenUnitsEntity = gson.fromJson(childrenUnitsJson.toString(), ChildrenUnitsEntity.class);
                childrenUnitsEntity.typeItem = 1;
                list.add(childrenUnitsEntity);
            }
            //监控列表
            JSONObject monitor_type_dict = jsonObject.getJSONObject("monitor_type_dict");
            // Keys are numeric strings mapped to section titles: {"5":"A"} gives maps 5 → "A",
            // while a non-numeric key is logged and skipped.
            Iterator<String> iterator = monitor_type_dict.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String values = monitor_type_dict.getString(key);
                try {
                    maps.put(Integer.parseInt(key), values);
                } catch (Exception e) {
                    Log.e(TAG, "setPageData: 解析异常");
                }
            }
            // Each entry is an array [typeKey, monitorList, ...], and only indexes 0 and 1 are
            // read. For [5, [m1, m2]] the list gains a header titled maps.get(5) and then two
            // monitor rows; a key absent from maps gives a header with a null title.
            JSONArray monitors = jsonObject.getJSONArray("monitors");
            for (int i1 = 0; i1 < monitors.length(); i1++) {
                JSONArray mlt = monitors.getJSONArray(i1);
                // Runs exactly once per entry.
                for (int i2 = 0; i2 < 1; i2++) {//MLT[MonitorTypeIndex][MonitorList][LocId]
                    int key = mlt.getInt(0);
                    list.add(new Entity(0, maps.get(key)));
                    JSONArray monitorsListJsonArray = mlt.getJSONArray(1);
                    for (int i3 = 0; i3 < monitorsListJsonArray.length(); i3++) {
                        Gson monitorsListGson = new Gson();
                        MonitorEntitys monitorsListEntitys = monitorsListGson.fromJson(monitorsListJsonArray.getJSONObject(i3).toString(), MonitorEntitys.class);
                        monitorsListEntitys.typeItem = 2;
                        list.add(monitorsListEntitys);
                    }
                }
            }
            // When unit_mark is absent or not an int, the exception is caught and the adapter
            // keeps its previous marker.
            try {
                equipmentAdaper.setUnitMarker(jsonObject.getInt("unit_mark"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // One redraw after the whole rebuild, then the parent's dialog closes as a success.
            equipmentAdaper.notifyDataSetChanged();
            EquipmentPagerFragment equipmentPagerFragment = (EquipmentPagerFragment) getParentFragment();
            if (equipmentPagerFragment.dialogs != null) {
                equipmentPagerFragment.dialogs.dismissWithSuccess("加载成功");
            }
        } else {
            EquipmentPagerFragment equipmentPagerFragment = (EquipmentPagerFragment) getParentFragment();
            if (equipmentPagerFragment.dialogs != null) {
                equipmentPagerFragment.dialogs.dismissWithFailure("加载失败");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels requests with this tag, drops queued message-2 reloads and undoes the bus
        // registration made in onCreateView.
        OkHttpUtils.getInstance().cancelTag("getIsExhibitionByUnitId");//停止请求展览
        handler.removeMessages(2);
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.ll_search_equipment)
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.ll_search_equipment){
            // The search screen receives the list response through ShareUtils rather than the
            // intent; it is null if no list has loaded yet.
            ShareUtils.setSearchResult(searchResult);
            ActUtil.toActiviy(getActivity(), SearchAllEquipment2Activity.class);
        }
    }
    /**
     * 获取当前单位的Uid然后获取当前单位是不是展览单位
     */
    private void getUid() {
        // The body is read in parseNetworkResponse and applied inside runOnUiThread; that method
        // returns null, so onResponse has nothing to handle.
        OkHttpUtils.get()
                .url("https://c.units.example/api/v3650/unit-detail")
                .tag(TAG)
                .addHeader("token",ShareUtils.getLoginDataToken())
                .build()
                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(TAG, "ERROR getTitleNameFromServer" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Object response) {

                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        try {
                            final String result = response.body().string();
                            // Returns if the fragment was detached while the request ran.
                            if (getActivity() == null) {
                                return null;
                            }
                            getActivity().runOnUiThread(() -> {
                                UnitDetailInfo unitDetailInfo = new Gson().fromJson(result, UnitDetailInfo.class);
                                if (unitDetailInfo.code == 1) {
                                    // A missing unit maps to -1, for which getIsExhibitionByUnitId
                                    // sends no request.
                                    getIsExhibitionByUnitId(unitDetailInfo.unit != null ? unitDetailInfo.unit.unit_id : -1);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    /**
     * 获取是否是展览
     */
    private void getIsExhibitionByUnitId(int uid) {
        if (uid == -1) {
            return;
        }
        HttpManager.getInstance().getIsExhibitionByUnitId(uid, new StringCallback() {
            @Override
            protected String parseNetworkString(String text) {
                LogUtils.d(text);
                // Applied on the UI thread because the adapter is touched: code 0 shows the
                // server's message, code 1 passes is_exhibition to the adapter and redraws, and
                // other codes change nothing.
                UiUtils.runOnUiThread(() -> {
                    GetIswExhibition iswExhibition = GsonUtils.getInstance().fromJson(text, GetIswExhibition.class);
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
}
