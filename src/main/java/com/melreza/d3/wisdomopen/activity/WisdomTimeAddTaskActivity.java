/*
 * Lets the user pick an open time and a close time of day, then submits them as one timed task for
 * the u_id received in the intent. Submission takes two steps. An HTTP reply with code 1 only
 * acknowledges the request and arms a 15-second timeout in MyHandler. The final result arrives
 * later as a WISDOM_BREAKER_HARDWARE_TASK2_WRITE event on the EventBus. Whichever comes first
 * wins: the event cancels the timeout and finishes the screen, while the timeout shows a failure
 * in the still-open dialog. checkBg enables the commit button only once both times are chosen.
 */
package com.melreza.d3.wisdomopen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.PassBean;
import com.melreza.d3.entity.WisdomTask2Bean;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class WisdomTimeAddTaskActivity extends BaseActivity {
    /**
     * Posts the submit timeout; it is created in onCreate and used only after a code 1 reply.
     */
    private MyHandler handler;
    private TimePickerView mOpenTimePickerView;
    private TimePickerView mCloseTimePickerView;
    private String           uid;
    /**
     * Wall-clock millis of the code 1 acknowledgment. It stays zero until one arrives, which makes
     * any earlier completion event look decades old, so that event is ignored.
     */
    private long             startTime;
    /**
     * Holds the elapsed whole seconds from startTime to the completion event, not a timestamp.
     */
    private long             endTime;
    /**
     * Created lazily by postData and reused afterwards; it is package-private so MyHandler can
     * reach it.
     */
    NetWorkDialog netDialog;
    @Bind(R.id.bt_commit)
    View     btCommit;
    @Bind(R.id.tv_open_time)
    TextView openTime;
    @Bind(R.id.tv_close_time)
    TextView closeTime;

    @Bind(R.id.im_title_right)
    View     right;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private Date openTimeDate;
    private Date closeTimeDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_time_add_task);
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        handler = new MyHandler(this);

        // The u_id extra is sent unchanged in the request; if it is missing, uid stays null.
        if (getIntent() != null) {
            uid = getIntent().getStringExtra("u_id");
        }
        // The title-bar right icon is hidden on this screen, and the title text is fixed.
        right.setVisibility(View.GONE);
        tvTitle.setText("编辑定时任务");
    }

    @Override
    @OnClick({R.id.iv_return_image, R.id.ll_open_item, R.id.ll_close_item, R.id.bt_commit})
    public void onClick(View v) {
        // Clicks from all four bound views arrive here, and the view id picks the action.
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.ll_open_item:
                showOpenSelectTimeDialog();
                break;
            case R.id.ll_close_item:
                showCloseSelectTimeDialog();
                break;
            case R.id.bt_commit:
                postData();
                break;
        }
    }

    /**
     * Enables commit only when both time labels hold something other than empty text or the prompt
     * 请选择. It runs after every picker selection and is not called in onCreate, so the button's
     * starting state comes from the layout.
     */
    private void checkBg() {
        if (TextUtils.isEmpty(openTime.getText()) || "请选择".equals(openTime.getText()) ||
                TextUtils.isEmpty(closeTime.getText()) || "请选择".equals(closeTime.getText())) {
            btCommit.setEnabled(false);
        } else {
            btCommit.setEnabled(true);
        }
    }

    /**
     * Builds a new picker each time the row is tapped and replaces the previous one in
     * mCloseTimePickerView. The finish and cancel handlers read that field, so they act on the
     * picker currently shown.
     */
    private void showCloseSelectTimeDialog() {
        //时间选择器
        mCloseTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                Log.e(TAG, "时间" + date.toString());

                closeTimeDate = date;
                // Only the time part is shown, e.g. 6:30 pm becomes 18:30:00; postData later sends
                // this label text.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                closeTime.setText(sdf.format(date));
                checkBg();
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件初始化及事件处理
                        v.findViewById(R.id.tv_finish).setOnClickListener(v12 -> {
                            mCloseTimePickerView.dismiss();
                            mCloseTimePickerView.returnData();
                        });

                        v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> mCloseTimePickerView.dismiss());

                        TextView tvAlarmTime = (TextView) v.findViewById(R.id.tv_title);
                        tvAlarmTime.setText("分闸时间");
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, true})
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0x55555555)
                .build();
        mCloseTimePickerView.show();
    }

    /**
     * Mirrors the close picker, but writes openTime and openTimeDate and uses its own dialog
     * title.
     */
    private void showOpenSelectTimeDialog() {
        //时间选择器
        mOpenTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                Log.e(TAG, "时间" + date.toString());

                openTimeDate = date;
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                openTime.setText(sdf.format(date));
                checkBg();
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件初始化及事件处理
                        v.findViewById(R.id.tv_finish).setOnClickListener(v12 -> {
                            mOpenTimePickerView.dismiss();
                            mOpenTimePickerView.returnData();
                        });

                        v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> mOpenTimePickerView.dismiss());

                        TextView tvAlarmTime = (TextView) v.findViewById(R.id.tv_title);
                        tvAlarmTime.setText("合闸时间");
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, true})
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0x55555555)
                .build();
        mOpenTimePickerView.show();
    }

    /**
     * Sends {"u_id": uid, "hardware_task": [task]} with exactly one task built from the two label
     * texts. The progress dialog gets its message here but is shown only once the server
     * acknowledges with code 1.
     */
    private void postData() {
        WisdomTask2Bean task = new WisdomTask2Bean();
        task.close_time_str = closeTime.getText().toString();
        task.open_time_str = openTime.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("u_id", uid);
        List<WisdomTask2Bean> tasks = new ArrayList<>();
        tasks.add(task);
        params.put("hardware_task", tasks);
        if (netDialog == null) {
            netDialog = new NetWorkDialog(this);
            netDialog.setCancelable(false);
        }
        netDialog.setMessage("正在提交中...");
        Log.d(TAG, task.toString());
        // The callback returns null in every branch, and each UI change is posted through
        // runOnUiThread.
        HttpManager.getInstance().wisdomBreakerHardwareTask2Write(new Gson().toJson(params),
                new StringCallback() {
                    @Override
                    protected String parseNetworkString(String response) {
                        final PassBean msg = new Gson().fromJson(response, PassBean.class);
                        if (msg == null || msg == null) {
                            return null;
                        }
                        // Code 0 means rejected: the dialog, if any, closes as a failure and the
                        // server message is toasted.
                        if (msg.getCode() == 0) {
                            runOnUiThread(() -> {
                                if (netDialog != null) {
                                    netDialog.dismissWithFailure();
                                }
                                ToastUtil.showToast(msg.getMessage());
                            });
                        } else if (msg.getCode() == 1) {
                            // Code 1 only acknowledges the request. This records the time, shows
                            // the dialog and arms the 15-second timeout; completion then comes
                            // through onEventMainThread.
                            runOnUiThread(() -> {
                                //记录时间处理返回情况
                                startTime = System.currentTimeMillis();
                                if (!netDialog.isShowing()) {
                                    netDialog.show();
                                }
                                handler.sendEmptyMessageDelayed(1, 15000L);
                            });
                        } else if (msg.getCode() == 3) {
                            // Code 3 closes the dialog and hands the raw response to the login
                            // dialog.
                            runOnUiThread(() -> {
                                if (netDialog != null) {
                                    netDialog.dismiss();
                                }
                                DialogUtils.showLoginDialog(WisdomTimeAddTaskActivity.this, response);
                            });

                        } else {
                            // Any other code is handled the same way as code 0.
                            runOnUiThread(() -> {
                                if (netDialog != null) {
                                    netDialog.dismissWithFailure();
                                }
                                ToastUtil.showToast(msg.getMessage());
                            });
                        }
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure ends the dialog as failed and shows a generic error
                        // toast.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (netDialog != null) {
                                    netDialog.dismissWithFailure();
                                }
                                ToastUtil.showErrorMessage();
                            }
                        });
                    }
                });
    }

    /**
     * EventBus calls this on the main thread for every EventType posted while the screen is
     * registered, and only the write-completion event is handled. The event counts only within 15
     * whole seconds of the acknowledgment. For example, 14,800 ms gives 14 and succeeds, while
     * 16,200 ms gives 16 and is ignored. Because the division truncates, 15,900 ms still gives 15
     * and is accepted.
     */
    public void onEventMainThread(EventType event) {
        //记录时间处理返回情况
        switch (event) {
            case WISDOM_BREAKER_HARDWARE_TASK2_WRITE:
                endTime = (System.currentTimeMillis() - startTime) / 1000;
                if (endTime > 15) {
                    return;
                }
                // Cancels the pending timeout message before reporting success and closing the
                // screen.
                handler.removeMessages(1);
                if (netDialog != null) {
                    netDialog.dismissWithSuccess();
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Pairs with register in onCreate; events posted after this are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the activity weakly, so a message still queued after the screen closes does not keep
     * it alive. In that case the message does nothing, because the activity is gone or finishing.
     */
    static class MyHandler extends Handler {
        WeakReference<WisdomTimeAddTaskActivity> mActivity;

        public MyHandler(WisdomTimeAddTaskActivity activity) {
            mActivity = new WeakReference<WisdomTimeAddTaskActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WisdomTimeAddTaskActivity activity = mActivity.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case 1:
                        // The timeout reports only while the dialog is still showing, meaning no
                        // completion event has dismissed it yet.
                        if (activity.netDialog != null && activity.netDialog.isShowing()) {
                            ToastUtil.showToastCenter("提交超时!");
                            activity.netDialog.dismissWithFailure("提交超时!");
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
