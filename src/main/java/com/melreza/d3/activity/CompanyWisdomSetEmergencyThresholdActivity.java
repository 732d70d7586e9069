/*
 * Lets the user edit five alarm thresholds for one device and post them to a server. initData
 * seeds each editable field and its read-only twin from int extras, and attaches a watcher that
 * clamps typed values to a maximum. commitData reads the fields into a map, and setThresholdMap
 * posts it as JSON. A code 1 reply opens a modal dialog and queues a timeout message on MyHandler.
 * Whichever comes first closes the dialog: the SNED_MODIFY_THRESHOLD event from EventBus, which
 * means success and finishes the screen, or that message after ten seconds, which means failure.
 * The event path also cancels the pending timeout.
 */
package com.melreza.d3.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.ThresholdEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 *  紧急阈值设置
 *
 */
public class CompanyWisdomSetEmergencyThresholdActivity extends AbstractActivity {
    @Bind(R.id.tv_title_information)
    TextView titleInfo;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.im_title_right)
    View titleRight;

    @Bind(R.id.over_current_read)
    TextView over_current_read;//过流只读信息

    @Bind(R.id.over_current)
    EditText overCurrent;// 过流

    @Bind(R.id.over_voltage_read)
    TextView overVoltageRead;    // 过压只读信息

    @Bind(R.id.over_voltage)
    EditText overVoltage;   // 过压

    @Bind(R.id.under_voltage_read)
    TextView underVoltageRead;    // 欠压只读信息

    @Bind(R.id.under_voltage)
    EditText underVoltage;   // 欠压

    @Bind(R.id.three_voltage_read)
    TextView threeVoltageRead;    // 三相不平衡只读信息

    @Bind(R.id.three_voltage)
    EditText threeVoltage;   // 三相不平衡

    @Bind(R.id.temperature_read)
    TextView temperatureRead;    //温度只读信息

    @Bind(R.id.temperature)
    EditText temperature;   // 温度
    /**
     * Device id taken from the "uId" extra and sent with every commit inside ThresholdEntity; it
     * is null if the extra is missing.
     */
    private String uId;
    /**
     * Created for each code 1 reply; both the success event and the timeout handler read it, so it
     * has to be a field.
     */
    private NetWorkDialog modifyDialog;
    /**
     * Created in initData before any request can run, because the reply handler posts to it and
     * the event handler clears it.
     */
    private MyHandler mHandler;

    @Override
    protected void initData() {
        mHandler = new MyHandler(CompanyWisdomSetEmergencyThresholdActivity.this);
        title.setText("报警阈值设置");
        titleRight.setVisibility(View.GONE);
        // 注册EventBus
        EventBus.getDefault().register(this);

        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);

        // Upper bounds per field are 200, 300, 300, 100 and 200. The 0 passed as minimum is only
        // compared with -1 inside setRegion, so no minimum is applied.
        setRegion(overCurrent,0,200,getString(R.string.presence_of_numerical_cross));
        setRegion(overVoltage,0,300,getString(R.string.presence_of_numerical_cross));
        setRegion(underVoltage,0,300,getString(R.string.presence_of_numerical_cross));
        setRegion(threeVoltage,0,100,getString(R.string.presence_of_numerical_cross));
        setRegion(temperature,0,200,getString(R.string.presence_of_numerical_cross));

        Intent  mIntent= getIntent();
        if(mIntent !=null){
            // Each key defaults to 0 when absent, and the same value fills both the editable field
            // and the read-only view, which keeps showing the received value while the field is
            // edited.
            over_current_read.setText(String.valueOf(mIntent.getIntExtra("electric_warning_data" ,0)));
            overCurrent.setText(String.valueOf(mIntent.getIntExtra("electric_warning_data" ,0)));
            overVoltage.setText(String.valueOf(mIntent.getIntExtra("volt_high_warning_data" ,0)));
            overVoltageRead.setText(String.valueOf(mIntent.getIntExtra("volt_high_warning_data" ,0)));
            underVoltage.setText(String.valueOf(mIntent.getIntExtra("volt_low_warning_data" ,0)));
            underVoltageRead.setText(String.valueOf(mIntent.getIntExtra("volt_low_warning_data" ,0)));
            threeVoltage.setText(String.valueOf(mIntent.getIntExtra("three_phase_voltage_unbalance_data" ,0)));
            threeVoltageRead.setText(String.valueOf(mIntent.getIntExtra("three_phase_voltage_unbalance_data" ,0)));
            temperature.setText(String.valueOf(mIntent.getIntExtra("temp_warning_data" ,0)));
            temperatureRead.setText(String.valueOf(mIntent.getIntExtra("temp_warning_data" ,0)));

            uId= mIntent.getStringExtra("uId");
        }
    }


    @OnClick({R.id.iv_return_image, R.id.bt_commit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.bt_commit:
                commitData();
                break;
            default:
                break;
        }
    }



    /**
     * 提交阈值数据
     */
    private void commitData() {
        // Keys match the extra names read in initData; an empty field becomes -1 through
        // stringConverInt, so a cleared temperature field sends -1.
        Map<String,Integer>paMap= new HashMap<>();
        paMap.put("electric_warning_data", stringConverInt(overCurrent.getText().toString()));
        paMap.put("volt_low_warning_data",stringConverInt(underVoltage.getText().toString()));
        paMap.put("volt_high_warning_data",stringConverInt(overVoltage.getText().toString()));
        paMap.put("three_phase_voltage_unbalance_data",stringConverInt(threeVoltage.getText().toString()));
        paMap.put("temp_warning_data",stringConverInt(temperature.getText().toString()));
        LogUtils.d(paMap.toString());

        setThresholdMap(paMap);
    }

    /**
     * 将阈值提交到服务器
     */
    private void setThresholdMap(final Map<String,Integer>paMap){
        // The request body is the Gson JSON of uId plus this map, and the stored login token goes
        // in the "token" header.
        ThresholdEntity mThresholdEntity =new ThresholdEntity(uId,paMap);
        OkHttpUtils
                .postString()
                .tag(TAG)
                .url("https://c.power-service.example/api/v3650/threshold")
                .addHeader("token",ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(new Gson().toJson(mThresholdEntity))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // This runs off the main thread. The body is read and parsed here, and
                        // all UI work happens in the runOnUiThread block.
                        final String responseBodyStr = response.body().string();
                        final ParserWeb parserWeb = new Gson().fromJson(responseBodyStr, ParserWeb.class);
                        // Gson yields null for an empty body; throwing here sends the failure to
                        // onError instead of the code switch below.
                        if (parserWeb == null) {
                            throw new IOException("Empty response body");
                        }
                        CompanyWisdomSetEmergencyThresholdActivity.this.runOnUiThread(() -> {
                            int code = parserWeb.getCode();
                            switch (code) {
                                case 0:
                                    ToastUtil.showToast(parserWeb.getMessage());
                                    break;
                                // Code 1 shows a dialog that cannot be cancelled and waits: either
                                // onEventMainThread closes it with success, or MyHandler's what=1
                                // message, due after 10 * 1000 ms, closes it with failure.
                                case 1:
                                    modifyDialog = new NetWorkDialog(CompanyWisdomSetEmergencyThresholdActivity.this);
                                    modifyDialog.setCancelable(false);
                                    modifyDialog.setMessage(parserWeb.getMessage());
                                    modifyDialog.show();
                                    // 发送超时消息
                                    mHandler.sendEmptyMessageDelayed(1, 10 * 1000);
                                    break;
                                case 3:
                                    // Code 3 hands the raw body text, not the parsed object, to
                                    // the login dialog; codes other than 0, 1 and 3 do nothing.
                                    DialogUtils.showLoginDialog(CompanyWisdomSetEmergencyThresholdActivity.this, responseBodyStr);
                                    break;
                                default:
                                    break;
                            }
                        });
                        // Returning null means onResponse receives null, and since it is empty,
                        // all reply handling happens above.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Covers network failures and the empty-body IOException thrown above;
                        // only a generic error toast is shown, and the screen stays open for
                        // another try.
                        Log.e(TAG, e.toString());
                        CompanyWisdomSetEmergencyThresholdActivity.this.runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }



    /**
     * 执行结果
     *
     * @param eventType 执行结果类型
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(EventType eventType) {
        switch (eventType) {
            case SNED_MODIFY_THRESHOLD:
                if (modifyDialog != null) {
                    modifyDialog.dismissWithSuccess();
                }
                // Cancels the pending ten-second timeout, so MyHandler cannot later report failure
                // for a change that already succeeded.
                mHandler.removeMessages(1);
                finish();
                break;
            default:
                break;
        }
    }



    /**
     * string转int型
     *
     * @param str —
     * @return —
     */
    private int stringConverInt(String str) {
        // Null or empty text maps to -1; anything else is parsed as a decimal int, so "120" gives
        // 120.
        return TextUtils.isEmpty(str) ? -1 : Integer.parseInt(str);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields. Unregistering pairs with the register call in initData,
        // so EventBus stops delivering events to this activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置EditText的数字范围限制，并在超出时要执行的操作
     *
     * @param editText EditText
     * @param minMark  最小范围
     * @param maxMark  最大范围
     * @param message  超出范围时的提示
     */
    private void setRegion(final EditText editText,final int minMark, final int maxMark, final String message) {
        if (editText == null) return;
        /**限制输入值最大值**/
        editText.addTextChangedListener(new TextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int num = 0;
                // start is where the change begins, so this branch runs only for edits at index 2
                // or later, from the third digit on. It clamps without a toast: typing "0" after
                // "25" gives 250, which exceeds a 200 limit and is reset to "200".
                if (start > 1 ) {
                    if ( minMark != -1&& maxMark !=-1) {
                        num = Integer.parseInt(s.toString());
                        if (num > maxMark) {
                            String str = String.valueOf(maxMark);
                            editText.setText(str);
                        }
                    }
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Returns early when either bound is -1; no call in this class passes -1, so the check
            // below always runs.
            @Override
            public void afterTextChanged(Editable s) {
                /**检测区域范围**/
                if (s == null || s.equals("") || minMark == -1 || maxMark == -1) {
                    return;
                }
                int product = 0;
                try {
                    // Text that does not parse leaves product at 0, which is never above any
                    // maximum passed here, so nothing is clamped.
                    product = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                }
                // Setting the text fires this watcher again, but the value then equals maxMark
                // rather than exceeding it, so the re-entry stops after one round. Pasting "350"
                // into a field limited to 300 shows the message and leaves "300".
                if (product > maxMark) {
                    Toast.makeText(CompanyWisdomSetEmergencyThresholdActivity.this.getBaseContext(), message, Toast.LENGTH_SHORT).show();
                    editText.setText(String.valueOf(maxMark));
                }
            }


        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_company_wisdom_set_emergency_threshold;
    }

    /**
     * 防止handle 处理handleMessage方法内存泄漏问题
     */
    static class MyHandler extends Handler {
        /**
         * Weak so that a timeout message queued for ten seconds does not keep a finished activity
         * alive; once the activity is collected, get() returns null and the message is ignored.
         */
        WeakReference<CompanyWisdomSetEmergencyThresholdActivity> mActivity;

        public MyHandler(CompanyWisdomSetEmergencyThresholdActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CompanyWisdomSetEmergencyThresholdActivity activity = mActivity.get();

            if (msg.what == 1 && activity != null) {
                // Acts only while the dialog is still showing, so a timeout arriving after the
                // success path has dismissed it does nothing.
                if (activity.modifyDialog != null && activity.modifyDialog.isShowing()) {
                    activity.modifyDialog.dismissWithFailure("超时,修改失败!");
                    ToastUtil.showToastCenter("超时,修改失败!");
                }
            }
        }
    }
}
