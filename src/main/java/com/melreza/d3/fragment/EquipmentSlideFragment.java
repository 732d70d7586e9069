/*
 * Loads the equipment list for a unit and shows one SingleFragment tab per monitor group, in a
 * ViewPager bound to a SlidingTabLayout. getDataFromServer asks the host to fetch the data; the
 * host is either an EquipmentDetailActivity or the parent EquipmentPagerFragment. When asked, it
 * also shows that host's loading dialog, then passes the reply to conversionResult2.
 * conversionResult2 checks the reply code. If children_units is non-empty, it switches the host to
 * its company list; otherwise it rebuilds mTitles and mFragments and hands them to MyPagerAdapter.
 * EventBus events trigger silent reloads or rewrite one tab title with an online figure read from
 * that tab's SingleFragment. initViews must run before initData, which binds the adapter to the
 * views it found.
 */
package com.melreza.d3.fragment;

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
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.EquipmentDetailActivity;
import com.melreza.d3.activity.MainHostActivity;
import com.melreza.d3.activity.SearchAllEquipment2Activity;
import com.melreza.d3.entity.MonitorEntitys;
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

/**
 * The click listener serves only the search icon wired up in initViews.
 */
public class EquipmentSlideFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "EquipmentSlideFragment";
    /**
     * Inflated once and kept for the life of the instance, so a recreated view hierarchy reuses
     * the same pager and tab layout.
     */
    private View view;


    private ViewPager vpPager;
    private SlidingTabLayout stlTable;
    private MyPagerAdapter pagerAdapter;
    private CharacterParser characterParser;
    /**
     * Created empty in initData, cleared on each accepted reply, and passed to the search screen
     * in onClick.
     */
    private ArrayList<MonitorEntitys> monitors;
    /**
     * Raw JSON of the last reply whose code was 1, stored for the search screen when the search
     * icon is tapped.
     */
    public String searchResult;
    private int unit_id;
    /**
     * mFragments and mTitles are rebuilt together, and index i in both means tab i. mTitles can be
     * shorter when the placeholder tab is added, so readers of mTitles bound-check the index.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    ArrayList<String> mTitles = new ArrayList<>();

    public EquipmentSlideFragment() {

    }

    public SlidingTabLayout getStlTable() {
        return stlTable;
    }

    /**
     * Returns this so the call can be chained.
     */
    public EquipmentSlideFragment setStlTable(SlidingTabLayout stlTable) {
        this.stlTable = stlTable;
        return this;
    }

    public ArrayList<MonitorEntitys> getMonitors() {
        return monitors;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.equipment_slide_fragment, null);
        }
        // A View can have only one parent, so the cached view is detached from the old container
        // before the framework adds it to the new one.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        // onCreateView can run again for the same instance, and registering an already registered
        // subscriber makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Runs on every onCreateView, finding the same views again in the cached layout and
        // re-attaching the click listener.
        initViews(view);
        count++;
        return view;
    }

    private void initViews(View view) {
        stlTable = (SlidingTabLayout) view.findViewById(R.id.stl_table);
        vpPager = (ViewPager) view.findViewById(R.id.vp_pager);
        view.findViewById(R.id.iv_search_equipment).setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView so events stop arriving once the view is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers to onEventMainThread on the main thread. The two refresh events reload
     * without a dialog, and so without posting REFRESH_EQUIPMENT_VERTICAL afterwards.
     */
    public void onEventMainThread(EventType eventType) {
        switch (eventType) {
            case REFRESH_EQUIPMENT_ORIZONTAL:
                getDataFromServer(false);
                break;
            case REFRESH_FRAGMENT:
                getDataFromServer(false);
                break;
            case REFRESH_EQUIPMENNT_TITLE:
                // The event must carry an Integer tab index; any other object fails the cast.
                int indext = (int) eventType.getObject();
                // Only the tab whose index equals the event's index is touched; an index outside
                // the list changes nothing.
                for (int i = 0; i < mFragments.size(); i++) {
                    if (indext == i) {
                        String onlne = ((SingleFragment) mFragments.get(i)).getEquipmentOnlne();
                        String title = i >= mTitles.size() ? "" : mTitles.get(i);
                        if (!TextUtils.isEmpty(title)) {

                            // Drops the old count suffix before appending the new figure. For
                            // example, "Pump(3/5)" becomes "Pump" and then "Pump" plus the
                            // SingleFragment's string. A title with no "(" is kept whole.
                            int ind = title.indexOf("(");
                            ind = ind == -1 ? title.length() : ind;
                            title = title.substring(0, ind);
                            stlTable.getTitleView(i).setText(title + onlne);
                            // Re-places the badge after the title text changes width.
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
        // Called here rather than in onCreateView's caller chain because vpPager and stlTable must
        // already be found by initViews.
        initData();
    }

    private void initData() {
        // The adapter and lists are created once per instance; later calls keep the adapter
        // already set on the cached pager and only reload.
        if (pagerAdapter == null) {
            monitors = new ArrayList<>();
            characterParser = CharacterParser.getInstance();
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
            vpPager.setAdapter(pagerAdapter);
            stlTable.setViewPager(vpPager);
        }

        getDataFromServer(true);
    }

    /**
     * flag true shows the host's loading dialog and, after a successful build, posts
     * REFRESH_EQUIPMENT_VERTICAL; flag false reloads silently. Nothing happens while the fragment
     * is detached.
     */
    public void getDataFromServer(final boolean flag) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof EquipmentDetailActivity) {
            if (flag) {
                EquipmentDetailActivity activity = (EquipmentDetailActivity) getActivity();
                // The activity creates its dialog through showDialog the first time, and the same
                // dialog is shown on later loads.
                if (activity != null && activity.dialogs == null) {
                    activity.showDialog();
                }
                if (activity != null) {
                    activity.dialogs.show();
                }
            }
            ((EquipmentDetailActivity) getActivity()).getEquimentFromServer(new EquipmentDetailActivity.NetworkInterface() {
                @Override
                public void onSuccess(String result) {
                    // A body that is not valid JSON is logged and the dialog dismissed as a failure.
                    try {
                        conversionResult2(result, flag);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        EquipmentDetailActivity activity = (EquipmentDetailActivity) getActivity();
                        if (activity != null && activity.dialogs != null && activity.dialogs.isShowing()) {
                            activity.dialogs.dismissWithFailure("加载失败");
                        }
                    }
                }

                @Override
                public void onFail() {
                    EquipmentDetailActivity activity = (EquipmentDetailActivity) getActivity();
                    if (activity != null && activity.dialogs != null) {
                        activity.dialogs.dismissWithFailure("加载失败");
                    }
                }
            });
        } else {
            // Any host other than EquipmentDetailActivity is assumed to sit inside an
            // EquipmentPagerFragment, which supplies both the request and the dialog.
            final EquipmentPagerFragment fragment = (EquipmentPagerFragment) getParentFragment();
            if (flag) {
                fragment.showDialog().show();
            }
            fragment.getEquimentFromServer(new EquipmentPagerFragment.NetworkInterface() {
                @Override
                public void onSuccess(String result) {
                    try {
                        conversionResult2(result, flag);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (fragment.dialogs != null && fragment.dialogs.isShowing()) {
                            fragment.dialogs.dismissWithFailure("加载失败");
                        }
                    }
                }

                @Override
                public void onFail() {
                    // Silent reloads show no dialog, so the isShowing check leaves nothing to
                    // dismiss for them.
                    if (fragment.dialogs != null && (fragment.dialogs.isShowing())) {
                        fragment.dialogs.dismissWithFailure("加载失败");
                    }
                }
            });
        }
    }

    /**
     * Turns a reply into tabs. It handles null, then the code, then the company-list case, and
     * only after that builds pages. A missing key or malformed structure throws JSONException to
     * the caller's catch.
     */
    private void conversionResult2(final String result, boolean refresh) throws JSONException {
        if (result == null) {
            if (getActivity() instanceof EquipmentDetailActivity) {
                EquipmentDetailActivity activity = (EquipmentDetailActivity) getActivity();
                if (activity.dialogs != null && activity.dialogs.isShowing()) {
                    activity.dialogs.dismissWithFailure("加载失败");
                }
            } else {
                EquipmentPagerFragment fragment = (EquipmentPagerFragment) getParentFragment();
                if (fragment != null && fragment.dialogs != null && fragment.dialogs.isShowing()) {
                    fragment.dialogs.dismissWithFailure("加载失败");
                }
            }
            return;
        }
        final boolean isRefresh = refresh;
        JSONObject jsonObject = new JSONObject(result);
        // Code 3 opens the login dialog with the raw reply and stops. Code 1 falls through to the
        // build. Any other code dismisses the dialog with a failure message.
        int code = jsonObject.getInt("code");
        if (code == 3) {
            DialogUtils.showLoginDialog(getActivity(), result);
            return;
        } else if (code == 1) {
        } else {
            if (getActivity() instanceof EquipmentDetailActivity) {
                EquipmentDetailActivity activity = (EquipmentDetailActivity) getActivity();
                if (activity.dialogs != null && activity.dialogs.isShowing()) {
                    activity.dialogs.dismissWithFailure("加载失败");
                }
            } else {
                EquipmentPagerFragment fragment = (EquipmentPagerFragment) getParentFragment();
                if (fragment.dialogs != null && fragment.dialogs.isShowing()) {
                    fragment.dialogs.dismissWithFailure("加载失败");
                }
            }
            return;
        }
        // From here the reply is accepted. The outer lists are cleared, but the adapter keeps its
        // own copy until setFragments replaces it.
        monitors.clear();
        searchResult = result;
        int unit_mark;
        mTitles.clear();
        mFragments.clear();
        HashMap<Integer, String> map = new HashMap<>();
        //有公司的会有这个属性
        JSONArray childrenArray = jsonObject.getJSONArray("children_units");
        // With child units present, the host hides its image switch and shows its company list,
        // and no tabs are built from this reply.
        if (childrenArray.length() > 0 && getActivity() != null) {//有公司的时候显示公司列表
            if (getActivity() instanceof MainHostActivity) {
                EquipmentPagerFragment fragment = (EquipmentPagerFragment) getParentFragment();
                fragment.setImage_switchVisible(false);
                fragment.showFragment(true);
            } else {
                EquipmentDetailActivity activity = (EquipmentDetailActivity) getActivity();
                activity.setImage_switchVisible(false);
                activity.showFragment(true);
                activity.hasGroup = true;
            }
            return;
        } else {
            // Records on the detail activity that this unit has no child units.
            if (getActivity() instanceof EquipmentDetailActivity) {
                ((EquipmentDetailActivity) getActivity()).hasGroup = false;
            }
        }
        // The success dismissal comes before the tab parsing. If that parsing then throws, the
        // failure path in the callback finds the dialog no longer showing.
        if (getActivity() instanceof EquipmentDetailActivity) {
            EquipmentDetailActivity activity = (EquipmentDetailActivity) getActivity();
            if (activity.dialogs != null && activity.dialogs.isShowing()) {
                activity.dialogs.dismissWithSuccess("加载完成");
            }
        } else {
            EquipmentPagerFragment fragment = (EquipmentPagerFragment) getParentFragment();
            if (fragment != null && fragment.dialogs != null && fragment.dialogs.isShowing()) {
                fragment.dialogs.dismissWithSuccess("加载完成");
            }
        }
        // Maps type ids to display names. For example, {"12":"Pump"} gives 12 → "Pump". Keys that
        // are not integers are logged and skipped.
        JSONObject monitor_type_dict = jsonObject.getJSONObject("monitor_type_dict");
        Iterator<String> iterator = monitor_type_dict.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String str = monitor_type_dict.getString(key);
            try {
                map.put(Integer.parseInt(key), str);
            } catch (Exception e) {
                Log.e(TAG, "setPageData: 解析异常");
            }
        }
        // Each entry of monitors is an array of the form [type_id, [monitor objects], optional
        // alarm flag]. For example, [7, [{online:1},{online:0}], 1] becomes the title
        // map.get(7)+"(1/2)" and an alarm tab.
        JSONArray array = jsonObject.getJSONArray("monitors");
        unit_mark = jsonObject.getInt("unit_mark");
        // running tab index across all monitor groups
        int position = -1;
        for (int i = 0; i < array.length(); i++) {
            JSONArray each = array.getJSONArray(i);
            JSONArray monitorArray;
            boolean isAlarm = false;
            int allNums = 0, online = 0;
            int type_id;
            // Runs once with j = 0, so element 1 is the monitor list and element 0 the type id.
            for (int j = 0; j < 1; j++) {
                monitorArray = each.getJSONArray(j + 1);
                type_id = each.getInt(0);
                // The alarm flag counts only when a third element exists and is non-zero.
                isAlarm = each.length() > 2 ? each.getInt(2) == 0 ? false : true : false;
                for (int k = 0; k < monitorArray.length(); k++) {
                    // Each monitor is parsed only to read online; the entity itself is not kept.
                    MonitorEntitys m = new Gson().fromJson(monitorArray.getJSONObject(k).toString(), MonitorEntitys.class);
                    if (m.online == 1) {
                        online++;
                    }
                    allNums++;
                }
                // A type id absent from the dictionary makes map.get return null, and string
                // concatenation turns that into a title starting with "null".
                mTitles.add(map.get(type_id)+ String.format("(%s/%s)", online, allNums));
                // Every tab gets the whole raw reply and its own type id, alarm flag, tab index
                // and unit_mark.
                mFragments.add(SingleFragment.getInstance(result, String.valueOf(type_id), isAlarm, ++position, unit_mark));

            }
        }
        // With no groups, one untitled placeholder tab is added with type "0" and index -1;
        // getPageTitle shows " " for it.
        if (mFragments.size() == 0) {
            mFragments.add(SingleFragment.getInstance(result, String.valueOf(0), false, -1, unit_mark));
        }
        // The adapter removes the old child fragments and copies this list.
        pagerAdapter.setFragments(mFragments);
        if (stlTable != null && getActivity() != null) {
            stlTable.notifyDataSetChanged();

            // Runs after notifyDataSetChanged so that the tab views for the new list exist. Alarm
            // tabs get a dot; the rest have their badge hidden.
            for (int i = 0; i < mFragments.size(); i++) {
                if (((SingleFragment) mFragments.get(i)).isAlarm) {
                    if (stlTable != null && getActivity() != null) {
                        stlTable.showDot(i);
                        stlTable.setMsgMargin(i, 4, 2);
                    }
                } else {
                    if (stlTable != null) {
                        stlTable.hideMsg(i);
                    }
                }

            }
        }
        // Only loads started with flag true post this event; event-driven reloads do not.
        if (isRefresh) {
            EventBus.getDefault().post(EventType.REFRESH_EQUIPMENT_VERTICAL);
        }

    }

    int count = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Passes the monitors list in the bundle and the raw reply through ShareUtils. Before
            // any accepted reply, searchResult is still null.
            case R.id.iv_search_equipment://搜索
                Bundle bundle = new Bundle();
                bundle.putBoolean("AllMoniter", true);
                bundle.putSerializable("monitors_array", monitors);
                ShareUtils.setSearchResult(searchResult);
                ActUtil.toActiviy(getActivity(), SearchAllEquipment2Activity.class, bundle);
                break;

        }
    }

    /**
     * Clears Fragment's private child fragment manager by reflection, so the next attach creates a
     * new one instead of reusing the one tied to the previous host. If the field cannot be found
     * or set, the exception is rethrown unchecked and crashes.
     */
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
     * Keeps its own fragment list, separate from mFragments. Returning POSITION_NONE makes the
     * ViewPager drop and re-request every page on each notifyDataSetChanged.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;

        /**
         * FragmentPagerAdapter reuses a fragment it finds under a page's tag, so the old fragments
         * are removed and the transaction executed at once. That makes the pager call getItem for
         * the new list. While detached, neither the list nor the pager is updated.
         */
        public void setFragments(ArrayList<Fragment> fragments) {
            if (this.fragments != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : this.fragments) {
                    ft.remove(f);
                }
                if (getActivity() != null) {
                    // Allows the commit even after the host has saved its state, where a plain
                    // commit would throw.
                    ft.commitAllowingStateLoss();
                    fm.executePendingTransactions();
                    this.fragments.clear();
                    this.fragments.addAll(fragments);
                }

            }
            if (getActivity() != null) {
                notifyDataSetChanged();
            }
        }

        private ArrayList<Fragment> fragments = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the outer mTitles, with " " for a page that has no title.
            return mTitles != null && position < mTitles.size() ? mTitles.get(position) : " ";
        }


        @Override
        public Fragment getItem(int position) {
            //选中某一个分页就把哪一个分页返回过去
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {

            return POSITION_NONE;
        }
    }

}
