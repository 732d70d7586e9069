/*
 * Takes a phone number, checks that the user agreed to the terms, requests a verification code and
 * opens WisdomInputCodeActivity. Unlike the login screen, the button's enabled state depends only
 * on the 11-character length; the agreement is checked when the button is tapped, and a toast is
 * shown if it is unticked. The number and the get_code flag can arrive as intent extras and are
 * passed on, and ShareUtils can pre-set the agreement. register starts the code request and moves
 * to the next screen at once, without waiting for the reply.
 */
package com.melreza.d3.activity.newlogin;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.activity.HttpActivity;
import com.melreza.d3.entity.LoginCodeBean;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.AntiShake;
import com.melreza.d3.util.ToastUtil;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

/**
 * 设置手机号界面
 */
public class WisdomRegisterActivity extends BaseActivity {


    @Bind(R.id.et_register_account)
    EditText mEdRegister;//手机号输入框

    @Bind(R.id.bt_wisdom_register)
    Button mBtRegister;//注册按钮

    @Bind(R.id.iv_select_private)
    ImageView imPrivateSelect;//勾选图标
    private boolean isPrivateSelect;//判断是否同意协议
    public static final int REQUEST_CODE = 200;
    public static final int RESULT_CODE = 202;
    private String mPhone;//手机号
    /**
     * Read from the "get_code" extra (false when absent) and only passed on to the next screen.
     */
    private boolean mIsGetCode;//是否获取验证码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_register);
        ButterKnife.bind(this);
        initData();
        regEvent();
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // initData runs before regEvent, so the watcher is not yet attached when setText is
        // called. That is why the button is set directly here, by the watcher's 11-character rule.
        mPhone = getIntent().getStringExtra("phone_number");
        if (!TextUtils.isEmpty(mPhone)) {
            mEdRegister.setText(mPhone);
        }
        // Covers the case with no extra as well: an empty field has length 0, so the button starts
        // disabled.
        setLoginBtBg(mEdRegister.length() == 11);
        mIsGetCode = getIntent().getBooleanExtra("get_code", false);
        //判断是否同意协议
        if (ShareUtils.getAgreePrivate()) {
            isPrivateSelect = true;
            setImPrivate();
        }
    }

    private void regEvent() {
        //对输入框的事件监听
        mEdRegister.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //修改并设置登录按钮颜色
                if (s != null) {
                    // For example, "13812345678" enables the button and deleting one digit
                    // disables it; a null Editable leaves the button unchanged.
                    if (s.toString().length() == 11) {
                        setLoginBtBg(true);
                    } else {
                        setLoginBtBg(false);
                    }
                }
            }
        });

    }

    /**
     * 设置登录按钮的状态
     *
     * @param isEnabled 是否可点击
     */
    private void setLoginBtBg(boolean isEnabled) {
        if (isEnabled) {
            mBtRegister.setEnabled(true);
            mBtRegister.setBackgroundResource(R.drawable.bt_wisdom_login);
        } else {
            mBtRegister.setEnabled(false);
            mBtRegister.setBackgroundResource(R.drawable.bt_wisdom_login_press);
        }
    }

    @Override
    @OnClick({R.id.iv_select_private, R.id.bt_wisdom_register, R.id.im_clear_wisdom_number, R.id.ll_select_private, R.id.tv_private})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_wisdom_register://注册
                // The button's enabled state ignores the agreement, so this is where the agreement
                // is enforced: nothing is sent while it is unticked.
                if (!isPrivateSelect) {
                    ToastUtil.showToast("请勾选用户协议");
                    return;
                }

                register();//注册方法，发送验证码
                break;
            case R.id.im_clear_wisdom_number://清除手机号输入框内容
                // Setting empty text fires the watcher with length 0, which disables the button.
                mEdRegister.setText("");
                break;
            case R.id.iv_select_private://选择协议
            case R.id.ll_select_private://选择协议
                // Only the flag and the icon change; the button is left alone, because the
                // agreement is checked at tap time.
                isPrivateSelect = !isPrivateSelect;
                setImPrivate();
                break;
            case R.id.tv_private://打开用户协议
                ActUtil.toActiviy(this, HttpActivity.class);
                break;
        }
    }

    /**
     * 注册，发送验证码
     */
    private void register() {
        // The request is only started here and the screen switch below follows immediately, so the
        // result appears later as a toast, independent of navigation.
        getCode();//获取验证码

        // Splits the digits 3-4-4 with spaces, so "13812345678" becomes "138 1234 5678". The
        // substring calls need at least 7 characters, which holds because the button is enabled
        // only at exactly 11.
        String number = mEdRegister.getText().toString().substring(0, 3)
                + " " + mEdRegister.getText().toString().substring(3, 7)
                + " " + mEdRegister.getText().toString().substring(7);
        Bundle bundle = new Bundle();
        bundle.putString("phone_number", number);
        bundle.putBoolean("get_code", mIsGetCode);
        ActUtil.toActiviy(this, WisdomInputCodeActivity.class, bundle);
    }

    /**
     * 获取验证码请求
     */
    private void getCode() {
        // Sends the number exactly as typed, without the spaces added for the next screen.
        HttpUtils.getInstance().registerValidate(mEdRegister.getText().toString(), new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {

                Log.e(TAG, "获取验证码结果" + response);
                // An empty response shows no toast at all; only a non-empty one goes on to be
                // parsed.
                if (!StringUtils.isEmpty(response)) {
                    try {
                        // JSON parsing and the toasts both run inside the runnable posted to the
                        // UI thread. An empty response shows nothing; one that does not parse shows the
                        // error message.
                        runOnUiThread(() -> {
                            try {
                            LoginCodeBean loginCodeBean = GsonUtils.getInstance().fromJson(response, LoginCodeBean.class);
                            //根据实体类的结果类型，判断是否获取成功，并相应的显示不同的提示内容

                            if (loginCodeBean.getCode() != 1) {
                                ToastUtil.showToast(loginCodeBean.getMessage());
                            } else {
                                ToastUtil.showToast("发送成功");
                            }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showErrorMessage();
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
                // A failed request shows the generic error toast, posted to the UI thread the same
                // way as a reply.
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    /**
     * 设置勾选按钮的颜色
     */
    private void setImPrivate() {
        // Only the icon follows the flag; callers must change isPrivateSelect before calling this.
        if (isPrivateSelect) {
            imPrivateSelect.setImageResource(R.mipmap.ic_login_select);
        } else {
            imPrivateSelect.setImageResource(R.mipmap.ic_login_empty);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        ButterKnife.unbind(this);

        // Cancels any OkHttpUtils requests held under the "getCode" tag when the screen is
        // destroyed.
        OkHttpUtils.getInstance().cancelTag("getCode");
    }

}
