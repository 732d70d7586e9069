/*
 * Offers a choice between two account types and logs the user in along the chosen path. onCreate
 * inflates the layout, binds views, styles the terms link and reads an optional phone number from
 * the intent. Choosing tv_diandd_account asks the server for the current user and, on success,
 * caches the profile in ShareUtils and opens MainHostActivity. Choosing tv_Wisdom_account switches
 * straight to WisdomMainActivity. Both paths write is_Login_DianDD and is_login_wisdom as
 * opposites, so after either one completes exactly one of them is true.
 */
package com.melreza.d3.activity.newlogin;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.activity.HttpActivity;
import com.melreza.d3.activity.MainHostActivity;
import com.melreza.d3.entity.UserMessage;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.AntiShake;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.wisdomopen.activity.WisdomMainActivity;

import okhttp3.Request;

/**
 * 登录
 */
public class LoginSelectActivity extends BaseActivity {

    //条款
    @Bind(R.id.tv_term_service)
    TextView    tv_term_service;
    /**
     * Phone number passed in under the "phone" extra; it may be null, and it is cached only when
     * non-empty after a successful user fetch.
     */
    private String mPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_login);
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // writes to tv_term_service.
        ButterKnife.bind(this);
        initView();
        mPhoneNumber = getIntent().getStringExtra("phone");

        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }

    private void initView() {
        //添加登录条款
        SpannableString spanableInfo = new SpannableString("\u670d\u52a1\u6761\u6b3e");
        // The span covers the whole string from 0 to length(), colouring it with this hex value
        // and making it clickable without an underline.
        NoLineClickSpan noLineClickSpan = new NoLineClickSpan("#058ff0");
        spanableInfo.setSpan(noLineClickSpan, 0, spanableInfo.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // append keeps whatever text the layout already put in the view and adds the link after
        // it.
        tv_term_service.append(spanableInfo);
        // Without LinkMovementMethod the ClickableSpan never receives taps; the transparent
        // highlight on the next line keeps a tapped link from flashing a background colour.
        tv_term_service.setMovementMethod(LinkMovementMethod.getInstance());
        tv_term_service.setHighlightColor(Color.parseColor("#00000000"));
    }

    @Override
    @OnClick({R.id.tv_diandd_account, R.id.tv_Wisdom_account})
    public void onClick(View view) {
        // A repeat click on the same id that AntiShake.check flags is dropped before any
        // navigation or request.
        if (AntiShake.check(view.getId())) {      //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.tv_diandd_account:
                getUser_2();
                break;
            case R.id.tv_Wisdom_account:
                ActUtil.toActiviy(this, WisdomMainActivity.class);
                // Set before finish so later screens see the Wisdom login as the active one;
                // getUser_2 writes the inverse pair on success.
                ShareUtils.putBoolean("is_Login_DianDD", false);
                ShareUtils.putBoolean("is_login_wisdom", true);
                finish();
                break;
        }
    }

    /**
     * 获取用户信息，完成登录
     */
    private void getUser_2() {
        // Response handling is posted to the UI thread with runOnUiThread; parseNetworkString
        // itself returns null, so no parsed value goes back to the callback.
        HttpManager.getInstance().getUser(new StringCallback() {
            @Override
            protected String parseNetworkString(final String response) {
                LogUtils.d("getUser response received");
                final UserMessage userMessage = new Gson().fromJson(response, UserMessage.class);
                runOnUiThread(() -> {
                    // Code 3 hands the raw response to a login dialog, code 1 is success, and any
                    // other code shows the server's message. With code 1 but no user object,
                    // nothing is shown and the screen stays open.
                    if (userMessage.getCode() == 3) {
                        DialogUtils.showLoginDialog(LoginSelectActivity.this, response);
                    } else if (userMessage.getCode() == 1) {     //登录成功
                        if (userMessage.getUser() != null) {
                            if(!StringUtils.isEmpty(mPhoneNumber)){
                                ShareUtils.putString("phonenum",mPhoneNumber);    //缓存手机号
                            }
                            ShareUtils.putString("nickname", userMessage.getUser().getNickname());
                            ShareUtils.putString("headpic", userMessage.getUser().getHeadpic());
                            ShareUtils.setUseradmin(String.valueOf(userMessage.getUser().getUser_admin()));
                            ShareUtils.putString("password", "");    //the operation password is not stored at login (an earlier one is cleared); its change screen asks the server
                            // String.valueOf of the boolean stores the text "true" or "false".
                            ShareUtils.putString("is_agent", String.valueOf(userMessage.getUser().isIs_agent()));
                            ShareUtils.putBoolean("is_Login_DianDD", true);
                            ShareUtils.putBoolean("is_login_wisdom", false);
                            // The login marker and flags are written before MainHostActivity
                            // starts and this screen finishes, so the next screen reads the
                            // logged-in state.
                            ShareUtils.setLogin("login_in");
                            ActUtil.toActiviy(LoginSelectActivity.this, MainHostActivity.class);
                            finish();
                        }
                    } else {
                        ToastUtil.showToast(userMessage.getMessage());
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // A network failure shows a generic error on the UI thread and leaves the flags
                // and cached profile as they were.
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }


    /**
     * 无下划线的可点击文字
     */
    private class NoLineClickSpan extends ClickableSpan {
        /**
         * Hex colour string, parsed again by Color.parseColor on every draw.
         */
        String color;

        private NoLineClickSpan(String color) {
            super();
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Replaces ClickableSpan's default link styling: this colour takes the place of the
            // link colour, and the underline is turned off.
            ds.setColor(Color.parseColor(color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // Tapping the terms text opens HttpActivity through ActUtil.
            ActUtil.toActiviy(LoginSelectActivity.this, HttpActivity.class);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super clears tv_term_service.
        ButterKnife.unbind(this);
    }
}
