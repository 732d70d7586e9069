/*
 * Builds a two-tab pager whose fragments are created once and kept both in mFragments and in their
 * own fields, then fills both tabs with the last self-test time from the server. getLastDatetime
 * is posted from onCreate and runs again on each NOTIFY_AUTO_LAST_TIME event. The activity
 * registers with the bus in initData and unregisters in onDestroy. The reply is parsed on the
 * callback's thread and applied on the UI thread, through fragment fields that initData must
 * already have set.
 */
package com.melreza.d3.activity.leakage_self;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.entity.DetectionBean;
import com.melreza.d3.event.EventType;
import com.melreza.d3.fragment.AutomaticDetectionFragment;
import com.melreza.d3.fragment.DetectionFragment;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Leakage self-test of the fire-safety home ("漏电自检"): an automatic tab (the self-test
 * schedule) and a manual tab (test now), both showing the time of the last self-test, fetched on
 * opening and again whenever a test reports NOTIFY_AUTO_LAST_TIME.
 */
public class LeakageTestMainActivity extends BaseActivity {

    /**
     * TabAdapter takes its page count from this list, so it and mFragments must stay the same
     * length.
     */
    private final List<String> tab = new ArrayList<>();
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Kept as fields besides mFragments, so the reply handler can set the time on each tab
     * directly.
     */
    private AutomaticDetectionFragment mAutomaticDetectionFragment;
    private DetectionFragment mDetectionFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leakage_test_main);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        initData();
        // after the pager's first layout, which makes the tabs' views that show the time
        findViewById(R.id.vp_leakage_test).post(this::getLastDatetime);
        // A transparent bar with dark icons, so the light title bar of this screen shows beneath
        // it.
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }

    private void initData() {
        // While registered, the bus delivers EventType posts to onEventMainThread on the main
        // thread.
        EventBus.getDefault().register(this);
        // Tab 0 is automatic and tab 1 manual, in the same order as mFragments.
        tab.add("自动");
        tab.add("手动");
        mAutomaticDetectionFragment = new AutomaticDetectionFragment();
        mDetectionFragment = new DetectionFragment();
        mFragments.add(mAutomaticDetectionFragment);
        mFragments.add(mDetectionFragment);

        FixedIndicatorView indicatorView = (FixedIndicatorView) findViewById(R.id.stl_leakage_test);
        SViewPager viewPager = (SViewPager) findViewById(R.id.vp_leakage_test);
        int selectColor = getResources().getColor(R.color.tab_control_record_select);
        int unSelectColor = getResources().getColor(R.color.tab_control_record_unSelect);
        // The slide bar takes the selected tab colour, and its width is fixed at 12dp converted to
        // pixels.
        ColorBar colorBar = new ColorBar(getApplicationContext(), selectColor, 5);
        colorBar.setWidth(Util.dip2px(this, 12));
        indicatorView.setScrollBar(colorBar);
        // The selected tab title is drawn at size 16 in selectColor, the other at 12 in
        // unSelectColor.
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(16, 12));
        // A limit of 2 keeps the pages on either side of the shown one alive, so with two tabs
        // neither fragment's view is destroyed while the other is shown.
        viewPager.setOffscreenPageLimit(2);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
    }

    /**
     * 获取上次自检时间: code 1 puts "上次自检时间:" and the time in both tabs, code 3 asks for a new
     * login, any other code shows the server's message.
     */
    public void getLastDatetime() {
        HttpManager.getInstance().getSelfCheckLastDateTime(new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                try {
                    Log.e(TAG, "漏电自检 获取上次自检时间" + s);
                    DetectionBean detectionBean = new Gson().fromJson(s, DetectionBean.class);
                    // Gson gives null for an empty reply, which gets the generic error toast.
                    if (detectionBean == null) {
                        runOnUiThread(ToastUtil::showErrorMessage);
                        return null;
                    }
                    runOnUiThread(() -> {
                        // Both tabs get the same text: "上次自检时间:" followed by the server's
                        // create_time string as sent.
                        if (detectionBean.getCode() == 1) {
                            mAutomaticDetectionFragment.setBeforeTime("上次自检时间:" + detectionBean.getCreate_time());
                            mDetectionFragment.setBeforeTime("上次自检时间:" + detectionBean.getCreate_time());
                        } else if (detectionBean.getCode() == 3) {
                            DialogUtils.showLoginDialog(LeakageTestMainActivity.this, s);
                        } else {
                            ToastUtil.showToast(detectionBean.getMessage());
                        }
                    });
                } catch (Exception e) {
                    // Any failure, including malformed JSON, ends in the generic error toast
                    // instead of a crash.
                    e.printStackTrace();
                    runOnUiThread(ToastUtil::showErrorMessage);
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on the main thread; any other event type is ignored.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.NOTIFY_AUTO_LAST_TIME) {
            getLastDatetime();
        }
    }

    private class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        TabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tab.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a recycled tab view when one is given. The root of tab_top must be a TextView
            // for the cast below.
            if (convertView == null) {
                convertView = LayoutInflater.from(LeakageTestMainActivity.this).inflate(R.layout.tab_top, container, false);
            }
            ((TextView) convertView).setText(tab.get(position));
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the instances built in initData instead of new ones, so the fields used by
            // getLastDatetime are the same objects the adapter hands out.
            return mFragments.get(position);
        }
    }
}
