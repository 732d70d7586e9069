/*
 * Lets the user pick a single month on a year-and-month wheel embedded in the fragment's layout,
 * and reports it to the host as text or as a Calendar. The wheel starts at the entity's start
 * calendar when the entity describes a month; otherwise it starts at the current month. Each wheel
 * change writes a yyyy-MM value into tvCenter, which is the only store of the choice. The getters
 * read tvCenter back, and the delete button sets it to "全部", which the Calendar getter maps to
 * null.
 */
package com.melreza.d3.activity.record.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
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

public class RecordMonthSelectorFragment extends Fragment {
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.ib_delete)
    ImageButton ibDelete;
    private MaintenanceTiemSelectorEntity mMaintenanceTiemSelectorEntity;
    /**
     * Holds the most recently built picker. Each reopen replaces it with a new one.
     */
    private TimePickerView mPvTime;
    @Bind(R.id.fl_month_layout)
    FrameLayout flMonthLayout;
    @Bind(R.id.rl_time)
    RelativeLayout rlTime;

    public RecordMonthSelectorFragment() {
    }

    public static RecordMonthSelectorFragment newInstance(MaintenanceTiemSelectorEntity maintenanceTiemSelectorEntity) {

        Bundle arguments = new Bundle();
        arguments.putSerializable("UserCard",maintenanceTiemSelectorEntity);
        RecordMonthSelectorFragment recordMonthSelectorFragment = new RecordMonthSelectorFragment();
        recordMonthSelectorFragment.setArguments(arguments);
        return recordMonthSelectorFragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle exists only when the fragment was created through newInstance.
        mMaintenanceTiemSelectorEntity = (MaintenanceTiemSelectorEntity) getArguments().getSerializable("UserCard");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_record_months_selector, null);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the picker as soon as the view exists, so the month wheel is open on first
        // display.
        showDialog();
    }
    /**
     * The starting month is recomputed on every call from the entity, not from tvCenter. As a
     * result, reopening after a wheel change or after delete returns to the entity's month or to
     * the current month.
     */
    private void showDialog() {
        Calendar calendar =null;
        if (mMaintenanceTiemSelectorEntity != null && mMaintenanceTiemSelectorEntity.startCalendar != null && mMaintenanceTiemSelectorEntity.isMonth) {

            calendar = mMaintenanceTiemSelectorEntity.startCalendar;
        } else {
            calendar = Calendar.getInstance();
        }

        Calendar calendarStart = Calendar.getInstance();
        // The selectable range runs from January 1 of the year set here up to now; month 0 is
        // January because Calendar months are zero-based.
        calendarStart.set(2015, 0, 1);
        Calendar calendarEnd = Calendar.getInstance();

        // tvCenter is set before the build so that it shows the starting month even if the wheel
        // never moves.
        tvCenter.setText(getTime(calendar.getTime()));


        // setType enables only the year and month wheels, so the day label has no wheel. The
        // picker is placed in flMonthLayout and cannot be cancelled by an outside touch, and
        // values come from the change listener rather than the selection listener.
        mPvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        })
                .setLayoutRes(R.layout.pickerview_maintenance_selector, new CustomListener() {

            @Override
            public void customLayout(View v) {

            }
        }).
                        setType(new boolean[]{true, true, false, false, false, false}).
                        setLabel("年", "月", "日", "", "", "").setDividerColor(Color.DKGRAY).
                        setContentTextSize(20).setDate(calendar).setRangDate(calendarStart, calendarEnd).setDecorView(flMonthLayout).
                        setBackgroundId(0x00000000).setOutSideCancelable(false).
                        setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                            @Override
                            public void onTimeSelectChanged(Date date) {
                                tvCenter.setText(getTime(date));
                            }
                        }).build();
        // Shown without animation, with viewLine passed as the view tied to this show.
        mPvTime.show(viewLine, false);

    }

    /**
     * The yyyy-MM pattern matches the one getSelectorStartCanlendar parses with.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    @OnClick({R.id.rl_time, R.id.ib_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_time:
                // An open picker is left as it is. Otherwise the row is highlighted and a fresh
                // picker is built and shown.
                if (null != mPvTime && mPvTime.isShowing()) {

                }else{
                    tvCenter.setTextColor(getResources().getColor(R.color.lan));
                    viewLine.setBackgroundColor(getResources().getColor(R.color.lan));

                    showDialog();
                }

                break;
            case R.id.ib_delete:
                // Dismisses the picker if it is showing, then marks no month as selected by
                // writing "全部" and removing the highlight.
                if (null != mPvTime && mPvTime.isShowing()) {
                    mPvTime.dismiss();
                }
                tvCenter.setText("全部");
                tvCenter.setTextColor(getResources().getColor(R.color.black333333));
                viewLine.setBackgroundColor(getResources().getColor(R.color.black333333));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public String getSelectorStartTime() {
        return tvCenter.getText().toString();
    }

    /**
     * Returns null for "全部". Any other text is parsed by TimeUtil with the yyyy-MM pattern that
     * getTime writes. Call it only while the view is bound.
     */
    public Calendar getSelectorStartCanlendar() {
        String timeStrStart = tvCenter.getText().toString();

        if(timeStrStart.equals("全部")){
            return null;
        }else{
            return TimeUtil.getDateFromString(timeStrStart, "yyyy-MM");
        }
    }
}
