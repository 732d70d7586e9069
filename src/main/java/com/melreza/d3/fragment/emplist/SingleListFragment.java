/*
 * Shows one equipment category's rows inside a parent OrizontalListFragment, reading rows and
 * online counts from the parent's maps under the key title. init binds the views, takes the maps,
 * and after a 200 ms delay fills the first page of up to 50 rows and creates the adapter. Each
 * pull to the bottom then appends the next 50-row slice from the same cache. EventBus events
 * change one device's online flag and the category's online count. A Handler holding the fragment
 * weakly runs the delayed work: message 2 stops the spinner and has the parent reload from the
 * server, and message 3 posts count for the category title.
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

import org.json.JSONException;

/**
 * 单个设备类型的fragment
 *
 */
public class SingleListFragment extends LazyloadFragment implements SwipeRefreshLayout.OnRefreshListener, PullableListView.OnLoadListener {


    /**
     * Sent unchanged as the payload of the title-refresh event in message 3.
     */
    int count;
    /**
     * Key into the parent's monitorDataMap and monitorStateMap; also parsed as the numeric
     * equipment type.
     */
    String title;
    @Bind(R.id.lv_list)
    PullableListView lvList;
    private View view;
    private static final String TAG = "SingleFragment";

    @Bind(R.id.refresh_view)
    SwipeRefreshLayout refreshView;


    /*
        * 是否为标记报警,标记报警的字段 待赋
        */
    public boolean isAlarm;
    private MyHanlder hanlder;         //Handler

    /**
     *单个设备类型的  适配器
     */
    private SingleAdapter adapter;

