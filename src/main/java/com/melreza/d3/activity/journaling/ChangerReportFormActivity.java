/*
 * Hosts the report screen in one frame container and picks its first fragment from the stored user
 * role and agent flag: either a statistics view or the report form. Both fragments are created on
 * every start, but only one is placed in the container. Back presses go first to the report form's
 * nested back stack, so a page pushed inside it is popped before the activity closes. showFragment
 * lets other code switch between the two by showing one and hiding the other. The report-form
 * fragment is public because its child pages reach it through this activity.
 */
package com.melreza.d3.activity.journaling;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.activity.journaling.fragment.ReportFormFragment;
import com.melreza.d3.activity.journaling.fragment.StatisticsFragment;
import com.melreza.d3.util.FragmentManagerUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;

public class ChangerReportFormActivity extends BaseActivity {

    @Bind(R.id.fl_layout2)
    FrameLayout flLayout;
    /**
     * Public so nested fragments such as LoadWebFragment can reach the report form through the
     * host activity.
     */
    public ReportFormFragment reportFormFragment;
    private StatisticsFragment statisticsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changer_report_form);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        initView();
    }

    private void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        reportFormFragment = ReportFormFragment.newInstance();
        statisticsFragment = StatisticsFragment.newInstance();

        //角色为2且不是代理时，添加的Fragment不同
        if (ShareUtils.getUseradmin().equals("2") && "false".equals(ShareUtils.getString("is_agent"))) {
            // Only an admin value of "2" together with is_agent exactly "false" shows statistics;
            // any other pair, including a missing is_agent, falls through to the report form.
            fragmentTransaction.replace(R.id.fl_layout2, statisticsFragment);
        } else {
            fragmentTransaction.replace(R.id.fl_layout2, reportFormFragment);
        }

        // onBackPressed never calls super, so this back-stack entry is never popped by the back
        // key; back finishes the activity instead.
        fragmentTransaction.addToBackStack(null);
        // Allowing state loss keeps this commit from throwing if the activity state has already
        // been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {

        try {
            // More than one entry means a page has been pushed on top of the form's first child.
            // Popping it brings back the button row and hides the time label.
            if (reportFormFragment.getChildFragmentManager().getBackStackEntryCount() > 1) {
                reportFormFragment.getChildFragmentManager().popBackStack();
                reportFormFragment.ll_layout_btn.setVisibility(View.VISIBLE);
                reportFormFragment.tvTime.setVisibility(View.GONE);
            } else {
                finish();
            }
        }catch (Exception e){
            // Any failure here, for example the report form's views not being bound on the
            // statistics path, still closes the screen, so back never gets stuck.
            finish();
        }

    }


    /**
     * true shows the report form and hides statistics, false the reverse. Both changes go in one
     * transaction, so only one fragment is visible after the commit.
     */
    public void showFragment(boolean show) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //采用显示和隐藏的方式切换Fragment
        if (show) {
            FragmentManagerUtil.showFragment(reportFormFragment, fragmentTransaction, R.id.fl_layout2);
            FragmentManagerUtil.hideFragment(fragmentTransaction, statisticsFragment);
        } else {
            FragmentManagerUtil.showFragment(statisticsFragment, fragmentTransaction, R.id.fl_layout2);
            FragmentManagerUtil.hideFragment(fragmentTransaction, reportFormFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }
}
