/*
 * Shows monitored equipment as swipeable pages, one per monitor type, under a tab strip whose
 * titles carry online/total counts and an alarm dot. The parent EquipmentListsFragment supplies
 * the JSON, either cached or fetched again. conversionResult2 parses it on a pool thread into
 * titles and SingleList2Fragment pages, then posts them to the pager adapter on the UI thread. The
 * adapter removes the old child fragments before taking the new ones. mTitles and mFragments are
 * parallel lists indexed by tab position, read by the adapter, the tab strip and the EventBus
 * handler, which rewrites a single tab title on request.
 */
package com.melreza.d3.fragment.emplist;

import android.os.Bundle;
import android.os.Message;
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
import com.google.gson.reflect.TypeToken;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.ThreadPoolManager;
import com.melreza.d3.R;
import com.melreza.d3.activity.SearchEquipmentEnterpriseActivity;
import com.melreza.d3.activity.base.BaseHandler;
import com.melreza.d3.entity.MonitorEntitys;
import com.melreza.d3.event.EventType;
import com.melreza.d3.seek.CharacterParser;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;

import de.greenrobot.event.EventBus;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted as a child of an EquipmentListsFragment: every parent lookup casts
 * getParentFragment() to that type, and without a parent each of those paths simply returns.
 */
