/*
 * Shows one unit's monitors as swipeable tabs. It parses the JSON response the host
 * EquipmentDetail2Activity keeps in resultInfo, builds one SingleDetailListFragment per entry of
 * the "monitors" array, and labels each tab with an online/total count. onCreateView reuses the
 * cached view and registers on EventBus; onActivityCreated calls initData, which creates the
 * adapter once and then calls getDataFromServer, which calls conversionResult2. When the response
 * lists child units, display is handed back to the host activity instead. mFragments and mTitles
 * are parallel lists shared by parsing, the adapter and the REFRESH_EQUIPMENNT_TITLE handler.
 */
package com.melreza.d3.fragment.emplist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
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
import com.melreza.d3.activity.EquipmentDetail2Activity;
import com.melreza.d3.activity.SearchEquipmentEnterpriseActivity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.MonitorEntitys;
import com.melreza.d3.entity.MonitorState;
import com.melreza.d3.event.EventType;
import com.melreza.d3.seek.CharacterParser;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrizontalDetailListFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "EquipmentSlideFragment";
    private ViewPager vpPager;
    private View view;
    private SlidingTabLayout stlTable;
    /**
     * Tab titles, indexed like mFragments. The placeholder fragment added for an empty response
     * gets no entry, so this list can be one shorter than mFragments.
     */
    ArrayList<String> mTitles=new ArrayList<String>();

    public SlidingTabLayout getStlTable() {
        return stlTable;
    }

    /**
     * Returns this so the call can be chained.
     */
    public OrizontalDetailListFragment setStlTable(SlidingTabLayout stlTable) {
        this.stlTable = stlTable;
        return this;
    }

    private MyPagerAdapter pagerAdapter;
    private  ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    int unit_id;
    /**
     * Filled from the optional "unit_mark" key. If that key is missing, it keeps its previous
     * value, which starts at 0.
     */
    public int unit_marker=0;

    JSONArray monitorDataJsonArray;
    /**
     * Points at the page built for monitor type 27, when the last parse had one.
     */
    public SingleDetailListFragment singleDetailListFragment;


    public ArrayList<MonitorEntitys> getMonitors() {
        return monitors;
    }

    private ArrayList<MonitorEntitys> monitors;
    private CharacterParser characterParser;

    public static OrizontalDetailListFragment getInstance(int unit_id) {
        OrizontalDetailListFragment fragment = new OrizontalDetailListFragment();
        fragment.unit_id = unit_id;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached across view recreations. It can still be attached to the
        // previous container, so it is detached first; adding a view that already has a parent
        // throws IllegalStateException.
        if(view == null) {
            view = View.inflate(getActivity(), R.layout.equipment_slide_fragment, null);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if(parent != null)
        {
            parent.removeView(view);
        }
        // onCreateView can run more than once per instance, and EventBus throws if the same
        // subscriber registers twice. onDestroyView undoes this registration.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initViews(view);
        // Counts how many times the view has been created for this instance.
        count++;
        return view;
    }

    private void initViews(View view) {
        stlTable = (SlidingTabLayout) view.findViewById(R.id.stl_table);
        vpPager = (ViewPager) view.findViewById(R.id.vp_pager);
        view.findViewById(R.id.iv_search_equipment).setOnClickListener(this);
        vpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 2 delivers onEventMainThread on the UI thread. The event object is a tab index.
     * That tab's title keeps its text up to the first "(" and gets the fragment's
     * getEquipmentOnlne string appended. For example, "Smoke(3/10)" with "(4/10)" shows
     * "Smoke(4/10)". mTitles itself is not changed, so later updates cut from the original title.
     */
    public void onEventMainThread(EventType event) {
        switch (event) {
            case REFRESH_EQUIPMENNT_TITLE:
                // Unboxing cast; the event must carry an Integer.
                int infoIndex = (int) event.getObject();
                for (int i = 0; i < mFragments.size(); i++) {
                    if (infoIndex == i) {
                        SingleDetailListFragment f = (SingleDetailListFragment) mFragments.get(i);
                        String newCountInfo = f.getEquipmentOnlne();
                        // Indexes past the end of mTitles, such as the untitled placeholder page,
                        // become an empty title and are skipped.
                        String oldTitle = i >= mTitles.size() ? "" : mTitles.get(i);
                        if (!TextUtils.isEmpty(oldTitle)) {
                            int firstBracket = oldTitle.indexOf("(");
                            if (firstBracket == -1) {
                                firstBracket = oldTitle.length();
                            }
                            String firstPart = oldTitle.substring(0, firstBracket);
                            stlTable.getTitleView(i).setText(firstPart + newCountInfo);
                            stlTable.setMsgMargin(i, 4, 2);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        // The adapter and its tab binding are built only once. Later calls only parse the data
        // again into the existing pager.
        if(pagerAdapter == null) {
            monitors = new ArrayList<MonitorEntitys>();
            characterParser = CharacterParser.getInstance();
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
            vpPager.setAdapter(pagerAdapter);
            stlTable.setViewPager(vpPager);
        }
        getDataFromServer(true);
    }


    /**
     * Nothing is fetched here; this parses the response the host activity already holds. isRefresh
     * is not read. A JSONException from a malformed or incomplete response dismisses the host's
     * loading dialog with a failure message.
     */
    public void getDataFromServer(boolean isRefresh) {
        EquipmentDetail2Activity act=(EquipmentDetail2Activity) getActivity();
        if(act==null)
            return;
        try {
            conversionResult2(act.resultInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            if(act.dialogs!=null && act.dialogs.isShowing())
                act.dialogs.dismissWithFailure("加载失败");
        }
    }

    /**
     * Asks the host activity to fetch again. That activity is expected to feed its new result back
     * into this fragment.
     */
    public void getActivityDataFromServer(boolean isRefresh) {
        EquipmentDetail2Activity act=(EquipmentDetail2Activity) getActivity();
        if(act==null)
            return ;
        act.getEquimentFromServer(true);
    }

    /**
     * Keyed by the monitor type as a string. Each parse overwrites the entries for the types it
     * sees, but neither map is cleared.
     */
    HashMap<String, ArrayList<Entity>> monitorDataMap = new HashMap<>();
    HashMap<String, MonitorState> monitorStateMap = new HashMap<>();
    int count = 0;
    public String searchResult;

    /**
     * Must run after initData, because monitors and pagerAdapter are created there. Code 3 opens
     * the login dialog, code 1 rebuilds the pages, and any other code reports failure. A null
     * result dismisses the loading dialog with a failure message.
     */
    public void conversionResult2(String result) throws JSONException {
        long time=System.currentTimeMillis();
        EquipmentDetail2Activity act=(EquipmentDetail2Activity) getActivity();
        if(act==null)
            return;

        if (result == null) {
            if(act.dialogs!=null && act.dialogs.isShowing())
                act.dialogs.dismissWithFailure("加载失败");
            return;
        }
        JSONObject object = new JSONObject(result);
        int code = object.getInt("code");
        if(code == 3) {
            DialogUtils.showLoginDialog(getActivity(),result);
        }else if(code == 1) {
            monitors.clear();
            searchResult = result;
            mTitles.clear();
            mFragments.clear();
            HashMap<Integer, String> typeNameDict = new HashMap<>();
            JSONArray childrenUnitsArray = object.getJSONArray("children_units");

            // With a non-empty "children_units" array, the host activity shows its own fragment
            // and no tabs are rebuilt. Missing "monitor_type_dict" or "monitors" keys throw
            // JSONException to the caller.
            if (childrenUnitsArray.length() <= 0 || null==getActivity()) {
                if(act.dialogs!=null && act.dialogs.isShowing())
                    act.dialogs.dismissWithSuccess("加载完成");
                JSONObject monitorTypeDict = object.getJSONObject("monitor_type_dict");
                Iterator<String> typeDictKeys = monitorTypeDict.keys();
                while (typeDictKeys.hasNext()) {
                    String keyStr = typeDictKeys.next();
                    String typeName = monitorTypeDict.getString(keyStr);
                    try {
                        // Keys that are not integers are logged and skipped, so their type names
                        // are never found.
                        typeNameDict.put(Integer.parseInt(keyStr), typeName);
                    } catch (Exception e) {
                        Log.e(TAG, "setPageData: 解析异常");
                    }
                }

                JSONArray monitorsArray = object.getJSONArray("monitors");
                int alarmFragmentIndex = -1;
                // Each entry is an array of the form [type, items, optional alarm flag]. For
                // example, [5, [{…},{…}], 1] gives type 5 with two entities and isAlarm true; a
                // two-element entry is never an alarm.
                for (int i = 0; i < monitorsArray.length(); i++) {
                    JSONArray item = monitorsArray.getJSONArray(i);
                    int onlineCount = 0;
                    int sumCount = 0;
                    int j = 0;
                    // This inner loop runs exactly once per entry.
                    for (; j < 1; j++) {
                        JSONArray items = item.getJSONArray(1);
                        int type = item.getInt(0);
                        boolean isAlarm = item.length() > 2 && item.getInt(2) != 0;
                        ArrayList<Entity> equipmentList = new ArrayList<Entity>();
                        for (int k = 0; k < items.length(); k++) {
                            JSONObject equipmentObj = items.getJSONObject(k);
                            MonitorEntitys entity = new Gson().fromJson(equipmentObj.toString(), MonitorEntitys.class);
                            // Only online == 1 counts as online; every item counts toward
                            // sumCount.
                            if(entity.online == 1) {
                                onlineCount++;
                            }
                            sumCount++;
                            entity.typeItem = 2;
                            equipmentList.add(entity);
                        }
                        MonitorState state = new MonitorState();
                        state.onlineCount = onlineCount;
                        state.sumCount = sumCount;
                        monitorDataMap.put(String.valueOf(type), equipmentList);
                        monitorStateMap.put(String.valueOf(type), state);

                        monitorDataJsonArray=monitorsArray;
                        // alarmFragmentIndex is passed before it is incremented. The first page
                        // gets -1, the second 0, and so on.
                        SingleDetailListFragment fragment = SingleDetailListFragment.getInstance(String.valueOf(type), isAlarm, alarmFragmentIndex, unit_id);
                        // Types 27 and 28 show only the total, as "(10)". Other types show
                        // online/total, as "(4/10)". A type missing from the name dictionary
                        // yields a title starting with "null".
                        if(type == 27) {
                            singleDetailListFragment = fragment;
                            mTitles.add(typeNameDict.get(type) + String.format("(%s)", sumCount));
                        } else  if(type == 28){
                            mTitles.add(typeNameDict.get(type) + String.format("(%s)", sumCount));
                        }
                        else{
                            mTitles.add(typeNameDict.get(type) + String.format("(%s/%s)", onlineCount, sumCount));
                        }
                        alarmFragmentIndex++;
                        mFragments.add(fragment);
                    }
                }
                try {
                    unit_marker=object.getInt("unit_mark");
                   LogUtils.d("unit_marker===="+unit_marker);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // An empty response still gets one page, with type "0" and no alarm, so the pager
                // is never empty. Its tab title falls back to " ".
                if(mFragments.size() == 0) {
                    mFragments.add(SingleDetailListFragment.getInstance(String.valueOf(0), false, -1, unit_id));
                }
                if(null!=getActivity())
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pagerAdapter.setFragments(mFragments);
                            if(stlTable != null && null!=getActivity()) {
                                stlTable.notifyDataSetChanged();
                                for (int i = 0; i < mFragments.size(); i++) {
                                    SingleDetailListFragment fragment = (SingleDetailListFragment) mFragments.get(i);
                                    // Alarm pages get a dot on their tab; all other tabs have
                                    // their message badge hidden.
                                    if (fragment.isAlarm) {
                                        if(stlTable != null && null!=getActivity()) {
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
                        }
                    });
                EventBus.getDefault().post(EventType.REFRESH_EQUIPMENT_VERTICAL);
                if(mFragments.size() > 0) {
                    // Starts loading on whichever page the pager currently shows.
                    SingleDetailListFragment fragment = (SingleDetailListFragment) mFragments.get(vpPager.getCurrentItem());
                    fragment.getEquipmentType();
                }
            } else {
                //存在子单位时交给宿主界面显示
                act.setImage_switchVisible(false);
                act.showFragment(true);
                return;
            }
        } else {
                if(act.dialogs!=null && act.dialogs.isShowing())
                    act.dialogs.dismissWithFailure("加载失败");

            }

        // Integer division logs whole seconds, so 1500 ms logs 1.
        Log.e(TAG, "结束时间:"+(System.currentTimeMillis()-time)/1000);
    }
    @Override
    public void onClick(View v) {
        // Saves the last raw response through ShareUtils and opens
        // SearchEquipmentEnterpriseActivity with the host's unit id.
        if(v.getId() == R.id.iv_search_equipment) {
            //查看全部
            Bundle bundle = new Bundle();
            bundle.putBoolean("AllMoniter", true);
            bundle.putSerializable("monitors_array", monitors);
            ShareUtils.setSearchResult(searchResult);
            EquipmentDetail2Activity act=(EquipmentDetail2Activity) getActivity();
            ActUtil.toActiviy(getActivity(), SearchEquipmentEnterpriseActivity.class,act.getUnitId());
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Pages come from a list that setFragments replaces in full. Because getItemPosition returns
     * POSITION_NONE, every page is rebuilt after each notifyDataSetChanged.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        private FragmentManager fm;
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        /**
         * The old pages are removed from the child manager before the new ones are copied in. The
         * adapter keeps its own copy because conversionResult2 clears mFragments on the next
         * parse. executePendingTransactions finishes the removals before notifyDataSetChanged adds
         * pages again. commitAllowingStateLoss lets this run even after state has been saved. If
         * the fragment has no activity, the transaction is never committed and the old pages stay.
         */
        public void setFragments(ArrayList<Fragment> fragments) {
            FragmentTransaction transaction = null;
            if(this.fragments != null) {
                transaction = fm.beginTransaction();
                for (Fragment fragment :
                        this.fragments) {
                    transaction.remove(fragment);
                }
                if(null!=getActivity()){
                    this.fragments.clear();
                    this.fragments.addAll(fragments);
                    transaction.commitAllowingStateLoss();
                    fm.executePendingTransactions();
                }

            }
            if(null!=getActivity())
                notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions without a title, such as the placeholder page, show a single space.
            return mTitles == null || position >= mTitles.size() ? " " : mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces the pager to drop and re-add every page on each data change instead of
            // keeping stale fragments.
            return POSITION_NONE;
        }
    }
}
