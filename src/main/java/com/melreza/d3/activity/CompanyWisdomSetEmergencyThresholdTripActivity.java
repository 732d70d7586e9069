/*
 * Lets the user edit, for each alarm signal, whether the breaker trips (or recloses on recovery)
 * and the delay in seconds, then submits the result for the unit named by uId. initData reads the
 * launch extras to choose mode 1 (trip settings) or mode 2 (recovery settings) and fills the rows
 * from the passed ThresholdBean list. Clicks are routed through onClickView to picker dialogs that
 * rewrite the row text. On commit, the row texts are turned back into ThresholdBean entries and
 * posted as JSON. A code-1 reply shows a waiting dialog with a ten-second timeout held by
 * MyHandler, and success arrives separately as an EventBus event that closes the screen.
 */
package com.melreza.d3.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.ThresholdBean;
import com.melreza.d3.entity.ThresholdTripEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SingleOptionsPicker;
import com.melreza.d3.util.ToastUtil;
import com.melreza.wisdom.bean.BaseResponse;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * The row TextViews hold the screen's state: their visible text ('是'/'否', 'NS', '开'/'关') is the
 * only copy of the user's choices, and commit parses it back.
 */
public class CompanyWisdomSetEmergencyThresholdTripActivity extends AbstractActivity {

    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.im_title_right)
    View titleRight;/* 右面的图片 */
    @Bind(R.id.over_voltage_trip)
    TextView over_voltage_trip;
    @Bind(R.id.under_voltage_trip)
    TextView under_voltage_trip;
    @Bind(R.id.current_trip)
    TextView current_trip;
    @Bind(R.id.temperature_trip)
    TextView temperature_trip;
    @Bind(R.id.three_voltage_trip)
    TextView three_voltage_trip;
    @Bind(R.id.electric_arc_trip)
    TextView electric_arc_trip;
    @Bind(R.id.phase_loss_trip)
    TextView phase_loss_trip;
    @Bind(R.id.voltage_time)
    TextView voltage_time;
    @Bind(R.id.current_time)
    TextView current_time;
    @Bind(R.id.temperature_time)
    TextView temperature_time;
    @Bind(R.id.three_voltage_time)
    TextView three_voltage_time;
    @Bind(R.id.electric_arc_time)
    TextView electric_arc_time;
    @Bind(R.id.title_time)
    TextView titleTime;
    @Bind(R.id.electric_arc_switch_trip)
    TextView electric_arc_switch_trip;
    @Bind(R.id.ll_electric_arc)
    View ll_electric_arc;
    @Bind(R.id.line_electric_arc)
    View line_electric_arc;
    @Bind(R.id.line_electric_switch_arc)
    View line_electric_switch_arc;
    @Bind(R.id.ll_electric_switch_arc)
    View ll_electric_switch_arc;
    @Bind(R.id.tvMiaoShu)
    TextView tvMiaoShu;

    /**
     * Options for the yes/no pickers. Index 0 is '是' and index 1 is '否', and showSwitchDialog
     * picks the text color by that index.
     */
    private List<String> choseTripList;
    /**
     * Sixty delay options, '1S' to '60S'; picker index i stands for i + 1 seconds.
     */
    private List<String> timeList;
    /**
     * Unit id from the launch intent, sent as u_id in both request bodies.
     */
    private String uId;
    /**
     * Sets the title texts, which rows show, and which request commitData sends. It stays 0 when
     * the extra is absent, and then commit sends nothing.
     */
    private int type; // 1:报警故障跳闸 2:恢复参数

    /**
     * Created only when a write reply carries code 1; both the MyHandler timeout and the success
     * event dismiss it, which is why both check it for null.
     */
    private NetWorkDialog modifyDialog;
    /**
     * Carries the delayed timeout message 1; created in initData after handerParams has run.
     */
    private MyHandler myHandler;
    boolean isSpecial=false;// 为 true 时在跳闸设置中显示电弧相关行

    /**
     * handerParams must run before the type checks, because it is what sets type. The bound views
     * must also exist already, because handerParams writes into them.
     */
    @Override
    protected void initData() {
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
        // Registers for the write-confirmation events handled in onEventMainThread; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        handerParams();
        if (type == 1) {
            title.setText("报警跳闸参数设置");
            tvMiaoShu.setText("报警是否跳闸");
            // With isSpecial true, the two arc rows and their dividers are made visible; otherwise
            // their visibility is left as the layout sets it.
            if (isSpecial){
                ll_electric_arc.setVisibility(View.VISIBLE);
                line_electric_arc.setVisibility(View.VISIBLE);
                ll_electric_switch_arc.setVisibility(View.VISIBLE);
                line_electric_switch_arc.setVisibility(View.VISIBLE);
            }
        } else {
            title.setText("报警恢复参数设置");
            tvMiaoShu.setText("恢复是否合闸");
            // Recovery mode always hides the arc rows, and commitRetrievalData sends no arc
            // entries to match.
            ll_electric_arc.setVisibility(View.GONE);
            line_electric_arc.setVisibility(View.GONE);
            ll_electric_switch_arc.setVisibility(View.GONE);
            line_electric_switch_arc.setVisibility(View.GONE);
        }
        myHandler = new MyHandler(this);
        titleRight.setVisibility(View.GONE);
        choseTripList = new ArrayList<>();
        choseTripList.add("是");
        choseTripList.add("否");
        timeList = new ArrayList<>();
        // Builds 1S through 60S with no 0S entry, so choosing the first item gives a 1 second
        // delay.
        for (int i = 1; i <= 60; i++) {
            timeList.add(i + "S");
        }
        SpannableString sp;
        if (type==1){
            sp = new SpannableString("跳闸延时时间 (0-60)");
        }else {
            sp = new SpannableString("合闸延时时间 (0-60)");
        }
        // The label has six characters at indices 0 to 5, the space is at 6, and '(0-60)' fills 7
        // to 12. With the end index 13 exclusive, only the space and the range are drawn at 30
        // pixels.
        sp.setSpan(new AbsoluteSizeSpan(30), 6, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTime.setText(sp);
    }

    /**
     * Reads type, uId and the serialized ThresholdBean list, then matches each bean to its row by
     * name. is_set becomes the yes/no text through IntConvertTrip, and gap_time becomes 'NS' on
     * the time row. Names that match no branch are ignored, and a missing list leaves every row as
     * the layout defines it.
     */
    private void handerParams() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
            uId = intent.getStringExtra("uId");
            ArrayList<ThresholdBean> arrayList = (ArrayList<ThresholdBean>) intent.getSerializableExtra("data");
            if (arrayList != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    LogUtils.d(arrayList.get(i).toString());
                    if ("electric".equals(arrayList.get(i).getName())) {
                        IntConvertTrip(current_trip, arrayList.get(i).getIs_set());
                        current_time.setText(arrayList.get(i).getGap_time() + "S");
                    } else if ("volt_high".equals(arrayList.get(i).getName())) {
                        IntConvertTrip(over_voltage_trip, arrayList.get(i).getIs_set());
                        voltage_time.setText(arrayList.get(i).getGap_time() + "S");
                    } else if ("volt_low".equals(arrayList.get(i).getName())) {
                        IntConvertTrip(under_voltage_trip, arrayList.get(i).getIs_set());
                        // volt_high, volt_low and lack_of_phase all write to voltage_time, so it
                        // shows the gap_time of whichever of them comes last in the list. For
                        // example, volt_high with 5 followed by volt_low with 8 shows '8S'.
                        voltage_time.setText(arrayList.get(i).getGap_time() + "S");
                    } else if ("temp".equals(arrayList.get(i).getName())) {
                        IntConvertTrip(temperature_trip, arrayList.get(i).getIs_set());
                        temperature_time.setText(arrayList.get(i).getGap_time() + "S");
                    } else if ("three_phase_voltage_unbalance".equals(arrayList.get(i).getName())) {
                        IntConvertTrip(three_voltage_trip, arrayList.get(i).getIs_set());
                        three_voltage_time.setText(arrayList.get(i).getGap_time() + "S");
                    } else if ("arc".equals(arrayList.get(i).getName())) {// 电弧跳闸
                        IntConvertTrip(electric_arc_trip, arrayList.get(i).getIs_set());
                        electric_arc_time.setText(arrayList.get(i).getGap_time() + "S");
                    } else if ("lack_of_phase".equals(arrayList.get(i).getName())) {
                        IntConvertTrip(phase_loss_trip, arrayList.get(i).getIs_set());
                        voltage_time.setText(arrayList.get(i).getGap_time() + "S");
                    } else if ("arc_alarm".equals(arrayList.get(i).getName())) {//"开关"
                        // arc_alarm drives the arc switch row. 1 shows '开' and enables the arc
                        // trip and time rows; 0 shows '关' and disables them; any other value
                        // leaves the row unchanged.
                        if (arrayList.get(i).getIs_set() == 1 ) {
                            electric_arc_switch_trip.setText("开");
                            electric_arc_trip.setEnabled(true);
                            electric_arc_time.setEnabled(true);
                        } else if (arrayList.get(i).getIs_set() == 0 ) {
                            electric_arc_switch_trip.setText("关");
                            // The same white that marks an off state elsewhere.
                            electric_arc_switch_trip.setTextColor(Color.WHITE);
                            electric_arc_trip.setEnabled(false);
                            electric_arc_time.setEnabled(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * One handler for all fifteen clickable ids, which are listed both here and in the generated
     * binder. A trip row opens the yes/no picker, a time row the seconds picker and the arc switch
     * its on/off picker, while the back and commit ids finish or submit.
     */
    @OnClick({R.id.over_voltage_trip, R.id.under_voltage_trip, R.id.current_trip, R.id.temperature_trip, R.id.three_voltage_trip, R.id.electric_arc_trip, R.id.phase_loss_trip, R.id.voltage_time, R.id.current_time, R.id.temperature_time, R.id.three_voltage_time, R.id.electric_arc_time, R.id.electric_arc_switch_trip, R.id.iv_return_image, R.id.bt_commit})
    @SuppressLint("NonConstantResourceId")
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.over_voltage_trip:
                showSwitchDialog(over_voltage_trip);
                break;
            case R.id.under_voltage_trip:
                showSwitchDialog(under_voltage_trip);
                break;
            case R.id.current_trip:
                showSwitchDialog(current_trip);
                break;
            case R.id.temperature_trip:
                showSwitchDialog(temperature_trip);
                break;

            case R.id.three_voltage_trip:
                showSwitchDialog(three_voltage_trip);
                break;

            case R.id.electric_arc_trip:
                showSwitchDialog(electric_arc_trip);
                break;
            case R.id.phase_loss_trip:
                showSwitchDialog(phase_loss_trip);
                break;
            case R.id.voltage_time:
                // voltage_time is the one delay that the over-voltage, under-voltage and
                // phase-loss entries all share on commit.
                showSelectTimeDialog(voltage_time);
                break;
            case R.id.current_time:
                showSelectTimeDialog(current_time);
                break;
            case R.id.temperature_time:
                showSelectTimeDialog(temperature_time);
                break;
            case R.id.three_voltage_time:
                showSelectTimeDialog(three_voltage_time);
                break;
            case R.id.electric_arc_time:
                showSelectTimeDialog(electric_arc_time);
                break;
            case R.id.electric_arc_switch_trip:
                showArcSwitchDialog(electric_arc_switch_trip);
                break;
            case R.id.bt_commit:
                commitData();
                break;

            case R.id.iv_return_image:
                finish();
                break;
        }
    }

    /**
     * Delivered by EventBus on the main thread. Either write-confirm event closes the waiting
     * dialog, removes the pending timeout so that it cannot fire later, and finishes the screen;
     * other event types are ignored.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.WISDOM_BREAKER_TRIP_DATA_WRITE || eventType == EventType.WISDOM_BREAKER_RETRIEVAL_DATA_WRITE) {
            if (modifyDialog != null) {
                modifyDialog.dismissWithSuccess();
            }
            myHandler.removeMessages(1);
            ToastUtil.showToast("提交成功");
            finish();
        }
    }

    /**
     * The local list shadows the field, so here index 0 is '开' and index 1 is '关'. Choosing '关'
     * also disables the arc trip and time rows and forces the arc trip to '否', so commitTrip then
     * sends arc with is_set 0.
     */
    private void showArcSwitchDialog(TextView textView) {
        List<String> choseTripList = new ArrayList<>();
        choseTripList.add("开");
        choseTripList.add("关");
        SingleOptionsPicker.openOptionsPicker(this, "", choseTripList, (options1, option2, option3, v) -> {
            textView.setText(choseTripList.get(options1));
            if (options1==0){
                textView.setTextColor(Color.BLACK);
                electric_arc_trip.setEnabled(true);
                electric_arc_time.setEnabled(true);
            }else {
                electric_arc_trip.setEnabled(false);
                electric_arc_time.setEnabled(false);
                textView.setTextColor(Color.WHITE);
                electric_arc_trip.setTextColor(Color.WHITE);
                electric_arc_trip.setText("否");
            }
        });
    }

    /**
     * Writes the chosen '是' or '否' into the row and colors it black for yes and white for no. This
     * matches IntConvertTrip, so a row looks the same whether it was set from data or by hand.
     */
    private void showSwitchDialog(TextView textView) {
        SingleOptionsPicker.openOptionsPicker(this, "", choseTripList, (options1, option2, option3, v) -> {
            textView.setText(choseTripList.get(options1));
            if (options1 == 0) {
                textView.setTextColor(Color.BLACK);
            } else {
                textView.setTextColor(Color.WHITE);
            }
        });
    }

    /**
     * Stores the chosen item text, such as '15S'; addBean later strips the S to get 15.
     */
    private void showSelectTimeDialog(TextView textView) {
        SingleOptionsPicker.openOptionsPicker(this, "", timeList, (options1, option2, option3, v) -> textView.setText(timeList.get(options1)));
    }

    /**
     * Static, holding the activity through a weak reference, so a pending timeout message does not
     * keep a finished activity reachable; once the reference is cleared, the message does nothing.
     */
    static class MyHandler extends Handler {
        WeakReference<CompanyWisdomSetEmergencyThresholdTripActivity> mActivity;

        public MyHandler(CompanyWisdomSetEmergencyThresholdTripActivity mActivity) {
            this.mActivity = new WeakReference<CompanyWisdomSetEmergencyThresholdTripActivity>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CompanyWisdomSetEmergencyThresholdTripActivity activity = mActivity.get();
            switch (msg.what) {
                case 1:
                    // Runs ten seconds after a code-1 reply. It reports a timeout only if the
                    // waiting dialog is still showing, which means no success event has arrived to
                    // remove the message.
                    if (activity != null && activity.modifyDialog != null && activity.modifyDialog.isShowing()) {
                        activity.modifyDialog.dismissWithFailure("超时,修改失败!");
                        ToastUtil.showToastCenter("超时,修改失败!");
                    }
                    break;
            }
        }
    }

    /**
     * Empty text maps to -1; any other text must be an integer, because parseInt throws on
     * anything else.
     */
    private int stringConvertInt(String s) {
        if (TextUtils.isEmpty(s)) return -1;
        return Integer.parseInt(s);
    }

    /**
     * Only the exact text '是' gives 1; '否', empty text or any other text gives 0.
     */
    private int tripConvertInt(String s) {
        if ("是".equals(s)) {
            return 1;
        }
        return 0;
    }

    /**
     * The display counterpart of tripConvertInt. Only 1 shows '是' in black; every other value,
     * including 0 and unexpected numbers, shows '否' in white.
     */
    private void IntConvertTrip(TextView textView, long s) {
        if (s == 1) {
            textView.setText("是");
            textView.setTextColor(Color.BLACK);
        } else {
            textView.setText("否");
            textView.setTextColor(Color.WHITE);
        }
    }

    /**
     * Dispatches on type: 1 posts the trip data, 2 posts the recovery data, and any other value
     * sends nothing.
     */
    private void commitData() {
        if (type == 1) {
            commitTrip();
        } else if (type == 2) {
            commitRetrievalData();
        }
    }

    /**
     * Builds eight entries in a fixed order: seven rows through addBean, plus the arc_alarm
     * switch. Over-voltage, under-voltage and phase-loss all take their delay from voltage_time.
     */
    private void commitTrip() {
        ThresholdTripEntity thresholdTripEntity = new ThresholdTripEntity();
        thresholdTripEntity.setU_id(uId);
        List<ThresholdBean> data = new ArrayList<>();
        data.add(addBean("volt_high", over_voltage_trip, voltage_time));
        data.add(addBean("volt_low", under_voltage_trip, voltage_time));
        data.add(addBean("electric", current_trip, current_time));
        data.add(addBean("temp", temperature_trip, temperature_time));
        data.add(addBean("three_phase_voltage_unbalance", three_voltage_trip, three_voltage_time));
        data.add(addBean("lack_of_phase", phase_loss_trip, voltage_time));
        data.add(addBean("arc", electric_arc_trip, electric_arc_time));
        ThresholdBean thresholdBean = new ThresholdBean();
        thresholdBean.setName("arc_alarm");
        // contentEquals compares the text directly as a CharSequence; is_set is assigned only when
        // the text is exactly '开' or '关'.
        if ("开".contentEquals(electric_arc_switch_trip.getText())) {
            thresholdBean.setIs_set(1);
        } else if ("关".contentEquals(electric_arc_switch_trip.getText())) {
            thresholdBean.setIs_set(0);
        }
        // The switch entry carries no delay, so its gap_time is fixed at 0.
        thresholdBean.setGap_time(0);
        data.add(thresholdBean);
        thresholdTripEntity.setTrip_data(data);
        String body = GsonUtils.getInstance().toJson(thresholdTripEntity);
        LogUtils.d("请求参数"+body);
        // The HTTP reply only acknowledges the request. Code 1 means the write is pending, and the
        // final success arrives later as an EventBus event rather than through this callback.
        HttpManager.getInstance().wisdomBreakerTripDataWrite(body, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> ToastUtil.showToast("提交失败,请检查网络后重试"));
            }

            @Override
            protected String parseNetworkString(String body) {
                LogUtils.d(body);
                // Parsing and UI work are posted with runOnUiThread so that the dialog and toast
                // calls run on the main thread. Code 0 shows the server message, 1 opens the
                // non-cancelable waiting dialog, 3 opens the login dialog, and other codes do
                // nothing.
                runOnUiThread(() -> {
                    BaseResponse baseResponse = new Gson().fromJson(body, BaseResponse.class);
                    switch (baseResponse.getCode()) {
                        case 0:
                            ToastUtil.showToast(baseResponse.getMessage());
                            break;
                        case 1:
                            modifyDialog = new NetWorkDialog(CompanyWisdomSetEmergencyThresholdTripActivity.this);
                            modifyDialog.setCancelable(false);
                            modifyDialog.setMessage(baseResponse.getMessage());
                            modifyDialog.show();
                            // Arms the 10 * 1000 = 10000 ms timeout; onEventMainThread removes it
                            // if the success event arrives first.
                            myHandler.sendEmptyMessageDelayed(1, 10 * 1000);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(CompanyWisdomSetEmergencyThresholdTripActivity.this, body);
                            break;
                    }
                });
                // Returns null; the reply is handled entirely in the runnable posted above.
                return null;
            }
        });
    }

    /**
     * Turns one row pair into a bean. The trip text becomes 1 or 0 through tripConvertInt, and
     * every 'S' is removed from the time text before parsing, so '15S' becomes 15 and an empty row
     * becomes -1.
     */
    private ThresholdBean addBean(String signalName, TextView trip_tv, TextView time_tv) {
        ThresholdBean thresholdBean = new ThresholdBean();
        thresholdBean.setName(signalName);
        thresholdBean.setIs_set(tripConvertInt(trip_tv.getText().toString()));
        thresholdBean.setGap_time(stringConvertInt(time_tv.getText().toString().replace("S", "")));
        return thresholdBean;
    }

    /**
     * Same request flow as commitTrip, but with six entries and no arc or arc_alarm items, placed
     * in a map under u_id and retrieval_data instead of in a ThresholdTripEntity.
     */
    private void commitRetrievalData() {
        Map<String, Object> map = new HashMap<>();
        map.put("u_id", uId);
        List<ThresholdBean> data = new ArrayList<>();
        data.add(addBean("volt_high", over_voltage_trip, voltage_time));
        data.add(addBean("volt_low", under_voltage_trip, voltage_time));
        data.add(addBean("electric", current_trip, current_time));
        data.add(addBean("temp", temperature_trip, temperature_time));
        data.add(addBean("three_phase_voltage_unbalance", three_voltage_trip, three_voltage_time));
        data.add(addBean("lack_of_phase", phase_loss_trip, voltage_time));
        map.put("retrieval_data", data);
        String bodyParams = GsonUtils.getInstance().toJson(map);
        LogUtils.d(bodyParams);
        HttpManager.getInstance().wisdomBreakerRetrievalDataWrite(bodyParams, new StringCallback() {
            @Override
            protected String parseNetworkString(String body) {
                runOnUiThread(() -> {
                    BaseResponse baseResponse = new Gson().fromJson(body, BaseResponse.class);
                    switch (baseResponse.getCode()) {
                        case 0:
                            ToastUtil.showToast(baseResponse.getMessage());
                            break;
                        case 1:
                            modifyDialog = new NetWorkDialog(CompanyWisdomSetEmergencyThresholdTripActivity.this);
                            modifyDialog.setCancelable(false);
                            modifyDialog.setMessage(baseResponse.getMessage());
                            modifyDialog.show();
                            myHandler.sendEmptyMessageDelayed(1, 10 * 1000);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(CompanyWisdomSetEmergencyThresholdTripActivity.this, body);
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> ToastUtil.showToast("提交失败,请检查网络后重试"));
            }
        });
    }

    /**
     * Unbinds the views, stops EventBus delivery, and cancels requests tagged with the two write
     * names, so that pending writes for this screen are dropped when it closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag("wisdomBreakerTripDataWrite");
        OkHttpUtils.getInstance().cancelTag("wisdomBreakerRetrievalDataWrite");
    }

    /**
     * Layout for this screen; it must contain every id the binder requires, or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_company_wisdom_set_emergency_threshold_trip;
    }
}
