/*
 * Shows equipment maintenance or alarm handling records on one screen, whose body is a stack of
 * fragments in fl_layout. onCreate binds the views, registers with EventBus, reads the record type
 * and pushes MaintenanceRecordFragment as the first back-stack entry, so the entry count is 1 at
 * the base. The time button opens MaintenanceTiemSelctorActivity with the current selection. When
 * that screen posts REFRESH_MAINTENANCE_RECORD, onEventMainThread stores the new selection, shows
 * it and asks the fragment to reload. The search button passes record_type and the selection to
 * SearchMaintenanceRecordActivity, and the right button pushes a list fragment over the base.
 */
package com.melreza.d3.activity.record;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.activity.record.fragment.MaintenanceMonitorListFragment;
import com.melreza.d3.activity.record.fragment.MaintenanceRecordFragment;
import com.melreza.d3.activity.record.fragment.MaintenanceUnitListFragment;
import com.melreza.d3.entity.MaintenanceTiemSelectorEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;

import de.greenrobot.event.EventBus;

/**
 * 维护记录所有数据
 */

public class MaintenanceRecordActivity extends BaseActivity {


    @Bind(R.id.fl_layout)
    FrameLayout fl_layout;//维护记录各种数据页

    @Bind(R.id.tv_right)
    ImageView tv_right;//右边改变按钮

    @Bind(R.id.tv_title)
    TextView tvTitle;//标题名称

    @Bind(R.id.tv_time_selector)
    TextView tvTimeSelector;//当前选择的时间

    @Bind(R.id.rl_time_select_layout)
    RelativeLayout rl_time_select_layout;

    @Bind(R.id.iv_return_image)
    ImageView iv_return_image;

    /**
     * Set once in initView and kept so that a new time selection can call loadData on it.
     */
    private MaintenanceRecordFragment mFragment;

    /**
     * Stays null until the first REFRESH_MAINTENANCE_RECORD event and is passed on as it is, so
     * the selector and search screens get null before any time has been chosen.
     */
    private MaintenanceTiemSelectorEntity mMaintenanceTiemSelectorEntity;//选择完成后的时间参数选择

    private boolean isMonth;//是否选择的是按月查询,其余则按 天查询

    /**
     * Also picks the title text, and decides whether tv_right can ever be shown.
     */
    private int record_type;//传过来的是设备维护还是报警维护 1-设备维护 其他-报警维护

    private static final String TAG = "MaintenanceRecordActivity";

    public MaintenanceTiemSelectorEntity getMaintenanceTiemSelectorEntity() {
        return mMaintenanceTiemSelectorEntity;
    }

    public FrameLayout getFl_layout() {
        return fl_layout;
    }