    /*
    总的数据
     */
    private ArrayList<Entity> listMonitor = new ArrayList<>();
    private boolean alarm;
    /**
     * The param1 argument is ignored here and title comes from its own argument. The other
     * overload takes the title as its first argument instead.
     */
    public static SingleListFragment getInstance(String param1, String title, boolean isAlarm, int count) {
        SingleListFragment fragment = new SingleListFragment();
        fragment.title = title;
        fragment.isAlarm = isAlarm;
        fragment.count = count;
        return fragment;
    }
    public static SingleListFragment getInstance(String title, boolean isAlarm, int count) {
        SingleListFragment fragment = new SingleListFragment();
        fragment.title = title;
        fragment.isAlarm = isAlarm;
        fragment.count = count;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //初始化View
    private void ininView() {
        // 顶部刷新
        refreshView.setOnRefreshListener(this);
        // 刷新圈颜色变化
        refreshView.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_single;
    }

    @Override
    protected void init() {
        // Views must be bound before ininView and the later lvList calls, which use refreshView
        // and lvList.
        ButterKnife.bind(this, rootView);
        slideCount = 0;
        // The parent must be an OrizontalListFragment; the fields below refer to the same map
        // objects it holds, so changes made here are visible to the parent.
        fragment = (OrizontalListFragment) getParentFragment();
        monitorDataMap = fragment.monitorDataMap;
        monitorStateMap = fragment.monitorStateMap;
        ininView();
        initDatas();
        /*
        底部加载更多
         */
        lvList.setOnLoadListener(this);
        lvList.setLoadmoreVisible(false);
        lvList.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        // greenrobot EventBus rejects registering the same subscriber twice, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //出现更新通知
    public void onEventMainThread(EventType eventType) {
        Melreza.Monitor_state_change_s monitor;
        if (eventType == EventType.REFRESH_EQUIPMENT_VERTICAL) {									//设备分类列表的刷新
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
        } else if (eventType == EventType.REFRESH_EQUIPMENT_ITEM) {							    //某台设备在线状态发生变化
            monitor = (Melreza.Monitor_state_change_s) eventType.getObject();
            MonitorEntitys _old = null;

            //找到这个要刷新的设备在list中的位置和该设备
            ArrayList<Entity> allRows = monitorDataMap == null ? null : monitorDataMap.get(title);
            // Searches the full cached rows when the adapter exists and they contain every
            // displayed row; otherwise only the displayed rows. Either way the matched objects are
            // the ones the adapter shows, so changing a field in place updates the list.
            List<Entity> rows = adapter != null && allRows != null && allRows.containsAll(list) ? allRows : list;
            for (int i = 0; i < rows.size(); i++) {
                Entity object = rows.get(i);
                // Only rows with typeItem 2 are cast to MonitorEntitys and compared by u_id.
                if (object.typeItem == 2) {
                    _old = (MonitorEntitys) object;

                    fragment = (OrizontalListFragment) getParentFragment();
                    MonitorState monitorState = fragment.monitorStateMap.get(title);
                    String u_id = _old.u_id;

                    //是同一个设备且状态不同,修改状态 并更新
                    if (u_id.equals(monitor.getUId()) && _old.online != monitor.getOnline()) {
                        _old.online = monitor.getOnline();
                        adapter.notifyDataSetChanged();

                        // An online value of 1 adds one to the category's online count, and any
                        // other value subtracts one; message 3 then republishes the title count.
                        if (monitor.getOnline() == 1) {
                            monitorState.onlineCount++;
                        } else {
                            monitorState.onlineCount--;
                        }
                        monitorStateMap.put(title, monitorState);
                        hanlder.sendEmptyMessage(3);
                        return;
                    }
                }
            }
        }
    }

    //出现更新通知
    public void onEventMainThread(String refresh) {
        // Only the exact payment-complete string triggers a reload, through the same delayed
        // message 2 that pull-to-refresh uses.
        if ("完成支付".equals(refresh)) {
            LogUtils.d("支付成功刷新页面");
            hanlder.sendEmptyMessageDelayed(2,300);
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
    }

    //初始化list数据
    private void initDatas() {
        hanlder =new MyHanlder(this);

        // After 200 ms, list is refilled from the parent's cache, a new adapter is attached, the
        // exhibition flag is requested for the parent's uId, and the title count is posted. Until
        // then adapter stays null, which the other methods check for.
        hanlder.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    list.clear();
                    converResult();
                    adapter = new SingleAdapter(getActivity(), list);
                    adapter.setUnitMarker(fragment.unit_marker);
                    lvList.setAdapter(adapter);
                    getIsExhibitionByUnitId(fragment.uId);
                    hanlder.sendEmptyMessage(3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        },200);
    }
    /*
    解析count 个数据
     */
    String result;
    boolean isMore;                                     //设备类型的下拉加载更多
    private HashMap<String, ArrayList<Entity>> monitorDataMap;
    private HashMap<String, MonitorState> monitorStateMap;
    /**
     * Copies at most loadCount rows from the cached rows for title. With 120 cached rows it copies
     * rows 0–49 and sets isMore; with exactly 50 rows it copies all and leaves isMore false.
     */
    private void converResult() throws JSONException {


        if (title != null && monitorDataMap.get(title) != null) {
            ArrayList<Entity> singleDataCache = monitorDataMap.get(title);
            if (singleDataCache.size() > loadCount) {
                this.list.addAll(singleDataCache.subList(0, loadCount));
                isMore = true;
            } else {
                this.list.addAll(singleDataCache);
            }
        }
    }

    private void converResult2() throws JSONException {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // removeCallbacksAndMessages(null) also drops the pending initDatas runnable, so it cannot
        // touch unbound views after destruction.
        if (hanlder != null) {
            hanlder.removeCallbacksAndMessages(null);
            hanlder.removeMessages(3);
        }
        // Cancels OkHttp requests carrying this tag, so the exhibition callback is not run after
        // the view is gone.
        OkHttpUtils.getInstance().cancelTag("getIsExhibitionByUnitId");
    }

    @Override
    public void onRefresh() {
        // Waits 300 ms, then message 2 stops the spinner and asks the parent to fetch fresh data.
        hanlder.sendEmptyMessageDelayed(2, 300);
    }

    static class MyHanlder extends Handler {
        WeakReference<SingleListFragment> weakReference;

        public MyHanlder(SingleListFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The Handler holds the fragment only weakly; once it has been collected, pending
            // messages are ignored.
            SingleListFragment fragment = weakReference.get();
            if (fragment == null)
                return;
            super.handleMessage(msg);

            // Message 2 means reload from the server, and message 3 means publish the category
            // count; other codes do nothing.
            switch (msg.what) {
                case 2:
                    if (fragment.refreshView != null)
                        fragment.refreshView.setRefreshing(false);

                    OrizontalListFragment fragment1 = (OrizontalListFragment) fragment.getParentFragment();
                    fragment1.getActivityDataFromServer();				//重新拉去服务器数据
                    break;
                case 3:
                    EventBus.getDefault().post(EventType.REFRESH_EQUIPMENNT_TITLE.setObject(fragment.count));	//更新上方的设备分类数目
                    break;
            }
        }
    }

    private OrizontalListFragment fragment;

    /**
     * @return current equipment  type
     */
    public int getEquipmentType() {
        // Non-numeric or null titles give 0, because the parse exception is swallowed.
        int type = 0;
        try {
            type = Integer.parseInt(title);
        } catch (Exception e) {
        }
        return type;
    }

    /**
     * Rows currently shown; the adapter is built over this same list, so it must be changed in
     * place and followed by notifyDataSetChanged.
     */
    private ArrayList<Entity> list = new ArrayList<>();

    /**
     * 根据设备 重新更改ListView 的数据
     *
     * @param listMonitor
     */
    public void changerListData(List<MonitorEntitys> listMonitor) {
        // Replaces the shown rows only when an adapter exists; isMore and slideCount are left
        // unchanged.
        if (adapter != null) {
            list.clear();
            list.addAll(listMonitor);
            adapter.notifyDataSetChanged();
        }

    }


    /*
    分页加载
    */
    private int loadCount = 50;                 //设置数据到底部加载更多 的最大数
    /**
     * Pages appended so far; page n starts at offset n*50 in the cached rows.
     */
    int slideCount = 0;                 //  为0  为上次滑动到  底部的个数
    @Override
    public void onLoad(PullableListView pullToRefreshLayout) {

        // Worked example with 120 cached rows: the first load adds rows 50–99 and keeps isMore;
        // the second adds rows 100–119 and clears it. If slideCount*50 passes the cache size,
        // loading stops with nothing added.
        if (isMore) {

            slideCount++;
            ArrayList<Entity> singleDataCache = monitorDataMap.get(title);
            if (singleDataCache == null||slideCount*50>singleDataCache.size()) {
                isMore = false;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                lvList.finishLoading();
                return;
            }
            // Everything after the current offset; if more than loadCount rows remain, only the
            // next loadCount are added.
            List<Entity> entities = singleDataCache.subList(slideCount*50, singleDataCache.size());
                if (entities.size() > loadCount) {       //加载几次
                    list.addAll(singleDataCache.subList(slideCount*50, slideCount*50+loadCount));
                    isMore = true;
                } else {
                    isMore = false;
                    list.addAll(entities);
                }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // finishLoading is called on every path, whether or not rows were added.
        lvList.finishLoading();
    }

    /**
     * @return 某个设备类型的在线率
     * 列表解析 x\x
     */
    public String getEquipmentOnlne() {
        fragment = (OrizontalListFragment) getParentFragment();
        if (fragment == null)
            return "";
        MonitorState monitorState = fragment.monitorStateMap.get(title);
        if (monitorState == null || monitorState.sumCount==0)
            return "";

            try {
                int type = Integer.parseInt(title);
                /*
                电表没有在线线率 只有总数 在线=总数
                 */
                if (type==27||type==28){
                    return String.format("(%s)", monitorState.sumCount);
                }
            } catch (Exception e) {
                return String.format("(%s/%s)", monitorState.onlineCount, monitorState.sumCount);
            }
        return String.format("(%s/%s)", monitorState.onlineCount, monitorState.sumCount);
    }


    /*
    获取广告
     */
    private void getIsExhibitionByUnitId(int uid) {
        // A uid of -1 means no request is made, so the adapter keeps its default exhibition
        // setting.
        if ( uid==-1){
            return;
        }
        HttpManager.getInstance().getIsExhibitionByUnitId(uid, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                LogUtils.d(s);
                // The body is parsed on the UI thread; code 0 shows the server message as a toast,
                // code 1 passes is_exhibition to the adapter and redraws it, and other codes are
                // ignored.
                UiUtils.runOnUiThread(()->{
                    GetIswExhibition info = GsonUtils.getInstance().fromJson(s, GetIswExhibition.class);
                    if (info.getCode() == 0) {
                        ToastUtil.showToast(info.getMessage());
                    } else if (info.getCode() == 1) {
                        adapter.setIsExhibition(info.getIs_exhibition());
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
