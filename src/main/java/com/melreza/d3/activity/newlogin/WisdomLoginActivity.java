/*
 * Collects a phone number and the user's agreement to the terms, then hands the number to
 * WisdomInputCodeActivity. The login button is enabled only when the text watcher sees exactly 11
 * characters and isPrivateSelect is true. setLoginBtBg combines those two conditions, and the
 * agreement toggle in onclick recalculates the button state. Back navigation, from both the
 * on-screen controls and the system back key, goes to LoginSelectActivity.
 */
package com.melreza.d3.activity.newlogin;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.activity.HttpActivity;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.AntiShake;

/**
 * 输入账号界面
 */
public class WisdomLoginActivity extends BaseActivity {

    @Bind(R.id.et_login_account)
    EditText mEdAccount;//输入框

    @Bind(R.id.bt_login)
    Button mBtLogin; //登录按钮

    @Bind(R.id.iv_select_private)
    ImageView imPrivateSelect;//协议勾选按钮
    /**
     * Starts false on each creation, so the button stays disabled until the user ticks the
     * agreement, even after a full number has been typed.
     */
    private boolean isPrivateSelect;//是否同意协议

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_login);
        // Must come before regEvent, which uses mEdAccount and needs bind to have filled it in.
        ButterKnife.bind(this);
        regEvent();
        StatusCompatUtils.transparentFullStatusBar(this);
    }

    private void regEvent() {
        //对输入框的输入事件进行监听
        mEdAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length decides the argument: "1381234567" (10 characters) passes false
                // and "13812345678" (11) passes true. Even then, the button's final state also
                // depends on isPrivateSelect.
                setLoginBtBg(!TextUtils.isEmpty(s.toString())
                        && mEdAccount.getText().toString().length() == 11);
            }
        });

    }

    /**
     * 设置登录按钮的颜色及使能
     *
     * @param isEnabled 是否输入了完整的手机号
     */
    private void setLoginBtBg(boolean isEnabled) {
        // A true argument is overruled while the agreement is unticked, so callers can pass the
        // length check alone.
        if (isEnabled && isPrivateSelect) {//如果输入了手机号并且勾选了同意协议
            mBtLogin.setEnabled(true);
            mBtLogin.setBackgroundResource(R.drawable.bt_wisdom_login);
        } else {//如果没有手机号或没有勾选同意协议
            mBtLogin.setEnabled(false);
            mBtLogin.setBackgroundResource(R.drawable.bt_wisdom_login_press);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

    }

    @OnClick({R.id.bt_login, R.id.im_login_back, R.id.tv_come_back_host, R.id.iv_select_private,
            R.id.ll_select_private, R.id.tv_private})
    public void onclick(View view) {
        // When AntiShake.check returns true for this id, the click is dropped and nothing changes.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_login://登录
                login();
                break;
            case R.id.im_login_back://返回登录选择界面
            case R.id.tv_come_back_host://返回登录选择界面
                ActUtil.toActiviy(this, LoginSelectActivity.class);
                break;
            case R.id.iv_select_private://选择协议
            case R.id.ll_select_private://选择协议
                // After turning the agreement on, the button is enabled only if 11 characters are
                // already typed; otherwise its current state is left unchanged.
                isPrivateSelect = !isPrivateSelect;//切换是否同意协议

                //根据是否同意协议设置同意按钮颜色，及跟新图片
                if (isPrivateSelect) {
                    if (!TextUtils.isEmpty(mEdAccount.getText().toString())) {
                        if (mEdAccount.getText().toString().length() == 11) {
                            setLoginBtBg(true);
                        }
                    }
                    imPrivateSelect.setImageResource(R.mipmap.ic_login_select);
                } else {
                    imPrivateSelect.setImageResource(R.mipmap.ic_login_empty);
                    // Unticking always disables the button, whatever is typed.
                    setLoginBtBg(false);
                }
                break;
            case R.id.tv_private://打开用户协议
                ActUtil.toActiviy(this, HttpActivity.class);
                break;
        }

    }

    /**
     * 登录操作
     */
    private void login() {
        Bundle extra = new Bundle();
        // The typed text goes under the key "code" with no spaces added, unlike the register
        // screen, which sends a spaced number under "phone_number".
        extra.putString("code", mEdAccount.getText().toString());//把账号传递给下一个界面
        ActUtil.toActiviy(this, WisdomInputCodeActivity.class, extra);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, LoginSelectActivity is started and finish is called, so
        // leaving this screen lands on the login choice.
        super.onBackPressed();
        ActUtil.toActiviy(this,LoginSelectActivity.class);
        finish();
    }
}
