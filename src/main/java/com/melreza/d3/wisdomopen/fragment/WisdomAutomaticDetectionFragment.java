/*
 * Lets the user view and set one monthly self-check task made of a day of the month, an hour and
 * minute, and an on/off state. On lazy view creation it fetches the stored task, and each network
 * callback turns its result into a Message for mHandler, so handleMessage is where the views
 * change. setData fills the rows from a stored task and clears isFirstAdd, which decides whether
 * commit calls addTask or editTask. The pickers fill dateDate, timeDate and state, and
 * setCommitBtnBg reveals and enables the commit button as they are filled.
 */
package com.melreza.d3.wisdomopen.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.melreza.d3.R;
import com.melreza.d3.entity.AutomaticDetection;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SingleOptionsPicker;
import com.melreza.d3.util.ToastUtil;
import com.melreza.wisdom.bean.BaseResponse;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;
import com.shizhefei.fragment.LazyFragment;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

public class WisdomAutomaticDetectionFragment extends LazyFragment implements Handler.Callback {
    @Bind(R.id.tv_time)
    TextView mTime;
    @Bind(R.id.tv_date)
    TextView mDate;
    @Bind(R.id.tv_state)
    TextView mState;
    @Bind(R.id.tv_commit)
    TextView mCommit;
    private Handler mHandler;

    @Bind(R.id.tv_before_time)
    TextView mTvBeforeTime;

