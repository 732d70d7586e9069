/*
 * Shows start and end date fields that the user edits through a year-month-day wheel picker
 * embedded in the fragment's own layout, and exposes the chosen dates to the host. The arguments
 * carry a selector entity that seeds both texts when it describes a day range; otherwise the start
 * shows today. The two text views are the only store of the selection: the picker's change
 * listener writes formatted dates into them, the getters parse them back, and the literal "全部"
 * means no date chosen. Opening one field's picker from a click dismisses the other field's
 * picker.
 */
package com.melreza.d3.activity.record.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melreza.d3.R;
import com.melreza.d3.entity.MaintenanceTiemSelectorEntity;
import com.melreza.d3.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RecordDaySelectorFragment extends Fragment {
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.ll_time_start)
    LinearLayout llTimeStart;
    @Bind(R.id.fl_month_layout)
    FrameLayout fl_month_layout;
    @Bind(R.id.tv_time_start)
    TextView tvTimeStart;
    @Bind(R.id.tv_time_end)
    TextView tvTimeEnd;
    @Bind(R.id.ll_end_time)
    LinearLayout llEndTime;
    @Bind(R.id.ib_delete)
    ImageButton ibDelete;
    /**
     * These hold the latest picker for each field. Each reopen builds a new picker and replaces
     * the reference, and the reference is then only used for isShowing and dismiss checks.
     */
    private TimePickerView mStartTime;
    private TimePickerView mEndTime;
    /**
     * Read from the arguments in onCreate. It is null if the host passed null to newInstance.
     */
    private MaintenanceTiemSelectorEntity mMaintenanceTiemSelectorEntity;
    @Bind(R.id.view_time_start)
    View viewTimeStart;
    @Bind(R.id.view_time_end)
    View viewTimeEnd;

    public RecordDaySelectorFragment() {
    }

    /**
     * Stores the entity under the "UserCard" key so that onCreate can read it back, including
     * after the fragment is recreated.
     */
    public static RecordDaySelectorFragment newInstance(MaintenanceTiemSelectorEntity maintenanceTiemSelectorEntity) {

        Bundle arguments = new Bundle();
        arguments.putSerializable("UserCard",maintenanceTiemSelectorEntity);
        RecordDaySelectorFragment recordDaySelectorFragment = new RecordDaySelectorFragment();
        recordDaySelectorFragment.setArguments(arguments);
        return recordDaySelectorFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment having been created through newInstance, so that an arguments
        // bundle exists.
        mMaintenanceTiemSelectorEntity = (MaintenanceTiemSelectorEntity) getArguments().getSerializable("UserCard");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_record_day_selector, null);
        // After this call every @Bind field is valid until onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The entity's texts are reused only for a day-mode entity whose start is not "全部". A
        // month-mode entity, a "全部" start or a null entity shows today's yyyy-MM-dd date instead,
        // and in that case the end text is left as the layout provides it.
        if (mMaintenanceTiemSelectorEntity != null && !mMaintenanceTiemSelectorEntity.isMonth && !mMaintenanceTiemSelectorEntity.startTime.equals("全部")) {
            tvTimeStart.setText(mMaintenanceTiemSelectorEntity.startTime);
            tvTimeEnd.setText(mMaintenanceTiemSelectorEntity.endTime);
        } else {
            tvTimeStart.setText(getTime(Calendar.getInstance().getTime()));
        }

        // The start text is parsed back so that both branches share one path. A blank or "全部"
        // text, or a null parse result, falls back to the current time.
        String timeStrStart = tvTimeStart.getText().toString();
        Calendar calendarStart = null;
        if (!TextUtils.isEmpty(timeStrStart) && !"全部".equals(timeStrStart)) {
            calendarStart = TimeUtil.getDateFromString(timeStrStart,"yyyy-MM-dd");
        }
        if (null == calendarStart) {
            calendarStart = Calendar.getInstance();
        }


        // Opens the start picker straight away, so the fragment first appears with the start field
        // in edit mode.
        mStartTime = showDialog(calendarStart,tvTimeStart);
    }

    /**
     * Builds and shows a picker that starts at calendarDate and is bounded from January 1 of the
     * year set here up to now; Calendar months are zero-based, so 0 is January. The picker is
     * hosted inside fl_month_layout, cannot be cancelled by an outside touch, and has no confirm
     * step: every wheel change is written straight into tvTime through the change listener.
     */
    private TimePickerView showDialog(Calendar calendarDate,TextView tvTime) {
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(2015, 0, 1);
        Calendar calendarEnd = Calendar.getInstance();
        TimePickerView pvDetailTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {


            }
        }).setLayoutRes(R.layout.pickerview_maintenance_selector, new CustomListener() {

            @Override
            public void customLayout(View v) {

            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "", "", "").setDividerColor(Color.DKGRAY).setContentTextSize(20).setDate(calendarDate).setRangDate(calendarStart, calendarEnd).setDecorView(fl_month_layout).setBackgroundId(0x00000000).setOutSideCancelable(false).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                tvTime.setText(getTime(date));
            }
        }).build();

        // Shows the picker without animation. The returned reference lets the caller check
        // isShowing and dismiss it later.
        pvDetailTime.show(tvTime,false);
        return pvDetailTime;
    }

    /**
     * Formats with the yyyy-MM-dd pattern that the Calendar getters and onActivityCreated parse
     * with, so the text round-trips.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @OnClick({R.id.ib_delete, R.id.ll_end_time, R.id.ll_time_start})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_time_start:
                // Dismisses the end picker first so that only the start picker occupies
                // fl_month_layout.
                if (null != mEndTime && mEndTime.isShowing()) {
                    mEndTime.dismiss();
                }

                // If the start picker is already showing, nothing is rebuilt, and only the end
                // field's highlight is reset below.
                if(null != mStartTime && mStartTime.isShowing()){

                }else{
                    //开始时间
                    String  timeStrStart = tvTimeStart.getText().toString();
                    Calendar calendarStart = null;
                    if (!TextUtils.isEmpty(timeStrStart) && !"全部".equals(timeStrStart)) {

                        calendarStart = TimeUtil.getDateFromString(timeStrStart, "yyyy-MM-dd");

                    }

                    if (null == calendarStart) {
                        calendarStart = Calendar.getInstance();
                    }
                    mStartTime = showDialog(calendarStart,tvTimeStart);
                    // The text is set again after the build so that a "全部" or unparsable start now
                    // shows today's date. This matches the position where the wheel opens.
                    tvTimeStart.setText(getTime(calendarStart.getTime()));
                    // The R.color.lan color marks the field being edited. The other field is reset
                    // to R.color.black333333 after the if-else, whichever branch ran.
                    tvTimeStart.setTextColor(getResources().getColor(R.color.lan));
                    viewTimeStart.setBackgroundColor(getResources().getColor(R.color.lan));

                }

                tvTimeEnd.setTextColor(getResources().getColor(R.color.black333333));
                viewTimeEnd.setBackgroundColor(getResources().getColor(R.color.black333333));

                break;
            case R.id.ll_end_time:
                if (null != mStartTime && mStartTime.isShowing()) {
                    mStartTime.dismiss();
                }
                if(null != mEndTime && mEndTime.isShowing()){

                }else{
                    //结束时间
                    String  timeStrEnd = tvTimeEnd.getText().toString();
                    Calendar calendarEnd = null;
                    // Besides blank and "全部", the end text also treats "结束时间" as no date, so an
                    // unset end opens at today.
                    if (!TextUtils.isEmpty(timeStrEnd) && !"全部".equals(timeStrEnd) && !"结束时间".equals(timeStrEnd)) {
                        calendarEnd = TimeUtil.getDateFromString(timeStrEnd, "yyyy-MM-dd");
                    }
                    if (null == calendarEnd) {
                        calendarEnd = Calendar.getInstance();
                    }
                    mEndTime = showDialog(calendarEnd,tvTimeEnd);
                    tvTimeEnd.setText(getTime(calendarEnd.getTime()));
                    tvTimeEnd.setTextColor(getResources().getColor(R.color.lan));
                    viewTimeEnd.setBackgroundColor(getResources().getColor(R.color.lan));
                }

                tvTimeStart.setTextColor(getResources().getColor(R.color.black333333));
                viewTimeStart.setBackgroundColor(getResources().getColor(R.color.black333333));


                break;
            // Clear dismisses any showing picker but keeps both references. It then writes "全部" to
            // both fields, which the Calendar getters report as null, and removes both highlights.
            case R.id.ib_delete:
                if (null != mStartTime) {
                    closeTimePickerView(mStartTime);
                }

                if (null != mEndTime) {
                    closeTimePickerView(mEndTime);
                }

                tvTimeStart.setText("全部");
                tvTimeEnd.setText("全部");
                tvTimeStart.setTextColor(getResources().getColor(R.color.black333333));
                tvTimeEnd.setTextColor(getResources().getColor(R.color.black333333));
                viewTimeStart.setBackgroundColor(getResources().getColor(R.color.black333333));
                viewTimeEnd.setBackgroundColor(getResources().getColor(R.color.black333333));

                break;
        }
    }
    private void closeTimePickerView(TimePickerView timePickerView) {
        if(timePickerView != null && timePickerView.isShowing()){
            timePickerView.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Returns the raw text, which may be "全部" or another label rather than a yyyy-MM-dd date.
     */
    public String getSelectorStartTime() {
        return tvTimeStart.getText().toString();
    }

    public String getSelectorEndTime() {
        return tvTimeEnd.getText().toString();
    }

    /**
     * Returns null for "全部". Any other text is passed to TimeUtil with the same yyyy-MM-dd pattern
     * that getTime writes. Call it only while the view is bound.
     */
    public Calendar getSelectorStartCanlendar() {
        String timeStrStart = tvTimeStart.getText().toString();
        if(timeStrStart.equals("全部")){
            return null;
        }else{
            return TimeUtil.getDateFromString(timeStrStart, "yyyy-MM-dd");
        }

    }

    /**
     * Returns null for "结束时间" as well as "全部", so a null result covers both a cleared end and an
     * end never set.
     */
    public Calendar getSelectorendCanlendar() {
        String timeStrEnd = tvTimeEnd.getText().toString();
        if(timeStrEnd.equals("全部") || timeStrEnd.equals("结束时间")){
            return null;
        }else{
            return TimeUtil.getDateFromString(timeStrEnd, "yyyy-MM-dd");
        }

    }

    /**
     * True only while the end text is exactly "結束时间" is not what it checks; it checks exactly
     * "结束时间". Once a pick or a delete has changed the text (delete writes "全部"), it returns false.
     */
    public boolean isSelectEndTime() {

        String timeStrEnd = tvTimeEnd.getText().toString();
        if(timeStrEnd.equals("结束时间")){
            return true;
        }else{
            return false;
        }
    }
}
