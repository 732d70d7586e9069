/*
 * Screen for changing a password, where the user enters the current password and then the new one
 * twice. The submit button is enabled only while the three fields pass a length check. On submit,
 * onClick validates the input locally and, if it passes, requestResetPassword posts it as JSON
 * with the stored login token. The reply is parsed on the network thread and handled on the UI
 * thread: success stores login data and either opens the main screen or just closes, code 3 shows
 * the login dialog, and any other code shows the failure and clears the fields. Whether userName
 * from the intent is empty decides which success path runs.
 */
package com.melreza.d3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.entity.PasswordInfo;
import com.melreza.d3.entity.UserLoginInfo;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.Contant;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.EdittextInputUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.ClearableEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class ModifyPassWordActivity extends BaseActivity {

    @Bind(R.id.tv_finish)
    TextView tvFinish;
    @Bind(R.id.tv_print_phone)
    TextView tvPrintPhone;
    @Bind(R.id.et_username)
    ClearableEditText etFirsthandPsw;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;
    @Bind(R.id.et_password)
    ClearableEditText etNewOne;
    @Bind(R.id.ll_password)
    LinearLayout llPassword;
    @Bind(R.id.et_again_password)
    ClearableEditText etNewTwo;
    @Bind(R.id.ll_again_password)
    LinearLayout llAgainPassword;
    @Bind(R.id.btn_login)
    Button btnLogin;
    /**
     * Holds the "UserCard" extra. A non-empty value sends a successful change down the full login
     * path in setUserData. A null or empty value updates the already stored login and closes the
     * screen.
     */
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password2);
        // Binding must come after setContentView, because the binder looks the views up in the
        // inflated layout, and before initView, which uses the bound fields.
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHideTransparent(this, null);
        handleIntent();
        initView();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        userName = intent.getStringExtra("UserCard");
    }


    private void initView() {
        // The same filter and limit are applied to all three fields, so the current and new
        // passwords follow one input rule.
        EdittextInputUtils.inputFilterSpace(etFirsthandPsw, 16);
        EdittextInputUtils.inputFilterSpace(etNewOne, 16);
        EdittextInputUtils.inputFilterSpace(etNewTwo, 16);
        // A change in any of the three fields re-evaluates the button, and the listener's position
        // argument is ignored. Until one of these fires, the button keeps the state the layout
        // gives it.
        etFirsthandPsw.setOnTvClearableChangerListener(position -> setBtnEnable());
        etNewOne.setOnTvClearableChangerListener(position -> setBtnEnable());
        etNewTwo.setOnTvClearableChangerListener(position -> setBtnEnable());
    }


    private void setBtnEnable() {
        if (getCheckLoginState()) {
            //登录
            btnLogin.setEnabled(true);
            // mutate() gives this button its own Drawable so the alpha change does not reach other
            // views that share the background. 255 is fully opaque and 100 dims the disabled
            // state.
            btnLogin.getBackground().mutate().setAlpha(255);
        } else {
            //不登录
            btnLogin.setEnabled(false);
            btnLogin.getBackground().mutate().setAlpha(100);
        }
    }

    private boolean getCheckLoginState() {
        // The old password and the first new password need at least one character, and the
        // repeated one at least five. For example, lengths 1, 1, 4 keep the button off, while 1,
        // 1, 5 turn it on. This only gates the button; onClick does the real checks.
        return etFirsthandPsw.length() > 0 && etNewOne.length() > 0 && etNewTwo.length() > 4;
    }


    @Override
    @OnClick({R.id.tv_finish, R.id.btn_login})
    public void onClick(View v) {
        // Only the two ids attached by the binder reach here. tv_finish just closes the screen,
        // and btn_login runs the checks below.
        switch (v.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            case R.id.btn_login:
                //获取部分内容
                String firsthandPsw = etFirsthandPsw.getText().toString();
                String newOne = etNewOne.getText().toString();
                String newTwo = etNewTwo.getText().toString();
                // Checks run in order, and each failure shows a toast and returns before any
                // request. The order is: empty old password, either new field empty, the two new
                // values differ, then the pattern.
                if (TextUtils.isEmpty(firsthandPsw)) {
                    ToastUtil.showToast("原始密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(newOne) || TextUtils.isEmpty(newTwo)) {
                    ToastUtil.showToast("新密码不能为空");
                    return;
                }
                if (!newOne.equals(newTwo)) {
                    ToastUtil.showToast("两次输入的新密码不一致");
                    return;
                }
                //判断密码是否合法
                Pattern pattern = Pattern.compile(Contant.REGEX_STR);
                // matches() requires the whole string to fit Contant.REGEX_STR, not just part of
                // it. Only newTwo is tested, since it already equals newOne here.
                Matcher matcher = pattern.matcher(newTwo);
                if (!matcher.matches()) {
                    ToastUtil.showToast("密码格式不正确");
                    return;
                }

                Log.e(TAG, "requestResetPassword start");
                requestResetPassword(firsthandPsw, newTwo);

                break;
        }
    }

    /**
     * newTwo serves as the new password; by this point it equals newOne.
     */
    private void requestResetPassword(String firstPsw, final String newTwo) {
        // The body is PasswordInfo serialized by Gson and sent with the JSON media type, with the
        // stored login token in the token header.
        OkHttpUtils.postString()
                .tag(TAG)
                .url("https://c.app-server.example/api/v3650/reset-password")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(new Gson().toJson(new PasswordInfo(firstPsw, newTwo)))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read and parsed here on the network thread (a body that
                        // does not parse goes to onError). All view changes are posted to the main thread.
                        final String body = response.body().string();
                        UserLoginInfo loginInfo = new Gson().fromJson(body, UserLoginInfo.class);
                        // A null parse, as Gson returns for an empty body, ends handling with no
                        // message, and the fields keep their text.
                        if (loginInfo == null) return null;
                        runOnUiThread(() -> {
                            // Code 1 is success, code 3 opens the login dialog with the raw body,
                            // and any other code counts as failure.
                            if (loginInfo.code == 1) {
                                if (!TextUtils.isEmpty(userName)) {
                                    //从登录界面跳进来的 直接设置数据 跳到主界面
                                    setUserData(loginInfo);
                                } else {
                                    //从首页跳进来的 那么本地原先是有数据的
                                    String nickname = loginInfo.user.nickname;
                                    String token = loginInfo.token;
                                    // The user card is taken from local storage rather than the
                                    // reply, while nickname, token and head picture come from the
                                    // reply. This refreshes the stored token after the change.
                                    String userCard = ShareUtils.getPhoneNum();
                                    String headpic = loginInfo.user.headpic;
                                    ShareUtils.setLoginData(nickname, token, userCard, headpic);
                                    ModifyPassWordActivity.this.finish();
                                }
                                // The toast runs after either success branch, since finish() only
                                // requests closing and does not leave this lambda.
                                ToastUtil.showToast("密码修改成功");
                            } else if (loginInfo.code == 3) {
                                DialogUtils.showLoginDialog(ModifyPassWordActivity.this, body);
                            } else {
                                // The raw body is passed to showFailMessage, and all three fields
                                // are emptied so the user has to retype everything.
                                ToastUtil.showFailMessage(body);
                                etFirsthandPsw.setText("");
                                etNewOne.setText("");
                                etNewTwo.setText("");
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(ModifyPassWordActivity.this.TAG, "requestResetPassword error" + e.toString());
                        // Network and parse errors only log and show a generic error toast,
                        // leaving the typed fields as they are.
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    // Left empty because all handling happens in parseNetworkResponse, which
                    // returns null.
                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }


    /**
     * Runs only on the path where userName is non-empty. It stores the full login state, using
     * userName as the user card, along with the rc token, unit id, admin flag and the two login
     * markers. It then opens MainHostActivity and closes this screen.
     */
    private void setUserData(UserLoginInfo loginInfo) {
        String nickname = loginInfo.user.nickname;
        String token = loginInfo.token;
        String userCard = userName;
        String headpic = loginInfo.user.headpic;
        String rc_token = loginInfo.user.rc_token;
        // user_admin is stored in its String.valueOf form, so a value of 1 becomes "1".
        String userAdmin = String.valueOf(loginInfo.user.user_admin);
        ShareUtils.setRc_tock(rc_token);
        ShareUtils.setUnitId(loginInfo.user.unit_id);
        ShareUtils.setLoginData(nickname, token, userCard, headpic);

        ShareUtils.setLoginCreate("LOGIN");
        ShareUtils.setUseradmin(userAdmin);
        ShareUtils.setLogin("login_in");

        ActUtil.toActiviy(ModifyPassWordActivity.this, MainHostActivity.class);
        ModifyPassWordActivity.this.finish();
    }
}