public class OrizontalList2Fragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "EquipmentSlideFragment";
    private View view;
    private ViewPager vpPager;
    private SlidingTabLayout stlTable;
    private MyPagerAdapter pagerAdapter;
    /**
     * Entry i here and title i in mTitles describe the same tab; both are replaced together on the
     * UI thread after a parse.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    ArrayList<String> mTitles = new ArrayList<>();

    /**
     * Raw JSON of the last response whose code was 1; it stays null until such a response arrives.
     */
    public String searchResult;
    private MyHandler handler;
    private CharacterParser characterParser;
    /**
     * Reset on each code 1 response and put into the search bundle as monitors_array.
     */
    private ArrayList<MonitorEntitys> monitors;

    public SlidingTabLayout getStlTable() {
        return stlTable;
    }

    /**
     * Returns this so the setter can be chained.
     */
    public OrizontalList2Fragment setStlTable(SlidingTabLayout stlTable) {
        this.stlTable = stlTable;
        return this;
    }

    public ArrayList<MonitorEntitys> getMonitors() {
        return monitors;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.equipment_slide_fragment, null);
        // The guard matters because greenrobot EventBus throws when the same subscriber is
        // registered twice, which can happen if the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created before initData runs in onActivityCreated, which may send message 1 through it.
        handler = new MyHandler(this);
        initViews(view);
        return view;
    }

    private void initViews(View v) {
        stlTable = v.findViewById(R.id.stl_table);
        vpPager = v.findViewById(R.id.vp_pager);
        v.findViewById(R.id.iv_search_equipment).setOnClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * The greenrobot EventBus naming convention delivers this method on the main thread, so it can
     * touch the tab views directly.
     */
    public void onEventMainThread(EventType event) {
        switch (event) {
            case REFRESH_EQUIPMENNT_TITLE:
                // The event object must be an Integer tab index. Only the tab at that index is
                // changed; any other index leaves every tab untouched.
                int goalPosition = (int) event.getObject();
                for (int i = 0; i < mFragments.size(); i++) {
                    if (goalPosition == i) {
                        String onlineText = ((SingleList2Fragment) mFragments.get(i)).getEquipmentOnlne();
                        // An index past the end of mTitles gives an empty title, and the tab is
                        // then skipped.
                        String fStr = i >= mTitles.size() ? "" : mTitles.get(i);
                        if (!TextUtils.isEmpty(fStr)) {
                            int l = fStr.indexOf("(");
                            // The kept prefix is the text before the first "(", or the whole title
                            // if there is none. "Smoke(3/5)" keeps "Smoke", and the online text is
                            // appended to that.
                            l = l == -1 ? fStr.length() : l;
                            String pre = fStr.substring(0, l);
                            stlTable.getTitleView(i).setText(pre + onlineText);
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
        monitors = new ArrayList<>();
        characterParser = CharacterParser.getInstance();
        // The adapter is set before the tab strip is bound, because the strip builds its tabs from
        // the pager's adapter.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        vpPager.setAdapter(pagerAdapter);
        stlTable.setViewPager(vpPager);
        EquipmentListsFragment fragment = (EquipmentListsFragment) getParentFragment();
        if (fragment == null) return;
        // A loadingstate of 2 makes the parent fetch again from the server through message 1. Any
        // other state parses the result last cached by ShareUtils.
        if (fragment.loadingstate == 2) {
            handler.sendEmptyMessage(1);
        } else {
            try {
                conversionResult2(ShareUtils.getEquimentResult());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the parent fragment to reload the equipment from the server.
     */
    public void getActivityDataFromServer() {
        // Passes true to the parent's fetch; the fetched result returns here through the parent.
        EquipmentListsFragment fragment = (EquipmentListsFragment) getParentFragment();
        if (fragment == null) return;
        fragment.getEquimentFromServer(true);
    }

    /**
     * Parses the result held by the parent fragment.
     */
    public void getDataFromServer() {
        EquipmentListsFragment fragment = (EquipmentListsFragment) getParentFragment();
        if (fragment == null) return;
        try {
            // Parses whatever result the parent currently holds; a null result ends the loading as
            // a failure.
            conversionResult2(fragment.resultInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A standalone routine that reads a JSON file and strips all spaces and newlines. It uses
     * regular expressions to pull out the type dictionary and each monitor group, printing the
     * type name, first monitor and trailing field of each group, then the elapsed milliseconds.
     */
    public static void main() throws IOException {
        byte[] buff = new byte[2048];
        FileInputStream fin = new FileInputStream("/Users/sample/Documents/a.json");
        StringBuilder stringBuilder = new StringBuilder();
        int len = 0;
        while ((len = fin.read(buff)) > 0) {
            stringBuilder.append(new String(buff, 0, len));
        }
        fin.close();
        Gson gson = new Gson();
        long t = System.currentTimeMillis();
        Matcher matcher;
        // The lazy match takes the first flat {...} after the key, so it relies on the dictionary
        // holding no nested object.
        Pattern pattern = Pattern.compile("\"monitor_type_dict\":(\\{.*?\\})");
        String tStr = stringBuilder.toString();
        // Whitespace is removed first so the patterns can assume no spaces between tokens, at the
        // cost of also removing spaces inside string values.
        tStr = tStr.replace(" ", "").replace("\n", "");
        matcher = pattern.matcher(tStr);
        HashMap<String, String> map = null;
        if (matcher.find()) {
            String gg = matcher.group(1);
            map = gson.fromJson(gg, new TypeToken<HashMap<String, String>>() {
            }.getType());
        }
        System.out.println();
        System.out.println(map);
        System.out.println();

        // Each match is one [type,[monitors],trailing] array: group 1 is the type code of one or
        // two digits, group 2 the monitor array and group 3 the trailing field.
        pattern = Pattern.compile("\\[([0-9]{1,2}),(\\[.*?\\]),([0,9]{0,2})\\]");
        matcher = pattern.matcher(tStr);
        Type type = new TypeToken<ArrayList<JsonAnalys.Monitor>>() {
        }.getType();
        while (matcher.find()) {
            System.out.println("type: " + map.get(matcher.group(1)));
            ArrayList<JsonAnalys.Monitor> monitors = gson.fromJson(matcher.group(2), type);
            System.out.println(monitors.get(0));
            System.out.println("count: " + matcher.group(3));
        }
        System.out.println(System.currentTimeMillis() - t);
    }

    /**
     * Dispatches on the response's code: 3 shows the login dialog, 1 rebuilds the pages, and any
     * other value only closes the loading dialog. Malformed JSON or a missing code throws
     * JSONException to the caller before anything is cleared.
     */
    public void conversionResult2(String result) throws JSONException {
        EquipmentListsFragment fragment = (EquipmentListsFragment) getParentFragment();
        if (fragment == null) return;
        // A null result means nothing was loaded, so the loading dialog is closed as a failure and
        // the pages are left as they were.
        if (result == null) {
            if (fragment.dialogs != null && fragment.dialogs.isShowing())
                fragment.dialogs.dismissWithFailure("加载失败");
            return;
        }
        final JSONObject root = new JSONObject(result);
        final int code = root.getInt("code");
        if (code == 3) {
            DialogUtils.showLoginDialog(getActivity(), result);
            if (fragment.dialogs != null && fragment.dialogs.isShowing())
                fragment.dialogs.dismissWithSuccess("加载失败");
        } else if (code == 1) {
            // Start time for the duration logged once the parse ends.
            final long st = System.currentTimeMillis();
            // The lists are cleared on the calling thread before the background parse starts. If
            // that parse fails, the error page is therefore built on an empty mFragments.
            monitors.clear();
            searchResult = result;
            mTitles.clear();
            mFragments.clear();
            final HashMap<Integer, String> typeNames = new HashMap<>();
            final JSONArray children_units = root.getJSONArray("children_units");
            // When the response has child units, this fragment builds no pages. The parent hides
            // its image switch and shows its other fragment instead.
            if (children_units.length() > 0 && getActivity() != null) {
                fragment.setImage_switchVisible(false);
                fragment.showFragment(true);
                return;
            }
            // The parse runs off the UI thread into local lists; they are handed to mTitles and
            // mFragments, and every view change below is posted back, with runOnUiThread.
            ThreadPoolManager.getInstance().executeRunable(new Runnable() {
                @Override
                public void run() {
                    try {
                        final ArrayList<String> titles = new ArrayList<>();
                        final ArrayList<Fragment> fragments = new ArrayList<>();
                        JSONObject typeObj = root.getJSONObject("monitor_type_dict");
                        // Each dictionary key is a type code, read as it comes, so the codes need
                        // not run "1" to "n". A missing key, or a key that is no number, stops the
                        // whole parse; the catch below then ends the loading as a failure and
                        // publishes the placeholder page.
                        Iterator<String> keys = typeObj.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            typeNames.put(Integer.parseInt(key), typeObj.getString(key));
                        }
                        final JSONArray data = root.getJSONArray("monitors");
                        // unit_mark is passed unchanged to every page, including the empty
                        // placeholder page.
                        int unitMark = root.getInt("unit_mark");
                        // The running page index starts at -1 and is raised before each page is
                        // made, so pages get 0, 1, 2 and so on, matching their tab positions.
                        int index = -1;
                        for (int i = 0; i < data.length(); i++) {
                            JSONArray channel = data.getJSONArray(i);
                            int onlineCount = 0;
                            int totalCount = 0;
                            // The loop body runs exactly once per channel. Each channel is read as
                            // [typeCode, monitorArray, alarm?], with the third element optional.
                            for (int j = 0; j < 1; j++) {
                                JSONArray detils = channel.getJSONArray(1);
                                int type = channel.getInt(0);
                                // A channel with only two elements counts as having no alarm.
                                int alarm = channel.length() > 2 ? channel.getInt(2) : 0;
                                for (int k = 0; k < detils.length(); k++) {
                                    JSONObject obj = detils.getJSONObject(k);
                                    Gson gson = new Gson();
                                    MonitorEntitys monitorEntity = gson.fromJson(obj.toString(), MonitorEntitys.class);
                                    // Each monitor object is mapped with Gson only to read its
                                    // online flag. A value of 1 counts as online, and every object
                                    // counts toward the total.
                                    if (monitorEntity.online == 1)
                                        onlineCount++;
                                    totalCount++;
                                }
                                // With type 1 named "Smoke" and monitors whose online values are 1
                                // and 0, the title is "Smoke(1/2)". A type code missing from the
                                // dictionary gives the prefix "null".
                                titles.add(typeNames.get(type) + String.format("(%s/%s)", onlineCount, totalCount));
                                index++;
                                // Any non-zero alarm value marks the page as alarmed, and the tab
                                // strip later shows a dot for it.
                                fragments.add(SingleList2Fragment.getInstance(channel, String.valueOf(type), alarm != 0 ? true : false, index, unitMark));
                            }
                        }
                        // Integer division logs whole seconds, so a parse of 2500 ms logs 2.
                        Log.e(TAG, "结束时间:" + (System.currentTimeMillis() - st) / 1000);
                        // The placeholder page gets no title, so the adapter's getPageTitle
                        // returns a single space for it.
                        if (fragments.size() == 0) {// no monitor types: show a single empty page
                            fragments.add(SingleList2Fragment.getInstance(null, String.valueOf(0), false, -1, unitMark));
                        }
                        // Both runnables are posted in order to the UI thread. The second
                        // therefore reads mFragments after the first has replaced it, and the dots
                        // match the new pages.
                        if (getActivity() != null)
                            getActivity().runOnUiThread(() -> {
                                mTitles.clear();
                                mTitles.addAll(titles);
                                mFragments.clear();
                                mFragments.addAll(fragments);
                                pagerAdapter.setFragments(mFragments);
                            });
                        if (stlTable != null && getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                stlTable.notifyDataSetChanged();
                                for (int i = 0; i < mFragments.size(); i++) {
                                    // Dots are shown or hidden for every tab, so a tab that stops
                                    // alarming loses its dot on the next refresh.
                                    if (((SingleList2Fragment) mFragments.get(i)).isAlarm) {
                                        if (stlTable != null && getActivity() != null) {
                                            stlTable.showDot(i);
                                            stlTable.setMsgMargin(i, 4, 2);
                                        }
                                    } else {
                                        if (stlTable != null)
                                            stlTable.hideMsg(i);
                                    }
                                }
                            });
                        }
                        // Message 3 dismisses the parent's loading dialog as a success once the
                        // pages have been posted, if the parent is still there.
                        handler.sendEmptyMessage(3);
                        // Other screens learn that the equipment list changed only after the pages
                        // have been posted.
                        EventBus.getDefault().post(EventType.REFRESH_EQUIPMENT_VERTICAL);
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                        if (getActivity() != null)
                            getActivity().runOnUiThread(() -> {
                                // The failure path closes the dialog and publishes the placeholder
                                // page, so the pager is never left with stale pages after a failed
                                // parse.
                                if (fragment.dialogs != null && fragment.dialogs.isShowing())
                                    fragment.dialogs.dismissWithFailure("加载失败");
                                showErrorLayout();
                                pagerAdapter.setFragments(mFragments);
                            });
                    }
                }
            });
        } else {
            if (fragment.dialogs != null && fragment.dialogs.isShowing())
                fragment.dialogs.dismissWithSuccess("加载失败");
        }
    }


    /**
     * Field names mirror the keys of a monitor object, so Gson can map one by name; it is used
     * only by main.
     */
    public class JsonAnalys {
        public class Monitor {
            public int alarm;
            public String alarm_level;
            public int branch_type;
            public int device_type;
            public String device_type_name;
            public int has_tk;
            public String headpic;
            public String inner_communication;
            public String join_time;

            public String last_alarm_str;
            public String latitude;
            public String longitude;
            public int monitor_id;
            public String name;
            public int not_connect_volt;
            public String online;
            public Object phone_num;
            public String position;
            public int position_number;
            public List<?> qr_codes;
            public List<?> remark_pictures;
            public String remarks;
            public String signal_strength_level;
            public String state;
            public List<?> states;

            public String u_id;
            public int unit_id;
            public String unit_name;

            @Override
            public String toString() {
                return "Monitor{" +
                        "alarm=" + alarm +
                        ", alarm_level='" + alarm_level + '\'' +
                        ", branch_type=" + branch_type +
                        ", device_type=" + device_type +
                        ", device_type_name='" + device_type_name + '\'' +
                        ", has_tk=" + has_tk +
                        ", headpic='" + headpic + '\'' +
                        ", inner_communication='" + inner_communication + '\'' +
                        ", join_time='" + join_time + '\'' +
                        ", last_alarm_str='" + last_alarm_str + '\'' +
                        ", latitude='" + latitude + '\'' +
                        ", longitude='" + longitude + '\'' +
                        ", monitor_id=" + monitor_id +
                        ", name='" + name + '\'' +
                        ", not_connect_volt=" + not_connect_volt +
                        ", online='" + online + '\'' +
                        ", phone_num=" + phone_num +
                        ", position='" + position + '\'' +
                        ", position_number=" + position_number +
                        ", remarks='" + remarks + '\'' +
                        ", signal_strength_level='" + signal_strength_level + '\'' +
                        ", state='" + state + '\'' +
                        ", u_id='" + u_id + '\'' +
                        ", unit_id=" + unit_id +
                        ", unit_name='" + unit_name + '\'' +
                        ", qr_codes=" + qr_codes +
                        ", remark_pictures=" + remark_pictures +
                        ", states=" + states +
                        '}';
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_equipment:
                Bundle bundle = new Bundle();
                bundle.putBoolean("AllMoniter", true);
                // monitors is Serializable as an ArrayList; the bundle is built here before the
                // search screen opens.
                bundle.putSerializable("monitors_array", monitors);
                // The search screen gets the raw JSON through ShareUtils, not through an Intent
                // extra.
                ShareUtils.setSearchResult(searchResult);
                ActUtil.toActiviy(getActivity(), SearchEquipmentEnterpriseActivity.class);
                break;
        }
    }

    /**
     * Keeps its own copy of the page list and reads titles from the outer mTitles, so titles and
     * pages must stay the same length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments = new ArrayList<>();
        private FragmentManager fm;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        /**
         * Old pages are removed through one transaction run at once with
         * executePendingTransactions, so their fragments are gone before new pages at the same
         * positions are created. commitAllowingStateLoss lets this run even after the host's state
         * was saved.
         */
        public void setFragments(ArrayList<Fragment> fragments) {
            if (this.fragments != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : this.fragments) {
                    ft.remove(f);
                }
                // With no activity, the old fragments stay queued for removal and the list is not
                // replaced.
                if (getActivity() != null) {
                    ft.commitAllowingStateLoss();
                    fm.executePendingTransactions();
                    this.fragments.clear();
                    this.fragments.addAll(fragments);
                }
            }

            if (getActivity() != null)
                notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position without a title, as with the placeholder page, shows a single space, not
            // an empty tab.
            if (mTitles != null && position < mTitles.size()) {
                return mTitles.get(position);
            }
            return " ";
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on each
            // notifyDataSetChanged, which setFragments relies on to show the new list.
            return POSITION_NONE;
        }
    }

    public EquipmentListsFragment getParent() {
        return (EquipmentListsFragment) getParentFragment();
    }

    /**
     * Adds the placeholder page: no channel, type "0", no alarm, index -1 and unit mark 0.
     */
    public void showErrorLayout() {
        mFragments.add(SingleList2Fragment.getInstance(null, String.valueOf(0), false, -1, 0));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // clear the private child FragmentManager through reflection
        Field childFragmentManager = null;
        try {
            // Needs the support library's Fragment to declare a field with exactly this name. If
            // it does not, detaching the fragment throws a RuntimeException.
            childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Maps message numbers to actions on the target fragment; BaseHandler passes that target into
     * handlerData.
     */
    public static class MyHandler extends BaseHandler<OrizontalList2Fragment> {
        public MyHandler(OrizontalList2Fragment referencedObject) {
            super(referencedObject);
        }

        @Override
        public void handlerData(OrizontalList2Fragment target, Message msg) {
            switch (msg.what) {
                // Message 1 asks the parent to fetch the equipment again from the server.
                case 1:
                    target.getActivityDataFromServer();
                    break;
                // Message 2 runs the whole setup again: new lists, adapter and tab binding.
                case 2:
                    target.initData();
                    break;
                case 3:
                    // Without a parent fragment there is no loading dialog to dismiss.
                    EquipmentListsFragment fragment = target.getParent();
                    if (fragment != null && fragment.dialogs != null && fragment.dialogs.isShowing())
                        fragment.dialogs.dismissWithSuccess("加载成功");
                    break;
                // Message 4 only redraws the tab strip from the pager's current titles.
                case 4:
                    target.stlTable.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }
}
