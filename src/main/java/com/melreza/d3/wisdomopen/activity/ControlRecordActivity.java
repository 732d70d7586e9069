/*
 * Hosts two tabs, alarm records and control records, in a ViewPager driven by a fixed indicator
 * strip. initData fills the tab titles and the two fragments in matching order and hands intent
 * extras to the fragments. It then styles the indicator and attaches the adapter last. The adapter
 * reads the titles and the fragments by position, so both lists must be filled before setAdapter
 * and must have the same length. The back icon closes the screen, and onDestroy unbinds the views.
 */
package com.melreza.d3.wisdomopen.activity;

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

import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.util.Util;
import com.melreza.d3.wisdomopen.fragment.ControlRecordFragment;
import com.melreza.d3.wisdomopen.fragment.EmergencyRecordFragment;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class ControlRecordActivity extends AbstractActivity {

    @Bind(R.id.fiv_tab)
    FixedIndicatorView mIndicatorView;
    @Bind(R.id.vp_control_record_viewpager)
    ViewPager mViewPager;
    private List<String> tab = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private IndicatorViewPager indicatorViewPager;


    @Override
    protected void initData() {
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
        // The title order must match the fragment order added below: index 0 is alarms, index 1 is
        // control.
        tab.add("报警");
        tab.add("控制");

        EmergencyRecordFragment emergencyFragment = new EmergencyRecordFragment();
        ControlRecordFragment controlFragment = new ControlRecordFragment();

        // Only u_id goes to both fragments; the remaining extras go to the control fragment alone.
        // A missing int extra falls back to -1.
        String uId = getIntent().getStringExtra("u_id");
        emergencyFragment.setU_id(uId);
        controlFragment.setU_id(uId);

        controlFragment.setDtu_sn(getIntent().getStringExtra("dtu_sn"));
        controlFragment.setDtuName(getIntent().getStringExtra("dtuName"));
        controlFragment.setOnline(getIntent().getIntExtra("online", -1));
        controlFragment.setDevice_type(getIntent().getIntExtra("device_type", -1));
        fragments.add(emergencyFragment);
        fragments.add(controlFragment);

        int selectColor = getResources().getColor(R.color.tab_control_record_select);
        int unSelectColor = getResources().getColor(R.color.tab_control_record_unSelect);
        ColorBar colorBar = new ColorBar(getApplicationContext(), selectColor, 5);
        // The bar width is given as 8dp and converted to pixels for this screen's density.
        colorBar.setWidth(Util.dip2px(this, 8.0f));
        mIndicatorView.setScrollBar(colorBar);

        // The tab text takes the selected colour and size 16.8 while active, and the other colour
        // and size 12 otherwise.
        mIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(16.8f, 12));
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs, so
        // neither page is rebuilt.
        mViewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(mIndicatorView, mViewPager);
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));


    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 顶部导航条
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
            // The view is inflated only when no recycled view is passed in. The root of the
            // tab_top layout is cast to TextView, so that root must be a TextView.
            if (convertView == null) {
                convertView = LayoutInflater.from(ControlRecordActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tab.get(position));
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the same instances built in initData, so the setters called there are
            // already applied.
            return fragments.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields after the base class has finished its own teardown.
        ButterKnife.unbind(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_control_record;
    }


}
