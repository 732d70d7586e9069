/*
 * Lets a user set a new password for the phone number passed in through the launching intent's
 * extras. onCreate binds the views and reads the number, then enables the confirm button only once
 * the second field reports at least six characters. On confirm, both entries must match and fit
 * Contant.REGEX_STR before the phone number and new password are posted as JSON. The reply is read
 * on the network callback and handled on the UI thread: code 1 goes back to login, code 3 opens
 * the login dialog, and any other code shows the server's message.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.entity.NewPasswordBean;
import com.melreza.d3.entity.PassBean;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.Contant;
import com.melreza.d3.util.DialogUtils;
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

/**
 * 修改密码页面
 */
public class FindPassWordNewActivity extends BaseActivity {

    private static final String TAG = "FindPassWordNewActivity";

    /**
     * Read from the phone_number extra. It defaults to an empty string when that key is absent.
     */
    String phone_number;

    @Bind(R.id.et_agin_one_import_code)
    ClearableEditText etAginImportCode;

    @Bind(R.id.et_agin_two_import_code)
    ClearableEditText etAginTwoImportCode;

    @Bind(R.id.btn_change_psw)
    Button btnChangePsw;

    // 两次新密码
    String new_password;

    String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_password_two);
        SystemBarVisibleUtil.visibleOnHide(this);
        ButterKnife.bind(this);

        handlerParams();
        initData();
    }

    private void handlerParams() {

        Bundle bundle = getIntent().getExtras();
        phone_number = bundle.getString("phone_number","");
    }

    private void initData() {

        // Only the second field drives the button state. The listener's value is passed as the
        // count against a minimum of 6.
        etAginTwoImportCode.setOnTvClearableChangerListener(text -> setEditEnable(text, 6, btnChangePsw));
    }

    /**
     * 由于此处是多文本框，所以需要在此做是否启用
     */
    protected void setEditEnable(int count, int length, View tv) {

        // Enables tv when count is at least length. With length 6, a count of 6 or 8 enables it
        // and a count of 5 disables it.
        if (count == length || count > length)
            tv.setEnabled(true);
        else
            tv.setEnabled(false);
    }

    @OnClick({R.id.iv_return_image, R.id.btn_change_psw})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_return_image: // 返回
                finish();
                break;
            case R.id.btn_change_psw: // 确认

                agin_password();
                break;
        }
    }

    /**
     * 再次输入密码
     */
    private void agin_password() {

        new_password = etAginImportCode.getText().toString();
        password = etAginTwoImportCode.getText().toString();
        // On a mismatch, both fields are cleared and focus returns to the first field so the user
        // starts over. No request is sent.
        if (!new_password.equals(password)) {

            ToastUtil.showToast("两次密码不一致");
            etAginImportCode.setText("");
            etAginTwoImportCode.setText("");
            etAginTwoImportCode.clearFocus();
            etAginImportCode.requestFocus();
            return;
        }

        // Format is checked only after the entries match, so when both checks would fail the user
        // sees the mismatch message. matches() requires the whole password to fit the pattern, not
        // just part of it.
        Pattern pattern = Pattern.compile(Contant.REGEX_STR);
        Matcher matcher = pattern.matcher(password);

        if (!matcher.matches()) {

            ToastUtil.showToast("密码格式不正确");
            return;
        }

        OkHttpUtils.postString().url("https://api.service.example/api/v3650/reset-password-3")
                .mediaType(Util.getMediaTypeFromJson())
                .content(new Gson().toJson(new NewPasswordBean(phone_number, new_password))).build()
                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e) {

                        // A network failure shows a generic error on the UI thread and leaves the
                        // typed passwords in place.
                        runOnUiThread(() -> ToastUtil.showErrorMessage());
                    }

                    @Override
                    public void onResponse(Object response) {

                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {

                        // The body is read on the callback's thread, and the parsed result is
                        // applied on the UI thread. Returning null leaves nothing for onResponse,
                        // which is empty anyway.
                        String string = response.body().string();
                        runOnUiThread(() -> {

                            PassBean passBean = new Gson().fromJson(string, PassBean.class);
                            // On code 1, the message is shown and the login screen is opened
                            // before this screen closes. Code 3 hands the raw reply string to the
                            // login dialog.
                            if (1 == passBean.getCode()) {

                                ToastUtil.showToast(passBean.getMessage());
                                ActUtil.toActiviy(FindPassWordNewActivity.this, LoginActivity.class);
                                finish();
                            } else if (3 == passBean.getCode()) {
                                DialogUtils.showLoginDialog(FindPassWordNewActivity.this, string);
                            } else {
                                ToastUtil.showToast(passBean.getMessage());
                            }
                        });
                        return null;
                    }
                });
    }
}
