/*
 * Screen for creating one timed task: the user picks one of two options and a time of day, and the
 * commit button returns them to the calling activity as a CompanyWisdomTaskBean. Each picker
 * stores its choice in a field and then calls setFinishBtBg. That method keeps the commit button
 * dimmed and disabled until both a time and a task have been picked. Nothing is saved here; the
 * result goes back only through the result Intent.
 */
package com.melreza.d3.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.entity.CompanyWisdomTaskBean;
import com.melreza.d3.util.SingleOptionsPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CompanyWisdomAddTaskActivity extends AbstractActivity {

    private static final String TAG = AddDeviceLastActivity.class.getSimpleName();
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.bt_commit)
    Button mBtFinish;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.im_title_right)
    View titleRight;
    @Bind(R.id.tv_task)
    TextView mtvTask;
    /**
     * Set only by the time picker callback and used only as the "time chosen" flag in
     * setFinishBtBg; the committed time is read back from mTvTime instead.
     */
    private Date timeDate;
    /**
     * Index into showSelectTaskDialog's list, -1 until a task is picked; -1 keeps the commit
     * button disabled.
     */
    private int timeTask = -1;
    private TimePickerView mTimePickerView;

    @Override
    protected void initData() {
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
        title.setText("新增定时任务");
        titleRight.setVisibility(View.GONE);
        // Runs before any pick, so the button starts disabled because timeDate and timeTask both
        // start unset.
        setFinishBtBg();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_wisdom_add_task;
    }

    @OnClick({R.id.rl_task, R.id.rl_time, R.id.bt_commit, R.id.iv_return_image})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_return_image:
                finish();
                break;
            case R.id.rl_task:
                showSelectTaskDialog();
                break;
            case R.id.rl_time:
                showSelectTimeDialog();
                break;
            case R.id.bt_commit:
                // Reachable only after setFinishBtBg enabled the button, so timeTask is 0 or 1 and
                // mTvTime holds a formatted time such as "08:30:00".
                CompanyWisdomTaskBean mCompanyWisdomTaskBean = new CompanyWisdomTaskBean();
                mCompanyWisdomTaskBean.setSwitch_command(timeTask);
                mCompanyWisdomTaskBean.setTime_str(mTvTime.getText().toString());

                Intent mIntent = new Intent();
                mIntent.putExtra("result", mCompanyWisdomTaskBean);
                // The bean travels under the "result" key, and the caller receives result code 200
                // rather than RESULT_OK.
                setResult(200, mIntent);
                finish();
                break;
            default:
                break;
        }
    }

    private void showSelectTaskDialog() {
        final List<String> listTask = new ArrayList<>();
        listTask.add("分闸");
        listTask.add("合闸");
        SingleOptionsPicker.openOptionsPicker(CompanyWisdomAddTaskActivity.this, "定时任务", listTask, (index, options2, options3, v) -> {
            Log.e(TAG, "任务" + index);
            mtvTask.setText(listTask.get(index));
            // The list position is stored, so the first label commits as 0 and the second as 1.
            timeTask = index;
            setFinishBtBg();
        });
    }


    /**
     * 显示选择时间的PickerView
     */
    private void showSelectTimeDialog() {
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.e(TAG, "时间" + date.toString());
                timeDate = date;
                // Only the hour, minute and second wheels are enabled by setType below, so the
                // date part is dropped; a pick of 14:05:09 displays as "14:05:09".
                SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");//这个是你要转成后的时间的格式
                mTvTime.setText(format.format(date));
                setFinishBtBg();
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.tv_finish).setOnClickListener(v12 -> {
                            // returnData hands the wheel selection to the OnTimeSelectListener
                            // above; the cancel button only dismisses, so any earlier time stays
                            // as it was.
                            mTimePickerView.dismiss();
                            mTimePickerView.returnData();
                        });
                        v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> mTimePickerView.dismiss());
                        ((TextView) v.findViewById(R.id.tv_title)).setText("定时任务");
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, true})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0x55555555)
                .build();
        mTimePickerView.show();
    }

    /**
     * 判断按钮是否可用
     */
    private void setFinishBtBg() {
        if (timeDate == null || timeTask == -1) {
            mBtFinish.getBackground().setAlpha(100);
            mBtFinish.setEnabled(false);
        } else {
            mBtFinish.getBackground().setAlpha(255);
            mBtFinish.setEnabled(true);
        }
    }

}
