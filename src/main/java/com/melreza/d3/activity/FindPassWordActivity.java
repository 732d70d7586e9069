/*
 * Handles the first step of password recovery: the user enters an 11-digit phone number, requests
 * a verification code, then submits the 4-digit code to continue. Length listeners gate the code
 * and submit buttons, and they lock the phone field once it is full. Both requests post JSON
 * through OkHttpUtils and handle the reply in parseNetworkResponse, with view changes made on the
 * UI thread. Code 3 shows a login dialog, and a successful submit opens FindPassWordNewActivity
 * with the phone number. A weakly held Handler resets the code button half a second after a
 * code-request reply with code 0.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.entity.PassBean;
import com.melreza.d3.entity.PassWord;
import com.melreza.d3.entity.User;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.TimeButton;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.ClearableEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Response;

public class FindPassWordActivity extends BaseActivity {

    private static final String TAG = "FindPassWordActivity";
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.et_import_phone)
    ClearableEditText etImportPhone;
    @Bind(R.id.et_import_code)
    ClearableEditText etImportCode;
    @Bind(R.id.bt_again_code)
    TimeButton btAgainCode;
    @Bind(R.id.btn_find_psw)
    Button btnFindPsw;
    /**
     * onClick fills phone_number before calling getVerificationCode, which reads this field rather
     * than the input. restart_code refreshes both strings from the inputs itself.
     */
    String phone_number = null;
    String validate_number = null;
    /**
     * Created in onCreate on the main thread, so its messages are handled on the main looper.
     */
    private MyHandler hanlder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_password_one);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);

        hanlder = new MyHandler(this);

        initData();

    }

    private void initData() {
        etImportPhone.setOnTvClearableChangerListener(length ->
                setEditEnable(length, 11, btAgainCode));
        etImportCode.setOnTvClearableChangerListener(length ->
                setEditEnable(length, 4, btnFindPsw));

    }

    /**
     * Exact length enables view, and any other length disables it. Only the 11-character phone
     * case also locks the phone field. For example, dropping back to 10 digits disables the code
     * button but does not unlock the field.
     */
    protected void setEditEnable(int length, int lens, View view) {
        if (length == lens) {
            view.setEnabled(true);
            //手机号输入完整后锁定手机号
            if (lens == 11) {
                etImportPhone.setFocusableInTouchMode(false);
                etImportPhone.clearFocus();
            }

        } else {
            view.setEnabled(false);
        }
    }

    @Override
    @OnClick({R.id.iv_return_image, R.id.et_import_phone, R.id.bt_again_code, R.id.btn_find_psw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.et_import_phone:
                etImportPhone.setFocusableInTouchMode(true);
                etImportPhone.setFocusable(true);
                break;
            case R.id.bt_again_code:
                phone_number = etImportPhone.getText().toString();
                // Empty input stops here with a toast; other lengths pass on, though the button is
                // normally enabled only at 11 characters.
                if (TextUtils.isEmpty(phone_number)) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                }
                getVerificationCode();
                break;

            case R.id.btn_find_psw:
                restart_code();
                break;
        }

    }

    private void restart_code() {

        phone_number = etImportPhone.getText().toString();
        validate_number = etImportCode.getText().toString();

        // The phone number is sent again along with the code, and on code 1 the same number is
        // passed on as the phone_number extra.
        OkHttpUtils
                .postString()
                .url("https://api.service.example/api/v3650/reset-password-2")
                .mediaType(Util.getMediaTypeFromJson())
                .content(new Gson().toJson(new User(phone_number, validate_number)))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        final String responseString = response.body().string();
                        runOnUiThread(() -> {
                            PassBean data1 = new Gson().fromJson(responseString, PassBean.class);
                            if (1 == data1.getCode()) {
                                ActUtil.toActiviy(FindPassWordActivity.this, FindPassWordNewActivity.class, "phone_number", phone_number);
                                finish();
                            } else if (data1.getCode() == 3) {
                                DialogUtils.showLoginDialog(FindPassWordActivity.this, responseString);
                            } else {
                                ToastUtil.showToast(data1.getMessage());
                            }
                        });

                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Network failures show the generic error toast on the UI thread and log
                        // the exception message.
                        runOnUiThread(ToastUtil::showErrorMessage);
                        Log.e(TAG, "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });

    }

    public void getVerificationCode() {
        // The countdown starts before the request is sent, so it runs even if the request fails or
        // the server rejects the number.
        btAgainCode.setStartTime();
        OkHttpUtils
                .postString()
                .url("https://api.service.example/api/v3650/reset-password-1")
                .content(new Gson().toJson(new PassWord(phone_number)))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {


                        final String responseString = response.body().string();
                        runOnUiThread(() -> {
                            PassBean data1 = new Gson().fromJson(responseString, PassBean.class);
                            if (data1.getCode() == 3) {
                                DialogUtils.showLoginDialog(FindPassWordActivity.this, responseString);
                            } else if (data1.getCode() == 0) {

                                ToastUtil.showToast(data1.getMessage());
                                // After a code 0 reply, the message is shown, and 500 ms later the
                                // handler's what-0 message restores the countdown button through
                                // clearButton.
                                hanlder.sendEmptyMessageDelayed(0, 500);
                            } else {
                                ToastUtil.showToast(data1.getMessage());
                            }

                        });

                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });

    }

    /**
     * 使用handler来清除
     */
    static class MyHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while a delayed message is still
         * queued.
         */
        WeakReference<FindPassWordActivity> week;

        public MyHandler(FindPassWordActivity activity) {
            week = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FindPassWordActivity activity = week.get();
            // A collected activity means the screen is gone, so the message is dropped.
            if (activity == null) return;
            if (msg.what == 0) {
                activity.btAgainCode.clearButton("获取");
            }
        }
    }


}
