/*
 * Shows day, week and month report fragments in a NoScrollViewPager driven by three radio buttons.
 * The pager and the buttons are kept in step both ways. onClick colors the chosen button, checks
 * it and moves the pager, and onPageSelected checks the button for the page that became current.
 */
package com.melreza.d3.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.d3.R;
import com.melreza.d3.adapter.StatementPagerAdapter;
import com.melreza.d3.fragment.Facility_dayFragment;
import com.melreza.d3.fragment.Facility_monthFragment;
import com.melreza.d3.fragment.Facility_weekFragment;
import com.melreza.d3.widget.NoScrollViewPager;

import java.util.ArrayList;

public class StatementActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.rb_day_report)
    RadioButton rbDayReport;
    @Bind(R.id.rb_month_report)
    RadioButton rbMonthReport;
    @Bind(R.id.rg_report)
    RadioGroup rgReport;
    @Bind(R.id.vp_report)
    NoScrollViewPager mViewPager;
    /**
     * The list order fixes the page indexes: 0 day, 1 week, 2 month. onPageSelected and onClick
     * both depend on this order.
     */
    private ArrayList<Fragment> mList=null;
    private StatementPagerAdapter mAdapter;
    @Bind(R.id.rb_week_report)
    RadioButton rbWeekReport;
    @Bind(R.id.my_progress)
    ProgressBar progressbar;
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    /**
     * Returns the field bound in onCreate, so it is null before ButterKnife.bind has run.
     */
    public ProgressBar getProgressbar(){
        return progressbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement);
        // Binding must come before initView, which uses mViewPager.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        // Day, week, month is the order added, so the week page is index 1 even though the month
        // button is bound before the week button.
        mList = new ArrayList<>();
        Facility_dayFragment dayF = new Facility_dayFragment();                        //日报表
        mList.add(dayF);
        Facility_weekFragment weekF = new Facility_weekFragment();
        mList.add(weekF);                                                              //周报表
        Facility_monthFragment monthFragment = new Facility_monthFragment();//月报表
        mList.add(monthFragment);
        mAdapter = new StatementPagerAdapter(getSupportFragmentManager(),mList);
        mViewPager.setAdapter(mAdapter);
        // This activity receives page changes, and only onPageSelected acts on them.
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the checked state follows the page here; text colors are changed only in onClick.
        switch (position)
        {
            case 0:
                rbDayReport.setChecked(true);
                break;
            case 1:
                rbWeekReport.setChecked(true);
                break;
            case 2:
                rbMonthReport.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.rb_day_report, R.id.rb_month_report, R.id.rb_week_report, R.id.iv_return_image})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_return_image://返回键
                this.finish();
                break;
            case R.id.rb_day_report:
                // The chosen button takes R.color.lan and the other two turn black.
                rbDayReport.setTextColor(getResources().getColor(R.color.lan));
                rbMonthReport.setTextColor(Color.BLACK);
                rbWeekReport.setTextColor(Color.BLACK);
                rbDayReport.setChecked(true);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rb_week_report:
                rbDayReport.setTextColor(Color.BLACK);
                rbMonthReport.setTextColor(Color.BLACK);
                rbWeekReport.setTextColor(getResources().getColor(R.color.lan));
                rbWeekReport.setChecked(true);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rb_month_report:
                rbDayReport.setTextColor(Color.BLACK);
                rbMonthReport.setTextColor(getResources().getColor(R.color.lan));
                rbWeekReport.setTextColor(Color.BLACK);
                rbMonthReport.setChecked(true);
                mViewPager.setCurrentItem(2);
                break;
        }
        // The base handler runs after the local case, including after finish() for the return
        // image.
        super.onClick(v);
    }
}
