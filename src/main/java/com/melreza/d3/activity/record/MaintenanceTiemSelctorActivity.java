/*
 * Lets the user pick a month or a day range for the record list, and returns it by posting
 * REFRESH_MAINTENANCE_RECORD on EventBus before finishing. The incoming selection (extra
 * "UserCard", which may be null) seeds both selector fragments and decides which one is shown
 * first. ib_time_selector flips isMonth and swaps which fragment is visible. On confirm, a new
 * entity is filled from the fragment that isMonth names. A day range is then checked for a missing
 * end, a pair where only one side is "全部", and a span over 30 days, and start and end are swapped
 * if they were given in reverse.
 */
package com.melreza.d3.activity.record;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.activity.record.fragment.RecordDaySelectorFragment;
import com.melreza.d3.activity.record.fragment.RecordMonthSelectorFragment;
import com.melreza.d3.dialog.EnterDialog;
import com.melreza.d3.entity.MaintenanceTiemSelectorEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.FragmentManagerUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

public class MaintenanceTiemSelctorActivity extends BaseActivity {

    @Bind(R.id.fakeStatusBar)
    View fakeStatusBar;

    @Bind(R.id.tv_cancel)
    TextView tvCancel;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_enter)
    TextView tvEnter;

    @Bind(R.id.ib_time_selector)
    ImageButton ibTimeSelector;

    @Bind(R.id.fl_layout)
    FrameLayout fl_layout;

    /**
     * Both pickers are created once in onCreate and kept, so toggling reuses the same instances
     * instead of building new ones.
     */
    private RecordMonthSelectorFragment mRecordMonthSelectorFragment;

    private RecordDaySelectorFragment mRecordDaySelectorFragment;

    /**
     * Defaults to month mode when no selection is passed in. It must match the visible fragment,
     * because confirm reads from the fragment this flag names.
     */
    private boolean isMonth = true;

    private MaintenanceTiemSelectorEntity mMaintenanceTiemSelectorEntity;//主界面传递过来的时间对象选择结果

    private EnterDialog mEnterDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_time_selector);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        handlerIntent();
        mRecordMonthSelectorFragment = RecordMonthSelectorFragment.newInstance(mMaintenanceTiemSelectorEntity);
        mRecordDaySelectorFragment = RecordDaySelectorFragment.newInstance(mMaintenanceTiemSelectorEntity);
        // A null selection opens the month picker, which matches the default of isMonth.
        if (mMaintenanceTiemSelectorEntity == null || mMaintenanceTiemSelectorEntity.isMonth) {
            FragmentManagerUtil.start(getSupportFragmentManager().beginTransaction(), R.id.fl_layout, mRecordMonthSelectorFragment);//月份选择器
        } else {
            FragmentManagerUtil.start(getSupportFragmentManager().beginTransaction(), R.id.fl_layout, mRecordDaySelectorFragment);//天选择器
        }
    }

    private void handlerIntent() {
        mMaintenanceTiemSelectorEntity = (MaintenanceTiemSelectorEntity) getIntent().getSerializableExtra("UserCard");
        if (mMaintenanceTiemSelectorEntity != null) {
            isMonth = mMaintenanceTiemSelectorEntity.isMonth;
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_enter, R.id.ib_time_selector})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel://取消
                finish();
                break;
            case R.id.tv_enter://确认
                // This local entity shadows the field, so the selection passed in is never
                // modified. A fresh object is posted back instead.
                MaintenanceTiemSelectorEntity mMaintenanceTiemSelectorEntity = new MaintenanceTiemSelectorEntity();
                if (isMonth) {//按月选择
                    isMonth = true;
                    mMaintenanceTiemSelectorEntity.isMonth = true;
                    mMaintenanceTiemSelectorEntity.startTime = mRecordMonthSelectorFragment.getSelectorStartTime();
                    mMaintenanceTiemSelectorEntity.startCalendar = mRecordMonthSelectorFragment.getSelectorStartCanlendar();
                    // setObject attaches the entity to the shared enum constant, and
                    // MaintenanceRecordActivity reads it back from there.
                    EventBus.getDefault().post(EventType.REFRESH_MAINTENANCE_RECORD.setObject(mMaintenanceTiemSelectorEntity));
                    finish();
                } else {
                    isMonth = false;
                    mMaintenanceTiemSelectorEntity.isMonth = false;
                    mMaintenanceTiemSelectorEntity.startTime = mRecordDaySelectorFragment.getSelectorStartTime();
                    mMaintenanceTiemSelectorEntity.endTime = mRecordDaySelectorFragment.getSelectorEndTime();
                    mMaintenanceTiemSelectorEntity.startCalendar = mRecordDaySelectorFragment.getSelectorStartCanlendar();
                    mMaintenanceTiemSelectorEntity.endCalendar = mRecordDaySelectorFragment.getSelectorendCanlendar();
                    // When isSelectEndTime() returns true, confirm stops with a toast asking for
                    // an end time and the screen stays open.
                    if (mRecordDaySelectorFragment.isSelectEndTime()) {
                        ToastUtil.showToast("请选择结束时间!");
                        return;
                    }
                    // Two "全部" values or two concrete dates are accepted. If only one side is
                    // "全部", the error dialog opens and the screen stays open.
                    if ((mMaintenanceTiemSelectorEntity.startTime.equals("全部") && (!mMaintenanceTiemSelectorEntity.endTime.equals("全部"))) || (!mMaintenanceTiemSelectorEntity.startTime.equals("全部")) && mMaintenanceTiemSelectorEntity.endTime.equals("全部")) {//开始时间和结束时间其中之一是全部
                        showErroTipDialog();
                    } else {
                        // After the check above, this is true only when both values are concrete
                        // dates. A pair of "全部" values skips the range check and is posted
                        // directly.
                        if (!mMaintenanceTiemSelectorEntity.startTime.equals("全部") || !mMaintenanceTiemSelectorEntity.endTime.equals("全部")) {//非全部,开始时间晚于结束时间则进行调换
                            // The two are compared as epoch milliseconds. If start is later, the
                            // calendars and the strings are swapped together so that each string
                            // stays paired with its calendar.
                            if (mMaintenanceTiemSelectorEntity.startCalendar.getTime().getTime() > mMaintenanceTiemSelectorEntity.endCalendar.getTime().getTime()) {
                                Calendar mCalendar = mMaintenanceTiemSelectorEntity.endCalendar;
                                mMaintenanceTiemSelectorEntity.endCalendar = mMaintenanceTiemSelectorEntity.startCalendar;
                                mMaintenanceTiemSelectorEntity.startCalendar = mCalendar;
                                String startTime = mMaintenanceTiemSelectorEntity.endTime;
                                mMaintenanceTiemSelectorEntity.endTime = mMaintenanceTiemSelectorEntity.startTime;
                                mMaintenanceTiemSelectorEntity.startTime = startTime;
                            }
                            // Gives the span in whole days. Adding 1,000,000 ms before the integer
                            // division lets a span just short of a full day count as that day. For
                            // example, a 30-day gap gives (2,592,000,000 + 1,000,000) / 86,400,000
                            // = 30 and passes, while a 31-day gap gives 31 and is rejected.
                            long total = (mMaintenanceTiemSelectorEntity.endCalendar.getTime().getTime() - mMaintenanceTiemSelectorEntity.startCalendar.getTime().getTime() + 1000000L) / 86400000L;
                            if (total > 30) {
                                showErroTipDialog();
                                return;
                            }
                        }
                        EventBus.getDefault().post(EventType.REFRESH_MAINTENANCE_RECORD.setObject(mMaintenanceTiemSelectorEntity));
                        finish();
                    }
                }
                break;
            case R.id.ib_time_selector://切换按月/按天选择
                // The flag is flipped first. Then one transaction shows the newly chosen picker
                // and hides the other, and the icon is set to match the mode.
                isMonth = !isMonth;
                FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
                if (isMonth) {
                    FragmentManagerUtil.showFragment(mRecordMonthSelectorFragment, mFragmentTransaction, R.id.fl_layout);//月份选择器
                    FragmentManagerUtil.hideFragment(mFragmentTransaction, mRecordDaySelectorFragment);//天选择器
                    ibTimeSelector.setBackgroundResource(R.drawable.iv_monthly_selection);
                } else {
                    FragmentManagerUtil.showFragment(mRecordDaySelectorFragment, mFragmentTransaction, R.id.fl_layout);//天选择器
                    FragmentManagerUtil.hideFragment(mFragmentTransaction, mRecordMonthSelectorFragment);//月份选择器
                    ibTimeSelector.setBackgroundResource(R.drawable.iv_day_selection);
                }
                mFragmentTransaction.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * 天数选择超过30天的错误提示框
     */
    private void showErroTipDialog() {
        // A new dialog is built on each call and kept in the field, so its listener can dismiss it
        // and onDestroy can close it.
        mEnterDialog = new EnterDialog(this).setOnMsgClickListener(v -> mEnterDialog.dismiss()).setMsg("您选择的范围超过了30天,\n请缩小范围后重试！");
        mEnterDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still open so that it does not outlive the activity's window.
        if (mEnterDialog != null) {
            mEnterDialog.dismiss();
        }
    }
}
