/*
 * Shows and edits a monthly self-check schedule made of a day of the month, a time of day and an
 * on/off state. On view creation it loads the current task from the server. Replies, commit
 * results and failures come back as Messages to mHandler, and handleMessage updates the screen;
 * what 3 feeds setData. Picker dialogs fill dateDate, timeDate and state, and setCommitBtnBg
 * enables commit once all three are set. isFirstAdd sends commit to addTask or to editTask, and
 * editTask falls back on the day and state loaded by setData when nothing new was picked.
 */
package com.melreza.d3.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.SingleOptionsPicker;
import com.melreza.d3.util.ToastUtil;
import com.melreza.wisdom.bean.BaseResponse;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

/**
 * 页面描述：自动检测上次时间Fragment
 * <p>
 */
public class AutomaticDetectionFragment extends Fragment implements Handler.Callback {
    @Bind(R.id.tv_time)
    TextView mTime;
    @Bind(R.id.tv_date)
    TextView mDate;
    @Bind(R.id.tv_state)
    TextView mState;
    @Bind(R.id.tv_commit)
    TextView mCommit;
    @Bind(R.id.tv_before_time)
    TextView mTvBeforeTime;

    /**
     * Kept in fields so the custom finish and cancel buttons inside each picker layout can dismiss
     * the dialog that owns them.
     */
    private TimePickerView mMDateTimePickerView;
    private TimePickerView mTimePickerView;
    /**
     * timeDate and dateDate stay null until the user confirms a picker. addTask requires both;
     * editTask only checks dateDate and reads the time from the mTime label.
     */
    private Date timeDate;
    private Date dateDate;
    private int state = -1;//-1代表初始设置状态 0代表关闭状态 1代表打开状态
    /**
     * Created in onCreateView with this fragment as callback, so every posted Message is handled
     * by handleMessage on the thread that created it.
     */
    private Handler mHandler;
    /**
     * mBeforeState, mBeforeDateStr and mBeforeTimeStr hold what setData loaded; mBeforeDateStr has
     * a leading zero removed, so "05" is kept as "5".
     */
    private int mBeforeState;
    private String mBeforeDateStr;
    private String mBeforeTimeStr;
    /**
     * Cleared by setData once the server returns a trigger time longer than two characters, or by
     * a successful commit. It decides whether commit adds or edits.
     */
    private boolean isFirstAdd = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_automatic_detection, container, false);
        ButterKnife.bind(this, view);
        // The handler must exist before getSelfCheckTask runs, because its callbacks post to
        // mHandler.
        mHandler = new Handler(this);
        getSelfCheckTask();
        return view;
    }

    /**
     * 设置上一条自检时间
     *
     * @param time
     */
    public void setBeforeTime(String time) {
        // Null or empty input leaves the previous text in place.
        if (!TextUtils.isEmpty(time)) {
            mTvBeforeTime.setText(time);
        }
    }

    @OnClick({R.id.ll_time, R.id.ll_date, R.id.tv_commit, R.id.ll_state})
    public void onClick(View view) {
        switch (view.getId()) {
            //选择时间
            case R.id.ll_time:
                showSelectTimeDialog();
                break;
            //选择日期
            case R.id.ll_date:
                showSelectDateDialog();
                break;
            //选择执行状态
            case R.id.ll_state:
                showSelectState();
                break;
            //提交自检任务，针对新增
            case R.id.tv_commit:
                if (isFirstAdd) {
                    addTask();
                } else {
                    //编辑自检任务，针对修改
                    editTask();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 添加自检任务
     */
    private void addTask() {
        //数据校验
        if (dateDate == null) {
            ToastUtil.showToast("请选择自检日期");
            return;
        }
        if (timeDate == null) {
            ToastUtil.showToast("请选择自检时间");
            return;
        }
        if (state == -1) {
            ToastUtil.showToast("请选择执行状态");
            return;
        }
        // The sent value is day plus time, e.g. day 7 and label "09:05" give "07 09:05". The dd
        // pattern always yields two digits, while the time is read from the label rather than from
        // timeDate.
        String curDay = new SimpleDateFormat("dd").format(dateDate);
        String curTime = mTime.getText().toString();
        String timeStr = curDay + " " + curTime;

        final AutomaticDetection automaticDetection = new AutomaticDetection(timeStr, state);
        Log.e("AutomaticDetection", "编辑提交的数据" + new Gson().toJson(automaticDetection));

        // The request body is the JSON of this AutomaticDetection, and parseNetworkString reports
        // every outcome to mHandler instead of returning a value.
        HttpManager.getInstance().addSelfCheckLeakTask(new Gson().toJson(automaticDetection), new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                try {
                    Log.e("AutomaticDetection", response);
                    BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);

                    // Code 1 posts what=1 (success). Any other code posts what=0, which toasts the
                    // server message. A parse failure ends in the catch and posts what=2.
                    if (baseResponse.getCode() != 1) {
                        Message message = Message.obtain();
                        message.obj = baseResponse.getMessage();
                        message.what = 0;
                        mHandler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.obj = baseResponse.getMessage();
                        message.what = 1;
                        mHandler.sendMessage(message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(2);
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // A transport failure posts what 2, the same path as an unparsable reply.
                mHandler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * 编辑自检任务
     */
    private void editTask() {

        // Reached only after setData or a successful add has set isFirstAdd to false. setData fills
        // mBeforeDateStr first and an add needs a picked date, so the fallback below has a day.
        String day = "";
        // With no picked date, day comes from the loaded value, padded back to two digits: "5"
        // becomes "05".
        if (dateDate == null) {//如果没有选择日期
            day = mBeforeDateStr;
            if (mBeforeDateStr.length() == 1) {
                day = "0" + mBeforeDateStr;
            }
        } else {
            day = new SimpleDateFormat("dd").format(dateDate);
        }

        // An unpicked state (-1) falls back to the state loaded by setData.
        int curState = state;
        if (state == -1) {
            curState = mBeforeState;
        }
        String timeStr = mTime.getText().toString();
        // Spaces are stripped because setData puts everything after the first two characters into
        // mTime, so a loaded "05 08:30" shows " 08:30", and the request carries "05 08:30" again.
        timeStr = day + " " + timeStr.replaceAll(" ", "");

        final AutomaticDetection automaticDetection = new AutomaticDetection(timeStr, curState);
        Log.e("AutomaticDetection", "编辑提交的数据" + new Gson().toJson(automaticDetection));
        HttpManager.getInstance().editSelfCheckLeakTask(new Gson().toJson(automaticDetection), new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                try {
                    Log.e("AutomaticDetection", response);
                    BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);

                    // Reply handling matches addTask: code 1 posts what 1, any other code posts
                    // what 0 with the server message, and a parse failure posts what 2.
                    if (baseResponse.getCode() != 1) {
                        Message message = Message.obtain();
                        message.obj = baseResponse.getMessage();
                        message.what = 0;
                        mHandler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.obj = baseResponse.getMessage();
                        message.what = 1;
                        mHandler.sendMessage(message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(2);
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
     * 回显数据
     */
    private void getSelfCheckTask() {
        HttpManager.getInstance().getSelfCheckTask(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                try {
                    Log.e("AutomaticDetection", response);
                    AutomaticDetection automaticDetection = new Gson().fromJson(response, AutomaticDetection.class);
                    if (automaticDetection != null) {
                        // The reply is parsed straight into AutomaticDetection, which carries the
                        // code and message as well as the task fields.
                        if (automaticDetection.getCode() != 1) {
                            Message message = Message.obtain();
                            message.obj = automaticDetection.getMessage();
                            message.what = 0;
                            mHandler.sendMessage(message);
                        } else {
                            //刷新数据
                            Message message = Message.obtain();
                            // On success the whole object goes to handleMessage, which passes it
                            // to setData.
                            message.obj = automaticDetection;
                            message.what = 3;
                            mHandler.sendMessage(message);
                        }
                    }

                } catch (Exception e) {
                    // A parse failure here is only logged and shows no toast, unlike the commit
                    // paths.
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
        //滚轮的数据
        final List<String> items = new ArrayList<>();
        items.add("打开");
        items.add("关闭");
        // The picked index maps to state by position: index 0, the first item, gives 1 and index 1
        // gives 0, matching the meanings noted on state.
        SingleOptionsPicker.openOptionsPicker(getActivity(), "", items, (options1, option2, options3, v) -> {
            if (options1 == 1) {
                state = 0;
                mState.setTextColor(Color.parseColor("#F94444"));
            } else {
                mState.setTextColor(Color.parseColor("#FF13C94B"));
                state = 1;
            }
            mState.setText(items.get(options1));
            // Each picker calls setCommitBtnBg, so commit becomes visible, and it becomes enabled
            // once all three values are set.
            setCommitBtnBg();
        });
    }

    /**
     * 选择日期对话框
     */
    private void showSelectDateDialog() {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(mBeforeDateStr)) {
            // Only the day wheel is shown, so year and month only carry the day. Calendar months
            // are zero-based, so 0 is January, which has 31 days. The wheel opens on the loaded
            // day, or on the 1st.
            calendar.set(2021, 0, Integer.parseInt(mBeforeDateStr));
        } else {
            calendar.set(2021, 0, 1);
        }
        // onTimeSelect runs only when the finish button calls returnData. Cancel only dismisses,
        // so dateDate keeps its previous value.
        mMDateTimePickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //将日期格式转换为 每月xx号
                dateDate = date;
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
                String day = dateFormat.format(date);
                // Only days 01 to 09 start with 0, so the single zero is removed for display, e.g.
                // "07" shows as 7, while 10 to 31 stay whole.
                if (day.startsWith("0")) {
                    day = day.replaceAll("0", "");
                }
                mDate.setText("每月" + day + "号");
                setCommitBtnBg();
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView finishView = v.findViewById(R.id.tv_finish);
                        finishView.setOnClickListener(v2 -> {
                            // The dialog is dismissed first, then returnData pushes the wheel
                            // value to onTimeSelect.
                            mMDateTimePickerView.dismiss();
                            mMDateTimePickerView.returnData();
                        });

                        TextView cancleView = v.findViewById(R.id.tv_cancel);
                        cancleView.setOnClickListener(v1 -> mMDateTimePickerView.dismiss());

                        TextView titleView = v.findViewById(R.id.tv_title);
                        titleView.setVisibility(View.INVISIBLE);
                    }
                })
                .setType(new boolean[]{false, false, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0x55555555)
                .build();
        mMDateTimePickerView.setDate(calendar);
        mMDateTimePickerView.show();
    }

    /**
     * 选择时间对话框
     */
    private void showSelectTimeDialog() {
        mTimePickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only hour and minute matter here; the label gets HH:mm, and both commit paths
                // read that label.
                timeDate = date;
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                mTime.setText(dateFormat.format(date));
                setCommitBtnBg();
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v1) {
                        TextView finishView = v1.findViewById(R.id.tv_finish);
                        finishView.setOnClickListener(v -> {
                            mTimePickerView.dismiss();
                            mTimePickerView.returnData();
                        });

                        TextView cancleView = v1.findViewById(R.id.tv_cancel);
                        cancleView.setOnClickListener(v -> mTimePickerView.dismiss());

                        TextView titleView = v1.findViewById(R.id.tv_title);
                        titleView.setVisibility(View.INVISIBLE);

                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0x55555555)
                .build();
        Calendar calendar = Calendar.getInstance();
        // Hour, minute and second are zeroed so the wheels open at 00:00; the date part is never
        // shown.
        calendar.set(2020, 2, 10, 00, 00, 00);
        mTimePickerView.setDate(calendar);
        mTimePickerView.show();
    }

    /**
     * 设置提交按钮的状态
     */
    private void setCommitBtnBg() {
        // Enabling needs all three picks, so an edit that changes only one value relies on setData
        // having already enabled the button.
        if (dateDate != null && timeDate != null && state != -1) {
            mCommit.setBackgroundResource(R.drawable.circle_blue_press);
            mCommit.setEnabled(true);
        }

        // Any pick shows the button again, undoing the hiding done by setData or by a successful
        // commit.
        if (mCommit.getVisibility() == View.GONE) {
            mCommit.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels outstanding OkHttpUtils requests tagged with these names, one for each
        // HttpManager call this class makes.
        OkHttpUtils.getInstance().cancelTag("addSelfCheckLeakTask");
        OkHttpUtils.getInstance().cancelTag("getSelfCheckTask");
        OkHttpUtils.getInstance().cancelTag("editSelfCheckLeakTask");
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // Code 0 and any unknown what value only toast the text in obj, if there is one.
            case 0:
            default:
                if (message.obj != null) {
                    ToastUtil.showToast((String) message.obj);
                }
                break;
            case 1:
                //添加或者编辑成功
                isFirstAdd = false;
                // After a successful add or edit, later commits go through editTask. The button
                // stays hidden until a picker shows it again, and NOTIFY_AUTO_LAST_TIME is posted
                // on the default EventBus.
                mCommit.setVisibility(View.GONE);
                if (message.obj != null) {
                    ToastUtil.showToast((String) message.obj);
                }
                EventBus.getDefault().post(EventType.NOTIFY_AUTO_LAST_TIME);
                break;
            case 2:
                //网络异常
                ToastUtil.showErrorMessage2();
                break;
            case 3:
                //获取到了自检数据，刷新UI
                if (message.obj != null) {
                    setData((AutomaticDetection) message.obj);
                }
                break;
        }
        // Returning false lets the Handler then run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    /**
     * 根据请求数据回显
     *
     * @param automaticDetection
     */
    private void setData(AutomaticDetection automaticDetection) {
        // The first two characters are read as the day and the rest as the time, e.g. "05 08:30"
        // gives "05" and " 08:30".
        String timeStr = automaticDetection.getTriggerTimeStr();

        //新增情况和编辑情况不同
        mBeforeDateStr = "";
        mBeforeTimeStr = "";
        // Both strings are reset first, so a missing value, or one of two characters or fewer,
        // leaves them empty and keeps add mode; the date dialog then opens on the 1st.
        if (TextUtils.isEmpty(timeStr) || timeStr.length() <= 2) {
            return;
        }
        isFirstAdd = false;
        mBeforeDateStr = timeStr.substring(0, 2);
        mBeforeTimeStr = timeStr.substring(2);
        // "05" becomes "5" for the label, and editTask pads it back.
        if (mBeforeDateStr.startsWith("0")) {
            mBeforeDateStr = mBeforeDateStr.replaceAll("0", "");
        }
        mDate.setText("每月" + mBeforeDateStr + "号");
        mTime.setText(mBeforeTimeStr);
        mBeforeState = automaticDetection.getIs_open();
        // -1 leaves the state label untouched; 1 shows the first option, and any other value shows
        // the second.
        if (mBeforeState != -1) {
            if (mBeforeState == 1) {
                mState.setText("打开");
                mState.setTextColor(Color.parseColor("#FF13C94B"));
            } else {
                mState.setText("关闭");
                mState.setTextColor(Color.parseColor("#F94444"));
            }
        }

        // isFirstAdd was cleared above, so every loaded task reaches this block. Commit is hidden
        // until a pick and stays enabled with its background recoloured. The background must be a
        // GradientDrawable, or the cast throws.
        if (!isFirstAdd) {
            mCommit.setVisibility(View.GONE);
            GradientDrawable commitDrawable = (GradientDrawable) mCommit.getBackground();
            commitDrawable.setColor(Color.parseColor("#FF058ff0"));
            mCommit.setBackground(commitDrawable);
            mCommit.setEnabled(true);
        }
    }
}
