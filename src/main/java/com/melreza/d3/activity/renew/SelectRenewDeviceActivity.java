/*
 * Shows one unit's devices across four swipeable tabs (all, expired, about to expire, normal) and
 * can open a device search for the same unit. initData reads the unit id and u_id from the
 * launching intent and registers with EventBus. It then calls initView, which builds one
 * SelectRenewDeviceFragment per tab and attaches them to the ViewPager through an indicator
 * adapter. The inner adapter reads both the tab title list and the fragment list, so the two must
 * stay the same length and order. A "完成支付" string event closes the screen, and onDestroy unbinds
 * the views and unregisters from EventBus.
 */
package com.melreza.d3.activity.renew;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.LogUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.fragment.SelectRenewDeviceFragment;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.Util;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectRenewDeviceActivity extends AbstractActivity {
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.im_title_right)
    View imRight;
    @Bind(R.id.vp_select_renew_device)
    ViewPager mViewPager;
    @Bind(R.id.fiv_main_indicator)
    FixedIndicatorView mIndicatorView;
    @Bind(R.id.tv_search)
    View tvSearch;
    @Bind(R.id.header_line)
    View headerLine;

    /**
     * Unit id taken from the "id" extra; it is handed to every fragment's loadData and forwarded
     * to the search screen.
     */
    private String unit_id;
    private String u_id;

    /**
     * Tab titles, matched by index with fragments: getCount uses this list's size while
     * getFragmentForPage indexes fragments, so both need one entry per page.
     */
    private List<String> tab = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_renew_device;
    }

    @Override
    protected void initData() {
        SystemBarVisibleUtil.visibleOnHide(this);
        // Registration here is paired with the unregister in onDestroy, so string events reach
        // this activity only while it exists.
        EventBus.getDefault().register(this);

        // The extras must be read before initView, because every fragment is given unit_id and
        // u_id as it is created.
        unit_id = getIntent().getStringExtra("id");
        u_id=getIntent().getStringExtra("u_id");
        LogUtils.d("设备"+unit_id);

        initView();

    }

    private void initView() {
        imRight.setVisibility(View.GONE);
        headerLine.setVisibility(View.GONE);
        title.setText("选择设备");
        tab.add("全部");
        tab.add("已过期");
        tab.add("将到期");
        tab.add("正常");
        // The second argument to loadData equals the tab's position (0 all, 1 expired, 2 about to
        // expire, 3 normal), so each page filters the same unit differently.
        SelectRenewDeviceFragment selectRenewDeviceFragmentAll = new SelectRenewDeviceFragment();
        selectRenewDeviceFragmentAll.loadData(unit_id, 0);
        selectRenewDeviceFragmentAll.setU_id(u_id);
        fragments.add(selectRenewDeviceFragmentAll);
        SelectRenewDeviceFragment selectRenewDeviceFragmentOverdue = new SelectRenewDeviceFragment();
        selectRenewDeviceFragmentOverdue.loadData(unit_id, 1);
        selectRenewDeviceFragmentOverdue.setU_id(u_id);
        fragments.add(selectRenewDeviceFragmentOverdue);
        SelectRenewDeviceFragment selectRenewDeviceFragmentWillExpire = new SelectRenewDeviceFragment();
        selectRenewDeviceFragmentWillExpire.loadData(unit_id, 2);
        selectRenewDeviceFragmentWillExpire.setU_id(u_id);
        fragments.add(selectRenewDeviceFragmentWillExpire);
        SelectRenewDeviceFragment selectRenewDeviceFragmentNormal = new SelectRenewDeviceFragment();
        selectRenewDeviceFragmentNormal.loadData(unit_id, 3);
        selectRenewDeviceFragmentNormal.setU_id(u_id);
        fragments.add(selectRenewDeviceFragmentNormal);

        // Links the fixed tab strip to the pager so that the tabs and the pages move together.
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(mIndicatorView, mViewPager);
        ColorBar colorBar = new ColorBar(SelectRenewDeviceActivity.this, 0xFF227AE2, 4);
        // The sliding underline is fixed at 15dp wide instead of spanning the whole tab.
        colorBar.setWidth(Util.dip2px(SelectRenewDeviceActivity.this, 15));
        mIndicatorView.setScrollBar(colorBar);
        int selectColor = Color.parseColor("#FF058FF0");
        int unSelectColor = SelectRenewDeviceActivity.this.getResources().getColor(R.color.gary_3);
        // Selected and unselected tabs differ only in colour; both sizes are 14, so the text does
        // not grow when a tab is selected.
        mIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(14, 14));
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // With a limit equal to the page count (4), every fragment stays alive, so switching tabs
        // does not rebuild a page and reload its data.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Every String posted on the default bus arrives here on the main thread; only "完成支付" closes
     * the screen, and other strings are ignored.
     */
    public void onEventMainThread(String event) {
        if ("完成支付".equals(event)) {
            finish();
        }
    }

    @Override
    @OnClick({R.id.iv_return_image, R.id.rl_search_monitor})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.rl_search_monitor:
                // The search screen receives only the unit id, not u_id.
                Bundle bundle = new Bundle();
                bundle.putString("id", unit_id);
                ActUtil.toActiviy(this, SearchRenewDeviceActivity.class, bundle);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pager adapter that serves tab views from tab and pages from fragments, using the same
     * position for both.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tab.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused; a new one is inflated from tab_top, whose root must
            // be a TextView for the cast below.
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectRenewDeviceActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tab.get(position));
            // The tab width is the measured text width plus 32dp of padding; for example, 40px of
            // text at density 2 gives 40 + 64 = 104px.
            textView.setWidth(getTextWidth(textView) + Util.dip2px(getApplicationContext(), 32));
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fragments.get(position);
        }

        /**
         * Measures the text's ink bounds with the view's own Paint and returns left plus width,
         * i.e. the right edge; for example, left 2 and width 38 give 40. A null view returns 0.
         */
        private int getTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();

            paint.getTextBounds(text, 0, text.length(), bounds);
            int width = bounds.left + bounds.width();
            return width;
        }
    }


}
