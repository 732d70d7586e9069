/*
 * Collects a four-digit SMS code for a phone number and submits it to register the user on the
 * Wisdom side. Four one-character fields are chained: typing a character moves focus forward, and
 * pressing delete in an empty field moves it back. Whenever a change leaves all four fields
 * non-empty, the digits are joined into code and register sends them with the space-stripped phone
 * number. On success it stores the token and number, flips the login flags and opens
 * WisdomMainActivity. A 60-second countdown keeps the resend label disabled, and tapping the label
 * once it is enabled restarts the countdown and asks the server for a new code.
 */
package com.melreza.d3.activity.newlogin;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.entity.LoginCodeBean;
import com.melreza.d3.entity.UserLoginInfo;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DeviceUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.wisdomopen.activity.WisdomMainActivity;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;

import okhttp3.Request;

/**
 * 智普填写验证码
 */
public class WisdomInputCodeActivity extends BaseActivity implements TextWatcher {

    private static final String TAG = "WisdomInputCodeActivity";

    @Bind(R.id.et_num_in1)
    EditText    num_in1_et;
    @Bind(R.id.et_num_in2)
    EditText    num_in2_et;
    @Bind(R.id.et_num_in3)
    EditText    num_in3_et;
    @Bind(R.id.et_num_in4)
    EditText    num_in4_et;
    @Bind(R.id.tv_phone_number)
    TextView    mTvPhoneNumber;
    @Bind(R.id.tv_time_down)
    TextView    mTimeDown;  //重新获取

