/*
 * Shows one device category as a vertical, pageable list inside OrizontalDetailListFragment, whose
 * monitorDataMap and monitorStateMap supply the rows and totals keyed by this fragment's title.
 * When the lazy load fires, initDatas copies the parent's maps, fills list with the first
 * loadCount rows, and binds a SingleAdapter that shares that same list, so paging only needs
 * addAll plus notifyDataSetChanged. EventBus events patch a row's online flag in place. A weakly
 * held Handler posts the title refresh and forwards pull-to-refresh or payment completion to the
 * parent for a full reload. onDestroyView undoes the view binding, the event registration and the
 * pending exhibition request.
 */
package com.melreza.d3.fragment.emplist;

import MelrezaProto.Melreza;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.LazyloadFragment;
import com.melreza.d3.adapter.SingleAdapter;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.GetIswExhibition;
import com.melreza.d3.entity.MonitorEntitys;
import com.melreza.d3.entity.MonitorState;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**垂直list布局的fragment*/
public class SingleDetailListFragment extends LazyloadFragment implements SwipeRefreshLayout.OnRefreshListener, PullableListView.OnLoadListener {
    private static final String TAG = "SingleFragment";
    private SingleAdapter adapter;
    public boolean isAlarm;
    private View view;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @Bind(R.id.lv_list)
    PullableListView lvList;
    private ArrayList<Entity> listMonitor = new ArrayList<Entity>();
    private OrizontalDetailListFragment fragment;
    /**
     * Shared with the parent and keyed by category title; list holds a paged prefix of the
     * matching entry, with the same object references.
     */
    private HashMap<String, ArrayList<Entity>> monitorDataMap;
    private HashMap<String, MonitorState> monitorStateMap;

    private boolean alarm;
    /**
     * True while monitorDataMap still has rows beyond what list shows; converResult sets it, and
     * onLoad clears it when the last page is added.
     */
    private boolean isMore;
    private MyHanlder hanlder;

    private ArrayList<Entity> list = new ArrayList<>();

    String result;
    String title;
    int count;
    /**
     * Totals shown in the title text; seeded from monitorStateMap and adjusted by online state
     * events.
     */
    int sum = 0;
    int online = 0;
    int slideCount = 0;//记录上拉到第几次
    /**
     * Page size: the number of rows added on first show and on each pull-up.
     */
    private int loadCount = 50;
    int unit_id;

