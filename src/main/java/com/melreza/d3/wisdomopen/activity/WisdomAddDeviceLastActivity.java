/*
 * Final step of creating a timed switching task for a set of devices. It receives a task name and
 * a device list through the intent. Pickers let the user choose the switch command, the repeat
 * type and a time; each choice is stored in a field and re-checked by setFinishBtBg, which enables
 * the finish button once all three are set. postData builds a task bean from these fields, posts
 * it as JSON and reacts to the server's result code on the UI thread.
 */
package com.melreza.d3.wisdomopen.activity;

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
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.AddDeviceLastActivity;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.entity.PassBean;
import com.melreza.d3.entity.WisdomMonitorEntity;
import com.melreza.d3.entity.WisdomTaskBean;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SingleOptionsPicker;
import com.melreza.d3.util.ToastUtil;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

public class WisdomAddDeviceLastActivity extends BaseActivity {
    /**
     * The tag is taken from AddDeviceLastActivity, so this screen's log lines appear under that
     * class's name.
     */
    private static final String TAG = AddDeviceLastActivity.class.getSimpleName();
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.iv_back)
    ImageView backView;
    @Bind(R.id.tv_task_name)
    TextView mTvTaskName;
    @Bind(R.id.tv_task)
    TextView mtvTask;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.bt_finish)
    Button mBtFinish;

    private TimePickerView mTimePickerView;

    private String mTaskName;
    /**
     * Index chosen in the type picker (0 single, 1 daily, 2 weekdays); -1 means nothing chosen
     * yet.
     */
    private int timeType = -1;
    /**
     * -1 means no command chosen; otherwise the picker index is stored as is.
     */
    private int timeTask = -1;//0分闸. 1合闸
    /**
     * Stays null until a time is picked in the time picker.
     */
    private Date timeDate;


    /**
     * Devices passed in under "UPDATE_DATA"; it can be null if the extra is absent, which postData
     * checks.
     */
    private ArrayList<WisdomMonitorEntity> mDeviceList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_add_device_last);
        ButterKnife.bind(this);

        // Both run after ButterKnife.bind because they write to the bound views.
        initView();
        initData();

        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }


    private void initView() {

        mTitle.setVisibility(View.INVISIBLE);
        backView.setImageResource(R.mipmap.ic_add_close);

    }

    private void initData() {

        mTaskName = getIntent().getStringExtra("TASK_NAME");
        // A missing or empty name leaves the layout's default text in place.
        if (!TextUtils.isEmpty(mTaskName)) {
            mTvTaskName.setText(mTaskName);
        }

        // The value here is the device list that bt_before hands back and that postData reads
        // u_ids from.
        mDeviceList = getIntent().getParcelableArrayListExtra("UPDATE_DATA");


    }

    @Override
    @OnClick({R.id.bt_before, R.id.rl_task, R.id.rl_time, R.id.rl_type, R.id.bt_finish, R.id.iv_back})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bt_finish:
                postData();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_before:
                // Going back one step returns the current device list to the caller under "result"
                // with RESULT_OK instead of plainly finishing.
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("result", mDeviceList);
                setResult(WisdomTaskTimeAddDeviceActivity.RESULT_OK, intent);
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
        }
    }

    private void postData() {//提交设置

        WisdomTaskBean bean = new WisdomTaskBean();

        SimpleDateFormat sdf = null;
        // A single task sends the full date and time; repeating tasks send only the time of day,
        // e.g. "08:30:00". Seconds are added here, while the screen shows only minutes.
        if (timeType == 0) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else {
            sdf = new SimpleDateFormat("HH:mm:ss");
        }

        String trigger_time = sdf.format(timeDate);
        bean.setTrigger_time_str(trigger_time);
        bean.setTask_name(mTaskName);
        bean.setSwitch_command(timeTask);
        // Type is sent one-based: picker index 0, 1, 2 becomes task_type 1, 2, 3.
        bean.setTask_type(timeType + 1);
        List<String> u_ids = new ArrayList<>();
        // The device check runs after the bean is filled, but on null nothing is posted; the user
        // sees a toast and stays on the screen.
        if (mDeviceList == null) {
            ToastUtil.showToast("设备为空,请重新选择");
            return;
        }
        for (int i = 0; i < mDeviceList.size(); i++) {
            u_ids.add(mDeviceList.get(i).getU_id());
        }
        bean.setU_ids(u_ids);
        Log.d(TAG, bean.toString());

        // Every UI reaction in this callback is wrapped in runOnUiThread.
        HttpUtils.getInstance().postWisdomBreakerTask(new Gson().toJson(bean), new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                PassBean bean = new Gson().fromJson(response, PassBean.class);
                if (bean != null) {
                    // Code 1 is success: result code 1 is set and the screen closes. Code 3 opens
                    // the login dialog with the raw response. Any other code shows the server's
                    // message. A null parse result does nothing.
                    if (bean.getCode() == 1) {
                        runOnUiThread(() -> {
                            ToastUtil.showToast("提交成功");
                            Intent intent = new Intent();
                            setResult(1, intent);
                            finish();
                        });
                    } else if (bean.getCode() == 3) {
                        runOnUiThread(() -> {
                            DialogUtils.showLoginDialog(WisdomAddDeviceLastActivity.this, response);
                        });
                    } else {
                        runOnUiThread(() -> ToastUtil.showToast(bean.getMessage()));
                    }
                }
                return null;
            }

            @Override
            protected void onError(Request request, Exception e) {
                // A network failure only shows a retry toast; the fields keep their values so the
                // user can tap finish again.
                runOnUiThread(() -> ToastUtil.showToast("提交失败,请重试"));
            }
        });


    }

    private void showSelectTaskDialog() {//定时任务

        List<String> options1Items = new ArrayList<>();
        options1Items.add("分闸");
        options1Items.add("合闸");

        // The picker index goes straight into timeTask, so the order of options1Items decides the
        // command value sent.
        SingleOptionsPicker.openOptionsPicker(this, "定时任务", options1Items, (options1, option2, options3, v) -> {
            Log.e(TAG, "任务" + options1);
            mtvTask.setText(options1Items.get(options1));
            timeTask = options1;
            setFinishBtBg();
        });

    }

    private void showSelectTypeDialog() {//类型
        List<String> options1Items = new ArrayList<>();
        options1Items.add("单次");
        options1Items.add("每日");
        options1Items.add("周一至周五");

        // The chosen index becomes timeType, which also selects the display and submit time
        // formats.
        SingleOptionsPicker.openOptionsPicker(this, "定时任务", options1Items, (options1, option2, options3, v) -> {
            Log.e(TAG, "类型" + options1);
            mTvType.setText(options1Items.get(options1));
            timeType = options1;

            // A time that was already picked is redrawn in the new type's format, e.g. switching
            // from single to daily turns a date-and-minute text into "HH:mm" only.
            if (timeDate != null) {
                SimpleDateFormat sdf = null;
                if (timeType == 0) {//单次
                    sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                } else {
                    sdf = new SimpleDateFormat("HH:mm");
                }
                mTvTime.setText(sdf.format(timeDate));
            }
            setFinishBtBg();
        });

    }

    /**
     * A fresh picker is built on every open. Its type flags show year through minute and hide
     * seconds, so picked times always have zero seconds.
     */
    private void showSelectTimeDialog() {//时间
        //时间选择器
        mTimePickerView = new TimePickerBuilder(WisdomAddDeviceLastActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                Log.e(TAG, "时间" + date.toString());
                // The raw Date is kept and reformatted later when the type changes. If no type is
                // chosen yet (-1), the else branch shows just the time.
                timeDate = date;
                SimpleDateFormat sdf = null;

                if (timeType == 0) {//单次
                    String f = SimpleDateFormat.getDateInstance().format(date);
                    sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                } else {
                    sdf = new SimpleDateFormat("HH:mm");
                }
                mTvTime.setText(sdf.format(date));
                setFinishBtBg();
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final View finish = v.findViewById(R.id.tv_finish);
                finish.setOnClickListener(v1 -> {
                    // The custom confirm button dismisses the picker, then returnData delivers the
                    // selected date to onTimeSelect above.
                    mTimePickerView.dismiss();
                    mTimePickerView.returnData();
                });

                View cancel = v.findViewById(R.id.tv_cancel);
                cancel.setOnClickListener(v12 -> {
                    mTimePickerView.dismiss();
                });
                TextView title = v.findViewById(R.id.tv_title);
                title.setText("定时任务");
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0x55555555)
                .build();


        mTimePickerView.show();

    }

    //设置按钮有效
    private void setFinishBtBg() {
        // All three choices must be made; the button is only ever enabled here, never disabled
        // again.
        if (timeType != -1 && timeDate != null && timeTask != -1) {
            mBtFinish.setBackgroundResource(R.drawable.bt_bg_blue_selector);
            mBtFinish.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view references through the generated binder's unbind.
        ButterKnife.unbind(this);
    }
}