    /**
     * Phone number from the "phone_number" extra. The display uses it as given, while every
     * request strips spaces, e.g. "123 4567" is sent as "1234567".
     */
    private String         mNumber;
    /**
     * Current countdown; replaced by each countDownTime call and cancelled in onDestroy.
     */
    private CountDownTimer mTimer;  //倒计时
    /**
     * The four digits joined in field order, written by whichever watcher sees all fields filled
     * and read by register.
     */
    private String         code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_input_code);
        ButterKnife.bind(this);
        initData();
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }

    private void initData() {

        regEvent();
        mNumber = getIntent().getStringExtra("phone_number");
        if (!StringUtils.isEmpty(mNumber)) {
            // The number is inserted into an HTML font tag coloured #058FF0; when the extra is
            // missing or empty, the label keeps its layout text.
            mTvPhoneNumber.setText(Html.fromHtml("\u6211\u4eec\u5df2\u7ed9\u624b\u673a\u53f7\u7801+86 <font color=#058FF0>" + mNumber + "</font> \u53d1\u9001\u4e86\u4e00\u4e2a4\u4f4d\u6570\u9a8c\u8bc1\u7801\u3002"));
        }
        // The countdown starts at creation, so resend stays disabled for the first 60 seconds.
        countDownTime();
    }

    private void regEvent() {
        //添加焦点监听
        num_in1_et.addTextChangedListener(new TextChangeLister(num_in1_et, num_in2_et));
        // Each TextChangeLister moves focus from a field to the next, and each MyOnKeyListener
        // moves it from a field back to the one before. Field 1 has no key listener because
        // nothing precedes it. Field 4 gets the activity itself as its watcher instead of a
        // TextChangeLister, so focus never moves past it.
        num_in2_et.setOnKeyListener(new MyOnKeyListener(num_in1_et, num_in2_et));
        num_in2_et.addTextChangedListener(new TextChangeLister(num_in2_et, num_in3_et));
        num_in3_et.setOnKeyListener(new MyOnKeyListener(num_in2_et, num_in3_et));
        num_in3_et.addTextChangedListener(new TextChangeLister(num_in3_et, num_in4_et));
        num_in4_et.setOnKeyListener(new MyOnKeyListener(num_in3_et, num_in4_et));

        //添加输入监听
        num_in4_et.addTextChangedListener(this);
        // Focus starts in the first field with the soft keyboard raised, so input begins at digit
        // one.
        num_in1_et.requestFocus();
        DeviceUtils.showSoftKeyboard(this, num_in1_et);
    }

    @Override
    @OnClick({R.id.im_login_back, R.id.tv_time_down})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_login_back:
                finish();
                break;
            case R.id.tv_time_down:   //重新获取
                getCode();
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for changes to field 4. A change that empties the field, or any field still empty,
        // leaves code untouched and sends nothing. For example, typing 4 into field 4 while fields
        // 1 to 3 hold 1, 2 and 3 sets code to "1234".
        if (s != null && s.toString().length() > 0
                && !StringUtils.isEmpty(num_in1_et.getText().toString())
                && !StringUtils.isEmpty(num_in2_et.getText().toString())
                && !StringUtils.isEmpty(num_in3_et.getText().toString())
                && !StringUtils.isEmpty(num_in4_et.getText().toString())) {

            code = num_in1_et.getText().toString() + num_in2_et.getText().toString() +
                    num_in3_et.getText().toString() + num_in4_et.getText().toString();
            DeviceUtils.hideSoftKeyboard(this, num_in4_et);
            Log.e(TAG, "\u9690\u85cf\u952e\u76d8");
            // Called on every change that leaves all four fields filled, so retyping a digit into
            // a full set submits again.
            register();     //注册
        }
    }


    /**
     * 手机注册
     */
    private void register() {
        //提交手机号和验证码进行注册
        HttpUtils.getInstance().register(mNumber.replaceAll(" ", ""), code, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {

                // An empty response becomes a null loginInfo, which shows the generic error; a
                // JSON parse failure is caught and logged with no message to the user.
                try {
                    Log.e(TAG, "register response received");
                    UserLoginInfo loginInfo = StringUtils.isEmpty(response) ? null : GsonUtils.getInstance().fromJson(response, UserLoginInfo.class);
                    runOnUiThread(() -> {
                        if (loginInfo != null) {
                            // Code 1 stores the token and the space-stripped number and opens
                            // WisdomMainActivity; any other code shows the server's message.
                            if (loginInfo.code == 1) {   //成功
                                ShareUtils.putString("token", loginInfo.token);
                                ShareUtils.putString("phonenum", mNumber.replaceAll(" ", ""));
                                ActUtil.toActiviy(WisdomInputCodeActivity.this, WisdomMainActivity.class);
                                ToastUtil.showToast("\u6ce8\u518c\u6210\u529f");
                                ShareUtils.putBoolean("is_Login_DianDD", false);
                                ShareUtils.putBoolean("is_login_wisdom", true);
                            } else {
                                ToastUtil.showToast(loginInfo.message);
                            }
                        } else {
                            ToastUtil.showErrorMessage();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // A network failure shows a generic error and stores nothing.
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }


    /**
     * 倒计时
     */
    private void countDownTime() {
        // While counting, the label is disabled and dimmed with alpha 4d on the same 1b1f33
        // colour; onFinish restores full alpha and enables it again.
        mTimeDown.setEnabled(false);
        mTimeDown.setTextColor(Color.parseColor("#4d1b1f33"));
        // 60 000 ms in total with a tick every 1000 ms. onTick shows whole seconds left by integer
        // division, e.g. 59 400 ms left displays 59.
        mTimer = new CountDownTimer(1000 * 60, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeDown.setText("\u91cd\u65b0\u53d1\u9001(" + millisUntilFinished / 1000 + ")\u79d2");
            }

            @Override
            public void onFinish() {
                mTimeDown.setText("\u91cd\u65b0\u83b7\u53d6");
                mTimeDown.setTextColor(Color.parseColor("#FF1B1F33"));
                mTimeDown.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancelling stops further ticks, which would otherwise call setText on mTimeDown after
        // unbind has set it to null.
        if (null != mTimer) {
            mTimer.cancel();
        }
    }

    //重新获取验证码
    private void getCode() {
        // The countdown restarts before the request is sent, whatever the server answers.
        countDownTime();
        HttpUtils.getInstance().registerValidate(mNumber.replaceAll(" ", ""), new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                Log.e(TAG, "\u83b7\u53d6\u9a8c\u8bc1\u7801\u7ed3\u679c" + response);
                // An empty response shows nothing, and a parse failure is caught and logged.
                // Otherwise a code other than 1 shows the server's message, and code 1 shows a
                // fixed success text.
                if (!StringUtils.isEmpty(response)) {
                    try {
                        LoginCodeBean codeBean = GsonUtils.getInstance().fromJson(response, LoginCodeBean.class);
                        runOnUiThread(() -> {
                            if (codeBean.getCode() != 1) {
                                ToastUtil.showToast(codeBean.getMessage());
                            } else {
                                ToastUtil.showToast("\u53d1\u9001\u6210\u529f");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    /**
     * Moves focus to the previous field when delete is pressed in an empty field. Returning false
     * leaves the key event to the EditText, so a delete in a non-empty field still removes its
     * character.
     */
    class MyOnKeyListener implements View.OnKeyListener {

        private EditText upDt, thisDt;

        public MyOnKeyListener(@Nullable EditText upDt, @Nullable EditText thisDt) {
            this.upDt = upDt;
            this.thisDt = thisDt;
        }

        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            Log.e(TAG, "\u952e\u76d8\u76d1\u63a7   view:" + view + "   i:" + i + "   keyEvent:" + keyEvent.toString());
            // Only ACTION_DOWN is handled, so one key press moves focus once rather than on both
            // down and up.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (i) {
                    case KeyEvent.KEYCODE_DEL:            //删除键
                        // Focus steps back only when this field is already empty. With a character
                        // present, the delete just clears it and focus stays, so a second delete
                        // is needed to move back.
                        if (upDt != null && thisDt.getText().toString().isEmpty()) {
                            thisDt.clearFocus();
                            upDt.requestFocus();
                        }
                        break;
                    default:
                        break;
                }
            }
            return false;
        }
    }

    /**
     * Moves focus to the next field on single-character input and, in afterTextChanged, runs the
     * same all-fields-filled check the activity runs for field 4.
     */
    class TextChangeLister implements TextWatcher {

        private EditText thisEt, newxtEt;

        public TextChangeLister(EditText thisEt, EditText nextEt) {
            this.thisEt = thisEt;
            this.newxtEt = nextEt;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // before 0 and count 1 means exactly one character was inserted without replacing any,
            // as when typing into an empty field. A two-character paste (count 2) or a deletion
            // (count 0) leaves focus where it is.
            if (before == 0 && count == 1) {
                thisEt.clearFocus();
                newxtEt.requestFocus();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Needed because the last field filled can be one of the first three, e.g. correcting
            // digit 2 after digit 4 is already in; field 4's own watcher would not see that
            // change.
            if (s != null && s.toString().length() > 0
                    && !StringUtils.isEmpty(num_in1_et.getText().toString())
                    && !StringUtils.isEmpty(num_in2_et.getText().toString())
                    && !StringUtils.isEmpty(num_in3_et.getText().toString())
                    && !StringUtils.isEmpty(num_in4_et.getText().toString())) {

                code = num_in1_et.getText().toString() + num_in2_et.getText().toString() +
                        num_in3_et.getText().toString() + num_in4_et.getText().toString();
                DeviceUtils.hideSoftKeyboard(WisdomInputCodeActivity.this, num_in4_et);
                Log.e(TAG, "\u9690\u85cf\u952e\u76d8");
                register();     //注册
            }
        }
    }
}
