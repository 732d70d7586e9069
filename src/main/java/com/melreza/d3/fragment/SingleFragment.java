/*
 * Lists the devices of one group from a JSON result string passed in through arguments, and keeps
 * online and total counts for them. getInstance stores the inputs in arguments and onCreate reads
 * them back. onActivityCreated then builds the list, asks the server for the unit's details and
 * whether it is an exhibition unit, and passes that flag to the adapter. EventBus events update an
 * entry's online state or redraw the list, and a completed payment or a pull-to-refresh asks the
 * parent EquipmentSlideFragment to reload. MyHanlder holds the fragment weakly and carries these
 * delayed actions: what 3 posts the count to the title, and what 2 stops the spinner and triggers
 * the reload.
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

public class SingleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.lv_list)
    ListView lvList;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    private View view;
    private ArrayList<Entity> listMonitor = new ArrayList<>();
    private ArrayList<Entity> list = new ArrayList<>();
    String result;
    String title;
    private SingleAdapter adapter;
    private boolean alarm;

    /**
     * Created in initDatas, which runs from onActivityCreated; the event handlers and onRefresh
     * use it afterwards.
     */
    private MyHanlder hanlder;
    /**
     * Passed in through arguments and posted unchanged as the title count by message 3; it is not
     * derived from the parsed list.
     */
    int count;
    /**
     * Set directly in getInstance and again from arguments in onCreate, so a re-created fragment
     * still gets it.
     */
    public boolean isAlarm;
    /** 单位标记 */
    private int unit_mark;


    /**
     * The values are kept in arguments, so they are restored when the fragment is re-created.
     */
    public static SingleFragment getInstance(String mResult, String mTitle, boolean ARALM, int count, int unit_mark) {
        SingleFragment f = new SingleFragment();
        Bundle args = new Bundle();
        args.putString("result", mResult);
        args.putString("title", mTitle);
        args.putBoolean("isAlarm", ARALM);
        args.putInt("count", count);
        args.putInt("unit_mark", unit_mark);
        // Arguments survive re-creation, unlike the direct field assignment on the next line.
        f.setArguments(args);
        f.isAlarm = ARALM;
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their defaults and result stays null, so converResult2
        // leaves the list empty.
        Bundle args = getArguments();
        if (args != null) {
            result = args.getString("result");
            title = args.getString("title");
            isAlarm = args.getBoolean("isAlarm");
            count = args.getInt("count");
            unit_mark = args.getInt("unit_mark");
        }
    }

    private void ininView() {
        refreshView.setOnRefreshListener(this);
        refreshView.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_single, null);
        ButterKnife.bind(this, view);
        // EventBus rejects registering the same subscriber twice, so the check guards repeated
        // calls to onCreateView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    public void onEventMainThread(EventType event) {
        if (event == EventType.REFRESH_EQUIPMENT_VERTICAL) {
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
        }else if (event == EventType.REFRESH_EQUIPMENT_ITEM) {
            // The event object must be a Melreza.Monitor_state_change_s; entries are matched to it
            // on u_id.
            Melreza.Monitor_state_change_s monitor_state_change_s = (Melreza.Monitor_state_change_s) event.getObject();
            for (int i = 0; i < list.size(); i++) {
                Entity entity = list.get(i);
                // Only entries with typeItem 2 are MonitorEntitys; converResult2 sets this on
                // every entry it adds.
                if (entity.typeItem == 2){
                    MonitorEntitys me =(MonitorEntitys) entity;
                    // Only a real change moves the counter, so a repeated event with the same
                    // state leaves online unchanged.
                    if (me.u_id.equals(monitor_state_change_s.getUId()) && me.online!=monitor_state_change_s.getOnline()){
                        me.online=monitor_state_change_s.getOnline();
                        adapter.notifyDataSetChanged();
                        // Example: with three of five online, one device going offline makes
                        // getEquipmentOnlne return "(2/5)".
                        if (monitor_state_change_s.getOnline() == 1){
                            online++;
                        }else {
                            online--;
                        }
                            // A delay of 0 queues the title update to run after this event handler
                            // returns.
                            hanlder.sendEmptyMessageDelayed(3,0);
                        break;
                    }

                }
            }
        }
    }

    public void onEventMainThread(String event){
        if ("完成支付".equals(event)){
            LogUtils.d("支付成功刷新页面");
            // The 300 ms delay matches the one onRefresh uses before asking the parent to reload.
            hanlder.sendEmptyMessageDelayed(2,300);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ininView needs the views bound in onCreateView, which has already run by now.
        ininView();
        try {
            // A JSONException from parsing is only printed, and the adapter, unit lookup and title
            // update in initDatas are then skipped.
            initDatas();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initDatas() throws JSONException {
       hanlder = new MyHanlder(this);

        // Parsing fills list before the adapter is created around it.
        converResult2();
        adapter = new SingleAdapter(getActivity(), list);
        adapter.setUnitMarker(unit_mark);
        lvList.setAdapter(adapter);
        // Starts the unit-detail request, whose result later reaches the adapter on the UI thread.
        getUid();

        hanlder.sendEmptyMessageDelayed(3,0);
    }

    private void converResult2() throws JSONException {
        if (result == null) {
            return;
        }
        list.clear();
        // The counters reset together with the list, so a reparse does not add to old totals.
        sum=0;
        online = 0;
        JSONObject jsonObject = new JSONObject(result);
        // Expects result shaped like {"monitors":[[groupId,[device,...]],...]}; the first element
        // of each pair is compared with title read as an int.
        JSONArray monitors = jsonObject.getJSONArray("monitors");
        for (int i = 0; i < monitors.length();i++){
            JSONArray jsonArray = monitors.getJSONArray(i);
            // This loop runs exactly once per pair.
            for (int j = 0; j < 1 ; j++) {
                JSONArray array = jsonArray.getJSONArray(1);
                int item = jsonArray.getInt(0);
                // title must parse as an int; only the devices of the matching group are kept.
                if (item == Integer.parseInt(title)){
                    for (int k = 0; k < array.length(); k++) {
                        JSONObject object = array.getJSONObject(k);
                        MonitorEntitys monitorEntity = new Gson().fromJson(object.toString(),MonitorEntitys.class);
                        // Example: title "2" with the pair [2,[{online:1},{online:0}]] gives sum 2
                        // and online 1, shown as "(1/2)".
                        if (monitorEntity.online == 1){
                            online++;
                        }
                        sum++;
                        monitorEntity.typeItem = 2;
                        list.add(monitorEntity);
                    }
                }
            }

        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Cancels the exhibition request by its tag and the unit-detail request by TAG.
        OkHttpUtils.getInstance().cancelTag("getIsExhibitionByUnitId");
        OkHttpUtils.getInstance().cancelTag(TAG);

    }

    @Override
    public void onRefresh() {
        // The reload goes through message 2, which also stops the refresh spinner.
        hanlder.sendEmptyMessageDelayed(2,300);
    }
    int sum = 0;
    int online = 0;
    /**
     * Returns an empty string while no device is counted, otherwise "(online/sum)".
     */
    public String getEquipmentOnlne(){
        if (sum==0){
            return "";
        }
        return String.format("(%s/%s)",online,sum);
    }

    static class MyHanlder extends Handler {
        /**
         * A weak reference keeps a queued message from holding a destroyed fragment; messages for
         * a collected fragment are dropped.
         */
        WeakReference<SingleFragment> weakReference;

        public MyHanlder(SingleFragment f) {
            weakReference = new WeakReference<SingleFragment>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            SingleFragment singleFragment = weakReference.get();
            if (singleFragment == null) return;
            super.handleMessage(msg);
            switch (msg.what) {
                // Posts count, not online or sum.
                case 3:
                    // 刷新标题栏的设备数
                    EventBus.getDefault().post(EventType.REFRESH_EQUIPMENNT_TITLE.setObject(singleFragment.count));
                    break;
                case 2:
                    // 重新拉取设备列表
                    if (singleFragment.refreshView != null) {
                        singleFragment.refreshView.setRefreshing(false);
                    }
                    // The parent fragment is cast to EquipmentSlideFragment; with no parent, no
                    // reload happens.
                    EquipmentSlideFragment esf = (EquipmentSlideFragment) singleFragment.getParentFragment();
                    if (esf != null) {
                        esf.getDataFromServer(true);
                    }

                    break;
            }
        }
    }
    private static final String TAG = "SingleFragment";



    /**
     * 获取当前单位信息
     */
    private void getUid() {

        // Fetches the unit details with the stored login token in a header, tagged with TAG so
        // onDestroyView can cancel the call.
        OkHttpUtils.get().tag(TAG).url("https://app.example/api/v3650/unit-detail").addHeader(
                "token", ShareUtils.getLoginDataToken()).build().execute(new com.zhy.http.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                try {
                    // The body is read in this callback, before control moves to the UI thread.
                    final String jsonString = response.body().string();
                    // A detached fragment skips the UI work and returns.
                    if (getActivity() == null) return null;
                    getActivity().runOnUiThread(() -> {
                        Gson gson = new Gson();
                        UnitDetailInfo unitDetails = gson.fromJson(jsonString, UnitDetailInfo.class);
                        // Only code 1 proceeds; a missing unit passes -1, which the next method
                        // treats as nothing to query.
                        if (unitDetails.code == 1) {
                            getIsExhibitionByUnitId(unitDetails.unit!=null?unitDetails.unit.unit_id:-1);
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
    /** 查询单位是否为展示单位 */
    private void getIsExhibitionByUnitId(int unit_id) {
        // -1 marks an absent unit and skips the request.
        if (unit_id == -1) {
            return;
        }


        HttpManager.getInstance().getIsExhibitionByUnitId(unit_id,new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                LogUtils.d(s);
                // Parsing and the adapter update both run on the UI thread.
                UiUtils.runOnUiThread(() -> {
                    GetIswExhibition getIswExhibition = GsonUtils.getInstance().fromJson(s, GetIswExhibition.class);
                    // Code 0 shows the server message, code 1 passes is_exhibition to the adapter
                    // and redraws, and other codes do nothing.
                    if (getIswExhibition.getCode() == 0) {
                        ToastUtil.showToast(getIswExhibition.getMessage());
                    } else if (getIswExhibition.getCode() == 1) {
                        if (adapter != null) {
                            adapter.setIsExhibition(getIswExhibition.getIs_exhibition());
                            adapter.notifyDataSetChanged();
                        }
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
