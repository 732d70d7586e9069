/*
 * Shows one category of entities, picked by title, from a cache held by the parent
 * OrizontalListFragment, 50 rows at a time with load-more paging and pull-to-refresh. onCreateView
 * binds views, takes the parent's data and state maps, then after a 200 ms delay builds the
 * adapter from the cache and starts a unit-detail request whose result feeds an exhibition lookup
 * into the adapter. EventBus events redraw the list or update one monitor's online flag along with
 * the parent's online count. A static handler turns pull-to-refresh and payment events into a
 * parent reload, and posts the title-count event.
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

import org.json.JSONException;

public class SingleListbackFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PullableListView.OnLoadListener {


    @Bind(R.id.lv_list)
    PullableListView lvList;
    String title;
    private ArrayList<Entity> listMonitor = new ArrayList<>();
    /**
     * Rows actually handed to the adapter: a prefix of the parent's cached list for this title
     * that grows with each load-more.
     */
    private ArrayList<Entity> list = new ArrayList<>();

    private SingleAdapter adapter;
    private boolean alarm;

    /**
     * Sent as the payload of the title-refresh event posted by handler message 3.
     */
    int count;
    private MyHanlder hanlder;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout refreshView;

    String result;
    private OrizontalListFragment fragment;
    /**
     * These references point at the parent's own maps, so updates made here are visible to the
     * parent and its other children.
     */
    private HashMap<String, ArrayList<Entity>> monitorDataMap;
    private HashMap<String, MonitorState> monitorStateMap;
    /**
     * True while the parent cache holds entries beyond those already copied into list.
     */
    private boolean isMore;
    public boolean isAlarm;

    /**
     * Number of load-more pages appended after the first; onLoad multiplies it by 50 to find the
     * next offset.
     */
    int slideCount = 0;
    private int loadCount = 50;

    public static SingleListFragment getInstance(String s, String title, boolean alarm, int count) {
        SingleListFragment singleListFragment = new SingleListFragment();
        singleListFragment.title = title;
        singleListFragment.isAlarm = alarm;
        singleListFragment.count = count;
        return singleListFragment;

    }

    public static SingleListFragment getInstance(String title, boolean alarm, int count) {
        SingleListFragment singleListFragment = new SingleListFragment();
        singleListFragment.title = title;
        singleListFragment.isAlarm = alarm;
        singleListFragment.count = count;
        return singleListFragment;

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void ininView() {
        refreshView.setOnRefreshListener(this);
        // 设置下拉刷新的按钮的颜色
        refreshView.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent ViewGroup, so no layout params from the container are applied.
        view = View.inflate(getActivity(), R.layout.fragment_single, null);
        ButterKnife.bind(this, view);
        lvList.setOnLoadListener(this);
        // The load-more footer stays hidden until the list asks for more.
        lvList.setLoadmoreVisible(false);
        // Pauses image loading while the list scrolls or flings, so fast scrolling does not start
        // downloads for rows it passes.
        lvList.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        // The check is needed because the view can be rebuilt for the same instance, and EventBus
        // throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The parent must be an OrizontalListFragment; any other parent makes this cast throw.
        fragment = (OrizontalListFragment) getParentFragment();
        monitorDataMap = fragment.monitorDataMap;
        monitorStateMap = fragment.monitorStateMap;
        initDatas();

        return view;
    }

    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.REFRESH_EQUIPMENT_VERTICAL) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (eventType == EventType.REFRESH_EQUIPMENT_ITEM) {
            // The item event carries a monitor state change: the first monitor row whose u_id
            // matches and whose online flag differs is updated, the loop stops there, and a row
            // already in the new state changes nothing.
            Melreza.Monitor_state_change_s monitor_state_change_s = (Melreza.Monitor_state_change_s) eventType.getObject();

            for (int i = 0; i < list.size(); i++) {
                Entity entity = list.get(i);
                if (entity.typeItem == 2) {
                    MonitorEntitys monitor = (MonitorEntitys) entity;
                    fragment = (OrizontalListFragment) getParentFragment();
                    MonitorState monitorState = fragment.monitorStateMap.get(title);
                    if (monitor.u_id.equals(monitor_state_change_s.getUId())
                            && monitor.online != monitor_state_change_s.getOnline()) {
                        monitor.online = monitor_state_change_s.getOnline();
                        adapter.notifyDataSetChanged();
                        // Online value 1 counts as coming online, any other value as going
                        // offline; for example a 3/10 state becomes 4/10, and message 3 then
                        // refreshes the title.
                        if (monitor_state_change_s.getOnline() == 1) {
                            monitorState.onlineCount++;
                        } else {
                            monitorState.onlineCount--;
                        }
                        monitorStateMap.put(title, monitorState);
                        hanlder.sendEmptyMessage(3);
                        break;
                    }
                }
            }

        }
    }

    public void onEventMainThread(String content) {
        // A finished payment triggers the same delayed reload as pulling down to refresh.
        if ("完成支付".equals(content)) {
            hanlder.sendEmptyMessageDelayed(2, 300);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void initDatas() {
        ininView();
        // The handler must exist before the delayed runnable, since the runnable itself sends
        // message 3 through it.
        hanlder = new MyHanlder(this);
        // Building the list 200 ms after the view is created; until then adapter is null, which is
        // why the other methods check it.
        hanlder.postDelayed(new Runnable() {
            public void run() {
                try {
                    list.clear();
                    converResult();
                    adapter = new SingleAdapter(getActivity(), list);
                    lvList.setAdapter(adapter);
                    adapter.setUnitMarker(fragment.unit_marker);
                    // The title count is refreshed once the first page is shown.
                    hanlder.sendEmptyMessage(3);

                    // Starts the chain unit detail, then exhibition flag, then adapter update.
                    getUid();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 200);

    }

    private void converResult2() throws JSONException {
    }

    private void converResult() throws JSONException {
        // No title or no cached entry leaves list empty, but the adapter is still created over it.
        if (title == null || monitorDataMap.get(title) == null) {
            return;
        }
        ArrayList<Entity> singleDataCache = monitorDataMap.get(title);
        // For example, 120 cached entries copy the first 50 and set isMore; 50 or fewer copy all
        // and isMore stays false.
        if (singleDataCache.size() > loadCount) {
            list.addAll(singleDataCache.subList(0,loadCount));
            isMore = true;
        } else {
            list.addAll(singleDataCache);
        }
    }

    /**
     * Static, holding only a weak reference, so queued messages do not keep a destroyed fragment
     * in memory; messages for a collected fragment are dropped.
     */
    static class MyHanlder extends Handler {

        WeakReference<SingleListbackFragment> weakReference;

        public MyHanlder(SingleListbackFragment singleListFragment) {

            weakReference = new WeakReference<SingleListbackFragment>(singleListFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SingleListbackFragment singleListFragment = weakReference.get();
            if (singleListFragment == null) {
                return;
            }

            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    break;
                // Message 2 stops the refresh spinner and has the parent fetch fresh data from the
                // server.
                case 2:

                    if (singleListFragment.refreshView != null) {
                        singleListFragment.refreshView.setRefreshing(false);
                    }
                    OrizontalListFragment fragment = (OrizontalListFragment) (singleListFragment.getParentFragment());
                    fragment.getActivityDataFromServer();

                    break;

                case 3:
                    EventBus.getDefault().post(EventType.REFRESH_EQUIPMENNT_TITLE.setObject(singleListFragment.count));
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Cancelling requests and clearing every queued message and runnable keeps them from
        // touching views after unbind.
        OkHttpUtils.getInstance().cancelTag("getIsExhibitionByUnitId");
        hanlder.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRefresh() {
        // The 300 ms delay lets the spinner show before the parent reload starts.
        hanlder.sendEmptyMessageDelayed(2, 300);
    }

    /**
     * The title read as an integer; a null or non-numeric title gives 0.
     */
    public int getEquipmentType() {
        int type = 0;
        try {
            type = Integer.parseInt(title);
        } catch (Exception ex) {
        }
        return type;
    }

    /**
     * Replaces every row at once; does nothing before the delayed setup has created the adapter.
     */
    public void changerListData(List<MonitorEntitys> equipmentEntityList) {
        if (adapter != null) {
            list.clear();
            list.addAll(equipmentEntityList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoad(PullableListView pullableView) {
        // Traced with 120 cached entries: the first call sets slideCount to 1, sees 70 remaining
        // (more than 50) and adds entries 50 to 99; the second sees 20 remaining, adds them and
        // clears isMore. Offsets use a literal 50, so they line up with loadCount only while
        // loadCount is 50.
        if (isMore) {
            slideCount++;
            ArrayList<Entity> singleDataCache = monitorDataMap.get(title);
            List<Entity> entities = singleDataCache.subList(slideCount * 50, singleDataCache.size());
            if (entities.size() > loadCount) {
                list.addAll(singleDataCache.subList(slideCount * 50, slideCount * 50 + loadCount));
                isMore = true;

            } else {
                isMore = false;
                list.addAll(entities);
            }

        }
        if (adapter != null) {

            adapter.notifyDataSetChanged();
        }
        // Called on every path so the footer is reset even when nothing was added.
        lvList.finishLoading();
    }

    /**
     * Text for the title count: empty when there is no parent, no state or a zero total; titles 27
     * and 28 show only the total, such as "(10)"; others show online over total, such as "(4/10)".
     * A non-numeric title falls through to the online/total form.
     */
    public String getEquipmentOnlne() {
        fragment = (OrizontalListFragment) getParentFragment();
        if (fragment == null) {
            return "";
        }
        MonitorState monitorState1 = fragment.monitorStateMap.get(title);

        if (monitorState1 == null) {
            return "";
        }
        if (monitorState1.sumCount == 0) {
            return "";
        }
        try {
            if (Integer.parseInt(title) == 27 || Integer.parseInt(title) == 28) {
                return String.format("(%s)", monitorState1.sumCount);
            }
        } catch (Exception ex) {

        }
        return String.format("(%s/%s)", monitorState1.onlineCount, monitorState1.sumCount);
    }

    /**
     * Fetches the unit detail with the login token; the body is read in parseNetworkResponse, so
     * onResponse only gets null and does nothing. Parsing moves to the UI thread, and no activity
     * means the fragment is detached and the result is dropped.
     */
    private void getUid() {
        OkHttpUtils
                .get()
                .url("https://c.api.example/api/v3650/unit-detail")
                .tag(TAG)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        try {
                            final String result = response.body().string();
                            if (getActivity() == null) return null;
                            getActivity().runOnUiThread(() -> {
                                Gson gson = new Gson();
                                UnitDetailInfo unitDetailInfo = gson.fromJson(result, UnitDetailInfo.class);
                                if (unitDetailInfo.code == 1) {
                                    // A missing unit is passed as -1, which the exhibition lookup
                                    // treats as no unit.
                                    getIsExhibitionByUnitId(unitDetailInfo.unit != null ? unitDetailInfo.unit.unit_id : -1);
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

    private void getIsExhibitionByUnitId(int unitId) {
        if (unitId == -1) {
            return;
        }
        // Code 0 shows the server message as a toast; code 1 passes the exhibition flag to the
        // adapter and redraws; any other code and any network error are ignored.
        HttpManager.getInstance().getIsExhibitionByUnitId(unitId, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d(response);
                // The work runs on the UI thread because both the toast and the adapter refresh
                // touch views.
                UiUtils.runOnUiThread(() -> {
                    GetIswExhibition getIsExhibition = GsonUtils.getInstance().fromJson(response, GetIswExhibition.class);
                    if (getIsExhibition.getCode() == 0) {
                        ToastUtil.showToast(getIsExhibition.getMessage());
                    } else if (getIsExhibition.getCode() == 1) {
                        adapter.setIsExhibition(getIsExhibition.getIs_exhibition());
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