    /**
     * Sets the fields directly rather than through arguments; rows appear only if title is a key
     * of the parent's monitorDataMap.
     */
    public static SingleDetailListFragment getInstance(String title, boolean isAlarm, int count, int unit_id) {
        SingleDetailListFragment instance = new SingleDetailListFragment();
        instance.title = title;
        instance.isAlarm = isAlarm;
        instance.count = count;
        instance.unit_id = unit_id;
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Makes this fragment the swipe-refresh listener and sets the four spinner colours.
     */
    private void ininView() {
        refreshView.setOnRefreshListener(this);
        refreshView.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_single;
    }

    /**
     * Views are bound to rootView before anything touches lvList or refreshView. The isRegistered
     * check stops a repeated init from registering twice, which EventBus rejects with an
     * exception.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this, rootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        lvList.setOnLoadListener(this);
        lvList.setLoadmoreVisible(false);

        // Suspends ImageLoader work while the list scrolls or flings, and resumes it when
        // scrolling stops.
        lvList.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        ininView();
    }

    @Override
    protected void lazyLoad() {
        try {
            initDatas();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * REFRESH_EQUIPMENT_VERTICAL only redraws the list; REFRESH_EQUIPMENT_ITEM carries a state
     * change for one device u_id.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.REFRESH_EQUIPMENT_VERTICAL) {
            if (adapter != null) adapter.notifyDataSetChanged();
        } else if (eventType == EventType.REFRESH_EQUIPMENT_ITEM) {
            //判断当前分类的u_id 是否相同 如果相同当前fragment也发生数据改变
            Melreza.Monitor_state_change_s object = (Melreza.Monitor_state_change_s) eventType.getObject();
            ArrayList<Entity> allRows = monitorDataMap == null ? null : monitorDataMap.get(title);
            // The full category rows are searched when they include every displayed row, so a
            // device not yet paged in still gets its flag and count updated. For example, with 120
            // rows and 50 shown, a change for row 90 is applied. Otherwise, for example after
            // changerListData swapped in other rows, only the displayed list is searched.
            List<Entity> rows = allRows != null && allRows.containsAll(list) ? allRows : list;
            for (int i = 0; i < rows.size(); i++) {
                Entity entity = rows.get(i);
                if (entity.typeItem == 2) {
                    MonitorEntitys entity1 = (MonitorEntitys) entity;
                    if (entity1.u_id.equals(object.getUId())) {
                        // Only a real change moves online, so a repeated event for the same state
                        // leaves the count alone; the loop stops at the first u_id that changes.
                        if (entity1.online != object.getOnline()) { //刷新立即
                            entity1.online = object.getOnline();
                            adapter.notifyDataSetChanged();
                            if (object.getOnline() == 1) {
                                online++;
                            } else {
                                online--;
                            }
                            //设置顶部标题
                            hanlder.sendEmptyMessage(3);
                            break;
                        }
                    }

                }
            }

        }

    }

    /**
     * A string event equal to this literal triggers a parent reload through message 2 after 300
     * ms.
     */
    public void onEventMainThread(String eventType) {
        if ("完成支付".equals(eventType)) {
            LogUtils.d("支付成功刷新页面");
            hanlder.sendEmptyMessageDelayed(2, 300);

        }
    }

    /**
     * The parent must be an OrizontalDetailListFragment. Paging is reset to slideCount 0 and
     * isMore false before converResult repopulates list, so a repeated load starts from the first
     * page. Once the views are unbound, the lvList null check skips attaching the adapter, the
     * title refresh and the exhibition request. Any exception is printed and swallowed.
     */
    private void initDatas() throws JSONException {
        try {
            fragment = (OrizontalDetailListFragment) getParentFragment();
            monitorDataMap = fragment.monitorDataMap;
            monitorStateMap = fragment.monitorStateMap;
            hanlder = new MyHanlder(this);

            list.clear();
            slideCount = 0;
            isMore = false;

            converResult();

            adapter = new SingleAdapter(getActivity(), list);

            adapter.setUnitMarker(fragment.unit_marker);
            if (lvList == null) return;
            lvList.setAdapter(adapter);
            hanlder.sendEmptyMessage(3);

            getIsExhibitionByUnitId();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 解析 "monitors" 数组格式的数据
     */
    private void converResult2() throws JSONException {
        if (result == null) return;
        list.clear();
        sum = 0;
        online = 0;
        JSONObject jsonObject = new JSONObject(result);

        // Expects {"monitors": [[typeId, [device, ...]], ...]}. Only entries whose typeId equals
        // the numeric title are kept. Each device becomes a MonitorEntitys row tagged typeItem 2
        // and counted into sum, and also into online when its online value is 1.
        JSONArray array = jsonObject.getJSONArray("monitors");
        for (int i = 0; i < array.length(); i++) {

            JSONArray obj = array.getJSONArray(i); //每条数据数组
            // Runs once; it only reads index 1 of the pair.
            for (int j = 0; j < 1; j++) {
                JSONArray jsonArray1 = obj.getJSONArray(1);
                if (obj.getInt(0) == Integer.parseInt(title)) {
                    for (int k = 0; k < jsonArray1.length(); k++) {
                        JSONObject jsonObject1 = jsonArray1.getJSONObject(k);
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

    }

    /**
     * Appends to list, so callers clear it first, as initDatas does. With 120 rows, rows 0 to 49
     * are added and isMore becomes true; with 50 or fewer, all rows are added. The totals come
     * from monitorStateMap rather than from counting, so sum can exceed the rows shown.
     */
    private void converResult() throws JSONException {
        if (title == null) return;
        if (monitorDataMap.get(title) == null) return;

        ArrayList<Entity> entities = monitorDataMap.get(title);
        if (entities.size() > loadCount) {
            list.addAll(entities.subList(0, loadCount));

            isMore = true;
        } else {
            list.addAll(entities);

        }
        MonitorState monitorState = monitorStateMap.get(title);
        sum = monitorState.sumCount;
        online = monitorState.onlineCount;


    }

    /**
     * Unbinding nulls lvList and refreshView, which initDatas and the handler check before use.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag("getIsExhibitionByUnitId");
    }

    /**
     * MyHanlder handles message 2 by stopping the spinner and asking the parent to reload.
     */
    @Override
    public void onRefresh() {
        hanlder.sendEmptyMessage(2);


    }

    /**
     * 获取设备类型
     */
    public int getEquipmentType() {

        // Returns the title as an int, or 0 when title is null or not numeric.
        int i = 0;
        try {
            i = Integer.parseInt(title);
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * Replaces the displayed rows and does nothing until initDatas has built the adapter;
     * slideCount and isMore keep their values.
     */
    public void changerListData(List<MonitorEntitys> list1) {
        if (adapter != null) {
            list.clear();
            list.addAll(list1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * With 120 rows, the first pull sets slideCount to 1; 70 rows remain, which is more than 50,
     * so rows 50 to 99 are added. The second pull leaves 20 rows, which are all added, and isMore
     * turns false. With exactly 100 rows, the first pull adds rows 50 to 99 and ends paging.
     * finishLoading runs even when nothing was added.
     */
    @Override
    public void onLoad(PullableListView view) {
        if (isMore) {//判断是否加载过更多内容一次  如果有 根据孩子个数加载其余内容
            slideCount++;  //记录上拉到第几次
            ArrayList<Entity> entities1 = monitorDataMap.get(title);//获取设备类型的原始数据
            List<Entity> entities = entities1.subList(slideCount * loadCount, entities1.size());//拿到剩下所有的数据列表
            if (entities.size() > loadCount) {//如果剩下的数据>loadCount  先读取loadCount个数据
                list.addAll(entities1.subList(slideCount * loadCount, slideCount * loadCount + loadCount));
                isMore = true;
            } else {   //小于的话读取全部
                isMore = false;
                list.addAll(entities);
            }
            adapter.notifyDataSetChanged();
        }

        lvList.finishLoading();
    }


    /**
     * 获取设备类型在线个数
     */
    public String getEquipmentOnlne() {
        // Empty when sum is 0. Title 27 shows only the total, for example "(10)". Other titles,
        // including non-numeric ones, show online/sum: 3 online of 10 gives "(3/10)".
        if (sum == 0) return "";

        try {
            if (Integer.parseInt(title) == 27) {
                return String.format("(%s)", sum);
            }
        } catch (Exception e) {
            return String.format("(%s/%s)", online, sum);
        }

        return String.format("(%s/%s)", online, sum);
    }

    /**
     * Parsing and adapter work are posted to the UI thread. Response code 0 shows the server
     * message as a toast; code 1 pushes is_exhibition into the adapter and redraws. Other codes
     * and request errors are ignored.
     */
    private void getIsExhibitionByUnitId() {
        HttpManager.getInstance().getIsExhibitionByUnitId(unit_id, new StringCallback() {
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
     * Static and holding a WeakReference, so queued or delayed messages don't keep a destroyed
     * fragment reachable; messages that arrive after it is collected are dropped. Message 2 stops
     * the spinner and calls the parent's getActivityDataFromServer(true). Message 3 posts
     * REFRESH_EQUIPMENNT_TITLE carrying count.
     */
    static class MyHanlder extends Handler {
        WeakReference<SingleDetailListFragment> weakReference;

        public MyHanlder(SingleDetailListFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            if (weakReference.get() == null) return;
            super.handleMessage(msg);
            SingleDetailListFragment fragment = weakReference.get();
            switch (msg.what) {
                case 2:
                    if (fragment.refreshView != null) {
                        fragment.refreshView.setRefreshing(false);
                    }
                    OrizontalDetailListFragment parentFragment = (OrizontalDetailListFragment) fragment.getParentFragment();
                    parentFragment.getActivityDataFromServer(true);
                    break;
                case 3://刷新设置在线数量
                    EventBus.getDefault().post(EventType.REFRESH_EQUIPMENNT_TITLE.setObject(fragment.count));
                    break;
            }

        }
    }


}
