/*
 * Hosts two leakage-test pages, automatic and manual, in a swipeable pager under a fixed tab
 * strip, and shows the last self-check time on both. onCreate binds the views, then initData
 * registers with EventBus, builds the tab titles and fragments, and attaches the pager adapter.
 * Only after that does getLastDatetime request the time, because its callback writes into both
 * fragments. A NOTIFY_AUTO_LAST_TIME event repeats the request. onDestroy unbinds the views and
 * unregisters from EventBus.
 */
package com.melreza.d3.wisdomopen.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.entity.DetectionBean;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.wisdomopen.fragment.WisdomAutomaticDetectionFragment;
import com.melreza.d3.wisdomopen.fragment.WisdomDetectionFragment;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class WisdomLeakageTestMainActivity extends BaseActivity {

    @Bind(R.id.vp_leakage_test)
    SViewPager mViewPager;
    @Bind(R.id.stl_leakage_test)
    FixedIndicatorView mIndicatorView;

    private IndicatorViewPager indicatorViewPager;
    /**
     * Holds the tab titles. The pager count comes from this list, so it must stay the same length
     * as mFragments, with index 0 for the automatic page and index 1 for the manual page.
     */
    private List<String> tab = new ArrayList<>();
    private ArrayList<Fragment> mFragments;
    /**
     * Kept as fields so that getLastDatetime can push the time into the same instances the pager
     * shows.
     */
    private WisdomAutomaticDetectionFragment mAutomaticDetectionFragment;
    private WisdomDetectionFragment mDetectionFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_leakeage_test_main);
        // Binding must come after setContentView so the ViewBinder can find the pager and
        // indicator ids.
        ButterKnife.bind(this);
        initView();
        initData();
        getLastDatetime();

        // 设置透明状态栏
        StatusCompatUtils.transparentFullStatusBar(this);
        // 如果白色透明状态栏需要修改字体的颜色值
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }

    private void initView() {


    }

    private void initData() {
        // Registered here and unregistered in onDestroy; while registered, onEventMainThread
        // receives posted EventType values.
        EventBus.getDefault().register(this);

        tab.add("自动");
        tab.add("手动");
        mFragments = new ArrayList<>();
        mAutomaticDetectionFragment = new WisdomAutomaticDetectionFragment();
        mDetectionFragment = new WisdomDetectionFragment();
        mFragments.add(mAutomaticDetectionFragment);
        mFragments.add(mDetectionFragment);

        int selectColor = getResources().getColor(R.color.tab_control_record_select);
        int unSelectColor = getResources().getColor(R.color.tab_control_record_unSelect);
        ColorBar spinnerBar = new ColorBar(getApplicationContext(), selectColor, 5);
        spinnerBar.setWidth(Util.dip2px(this, 12));
        mIndicatorView.setScrollBar(spinnerBar);
        // As the pager moves, the tab text color and size shift between the selected and
        // unselected values.
        mIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(16, 12));

        // With only two pages, a limit of 2 keeps both fragments alive while the other page is
        // shown.
        mViewPager.setOffscreenPageLimit(2); //预加载

        indicatorViewPager = new IndicatorViewPager(mIndicatorView, mViewPager);
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
    }

    /**
     * 获取上次自检时间
     */
    public void getLastDatetime() {
        // Parses the reply and posts the outcome to the main thread. Gson returns null for an
        // empty body, which shows the error toast. Code 1 writes the same prefixed create_time to
        // both fragments, code 3 hands the raw reply to the login dialog, and other codes toast
        // the server message. Parse exceptions are caught and only printed, so a malformed reply
        // changes nothing on screen.
        HttpUtils.getInstance().getSelfCheckLastDateTime(new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                try {
                    Log.e("DetectionFragment", "漏电自检 获取上次自检时间" + s);
                    DetectionBean detectionBean = new Gson().fromJson(s, DetectionBean.class);
                    if (detectionBean == null) {
                        runOnUiThread(() -> ToastUtil.showErrorMessage());
                        return null;
                    }
                    runOnUiThread(() -> {
                        if (detectionBean.getCode() == 1) {
                            mAutomaticDetectionFragment.setBeforeTime("上次自检时间:" + detectionBean.getCreate_time());
                            mDetectionFragment.setBeforeTime("上次自检时间:" + detectionBean.getCreate_time());
                        } else if (detectionBean.getCode() == 3) {
                            DialogUtils.showLoginDialog(WisdomLeakageTestMainActivity.this, s);
                        } else {
                            ToastUtil.showToast(detectionBean.getMessage());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // A network failure shows the generic error toast and leaves the displayed times
                // unchanged.
                runOnUiThread(() -> ToastUtil.showErrorMessage());
            }
        });
    }


    /**
     * Both ids reach this method through the ViewBinder; the view id decides between closing this
     * screen and opening the leakage record list.
     */
    @OnClick({R.id.iv_back, R.id.iv_control})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_control: //跳转到漏电历史记录
                ActUtil.toActiviy(WisdomLeakageTestMainActivity.this, WisdomLeakageRecordActivity.class);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets mViewPager and mIndicatorView to null, and unregistering stops further
        // event deliveries to this destroyed activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The name follows the greenrobot EventBus convention for delivery on the main thread. Only
     * NOTIFY_AUTO_LAST_TIME is acted on, and it refreshes the last self-check time.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.NOTIFY_AUTO_LAST_TIME) {
            getLastDatetime();
        }
    }

    /**
     * As an inner class it reads the activity's tab and mFragments lists directly, and each
     * position maps to the same index in both lists.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() { //List的大小
            return tab.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a recycled tab view when one is given; the root of the tab_top layout must be
            // a TextView for the cast below to succeed.
            if (convertView == null) {
                convertView = LayoutInflater.from(WisdomLeakageTestMainActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tab.get(position));
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return mFragments.get(position);
        }
    }


}
