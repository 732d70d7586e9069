/*
 * Logs a user in with a phone number and password. The login button is enabled only while the
 * username has exactly 11 characters and the password has at least 6. On tap, the credentials are
 * posted as JSON and a loading dialog is shown. The reply is parsed on the UI thread. Code 1
 * stores the session in ShareUtils and opens MainHostActivity. Code 4 stores the token and opens
 * ModifyPassWordActivity. In every outcome the button is re-enabled and the dialog dismissed.
 */
package com.melreza.d3.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.entity.UserInfo;
import com.melreza.d3.entity.UserLoginInfo;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.ClearableEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";

    private ClearableEditText et_username,et_password; //账号密码
    private ImageView iv_return_image;
    private Button btn_login;
    /**
     * Copied from a successful login reply just before they are written to ShareUtils.
     */
    private String nickname = null;
    private String token = null;
    private String headpic = null;
    private String phone_number;
    private String user_admin = null;
    private String rc_token;
    private Dialog mDialog;
    private TextView tv_getpwd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById();
        initView();
    }

    protected void findViewById() {
        et_username = (ClearableEditText) findViewById(R.id.et_username);
        et_password = (ClearableEditText) findViewById(R.id.et_password);
        iv_return_image = (ImageView) findViewById(R.id.iv_return_image);
        btn_login = (Button) findViewById(R.id.btn_login);
        tv_getpwd = (TextView) findViewById(R.id.tv_getpwd);

        // After a logout ("login_out"), the last phone number is filled in and the cursor is
        // placed at its end.
        String login = ShareUtils.getLogin();
        String phoneNum = ShareUtils.getPhoneNum();
        if (login.equals("login_out")) {
            et_username.setText(phoneNum);
            et_username.setSelection(phoneNum.length());
        }

        et_username.setOnClickListener(this);
        // Clearing the username also clears the password. Reaching 11 characters takes focus away
        // from the field, and a tap gives it back through onClick. For example, username
        // "1381234567" (10 characters) keeps the button disabled whatever the password is.
        et_username.setOnTvClearableChangerListener(text -> {
            if(et_username.length() == 0){
                et_password.setText("");
            }else if (et_username.length() == 11){
                et_username.setFocusableInTouchMode(false);
                et_username.clearFocus();
            }
            if (et_password.length() >= 6 && et_username.length() == 11) {
                btn_login.setEnabled(true);
            } else {
                btn_login.setEnabled(false);
            }
        });

        et_password.setOnClickListener(this);
        // The same enabling rule is checked again when the password changes.
        et_password.setOnTvClearableChangerListener(text -> {
            if (et_password.length() >= 6 && et_username.length() == 11) {
                btn_login.setEnabled(true);
            } else {
                btn_login.setEnabled(false);
            }
        });
    }

    protected void initView() {
        btn_login.setOnClickListener(this);
        tv_getpwd.setOnClickListener(this);
        iv_return_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The button is disabled before the request and re-enabled in every outcome, so a
                // second tap cannot send a duplicate login.
                btn_login.setEnabled(false);
                Login();
                break;

            case R.id.et_username:
                // Restores the touch focus that is removed once 11 characters have been typed.
                et_username.setFocusableInTouchMode(true);
                et_username.setFocusable(true);
                break;
            case R.id.tv_getpwd://忘记密码
                ActUtil.toActiviy(this, FindPassWordActivity.class);
                break;
            case R.id.iv_return_image:
                finish();
                break;
        }
    }

    /**
     * @Description: 获取个人信息，并登录，请求数据
     */
    private void Login() {
        phone_number = et_username.getText().toString().trim();
        String password = et_password.getText().toString().trim();

        // Both fields are trimmed first, so input of only spaces counts as empty.
        if (TextUtils.isEmpty(phone_number)) {
            ToastUtil.showToast("用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("密码不能为空");
            return;
        }
        // The dialog is dismissed in both the response and the error path.
        mDialog = DialogUtils.createLoadingDialog(this, "正在登录");
        mDialog.show();
        Gson gson = new Gson();
        String huiyuan_gson = gson.toJson(new UserInfo("0000", phone_number, password,1));

        OkHttpUtils.postString()
                .url("https://app.example/api/v3650/login")
                .content(huiyuan_gson)
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read on the callback's thread; parsing and every view or
                        // preference change run on the UI thread.
                        final String result = response.body().string();
                        runOnUiThread(() -> {
                            UserLoginInfo loginInfo = null;
                            try {
                                loginInfo = new Gson().fromJson(result, UserLoginInfo.class);
                            } catch (RuntimeException e) {
                                Log.e(TAG, "E" + e);
                            }
                            // A malformed reply leaves loginInfo null, and a code-1 reply without
                            // a user cannot be used, so both cases are treated as a failed login.
                            if (loginInfo == null || (loginInfo.code == 1 && loginInfo.user == null)) {
                                ToastUtil.showToastCenter("登录失败");
                            } else if (loginInfo.code == 1) {
                                // The session is saved before navigating: name, token, phone
                                // number and avatar, then the unit id, admin flag and the
                                // "login_in" state, which findViewById checks on the next visit.
                                nickname = loginInfo.user.nickname;
                                token = loginInfo.token;
                                headpic = loginInfo.user.headpic;
                                rc_token = loginInfo.user.rc_token;
                                user_admin = String.valueOf(loginInfo.user.user_admin);
                                ShareUtils.setLoginData(nickname, token, phone_number, headpic); /*用户名，token，手机号，图片*/
                                ShareUtils.setUnitId(loginInfo.user.unit_id);
                                ShareUtils.setLoginCreate("LOGIN");
                                ShareUtils.setNichen(nickname);
                                ShareUtils.setUseradmin(user_admin);
                                ShareUtils.setLogin("login_in");
                                ActUtil.toActiviy(LoginActivity.this, MainHostActivity.class);
                                finish();
                            } else if (loginInfo.code == 4) {
                                ShareUtils.setLoginDataToken(loginInfo.token);
                                ActUtil.toActiviy(LoginActivity.this, ModifyPassWordActivity.class,phone_number);
                                ToastUtil.showToastCenter(loginInfo.message);
                            } else {
                                ToastUtil.showToastCenter(loginInfo.message);
                            }

                            // The null checks guard the button and the dialog before they are
                            // re-enabled and dismissed.
                            if (btn_login != null) {
                                btn_login.setEnabled(true);
                            }
                            if (mDialog!=null){
                                mDialog.dismiss();
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showToast("登录失败");
                        Log.e(TAG,"E"+e);
                        // Only the button and dialog updates are sent to the UI thread here.
                        runOnUiThread(() -> {
                            if (btn_login != null) {
                                btn_login.setEnabled(true);
                            }
                            if (mDialog!=null){
                                mDialog.dismiss();
                            }
                        });
                    }

                    // Left empty because parseNetworkResponse already handles the reply and
                    // returns null.
                    @Override
                    public void onResponse(Object response) {
                    }

                });

    }

}
