/*
 * Shows monitored equipment grouped by type code, one ViewPager page and one sliding tab per
 * group, inside a parent EquipmentListsFragment. After onActivityCreated sets up the pager, a
 * handler message asks the parent to fetch data. getDataFromServer then parses the parent's
 * resultInfo: on code 1, setPageData runs on a worker thread and queues every change to
 * mFragments, mTitles and the two maps onto the UI thread before handing the fragments to
 * MyPagerAdapter. EventBus events later rewrite single tab titles, and the view-destroyed flag
 * stops parsing and event handling between onDestroyView and the next onCreateView.
 */
package com.melreza.d3.fragment.emplist;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.SearchEquipmentEnterpriseActivity;
import com.melreza.d3.activity.base.BaseHandler;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.MonitorEntitys;
import com.melreza.d3.entity.MonitorState;
import com.melreza.d3.event.EventType;
import com.melreza.d3.seek.CharacterParser;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多个设备的横滑列表
 */
public class OrizontalListFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "EquipmentSlideFragment";
    private MyPagerAdapter pagerAdapter;
    private boolean isDestroy = false;
    private CharacterParser characterParser;
    private Object parent;
    /**
     * Index i here, in mTitles and in the tab strip all refer to the same type group; placeholder
     * pages are added with no title, and getPageTitle then returns " ".
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();//tablayout的子Fragment集合
    private ArrayList<MonitorEntitys> monitors = new ArrayList<>();//搜索的设备数据
    private SlidingTabLayout stlTable;
    private ViewPager vpPager;
    private MyHandler handler;
    ArrayList<String> mTitles = new ArrayList<>(); //tablayout的子Fragment名字集合
    /**
     * Incremented on every onCreateView, so it counts view recreations rather than instances.
     */
    int count = 0;//onCreateView的调用次数
    /**
     * Filled from the "unit_mark" field of a code 1 response in setPageData.
     */
    public int unit_marker = 0;//服务器返回的单位标记
    public int uId;
    public String results;
    /**
     * Both maps are keyed by the type code as a decimal string, e.g. 5 becomes "5".
     */
    HashMap<String,ArrayList<Entity>> monitorDataMap = new HashMap();
    HashMap<String,MonitorState> monitorStateMap = new HashMap();
    public String searchResult;
    private int online = 0;
    private int sum = 0;
    /**
     * Starts at -1 and is incremented before each page is created, so the first group's
     * SingleListFragment receives 0, the next 1, and so on.
     */
    private int counts=-1;
    public SingleListFragment singleDetailListFragment;

    public SlidingTabLayout getStlTable() {
        return stlTable;
    }

    public OrizontalListFragment setStlTable(SlidingTabLayout stlTable) {
        this.stlTable = stlTable;
        return this;
    }
    public ArrayList<MonitorEntitys> getMonitors() {
        return monitors;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.equipment_slide_fragment, null);
        // The check keeps the same subscriber from being registered twice when the view is
        // recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A fresh handler bound to this fragment is created with each view.
        handler = new MyHandler(this);
        initViews(view);
        count++;
        // Cleared so that events and parsing resume once a new view exists.
        isDestroy = false;
        return view;
    }

    private void initViews(View rootView) {
        stlTable = (SlidingTabLayout) rootView.findViewById(R.id.stl_table);
        vpPager = (ViewPager) rootView.findViewById(R.id.vp_pager);
        rootView.findViewById(R.id.iv_search_equipment).setOnClickListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the tab strip makes the later stlTable != null checks skip tab updates while no
        // view exists.
        stlTable = null;
        isDestroy = true;
        EventBus.getDefault().unregister(this);
    }

    private View view;

    /**
     * EventBus接收到通知来更新界面
     *
     * @param eventType EventType
     */
    public void onEventMainThread(EventType eventType) {
        // Events that arrive after the view is gone would touch released views, so they are
        // dropped.
        if(isDestroy){
            return;
        }
        switch (eventType) {
            case REFRESH_EQUIPMENNT_TITLE:
                try {
                    // The payload is the tab index; only the fragment at that index is updated.
                    int i = (int) eventType.getObject();
                    for (int j = 0; j < mFragments.size(); j++) {
                        if (i == j) {
                            SingleListFragment singleListFragment = (SingleListFragment) mFragments.get(j);
                            String equipmentOnlne = singleListFragment.getEquipmentOnlne();
                            LogUtils.e("在线设备" + equipmentOnlne);
                            if (!TextUtils.isEmpty(equipmentOnlne)) {
                                String title = j >= mTitles.size() ? "" : mTitles.get(j);
                                if (!TextUtils.isEmpty(title)) {
                                    // Everything from the first "(" on is replaced. For example
                                    // "Pump(2/3)" cuts at index 4 to "Pump", and the fragment's
                                    // online text is appended; a title without "(" keeps its full
                                    // length.
                                    int indexOf = title.indexOf("(");
                                    if (indexOf == -1) {
                                        indexOf = title.length();
                                    }
                                    title = title.substring(0, indexOf);
                                    title = title + equipmentOnlne;

                                    if(stlTable != null) {
                                        stlTable.getTitleView(j).setText(title);
                                        // Repositions the tab's badge after the title text changed
                                        // width.
                                        stlTable.setMsgMargin(j, 4, 2);
                                    }
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * 初始化一些数据加载数据
     */
    private void initData() {
        characterParser = CharacterParser.getInstance();
        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        vpPager.setAdapter(pagerAdapter);
        // The tab strip reads its titles from the pager's adapter, so the adapter is attached
        // first.
        stlTable.setViewPager(vpPager);
        vpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Pages can be selected while mFragments is being cleared and rebuilt, so
                // out-of-range positions are ignored.
                if(mFragments.size() <= position){
                    return;
                }
                Fragment fragment = mFragments.get(position);
                SingleListFragment singleFragment = (SingleListFragment) fragment;
                // Only type 27 pages show the parent's building-order button; every other page
                // hides it.
                if(singleFragment.getEquipmentType()==27){
                    getParent().btn_switch_building_descending.setVisibility(View.VISIBLE);
                }else{
                    getParent().btn_switch_building_descending.setVisibility(View.GONE);
                }
            }
        });





        int loadingstate = getParent().loadingstate;
        // Message 1 leads to getActivityDataFromServer; when the parent's loadingstate is 1, no
        // request is sent from here.
        if (loadingstate != 1) {
            handler.sendEmptyMessage(1);
        }

    }

    /**
     * 多个设备获取设备的基本信息集合
     */
    public void getActivityDataFromServer() {
        // The request itself is made by the parent; getDataFromServer later reads the parent's
        // resultInfo field.
        EquipmentListsFragment parent = (EquipmentListsFragment) getParentFragment();
        if (parent == null) {
            return;
        }
        parent.getEquimentFromServer(true);
    }

    /**
     * 2.获取服务器返回的数据解析
     */
    public void getDataFromServer() {
        EquipmentListsFragment parent = (EquipmentListsFragment) getParentFragment();
        if (parent == null) {
            return;
        }
        String resultInfo = parent.resultInfo;
        try {
            // A parse error on the top-level JSON dismisses the parent's dialog with the failure
            // text.
            conversionResult2(resultInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            if (parent.dialogs != null && parent.dialogs.isShowing()) {
                parent.dialogs.dismissWithFailure("加载失败");
            }
        }

    }

    /**
     * 多个设备的数据解析
     *
     * @param resultInfo String
     */
    public void conversionResult2(String resultInfo) throws JSONException {
        LogUtils.d("刷新数据");
        EquipmentListsFragment parent = (EquipmentListsFragment) getParentFragment();
        if (parent == null) {
            return;
        }
        // A missing response is handled like a failed one.
        if (resultInfo == null) {
            if (parent.dialogs != null && parent.dialogs.isShowing()) {
                parent.dialogs.dismissWithFailure("加载失败");
            }
            return;
        }
        if(isDestroy){
            return;
        }
        JSONObject object = new JSONObject(resultInfo);
        int code = object.getInt("code");
        // The response code picks the path: 3 shows the login dialog, 1 parses the page data, and
        // any other value ends in failure.
        if (code == 3) {
            DialogUtils.showLoginDialog(getActivity(), resultInfo);
            if (parent.dialogs != null && parent.dialogs.isShowing()) {
                parent.dialogs.dismissWithFailure("加载失败");
                return;
            }
            return;
        } else if (code == 1) {
            // Parsing runs off the main thread; setPageData sends every view and list change
            // through UiUtils.runOnUiThread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        setPageData(parent, object, resultInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }.start();

            return;
        } else {
            if (parent.dialogs != null && parent.dialogs.isShowing()) {
                parent.dialogs.dismissWithFailure("加载失败");
            }
        }
    }

    private void setPageData(EquipmentListsFragment parent,JSONObject object,String resultInfo) throws JSONException {
        long s = System.currentTimeMillis();
        // The raw response is kept so the search screen can be handed the same data in onClick.
        this.searchResult = resultInfo;
        // Queued before the additions below so the rebuilt lists start empty, provided the queued
        // tasks run in order.
        UiUtils.runOnUiThread(() -> {
            monitors.clear();
            monitorDataMap.clear();
            monitorStateMap.clear();
            mTitles.clear();
            mFragments.clear();
        });

        HashMap<Integer, String> typeMap = new HashMap<>();


        JSONArray children_units = object.optJSONArray("children_units");
        // A non-empty children_units array makes the parent hide its image switch and show its
        // fragment, as long as this fragment is still attached.
        UiUtils.runOnUiThread(() -> {
            int length = children_units == null ? 0 : children_units.length();
            if (length > 0) {
                if(getActivity() != null){
                    parent.setImage_switchVisible(false);
                    parent.showFragment(true);
                }
            }
        });

        try {
            //本层级所包含的设备类型代码对应的名称
            JSONObject monitor_type_dict = object.getJSONObject("monitor_type_dict");
            // Keys are type codes as strings. For example {"5":"Pump"} puts 5 → "Pump" into
            // typeMap, which later supplies the tab names.
            Iterator<String> keys = monitor_type_dict.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                //设备名字
                String monitor = monitor_type_dict.getString(key);
                int type = Integer.parseInt(key);
                typeMap.put(type, monitor);

            }

            // Each element is one type group shaped like [typeCode, [monitor objects], optional
            // alarm flag].
            JSONArray monitors_array = object.getJSONArray("monitors");
            unit_marker = object.getInt("unit_mark");

            counts=-1;
            for (int i = 0; i < monitors_array.length(); i++) {
                //重置在线and总数

                online = 0;
                // online and sum are fields counted on this worker thread and reset for each
                // group.
                sum = 0;

                //同一类型的设备数组
                JSONArray jsonArray = monitors_array.getJSONArray(i);


                // This loop runs exactly once per type group. key and alarm are declared inside it
                // so the UI-thread lambda can capture them as effectively final.
                for (int j = 0; j < 1; j++) {
                    //获取总的数组集合
                    JSONArray mon = jsonArray.getJSONArray(1);

                    int key = jsonArray.getInt(0);
                    int hasDataEntry = 0;
                    // The third element is optional; without it the group counts as not alarming.
                    if(jsonArray.length()>2){
                        hasDataEntry = jsonArray.getInt(2);
                    }
                    final int alarm = hasDataEntry;
                    ArrayList<Entity> taskData = new ArrayList<Entity>();
                    //解析网络信息数据
                    for (int k = 0; k < mon.length(); k++) {
                        JSONObject json = mon.getJSONObject(k);
                        // Each monitor object is mapped onto MonitorEntitys through Gson and
                        // marked with typeItem 2 before being collected for this group.
                        MonitorEntitys monitor1 = new Gson().fromJson(json.toString(), MonitorEntitys.class);
                        if (monitor1.online == 1) {
                            online++;
                        }
                        sum++;
                        monitor1.typeItem = 2;
                        taskData.add(monitor1);
                    }
                    // The counts are copied into a new MonitorState so the queued UI task keeps
                    // this group's values after the fields are reset for the next group.
                    MonitorState state = new MonitorState();
                    state.onlineCount = online;
                    state.sumCount = sum;

                    UiUtils.runOnUiThread(() -> {
                        monitorDataMap.put(String.valueOf(key), taskData);
                        monitorStateMap.put(String.valueOf(key), state);
                        counts++;
                        // The alarm flag becomes a boolean and counts gives the page's position
                        // among the created pages.
                        SingleListFragment instance = SingleListFragment.getInstance(String.valueOf(key),alarm==0?false:true,counts);
                        if(key == 27){
                            singleDetailListFragment=instance;
                            // Types 27 and 28 show only the total, e.g. "Name(4)"; other types
                            // show online over total. For example 2 of 3 online gives "Pump(2/3)".
                            mTitles.add((typeMap.get(key)) + String.format("(%s)", monitorStateMap.get(String.valueOf(key)) == null ? 0 : monitorStateMap.get(String.valueOf(key)).sumCount));
                        }else if(key == 28) {
                            mTitles.add((typeMap.get(key)) + String.format("(%s)", monitorStateMap.get(String.valueOf(key)) == null ? 0 : monitorStateMap.get(String.valueOf(key)).sumCount));
                        }else{
                            mTitles.add((typeMap.get(key)) + String.format("(%s/%s)", monitorStateMap.get(String.valueOf(key)) == null ? 0 : monitorStateMap.get(String.valueOf(key)).onlineCount, monitorStateMap.get(String.valueOf(key)) == null ? 0 : monitorStateMap.get(String.valueOf(key)).sumCount));
                        }

                        // The fragment is appended after its title so both lists stay
                        // index-aligned.
                        mFragments.add(instance);
                    });
                }
            }
            UiUtils.runOnUiThread(() -> {
                if (mFragments.size() ==0) {
                    // With no groups, a single placeholder page with key "0", no alarm and index
                    // -1 is shown so the pager is not empty.
                    mFragments.add(SingleListFragment.getInstance(String.valueOf(0), false,-1));
                }
                // The adapter exists only after initData, so a response parsed earlier does not
                // reach the pager.
                if (pagerAdapter == null) {
                    return;
                }
                pagerAdapter.setFragments(mFragments);
                if (stlTable != null && getActivity() != null) {
                    // Rebuilds the tabs from the adapter, then shows a dot on each tab whose page
                    // was created with the alarm flag and hides it on the rest.
                    stlTable.notifyDataSetChanged();
                    for (int i = 0; i < mFragments.size(); i++) {

                        if (((SingleListFragment) mFragments.get(i)).isAlarm) {
                            if(stlTable != null && getActivity() != null) {
                                stlTable.showDot(i);
                                stlTable.setMsgMargin(i, 4, 2);
                            }

                        } else {
                            if(stlTable != null) {
                                stlTable.hideMsg(i);
                            }
                        }
                    }
                 }
                EventBus.getDefault().post(EventType.REFRESH_EQUIPMENT_VERTICAL);
            });

            long e = System.currentTimeMillis() - s;
            // Elapsed milliseconds divided by 1000 in integer arithmetic, so 1500 ms is logged as
            // 1.
            Log.e(TAG, "结束时间:" + e / 1000);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        } finally {
            // Runs whether or not parsing completed, so a showing dialog is always dismissed here
            // with the success text.
            UiUtils.runOnUiThread(() -> {
                if (parent.dialogs != null && parent.dialogs.isShowing()) {
                    parent.dialogs.dismissWithSuccess("加载成功");
                }
            });
        }
        UiUtils.runOnUiThread(() -> {
            // Skips the final update when no pager is present.
            if(vpPager == null){
                return;
            }
            EventBus.getDefault().post(EventType.REFRESH_EQUIPMENT_VERTICAL);

            if(mFragments.size() > 0){
                Fragment f = mFragments.get(vpPager.getCurrentItem());
                // Re-applies the building-order button for the page that is current after the
                // rebuild, because onPageSelected does not fire when the page index stays the
                // same.
                int t=((SingleListFragment)f).getEquipmentType();
                if (mFragments.size() > 0) {
                    if(t==27){
                        getParent().btn_switch_building_descending.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            // The search activity gets the raw response through ShareUtils rather than through the
            // bundle built here.
            case R.id.iv_search_equipment:
                Bundle bundle = new Bundle();
                bundle.putBoolean("AllMoniter", true);
                bundle.putSerializable("monitors_array", monitors);
                ShareUtils.setSearchResult(searchResult);
                ActUtil.toActiviy(getActivity(), SearchEquipmentEnterpriseActivity.class);
                break;
        }
    }

    public EquipmentListsFragment getParent() {
        // Returns null when this fragment has no parent fragment; callers such as onPageSelected
        // dereference it directly.
        return (EquipmentListsFragment) getParentFragment();
    }

    /**
     * Keeps its own copy of the page list, so later changes to mFragments reach the pager only
     * through setFragments.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        private FragmentManager fm;
        private ArrayList<Fragment> fragments = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;

        }

        /**
         * The old pages are removed in one transaction that is executed at once, so the state
         * pager cannot reuse them; the list is swapped only while attached to an activity.
         */
        public void setFragments(ArrayList<Fragment> tFragments) {
            if (fragments != null) {
                FragmentTransaction transaction = fm.beginTransaction();
                for (Fragment f : fragments) {
                    transaction.remove(f);
                }
                if(getActivity() != null) {
                    // commitAllowingStateLoss lets the swap go through even after the activity's
                    // state has been saved.
                    transaction.commitAllowingStateLoss();
                    fm.executePendingTransactions();
                    fragments.clear();
                    fragments.addAll(tFragments);
                }
            }
            if(getActivity() != null) {
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions without a title, such as placeholder pages, get a single space.
            return (mTitles != null && position < mTitles.size()) ? mTitles.get(position) : " ";
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as changed, so notifyDataSetChanged recreates all pages
            // instead of keeping the old ones.
            return PagerAdapter.POSITION_NONE;
        }

    }

    /**
     * Message 1 requests data through the parent fragment; message 2 reruns initData.
     */
    public static class MyHandler extends BaseHandler<OrizontalListFragment> {

        public MyHandler(OrizontalListFragment fragment) {
            super(fragment);
        }

        @Override
        public void handlerData(OrizontalListFragment fragment, Message msg) {
            switch (msg.what) {
                case 1:
                    fragment.getActivityDataFromServer();
                    break;
                case 2:
                    fragment.initData();
                    break;
            }
        }
    }

    /**
     * 添加一个空的占位列表
     */
    public void showErrorLayout() {
        // Only appends to mFragments; the pager shows it after the next setFragments call.
        mFragments.add(SingleListFragment.getInstance(String.valueOf(0), false,-1));
    }

    /**
     * 通过反射清空mChildFragmentManager
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears Fragment's private child manager through reflection so the next
            // getChildFragmentManager call creates a new one; if the field is missing, a
            // RuntimeException is thrown.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