    public ImageView getIv_return_image() {
        return iv_return_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_record2);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        EventBus.getDefault().register(this);
        handlerParams();
        initView();
    }

    /**
     * 处理各类参数
     */
    private void handlerParams() {
        // The extra key "UserCard" carries the record type here. A missing extra gives 1, the
        // equipment maintenance case.
        record_type = getIntent().getIntExtra("UserCard", 1);
        tvTitle.setText(record_type == 1 ? "设备维护记录" : "报警处理记录");
        // Must run after record_type is set, because setReplaceVisible reads it.
        setReplaceVisible(true);
    }

    /**
     * 设置标题
     *
     * @param title 标题名称
     */
    public void setActTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 设置右边改变按钮是否可见
     *
     * @param vis
     */
    public void setReplaceVisible(boolean vis) {
        // For record_type 1 the button stays hidden whatever vis is. With vis true and record_type
        // 2, it shows.
        tv_right.setVisibility(vis && record_type != 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置时间选择器是否显示
     *
     * @param vis
     */
    public void setVisibleSelectTime(boolean vis) {
        rl_time_select_layout.setVisibility(vis ? View.VISIBLE : View.GONE);
    }


    @Override
    @OnClick({R.id.rl_time_selector, R.id.tv_search, R.id.tv_right, R.id.iv_return_image})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_return_image://后退按键
                FragmentManager mFragmentManager = getSupportFragmentManager();
                // The base fragment counts as one entry, so a count of 2 means the pop below
                // returns to MaintenanceRecordFragment, and its title is restored first.
                if (mFragmentManager.getBackStackEntryCount() == 2) {
                    tvTitle.setText(record_type == 1 ? "设备维护记录" : "报警处理记录");
                }
                // With more than one entry the top fragment is popped. At the base the activity
                // finishes instead of popping down to an empty container.
                if (mFragmentManager.getBackStackEntryCount() > 1) {
                    if (getSupportFragmentManager().popBackStackImmediate()) {

                    } else {
                        supportFinishAfterTransition();
                    }
                } else {
                    finish();
                }
                // The count is read again after the synchronous pop, so a value of 1 means the
                // base is showing and the right button may appear again.
                if (mFragmentManager.getBackStackEntryCount() == 1) {
                    setReplaceVisible(true);
                }
                break;
            case R.id.rl_time_selector://时间选择事件
                Bundle mBundle = new Bundle();
                // Sends the current selection so the selector opens in the same month or day mode;
                // null opens month mode.
                mBundle.putSerializable("UserCard", mMaintenanceTiemSelectorEntity);
                ActUtil.<MaintenanceTiemSelctorActivity>toActiviy(this, MaintenanceTiemSelctorActivity.class, mBundle);
                break;
            case R.id.tv_right://设备维护单位 改变按钮事件
                FragmentManager mFragmentManager1 = getSupportFragmentManager();
                FragmentTransaction mFragmentTransaction = mFragmentManager1.beginTransaction();
                // A getUseradmin value of "2" opens the unit list and any other value opens the
                // monitor list. Either one is added over the base and put on the back stack, so
                // going back removes it.
                if (ShareUtils.getUseradmin().equals("2")) {
                    mFragmentTransaction.add(R.id.fl_layout, new MaintenanceUnitListFragment());//设备维护单位列表
                    mFragmentTransaction.addToBackStack(null);
                } else {
                    mFragmentTransaction.add(R.id.fl_layout, MaintenanceMonitorListFragment.newInstace(0));//维护监控列表
                    mFragmentTransaction.addToBackStack(null);
                }
                mFragmentTransaction.commitAllowingStateLoss();
                break;
            case R.id.tv_search://查询,进入维护记录查询界面
                Bundle bundle = new Bundle();
                bundle.putInt("record_type", record_type);
                bundle.putSerializable("UserCard", mMaintenanceTiemSelectorEntity);
                ActUtil.<SearchMaintenanceRecordActivity>toActiviy(this, SearchMaintenanceRecordActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Repeats the iv_return_image logic so that system back and the on-screen back button
        // behave the same. super.onBackPressed is not called, so the pop or finish here is the
        // only handling.
        FragmentManager mFragmentManager = getSupportFragmentManager();
        if (mFragmentManager.getBackStackEntryCount() == 2) {
            tvTitle.setText(record_type == 1 ? "设备维护记录" : "报警处理记录");
        }
        if (mFragmentManager.getBackStackEntryCount() > 1) {
            if (getSupportFragmentManager().popBackStackImmediate()) {

            } else {
                supportFinishAfterTransition();
            }
        } else {
            finish();
        }
        if (mFragmentManager.getBackStackEntryCount() == 1) {
            setReplaceVisible(true);
        }
    }

    private void initView() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragment = MaintenanceRecordFragment.newInstance(record_type);
        // replace clears whatever fl_layout holds. addToBackStack makes this the single base entry
        // that both back handlers count from.
        mFragmentTransaction.replace(R.id.fl_layout, mFragment);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * greenrobot EventBus calls this by name on the main thread, which the view updates below
     * need.
     */
    public void onEventMainThread(EventType eventType) {
        switch (eventType) {
            case REFRESH_MAINTENANCE_RECORD://选择时间完成
                // The payload travels inside the enum constant, which is one shared instance, so
                // this reads the last object the poster set on it.
                mMaintenanceTiemSelectorEntity= (MaintenanceTiemSelectorEntity) eventType.getObject();
                isMonth = mMaintenanceTiemSelectorEntity.isMonth;
                // Month mode shows only the start. Day mode shows start and end on two lines, so A
                // and B become "A\nB". The exception is "全部" (all), which is shown on its own.
                if (mMaintenanceTiemSelectorEntity.isMonth) {
                    tvTimeSelector.setText(mMaintenanceTiemSelectorEntity.startTime);
                } else {
                    if (mMaintenanceTiemSelectorEntity.startTime.equals("全部")) {
                        tvTimeSelector.setText(mMaintenanceTiemSelectorEntity.startTime);
                    } else {
                        tvTimeSelector.setText(mMaintenanceTiemSelectorEntity.startTime + "\n" + mMaintenanceTiemSelectorEntity.endTime);
                    }
                }
                // Guards against an event that arrives before initView has created the fragment.
                if (mFragment != null) {
                    mFragment.loadData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus drops its reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
