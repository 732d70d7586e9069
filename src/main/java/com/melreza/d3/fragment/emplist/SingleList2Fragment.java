/*
 * Shows one device category as a vertical list built from a [typeId, devices] JSONArray passed to
 * getInstance. onCreateView inflates and binds the layout and registers for EventBus.
 * onActivityCreated then parses the array into list and attaches a SingleAdapter that shares it.
 * It also chains two requests: the unit detail, to learn the unit id, then the exhibition flag for
 * that unit. State-change events patch rows in place, and a weakly held Handler posts delayed
 * title refreshes and forwards refresh or payment completion to the parent OrizontalList2Fragment.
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

import com.google.gson.Gson;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.SingleAdapter;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.GetIswExhibition;
import com.melreza.d3.entity.MonitorEntitys;
import com.melreza.d3.entity.UnitDetailInfo;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 /**设备数据fragment*/
public class SingleList2Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    private static final String TAG = "SingleFragment";
    private SingleAdapter adapter;
    public boolean isAlarm;
    private View view;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @Bind(R.id.lv_list)
    ListView lvList;
    private ArrayList<Entity> listMonitor = new ArrayList<Entity>();

    private int unit_mark;
    private boolean alarm;
    private MyHanlder hanlder;

    private ArrayList<Entity> list = new ArrayList<>();

    JSONArray result;
    String title;
    int count;
    int sum = 0;
    int online = 0;

    /**
     * Fields are set directly. Rows appear only when result is [typeId, [device, ...]] and title
     * is the decimal form of that typeId.
     */
    public static SingleList2Fragment getInstance(JSONArray result, String title, boolean isAlarm, int count, int unit_mark) {
        SingleList2Fragment instance = new SingleList2Fragment();
        instance.result = result;
        instance.title = title;
        instance.isAlarm = isAlarm;
        instance.count = count;
        instance.unit_mark = unit_mark;
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    private void ininView() {
        refreshView.setOnRefreshListener(this);
        refreshView.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding here means lvList and refreshView exist before onActivityCreated runs initDatas.
        view = View.inflate(getActivity(), R.layout.fragment_single, null);
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    /**
     * Searches only list, which already holds every row of the category; the title refresh is
     * delayed by 100 ms.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.REFRESH_EQUIPMENT_VERTICAL) {
            if (adapter != null) adapter.notifyDataSetChanged();
        } else if (eventType == EventType.REFRESH_EQUIPMENT_ITEM) {
            //判断当前分类的u_id 是否相同 如果相同当前fragment也发生数据改变
            Melreza.Monitor_state_change_s object = (Melreza.Monitor_state_change_s) eventType.getObject();
            for (int i = 0; i < list.size(); i++) {
                Entity entity = list.get(i);
                if (entity.typeItem == 2) {
                    MonitorEntitys entity1 = (MonitorEntitys) entity;
                    if (entity1.u_id.equals(object.getUId())) {
                        if (entity1.online != object.getOnline()) { //刷新立即
                            entity1.online = object.getOnline();
                            adapter.notifyDataSetChanged();
                            if (object.getOnline() == 1) {
                                online++;
                            } else {
                                online--;
                            }
                            //设置顶部标题
                            hanlder.sendEmptyMessageDelayed(3, 100);
                            break;
                        }
                    }

                }
            }

        }

    }

    /**
     * A matching string event reloads through the parent 300 ms later.
     */
    public void onEventMainThread(String eventType) {

        if ("完成支付".equals(eventType)) {
            LogUtils.d("支付成功刷新页面");
            hanlder.sendEmptyMessageDelayed(2, 300);
        }
    }


    /**
     * Runs after onCreateView, so the bound views are ready for initDatas.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDatas();

    }

    /**
     * ininView needs refreshView to be bound, and the handler is created before anything sends it
     * messages. The title refresh waits 50 ms. Only JSONException is caught.
     */
    private void initDatas() {


        ininView();

        try {
            hanlder = new MyHanlder(this);

            converResult2();
            adapter = new SingleAdapter(getActivity(), list);

            lvList.setAdapter(adapter);
            getUid();

            hanlder.sendEmptyMessageDelayed(3, 50);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 解析 [类型, 设备数组] 格式的数据
     */
    private void converResult2() throws JSONException {
        // For result [5, [{online:1},{online:0}]] and title "5", the method yields two rows with
        // sum 2 and online 1. If result[0] differs from title, list stays empty and sum stays 0,
        // so getEquipmentOnlne returns "".
        if (result == null) return;
        list.clear();
        sum = 0;
        online = 0;
        for (int i = 0; i < 1; i++) {

            JSONArray jsonArray = result.getJSONArray(1);
            if (result.getInt(0) == Integer.parseInt(title)) {
                for (int k = 0; k < jsonArray.length(); k++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(k);
                    MonitorEntitys monitorEntity = new Gson().fromJson(jsonObject1.toString(), MonitorEntitys.class);
                    if (monitorEntity.online == 1) {
                        online++;
                    }
                    sum++;
                    monitorEntity.typeItem = 2;
                    list.add(monitorEntity);

                }

            }
        }
    }

    /**
     * Cancels in-flight requests carrying the unit-detail and exhibition tags, then drops the
     * event registration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag("SingleList2Fragment");
        OkHttpUtils.getInstance().cancelTag("getIsExhibitionByUnitId");
        EventBus.getDefault().unregister(this);
    }


    /**
     * After 300 ms, MyHanlder stops the spinner and calls the parent's getActivityDataFromServer.
     */
    @Override
    public void onRefresh() {
        hanlder.sendEmptyMessageDelayed(2, 300);


    }

    /**
     * 获取设备类型在线个数
     */
    public String getEquipmentOnlne() {
        // Empty when no rows were parsed; otherwise "(online/sum)", for example "(1/2)".
        if (sum == 0) return "";
        return String.format("(%s/%s)", online, sum);
    }

    /**
     * A GET request with the login token header, tagged so onDestroyView can cancel it.
     * parseNetworkResponse reads the body and hands it to the activity's UI thread; it returns
     * early if the fragment is detached and prints any exception. On code 1, the unit's unit_id,
     * or -1 when unit is absent, goes to getIsExhibitionByUnitId.
     */
    private void getUid() {

        OkHttpUtils.get()
                .url("https://c.app.example/api/v3650/unit-detail")
                .tag("SingleList2Fragment")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build().execute(new com.zhy.http.okhttp.callback.Callback<Object>() {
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


                    String result = response.body().string();
                    if (getActivity() == null) return null;
                    getActivity().runOnUiThread(() -> {

                        UnitDetailInfo info = new Gson().fromJson(result, UnitDetailInfo.class);

                        if (info.code == 1) {
                            getIsExhibitionByUnitId(info.unit == null ? -1 : info.unit.unit_id);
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
     * -1 marks a missing unit and skips the request. Code 0 shows the server message as a toast;
     * code 1 sets the adapter's exhibition flag and redraws. Errors and other codes are ignored.
     */
    private void getIsExhibitionByUnitId(int unitId) {
        if (unitId == -1) return;
        HttpManager.getInstance().getIsExhibitionByUnitId(unitId, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            protected String parseNetworkString(String result) {
                LogUtils.d(result);
                UiUtils.runOnUiThread(() -> {
                    GetIswExhibition getIswExhibition = GsonUtils.getInstance().fromJson(result, GetIswExhibition.class);
                    if (getIswExhibition.getCode() == 0) {
                        ToastUtil.showToast(getIswExhibition.getMessage());
                    } else if (getIswExhibition.getCode() == 1) {
                        adapter.setIsExhibition(getIswExhibition.getIs_exhibition());
                        adapter.notifyDataSetChanged();
                    }
                });

                return null;
            }
        });
    }

    /**
     * Weakly holds the fragment and drops messages after it is collected. Message 2 stops the
     * spinner and calls the parent OrizontalList2Fragment's getActivityDataFromServer(). Message 3
     * posts REFRESH_EQUIPMENNT_TITLE with count.
     */
    static class MyHanlder extends Handler {
        WeakReference<SingleList2Fragment> weakReference;

        public MyHanlder(SingleList2Fragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            if (weakReference.get() == null) return;
            super.handleMessage(msg);
            SingleList2Fragment fragment = weakReference.get();
            switch (msg.what) {
                case 2:
                    if (fragment.refreshView != null) {
                        fragment.refreshView.setRefreshing(false);
                    }
                    OrizontalList2Fragment parentFragment = (OrizontalList2Fragment) fragment.getParentFragment();
                    parentFragment.getActivityDataFromServer();
                    break;
                case 3://刷新设置在线数量
                    EventBus.getDefault().post(EventType.REFRESH_EQUIPMENNT_TITLE.setObject(fragment.count));
                    break;
            }

        }
    }
}