    private TimePickerView mTimePickerView;
    private TimePickerView mMDateTimePickerView;
    /**
     * Only its day of the month is ever used; it stays null until the date picker confirms, and
     * editTask falls back to mBeforeDateStr while it is null.
     */
    private Date dateDate;// 每月几号
    /**
     * Only checked for null; the posted time is read from mTime's text instead.
     */
    private Date timeDate;//  时：分
    /**
     * -1 means not chosen in this screen yet; the state picker sets 1 for on and 0 for off.
     */
    private int state = -1;// 自检状态
    /**
     * True until setData finds a stored task or an add succeeds; commit uses it to pick addTask or
     * editTask.
     */
    private boolean isFirstAdd = true;// 是否第一次添加
    /**
     * Day taken from the server's trigger string with a leading zero dropped, e.g. "05" becomes
     * "5"; empty when there is no stored task.
     */
    private String mBeforeDateStr;//  之前的日期
    private String mBeforeTimeStr;// 之前的时间
    /**
     * is_open of the loaded task, used by editTask when no new state was picked.
     */
    private int mBeforeState;// 之前的执行状态

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_wisdom_automatic_detection);
        ButterKnife.bind(this, getContentView());
        // The handler belongs to the thread running this view callback, so network results reach
        // the views through handleMessage on that thread.
        mHandler = new Handler(this);

        // Must run after binding and handler creation, because its reply is delivered through
        // mHandler and written into the bound views.
        getSelfCheckTask();
    }

    /**
     * Null or empty text leaves the previous value shown; the views must already be bound.
     */
    public void setBeforeTime(String time) {
        if (!TextUtils.isEmpty(time)) {

            mTvBeforeTime.setText(time);
        }
    }

    @OnClick({R.id.ll_date, R.id.ll_time, R.id.ll_state, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_date:// 自检日期

                showSelectDateDialog();

                break;
            case R.id.ll_time:// 自检时间
                showSelectTimeDialog();
                break;
            case R.id.ll_state:// 选择执行状态
                showSelectState();
                break;
            case R.id.tv_commit:// 提交
                if (isFirstAdd) {
                    addTask();
                } else {
                    editTask();
                }
                break;
        }
    }

    /**
     * 添加定时自检任务
     */
    private void addTask() {
        // Checks run in the order date, time, state, so only the first missing value is reported
        // and nothing is sent until all three are set.
        if (dateDate == null) {
            ToastUtil.showToast("请选择自检日期");
        } else if (timeDate == null) {
            ToastUtil.showToast("请选择自检时间");
        } else if (state == -1) {
            ToastUtil.showToast("请选择执行状态");

        } else {
            // "dd" keeps the zero padding, so day 5 at 08:30 is posted as "05 08:30".
            SimpleDateFormat sdf = new SimpleDateFormat("dd");
            String date = sdf.format(dateDate);
            String time = mTime.getText().toString();
            String postStr = date + " " + time;

            AutomaticDetection automaticDetection = new AutomaticDetection(postStr, state);
            Log.e("AutomaticDetection", "编辑提交的数据" + new Gson().toJson(automaticDetection));
            // Server code 1 becomes message 1 with the server's text, any other code message 0; a
            // reply that fails to parse is only printed and sends no message, so the screen stays
            // as it was.
            HttpUtils.getInstance().addSelfCheckLeakTask(new Gson().toJson(automaticDetection), new StringCallback() {
                @Override
                protected String parseNetworkString(String response) {
                    try {
                        Log.e("AutomaticDetection", response);
                        BaseResponse basicResponse = new Gson().fromJson(response, BaseResponse.class);

                        if (basicResponse.getCode() == 1) {
                            Message message = Message.obtain();
                            message.obj = basicResponse.getMessage();
                            message.what = 1;
                            mHandler.sendMessage(message);
                        } else {
                            Message message = Message.obtain();
                            message.obj = basicResponse.getMessage();
                            message.what = 0;
                            mHandler.sendMessage(message);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    return null;
                }

                @Override
                public void onError(Request request, Exception e) {
                    // A failed request becomes message 2, which shows the generic error toast.
                    mHandler.sendEmptyMessage(2);

                }
            });
        }

    }

    /**
     * 编辑定时自检任务
     */
    private void editTask() {

        String date = "";
        if (dateDate == null) {
            // Restores the zero that setData stripped, e.g. "5" becomes "05"; two-digit days pass
            // through unchanged.
            if (mBeforeDateStr.length() == 1) {
                date = "0" + mBeforeDateStr;
            } else {
                date = mBeforeDateStr;
            }

        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("dd");
            date = sdf.format(dateDate);
        }
        int editState = state;

        // -1 means the user did not touch the state in this screen, so the loaded value is sent
        // again.
        if (editState == -1) {
            editState = mBeforeState;
        }
        // Spaces are stripped because setData leaves the time part with its leading space: from
        // "05 08:30" mTime holds " 08:30", which would otherwise post as "05  08:30".
        String postStr = date + " " + mTime.getText().toString().replaceAll(" ", "");

        AutomaticDetection automaticDetection = new AutomaticDetection(postStr, editState);
        Log.e("AutomaticDetection", "编辑提交的数据" + new Gson().toJson(automaticDetection));

        HttpUtils.getInstance().editSelfCheckLeakTask(new Gson().toJson(automaticDetection), new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                try {
                    Log.e("AutomaticDetection", response);
                    BaseResponse basicResponse = new Gson().fromJson(response, BaseResponse.class);

                    if (basicResponse.getCode() == 1) {
                        Message message = Message.obtain();
                        message.obj = basicResponse.getMessage();
                        message.what = 1;
                        mHandler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.obj = basicResponse.getMessage();
                        message.what = 0;
                        mHandler.sendMessage(message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                mHandler.sendEmptyMessage(2);

            }
        });

    }

    /**
     * 获取自检任务
     */
    private void getSelfCheckTask() {
        HttpUtils.getInstance().getSelfCheckTask(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                try {
                    Log.e("AutomaticDetection", response);
                    AutomaticDetection automaticDetection = new Gson().fromJson(response, AutomaticDetection.class);

                    if (automaticDetection != null) {
                        // Code 3 sends the raw reply as message 100 for the login dialog, code 1
                        // sends the whole parsed task as message 3 for setData, and any other code
                        // sends the server text as message 0; a null parse sends nothing.
                        if (automaticDetection.getCode() == 3) {
                            Message message = Message.obtain();
                            message.what = 100;
                            message.obj = response;
                            mHandler.sendMessage(message);

                        } else if (automaticDetection.getCode() == 1) {
                            Message message = Message.obtain();
                            message.obj = automaticDetection;
                            message.what = 3;
                            mHandler.sendMessage(message);
                        } else {
                            Message message = Message.obtain();
                            message.obj = automaticDetection.getMessage();
                            message.what = 0;
                            mHandler.sendMessage(message);

                        }


                    }


                } catch (Exception e) {
                    e.printStackTrace();

                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                mHandler.sendEmptyMessage(2);

            }
        });

    }

    /**
     * 选择执行状态
     */
    private void showSelectState() {
        final List<String> optionsStr = new ArrayList<>();
        optionsStr.add("开启");
        optionsStr.add("关闭");

        // Index 0 ("开启") sets state 1 and index 1 ("关闭") sets 0, the same meaning setData reads
        // from is_open, where 1 is shown as on.
        SingleOptionsPicker.openOptionsPicker(getActivity(), "", optionsStr, (int options1, int option2, int options3, View v) -> {

            if (options1 == 1) {
                state = 0;
                mState.setTextColor(Color.parseColor("#F94444"));

            } else {
                mState.setTextColor(Color.parseColor("#FF13C94B"));
                state = 1;
            }
            mState.setText(optionsStr.get(options1));

            setCommitBtnBg();
        });
    }

    /**
     * 显示选择日期弹框（每月）
     */
    private void showSelectDateDialog() {
        Calendar calendar = Calendar.getInstance();
        // The fixed year and month only give the picker a calendar to scroll; it shows and returns
        // just the day, preselecting the stored day or else the 1st.
        int year = 2021;
        int month = 1;

        if (!TextUtils.isEmpty(mBeforeDateStr)) {
            calendar.set(year, month, Integer.parseInt(mBeforeDateStr));
        } else {
            calendar.set(year, month, 1);

        }
        mMDateTimePickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                dateDate = date;

                SimpleDateFormat formatter = new SimpleDateFormat("dd");

                String dateString = formatter.format(date);
                // Drops the leading zero for display, e.g. "07" shows as "每月7号"; days like "10" or
                // "20" do not start with 0 and are left alone.
                if (dateString.startsWith("0")) {
                    dateString = dateString.replaceAll("0", "");

                }
                mDate.setText("每月" + dateString + "号");
                setCommitBtnBg();
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.tv_finish).setOnClickListener((view) -> {
                            // returnData hands the wheel's current date to onTimeSelect above;
                            // cancel only dismisses, so nothing changes.
                            mMDateTimePickerView.dismiss();
                            mMDateTimePickerView.returnData();

                        });
                        View tv_cancel = v.findViewById(R.id.tv_cancel);
                        tv_cancel.setOnClickListener((view) -> {
                            mMDateTimePickerView.dismiss();
                        });

                        TextView textView = (TextView) v.findViewById(R.id.tv_title);
                        textView.setVisibility(View.INVISIBLE);
                    }
                })
                .setType(new boolean[]{false, false, true, false, false, false})// 只显示日
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0x55555555)

                .build();

        mMDateTimePickerView.setDate(calendar);
        mMDateTimePickerView.show();

    }

    /**
     * 显示选择时间弹框（时：分）
     */
    private void showSelectTimeDialog() {
        mTimePickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                timeDate = date;

                // 24-hour format, e.g. 8:30 pm shows as "20:30"; this displayed text is what
                // addTask and editTask post.
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");

                String dateString = formatter.format(date);

                mTime.setText(dateString);
                setCommitBtnBg();
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.tv_finish).setOnClickListener((view) -> {
                            mTimePickerView.dismiss();
                            mTimePickerView.returnData();

                        });
                        View tv_cancel = v.findViewById(R.id.tv_cancel);
                        tv_cancel.setOnClickListener((view) -> {
                            mTimePickerView.dismiss();
                        });

                        TextView textView = (TextView) v.findViewById(R.id.tv_title);
                        textView.setVisibility(View.INVISIBLE);
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})// 只显示时、分
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0x55555555)

                .build();
        Calendar calendar = Calendar.getInstance();
        // The picker always opens at 00:00, not at the stored task's time.
        calendar.set(2020, 2, 10, 0, 0, 0);


        mTimePickerView.setDate(calendar);
        mTimePickerView.show();
    }

    /**
     * 设置底部确认按钮为可点击
     */
    private void setCommitBtnBg() {
        // Enabling needs all three values picked in this screen; values loaded by setData do not
        // count. The button is shown again whenever it is hidden, so after a task loads, any pick
        // reveals it, already enabled by setData.
        if (dateDate != null && timeDate != null && state != -1) {
            mCommit.setBackgroundResource(R.drawable.circle_blue_press);
            mCommit.setEnabled(true);
        }
        if (mCommit.getVisibility() == View.GONE) {
            mCommit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (mHandler != null) {
            // Drops pending messages so none is handled after the views are unbound just below.
            mHandler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The bound views are null after unbind, so a late message is ignored.
        if (mCommit == null) {
            return false;
        }
        switch (msg.what) {
            case 100:
                String errorResult = (String) msg.obj;
                DialogUtils.showLoginDialog(getActivity(), errorResult);

                break;
            case 3:// 自检状态返回
                if (msg.obj != null) {
                    AutomaticDetection automaticDetection = (AutomaticDetection) msg.obj;
                    setData(automaticDetection);
                }
                break;
            case 2:
                ToastUtil.showErrorMessage2();
                break;
            // A successful add or edit hides the button, switches to edit mode so later commits
            // call editTask, and posts NOTIFY_AUTO_LAST_TIME on EventBus.
            case 1:
                mCommit.setVisibility(View.GONE);
                isFirstAdd = false;
                if (msg.obj != null) {
                    ToastUtil.showToast((String) msg.obj);
                }
                EventBus.getDefault().post(EventType.NOTIFY_AUTO_LAST_TIME);

                break;
            default:
                if (msg.obj != null) {
                    ToastUtil.showToast((String) msg.obj);
                }
                break;

        }

        // Returning false lets Handler fall through to its own handleMessage, which a plain
        // Handler leaves empty.
        return false;
    }

    private void setData(AutomaticDetection automaticDetection) {
        String time = automaticDetection.getTriggerTimeStr();
        mBeforeDateStr = "";
        mBeforeTimeStr = "";
        // The trigger string is read as two day characters followed by the time; null, empty or
        // strings of two characters or fewer leave both parts empty and isFirstAdd unchanged.
        if (!TextUtils.isEmpty(time) && time.length() > 2) {
            isFirstAdd = false;
            mBeforeDateStr = time.substring(0, 2);

            mBeforeTimeStr = time.substring(2);

            if (mBeforeDateStr.startsWith("0")) {
                mBeforeDateStr = mBeforeDateStr.replaceAll("0", "");

            }

            mDate.setText("每月" + mBeforeDateStr + "号");
            mTime.setText(mBeforeTimeStr);

            // 执行状态
            mBeforeState = automaticDetection.getIs_open();
            // -1 leaves the state row as it is; 1 shows on, any other value shows off.
            if (mBeforeState != -1) {
                if (mBeforeState == 1) {
                    mState.setText("开启");
                    mState.setTextColor(Color.parseColor("#FF13C94B"));

                } else {
                    mState.setText("关闭");
                    mState.setTextColor(Color.parseColor("#F94444"));

                }
            }


            if (!isFirstAdd) {// 已有任务时先隐藏提交按钮
                mCommit.setVisibility(View.GONE);
                // The cast needs the commit background to be a GradientDrawable, else it throws
                // ClassCastException.
                GradientDrawable drawable = (GradientDrawable) mCommit.getBackground();
                drawable.setColor(Color.parseColor("#FF058ff0"));//修改颜色
                mCommit.setBackground(drawable);

                mCommit.setEnabled(true);

            }
        }


    }
}
