/*
 * Final step of creating a timed breaker task for a chosen set of devices. The task name and
 * device list arrive in the launching Intent; the user then picks a switch command, a repeat type
 * and a trigger time through pickers, each of which stores its choice in a field and calls
 * setFinishBtBg. The finish button posts the task as JSON and closes with result 1 when the server
 * answers code 1, while the back button returns the unchanged device list to the previous screen.
 */
package com.melreza.d3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.entity.PassBean;
import com.melreza.d3.entity.WisdomMonitorEntity;
import com.melreza.d3.entity.WisdomTaskBean;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.SingleOptionsPicker;
import com.melreza.d3.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

public class AddDeviceLastActivity extends BaseActivity {

    private static final String TAG = "AddDeviceLastActivity";
    @Bind(R.id.im_title_right)
    ImageView mRight;
    @Bind(R.id.tv_title)
    TextView  mTitle;
    @Bind(R.id.iv_return_image)
    ImageView mReturnImage;
    @Bind(R.id.fakeStatusBar)
    View      mBar;
    @Bind(R.id.tv_task_name)
    TextView  mTvTaskName;
    @Bind(R.id.tv_task)
    TextView  mtvTask;
    @Bind(R.id.tv_time)
    TextView  mTvTime;
    @Bind(R.id.tv_type)
    TextView  mTvType;
    @Bind(R.id.bt_finish)
    Button    mBtFinish;
    /**
     * 1：单次 2：每日 3：周一至周五
     */
    private int timeType = -1;
    /**
     * 0:分闸  1:合闸
     */
    private int timeTask = -1;
    /**
     * Trigger time from the picker; null until one is chosen, and its display format depends on
     * timeType.
     */
    private Date mDate;
    /**
     * Kept as a field because the custom layout's buttons must reach the picker after build
     * returns.
     */
    private TimePickerView       mTimePickerView;
    /**
     * 完整的数据list
     */
    private ArrayList<WisdomMonitorEntity> mDeviceList;
    /**
     * Sent unchanged as the task name; null if the Intent carried no TASK_NAME extra.
     */
    private String                         mTaskName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_last);
        // Must run after setContentView so the bound ids exist, and before initView, which reads
        // the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mReturnImage.setImageResource(R.drawable.add_task_close);
        mRight.setVisibility(View.INVISIBLE);
        mTitle.setVisibility(View.INVISIBLE);
        mBar.setVisibility(View.GONE);
    }

    private void initData() {

        mTaskName = getIntent().getStringExtra("TASK_NAME");
        if (!TextUtils.isEmpty(mTaskName)) {
            mTvTaskName.setText(mTaskName);
        }
        // May be null when the extra is missing; postData checks for that before posting.
        mDeviceList = getIntent().getParcelableArrayListExtra("UPDATE_DATA");

    }

    @Override
    @OnClick({R.id.iv_return_image, R.id.rl_task, R.id.rl_time, R.id.rl_type, R.id.bt_finish, R
            .id
            .bt_before})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.rl_task:

                showSelectTaskDialog();
                break;
            case R.id.rl_time:
                showSelectTimeDialog();
                break;
            case R.id.rl_type:
                showSelectTypeDialog();
                break;
            case R.id.bt_finish:
                postData();
                break;
            case R.id.bt_before:

                // Hands the device list back under "result" so the previous screen can restore its
                // selection.
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("result", mDeviceList);
                setResult(AddDeviceActivity.RESULT_OK, intent);
                finish();
                break;

            default:
                break;
        }
    }

    private void postData() {

        /**
         * 1：单次 2：每日 3：周一至周五
         */
        WisdomTaskBean bean = new WisdomTaskBean();
        // Single tasks (timeType 1) send a full date and time, repeating ones only a time of day,
        // for example 14:30 becomes "14:30:00".
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm:ss");
        if (timeType == 1) {

            sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        String format = sf.format(mDate);
        bean.setTrigger_time_str(format);
        bean.setTask_name(mTaskName);
        bean.setSwitch_command(timeTask);
        bean.setTask_type(timeType);
        // Only each device's u_id is sent, in list order.
        List<String> list = new ArrayList<>();

        if (mDeviceList != null) {
            for (int i = 0; i < mDeviceList.size(); i++) {
                WisdomMonitorEntity entity = mDeviceList.get(i);
                list.add(entity.getU_id());
            }

            bean.setU_ids(list);

            Log.d(TAG, bean.toString());

            // The bean is serialised with Gson and posted; the result is handled in
            // parseNetworkString rather than a success callback.
            HttpManager.getInstance().postWisdomBreakerTask(new Gson().toJson(bean), new
                    StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Log.e(TAG, "postWisdomBreakerTask failed", e);
                            // UI work is posted with runOnUiThread so it runs on the main thread
                            // whatever thread calls back.
                            runOnUiThread(() -> ToastUtil.showToast("提交失败,请重试"));
                        }

                        @Override
                        protected String parseNetworkString(String result) {

                            // Code 1 means success; any other code shows the server message, and a
                            // null parse shows nothing.
                            PassBean passBean = new Gson().fromJson(result, PassBean.class);
                            if (passBean != null) {
                                int code = passBean.getCode();
                                if (code == 1) {


                                    runOnUiThread(() -> {

                                        ToastUtil.showToast("提交成功");
                                        Intent intent = new Intent();
                                        // Result code 1 tells the caller a task was created, as
                                        // opposed to RESULT_OK from the back button.
                                        setResult(1, intent);
                                        finish();
                                    });

                                } else {

                                    runOnUiThread(() -> {

                                        ToastUtil.showToast(passBean.getMessage());
                                    });
                                }
                            }


                            // The parsed value is unused, so null is returned.
                            return null;
                        }
                    });
        } else {
            ToastUtil.showToast("设备为空,请重新选择");
        }
    }

    private void showSelectTaskDialog() {
        List<String> taskList = new ArrayList<>();
        taskList.add("分闸");
        taskList.add("合闸");
        SingleOptionsPicker.openOptionsPicker(this, "定时任务", taskList,
                (options1, option2, options3, v) -> {
                    Log.e(TAG, "任务" + options1);
                    mtvTask.setText(taskList.get(options1));
                    // Picker index is stored directly: index 0 is command 0 and index 1 is command
                    // 1, matching the field's documented codes.
                    timeTask = options1;
                    setFinishBtBg();
                });

    }

    private void showSelectTypeDialog() {
        List<String> timeList = new ArrayList<>();
        timeList.add("单次");
        timeList.add("每日");
        timeList.add("周一至周五");
        SingleOptionsPicker.openOptionsPicker(this, "定时任务", timeList,
                (options1, option2, options3, v) -> {
                    Log.e(TAG, "类型" + options1);
                    mTvType.setText(timeList.get(options1));
                    // Picker index is shifted by one to the 1-based type codes, so the third
                    // option gives 3.
                    timeType = options1 + 1;

                    // Re-renders an already chosen time, since switching to or from single type
                    // changes whether the date is shown.
                    if (mDate != null) {
                        SimpleDateFormat sf = new SimpleDateFormat("HH:mm");

                        if (timeType == 1) {

                            sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                        }

                        mTvTime.setText(sf.format(mDate));

                    }
                    setFinishBtBg();
                });
    }

    private void showSelectTimeDialog() {
        // A new picker is built on each tap; onTimeSelect stores the date and formats it with the
        // current timeType.
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.e(TAG, "时间" + date.toString());
                mDate = date;
                SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
                if (timeType == 1) {
                    SimpleDateFormat.getDateInstance().format(date);
                    sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                }
                mTvTime.setText(sf.format(date));
                setFinishBtBg();
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

            @Override
            public void customLayout(View v) {
                v.findViewById(R.id.tv_finish).setOnClickListener(v1 -> {
                    mTimePickerView.dismiss();
                    // returnData delivers the wheel's current value to onTimeSelect; dismissing
                    // first only closes the view.
                    mTimePickerView.returnData();

                });
                v.findViewById(R.id.tv_cancel).setOnClickListener(v12 -> {
                    mTimePickerView.dismiss();
                });
                TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);

                tvTitle.setText("定时任务");


            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 不显示秒
                .setLabel("", "", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0x55555555).build();
        mTimePickerView.show();

    }

    private void setFinishBtBg() {
        // Enables the finish button only once command, type and time are all set; nothing here
        // disables it again.
        if (timeType != -1 && mDate != null && timeTask != -1) {
            mBtFinish.setBackgroundResource(R.drawable.bt_bg_blue_selector);
            mBtFinish.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the binder's unbind, clearing the view fields.
        ButterKnife.unbind(this);
    }
}
