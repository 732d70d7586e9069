/*
 * Lets the user edit a fixed set of main-circuit threshold values, check them against per-field
 * bounds, and submit them as JSON to a remote service. Starting values come from the launching
 * Intent; setRegion both clamps typing to a maximum and records minimums that commitThreshold
 * checks later. A successful post with code 1 shows a non-cancellable dialog and arms a 10 second
 * timeout on MyHandler. An EventBus event then either confirms success within that window and
 * closes the screen, or MyHandler reports failure when the timer fires first. startModifyTime,
 * modifyDialog and mHandler are the state shared between those three paths.
 */
package com.melreza.d3.activity.threshold.activity;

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
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.ThresholdEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.DeviceUtils;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SingleOptionsPicker;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描  述：多回路--主路--阈值管理界面
 */
public class DuoHuiLuZhuLuThresholdActivity extends AbstractActivity {
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.im_title_right)
    View titleRight;
    @Bind(R.id.tv_dianliubianbi_read)
    TextView tvDianliubianbiread;
    /**
     * Holds the ratio picker's choices as strings, "100" to "2000"; the picked string is copied
     * straight into tvDianliubianbiread.
     */
    private List<String> list;
    @Bind(R.id.under_voltage_read)
    EditText etQianya;
    @Bind(R.id.voltageA_read)
    EditText etDianLiuGuoZai;
    @Bind(R.id.tv_luodian_read)
    EditText etLoudian;
    @Bind(R.id.temperature_read)
    EditText etTemperature;
    @Bind(R.id.over_voltage_read)
    EditText etGuoya;
    private MyHandler mHandler;
    private NetWorkDialog modifyDialog;
    /**
     * Set when the waiting dialog is shown, and read by onEventMainThread to measure how long the
     * confirmation took.
     */
    private long startModifyTime;
    private String uId;
    /**
     * Filled by setRegion; commitThreshold checks each field against its recorded minimum before
     * sending.
     */
    private final Map<EditText, Integer> minMarks = new HashMap<>();

    @Override
    protected void initData() {
        hindState();
        mHandler = new MyHandler(this);
        title.setText("主路阈值设置");
        titleRight.setVisibility(View.GONE);
        // Registration must happen before any submit, or the confirmation event that ends the wait
        // would never reach onEventMainThread; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initSelectDianLiuBianBiListData();
        // Each call records the field's minimum and attaches a watcher that clamps to the maximum;
        // for example, etGuoya accepts 242 to 600.
        setRegion(etGuoya, 242, 600, getString(R.string.presence_of_numerical_cross));
        setRegion(etQianya, 100, 187, getString(R.string.presence_of_numerical_cross));
        setRegion(etDianLiuGuoZai, 0, 1000, getString(R.string.presence_of_numerical_cross));
        setRegion(etLoudian, 300, 1000, getString(R.string.presence_of_numerical_cross));
        setRegion(etTemperature, 46, 75, getString(R.string.presence_of_numerical_cross));
        // Runs after setRegion, so the prefilled text also passes through the max-clamping
        // watchers.
        handlerParams();
    }

    private void handlerParams() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            etDianLiuGuoZai.setText(intent.getStringExtra("electric"));
            etTemperature.setText(intent.getStringExtra("temp"));
            etGuoya.setText(intent.getStringExtra("volt_high"));
            etLoudian.setText(intent.getStringExtra("electric_leak"));
            // The Intent carries the ratio divided by 100, so an extra of 5 displays as "500"; a
            // missing extra shows "0".
            tvDianliubianbiread.setText(String.valueOf(intent.getIntExtra("ratio", 0) * 100));
            etQianya.setText(intent.getStringExtra("volt_low"));
            uId = intent.getStringExtra("u_id");
        }
    }

    private void commitThreshold() {
        String dianLiu = etDianLiuGuoZai.getText().toString();
        String wenDu = etTemperature.getText().toString();
        String guoyA = etGuoya.getText().toString();
        String loudian = etLoudian.getText().toString();
        String dianLiuBianbi = tvDianliubianbiread.getText().toString();
        String qianya = etQianya.getText().toString();

        // Emptiness is checked first, so stringConvertInt never returns -1 for these fields in the
        // steps below.
        if (StringUtils.isEmpty(dianLiu) || StringUtils.isEmpty(wenDu) || StringUtils.isEmpty(loudian) || StringUtils.isEmpty(dianLiuBianbi) || StringUtils.isEmpty(guoyA) || StringUtils.isEmpty(qianya)) {
            ToastUtil.showToast("请确保信息填写完整");
            return;
        }
        // A value below its field's minimum blocks the submit; for example, "200" in etGuoya fails
        // against 242.
        for (Map.Entry<EditText, Integer> min : minMarks.entrySet()) {
            if (stringConvertInt(min.getKey().getText().toString()) < min.getValue()) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }
        }
        // Undoes the scaling applied when the screen was filled: a picked "300" is sent as ratio
        // 3.
        int bianbi = stringConvertInt(dianLiuBianbi) / 100;
        HashMap<String, Integer> cirHashMap = new HashMap<>();
        cirHashMap.put("electric", stringConvertInt(dianLiu));
        cirHashMap.put("temp1", stringConvertInt(wenDu));
        // The single temperature entry is sent under all four temperature keys.
        cirHashMap.put("temp2", stringConvertInt(wenDu));
        cirHashMap.put("temp3", stringConvertInt(wenDu));
        cirHashMap.put("temp4", stringConvertInt(wenDu));
        cirHashMap.put("volt_high", stringConvertInt(guoyA));
        cirHashMap.put("electric_leak", stringConvertInt(loudian));
        cirHashMap.put("ratio", bianbi);
        cirHashMap.put("volt_low", stringConvertInt(qianya));
        setThresholdMap(cirHashMap);
    }

    private void setThresholdMap(Map<String, Integer> map) {
        final ThresholdEntity mThresholdEntity = new ThresholdEntity(uId, map);
        // circuit 0 marks this payload as the main circuit.
        mThresholdEntity.circuit = 0;
        LogUtils.d(GsonUtils.getInstance().toJson(mThresholdEntity));
        OkHttpUtils
                .postString()
                .url("https://c.threshold-service.example/api/v3650/threshold")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(new Gson().toJson(mThresholdEntity))
                .build()
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        final String responseStr = response.body().string();
                        LogUtils.d(responseStr);
                        final ParserWeb mParserWeb = new Gson().fromJson(responseStr, ParserWeb.class);
                        // Gson returns null for an empty body; throwing routes that case to
                        // onError instead of the code switch below.
                        if (mParserWeb == null) {
                            throw new IOException("Empty response body");
                        }
                        // parseNetworkResponse runs off the UI thread, so dialog and toast work is
                        // posted to the main thread.
                        runOnUiThread(() -> {
                            switch (mParserWeb.getCode()) {
                                case 0:
                                    ToastUtil.showToast(mParserWeb.getMessage());
                                    break;
                                case 1:
                                    // The dialog is created once and reused, so its message is the
                                    // one from the first code 1 response.
                                    if (modifyDialog == null) {
                                        modifyDialog = new NetWorkDialog(DuoHuiLuZhuLuThresholdActivity.this);
                                        modifyDialog.setCancelable(false);
                                        modifyDialog.setMessage(mParserWeb.getMessage());
                                    }
                                    modifyDialog.show();
                                    startModifyTime = System.currentTimeMillis();
                                    // Message 1 is the timeout: if no confirmation event arrives
                                    // within 10 seconds, MyHandler dismisses the dialog as failed.
                                    mHandler.sendEmptyMessageDelayed(1, 10 * 1000);
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(DuoHuiLuZhuLuThresholdActivity.this, responseStr);
                                    break;
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(TAG, e.toString());
                        // Network errors and the empty-body IOException thrown above both end
                        // here, with a generic error toast on the UI thread.
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    /**
     * Every view here must also be handled in the switch, since the binder sends all three to this
     * one method.
     */
    @OnClick({R.id.iv_return_image, R.id.bt_commit, R.id.tv_dianliubianbi_read})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.bt_commit:
                commitThreshold();
                break;
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_dianliubianbi_read:
                showSelectDianLiuBianBi();
                break;
        }
    }

    private void initSelectDianLiuBianBiListData() {
        list = new ArrayList<>();
        // Produces 20 entries: 100, 200, and so on up to 2000.
        for (int i = 100; i <= 2_000; i = i + 100) {
            list.add(String.valueOf(i));
        }
    }

    private void showSelectDianLiuBianBi() {
        // The keyboard is hidden first so it does not cover the picker.
        DeviceUtils.hideSoftKeyboard(this, tvDianliubianbiread);
        SingleOptionsPicker.openOptionsPicker(this, "", list, (options1, option2, option3, v) ->
                //返回的分别是三个级别的选中位置
                tvDianliubianbiread.setText(list.get(options1))
        );
    }

    /**
     * The event name is matched exactly as declared in EventType.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.SNED_MODIFY_THRESHOLD) {
            // Whole seconds, truncated: a confirmation after 10.9 s gives 10 and still counts as
            // success.
            long useTime = (System.currentTimeMillis() - startModifyTime) / 1000;
            // Cancels the pending timeout, so a late event cannot be followed by a failure
            // dismissal.
            mHandler.removeMessages(1);
            if (useTime <= 10 && modifyDialog != null) {
                ToastUtil.showToastCenter("修改成功");
                modifyDialog.dismissWithSuccess("修改成功");
                finish();
            }
        }
    }

    /**
     * Empty text maps to -1, below every minimum set in initData.
     */
    private int stringConvertInt(String str) {
        return TextUtils.isEmpty(str) ? -1 : Integer.parseInt(str);
    }

    /**
     * @param MIN_MARK  如果值都是-1 则不判断
     */
    private void setRegion(final EditText et, final int MIN_MARK, final int MAX_MARK, final String alertText) {
        if (et == null) {
            return;
        }
        // Passing -1 for either bound turns off both the minimum check and the maximum clamp for
        // that field.
        if (MIN_MARK != -1 && MAX_MARK != -1) {
            minMarks.put(et, MIN_MARK);
        }

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only clamps once the change starts past index 1, meaning a third character is
                // being typed or changed; afterTextChanged repeats the check for every edit.
                if (start > 1 && MIN_MARK != -1 && MAX_MARK != -1) {
                    if (Integer.parseInt(s.toString()) > MAX_MARK) {
                        et.setText(String.valueOf(MAX_MARK));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || s.equals("") || MIN_MARK == -1 || MAX_MARK == -1) {
                    return;
                }
                // Text that does not parse leaves temp at 0, which never exceeds a maximum, so
                // nothing is clamped.
                int temp = 0;
                try {
                    temp = Integer.parseInt(s.toString());
                } catch (NumberFormatException mE) {
                }

                if (temp > MAX_MARK) {
                    Toast.makeText(getBaseContext(), alertText, Toast.LENGTH_SHORT).show();
                    // setText fires this watcher again, but the maximum itself is not greater than
                    // MAX_MARK, so the second pass stops without looping; typing "700" in etGuoya
                    // becomes "600".
                    et.setText(String.valueOf(MAX_MARK));
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, so callbacks that run after destroy would find null
        // views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_duohuilu_zhulu_threshold;
    }
    /**
     * Static, and holding the activity through a WeakReference, so a pending 10 second message
     * does not keep a destroyed activity alive.
     */
    static class MyHandler extends Handler {
        WeakReference<DuoHuiLuZhuLuThresholdActivity> mActivity;

        public MyHandler(DuoHuiLuZhuLuThresholdActivity activity) {
            mActivity = new WeakReference<DuoHuiLuZhuLuThresholdActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final DuoHuiLuZhuLuThresholdActivity theActivity = mActivity.get();
            // The activity may already be collected when the delayed message arrives; then there
            // is nothing to dismiss.
            if (theActivity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // A dialog that is no longer showing means the outcome was already handled, so
                    // no failure is reported.
                    if (theActivity.modifyDialog != null && theActivity.modifyDialog.isShowing()) {
                        theActivity.modifyDialog.dismissWithFailure("超时,修改失败!");
                        ToastUtil.showToastCenter("超时,修改失败!");
                    }
                    break;
            }
        }
    }
}
