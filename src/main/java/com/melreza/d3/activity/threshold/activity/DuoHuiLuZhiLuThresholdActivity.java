/*
 * Lets the user edit branch threshold values: current overload, leakage, temperature and a current
 * ratio picked from a list. It posts these values as JSON to a threshold endpoint. initData fills
 * the fields from intent extras and attaches watchers that clamp each entry to its maximum and
 * record its minimum for the submit check. commitThreshold rejects blank or below-minimum input,
 * then setThresholdMap sends the request; a reply code of 1 opens a non-cancelable dialog and
 * starts a ten-second timeout on MyHandler. Whichever comes first, an EventBus
 * SNED_MODIFY_THRESHOLD event or the timeout message, closes that dialog as success or failure.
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
 * 多回路支路阀值设置
 */

public class DuoHuiLuZhiLuThresholdActivity extends AbstractActivity {

    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.im_title_right)
    View titleRight;
    @Bind(R.id.tv_dianliubianbi_read)
    TextView tvDianLiuBianBiRead;          //选择电流变比
    @Bind(R.id.voltageA_read)
    EditText etDianLiuGuoZai;                  // 电流过载
    @Bind(R.id.tv_luodian_read)
    EditText etLuoDian;                          // 漏电
    @Bind(R.id.temperature_read)
    EditText etTemperature;                  // 温度

    /**
     * Holds the picker choices "100" to "2000" in steps of 100.
     */
    private List<String> list;              //选择电流变比集合

    private MyHandler mHandler;
    private NetWorkDialog modifyDialog;
    /**
     * Set when the server replies with code 1; onEventMainThread measures the elapsed seconds from
     * it.
     */
    private long startModifyTime;

    private String uId;

    private int circuit;
    /**
     * Lower bound per input field, filled by setRegion and checked in commitThreshold; upper
     * bounds are enforced while typing instead.
     */
    private final Map<EditText, Integer> minMarks = new HashMap<>();


    @OnClick({R.id.iv_return_image, R.id.bt_commit, R.id.tv_dianliubianbi_read})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                // 退出
                finish();
                break;
            case R.id.tv_dianliubianbi_read:
                // 选择变比
                showSelectDianLiuBianBi();
                break;
            case R.id.bt_commit:
                // 提交上传阀值
                commitThreshold();
                break;
        }
    }


    @Override
    protected void initData() {
        hindState();
        title.setText("支路阈值设置");
        titleRight.setVisibility(View.GONE);

        modifyDialog = NetWorkDialog.getInstance(this);
        // Until the matching unregister in onDestroy, SNED_MODIFY_THRESHOLD events reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        initSelectDianLiuBianBiListData();
        // The watchers are attached before handlerParams sets the text, so prefilled values above
        // a maximum are clamped too. Typing 250 into the overload field, for example, turns it
        // into 200.
        setRegion(etDianLiuGuoZai, 0, 200, getString(R.string.presence_of_numerical_cross));
        setRegion(etLuoDian, 300, 1000, getString(R.string.presence_of_numerical_cross));
        setRegion(etTemperature, 46, 75, getString(R.string.presence_of_numerical_cross));

        handlerParams();
        mHandler = new MyHandler(this);
    }

    // 页面参数传递
    private void handlerParams() {
        if (getIntent() == null) return;
        Intent intent = getIntent();
        String electric = intent.getStringExtra("electric");
        String temp = intent.getStringExtra("temp");
        String electric_leak = intent.getStringExtra("electric_leak");
        int ratio = intent.getIntExtra("ratio", 0);
        etDianLiuGuoZai.setText(electric);
        etTemperature.setText(temp);
        etLuoDian.setText(electric_leak);
        // The ratio extra is shown times 100, so a ratio of 5 appears as "500"; a missing extra
        // shows "0".
        tvDianLiuBianBiRead.setText(String.valueOf(ratio * 100));
        uId = intent.getStringExtra("u_id");
        // circuit defaults to 0 when the caller passes none, and it is later copied into the
        // request entity.
        circuit = intent.getIntExtra("circuit", 0);
    }


    //提交物品阀值
    private void commitThreshold() {
        String dianliuguozai = etDianLiuGuoZai.getText().toString();
        String wendu = etTemperature.getText().toString();
        String luodian = etLuoDian.getText().toString();
        String dianliubianbi = tvDianLiuBianBiRead.getText().toString();

        // 各项数值为空的不能提交
        if (StringUtils.isEmpty(dianliuguozai) || StringUtils.isEmpty(wendu) ||
                StringUtils.isEmpty(luodian) || StringUtils.isEmpty(dianliubianbi)) {
            ToastUtil.showToast("请确保信息填写完整");
            return;
        }
        // A field below its minimum blocks the submit; for example, a leakage of 250 fails against
        // its minimum of 300. Values above the maximum were already clamped while typing.
        for (Map.Entry<EditText, Integer> min : minMarks.entrySet()) {
            if (stringConvertInt(min.getKey().getText().toString()) < min.getValue()) {
                ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
                return;
            }
        }

        // Reverses the display scaling, so a picked "1500" is sent as ratio 15.
        int bianBi = stringConvertInt(dianliubianbi) / 100;
        Map<String, Integer> map = new HashMap<>();
        map.put("ratio", bianBi);            // 电流变比
        map.put("electric", stringConvertInt(dianliuguozai));  // 电流
        map.put("electric_leak", stringConvertInt(luodian)); // 漏电
        // Temperature goes out under the key temp1, although it arrives in the intent as temp.
        map.put("temp1", stringConvertInt(wendu));  // 温度
        setThresholdMap(map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_duohuilu_zhilu_threshold;
    }

    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.SNED_MODIFY_THRESHOLD) {
            // Counts whole seconds since the code-1 reply, and the pending timeout is removed in
            // every case. A confirmation at 8.5 s gives 8, so success is shown and the page
            // closes. At 11 s it gives 11, nothing is shown, and the timeout has already reported
            // failure.
            long time = (System.currentTimeMillis() - startModifyTime) / 1000;
            mHandler.removeMessages(1);
            if (time <= 10 && modifyDialog != null) {
                ToastUtil.showToastCenter("修改成功");
                modifyDialog.dismissWithSuccess("修改成功");
                finish();
            }
        }
    }

    static class MyHandler extends Handler {
        WeakReference<DuoHuiLuZhiLuThresholdActivity> mActivity;

        public MyHandler(DuoHuiLuZhiLuThresholdActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DuoHuiLuZhiLuThresholdActivity activity = mActivity.get();
            // Handles the message posted 10 s after a code-1 reply. The weak reference lets a
            // finished activity be collected, in which case nothing is shown.
            if (msg.what == 1 && activity != null && activity.modifyDialog != null && activity.modifyDialog.isShowing()) {
                activity.modifyDialog.dismissWithFailure("超时,修改失败!");
                ToastUtil.showToastCenter("超时,修改失败!");
            }
        }
    }

    // 字符串转int,空字符串返回-1
    private int stringConvertInt(String str) {
        // Empty text gives -1, which falls below every minimum recorded in minMarks.
        if (TextUtils.isEmpty(str))
            return -1;
        else
            return Integer.parseInt(str);
    }

    // 提交数据
    private void setThresholdMap(Map<String, Integer> map) {
        ThresholdEntity thresholdEntity = new ThresholdEntity(uId, map);
        thresholdEntity.circuit = circuit;
        // The same JSON string is logged here and then sent as the request body, with the stored
        // login token as a header.
        LogUtils.d(GsonUtils.getInstance().toJson(thresholdEntity));

        OkHttpUtils
                .postString()
                .url("https://c.platform.example/api/v3650/threshold")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(GsonUtils.getInstance().toJson(thresholdEntity))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // Runs off the main thread, so every UI change below is posted through
                        // runOnUiThread. A body that parses to null is thrown as an IOException
                        // instead.
                        String message = response.body().string();
                        LogUtils.d(message);
                        final ParserWeb parserWeb = new Gson().fromJson(message, ParserWeb.class);
                        if (parserWeb == null) {
                            throw new IOException("Empty response body");
                        }
                        runOnUiThread(() -> {
                            // Code 1 opens the waiting dialog, 3 opens the login dialog with the
                            // raw body, 0 shows the server message, and any other code does
                            // nothing.
                            switch (parserWeb.getCode()) {
                                case 1:
                                    // This new dialog replaces the one from initData, so the later
                                    // success or timeout handling acts on this instance.
                                    modifyDialog = new NetWorkDialog(DuoHuiLuZhiLuThresholdActivity.this);
                                    modifyDialog.setCancelable(false);
                                    modifyDialog.setMessage(parserWeb.getMessage());
                                    modifyDialog.show();
                                    startModifyTime = System.currentTimeMillis();
                                    // Message 1, due after 10000 ms, is the timeout that MyHandler
                                    // turns into a failure unless onEventMainThread removes it
                                    // first.
                                    mHandler.sendEmptyMessageDelayed(1, 10000L);
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(DuoHuiLuZhiLuThresholdActivity.this, message);
                                    break;
                                case 0:
                                    ToastUtil.showToast(parserWeb.getMessage());
                                    break;
                                default:
                                    break;
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(TAG, e.toString());
                        // Network and parse failures only show a generic error toast on the main
                        // thread.
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, a late SNED_MODIFY_THRESHOLD event no longer reaches this activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    //初始化选择电流变比列表数据
    private void initSelectDianLiuBianBiListData() {
        list = new ArrayList<>();
        // Produces 20 entries, 100 through 2000.
        for (int i = 100; i <= 2000; i += 100) {
            list.add(String.valueOf(i));
        }
    }

    //展示电流变比选择器
    private void showSelectDianLiuBianBi() {
        // Hides the keyboard first so it does not cover the picker; the chosen index then maps
        // straight back into list.
        DeviceUtils.hideSoftKeyboard(this, tvDianLiuBianBiRead);
        SingleOptionsPicker.openOptionsPicker(this, "", list, (options1, option2, option3, v) -> {
            tvDianLiuBianBiRead.setText(list.get(options1));
        });
    }

    private void setRegion(final EditText et, final int MIN_MARK, final int MAX_MARK, final String markMessage) {
        if (et == null) {
            return;
        }
        // Passing -1 for either bound turns off both the minimum record and the maximum clamp for
        // that field.
        if (MIN_MARK != -1 && MAX_MARK != -1) {
            minMarks.put(et, MIN_MARK);
        }

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only edits that start at index 2 or later, meaning the third character onward,
                // are checked here.
                if (start > 1 && MIN_MARK != -1 && MAX_MARK != -1) {
                    int tmp = Integer.parseInt(s.toString());
                    if (tmp > MAX_MARK) {
                        et.setText(String.valueOf(MAX_MARK));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || s.equals("")) {
                    return;
                }
                if (MIN_MARK != -1 && MAX_MARK != -1) {
                    // Text that cannot be parsed leaves number at 0, which never exceeds a
                    // maximum. The setText below fires this watcher again, but the clamped value
                    // equals MAX_MARK, so the loop stops there.
                    int number = 0;
                    try {
                        number = Integer.parseInt(s.toString());
                    } catch (NumberFormatException ignore) {
                    }
                    if (number > MAX_MARK) {
                        Toast.makeText(getBaseContext(), markMessage, Toast.LENGTH_SHORT).show();
                        et.setText(String.valueOf(MAX_MARK));
                    }
                }
            }
        });
    }

}
