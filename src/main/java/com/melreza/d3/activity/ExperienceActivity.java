/*
 * Runs a trial login by phone number: the user types an 11-digit number, requests a 4-digit code,
 * then submits both to log in. Length listeners on the two input fields enable the code and submit
 * buttons only at exact lengths, and they lock the phone field once it is full until it is tapped
 * again. Each button click posts a JSON body through OkHttpUtils and handles the reply inside
 * parseNetworkResponse, switching to the UI thread to update views. Code 1 means success, code 3
 * shows a login dialog, and any other code shows the server message. A successful login stores the
 * returned session data and moves to MainHostActivity.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.entity.PassWord;
import com.melreza.d3.entity.PerfectionDataBean;
import com.melreza.d3.entity.UserExperience;
import com.melreza.d3.entity.UserLoginInfo;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.AntiShake;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.TimeButton;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.ClearableEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class ExperienceActivity extends BaseActivity {

    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_head_name)
    TextView tvHeadName;
    @Bind(R.id.top_bar)
    RelativeLayout topBar;
    @Bind(R.id.lll)
    LinearLayout lll;
    @Bind(R.id.et_experience_phone)
    ClearableEditText etExperiencePhone;
    @Bind(R.id.bt_experience_code)
    ClearableEditText btExperienceCode;
    @Bind(R.id.count_down)
    TimeButton countDown;
    @Bind(R.id.btn_experience)
    Button btnExperience;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    /**
     * Set from the phone field when a code is requested; the login call reads the field directly
     * instead of using this value.
     */
    private String phone_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHideRelative(this);
        initData();
        // -1 is Activity.RESULT_OK, so a caller that started this screen for a result sees success
        // whenever it closes, since nothing here sets a different result.
        setResult(-1);
    }

    private void initData() {
        tvHeadName.setText("体验账号");

        // Enables the countdown button only at exactly 11 characters. For example, 10 digits leave
        // it disabled, and the 11th digit enables it and locks the field. An emptied field also
        // clears any earlier server message shown in tvMessage.
        etExperiencePhone.setOnTvClearableChangerListener(length -> {
            setEditEnable(length, 11, countDown);
            setTextNull(length);
        });

        // The submit button is enabled only when the code is exactly 4 characters long; the phone
        // field's length is not checked here.
        btExperienceCode.setOnTvClearableChangerListener(length ->
                setEditEnable(length, 4, btnExperience));
    }

    private void setTextNull(int length) {
        if (length == 0) {
            tvMessage.setText("");
        }

    }

    @Override
    @OnClick({R.id.iv_return_image, R.id.et_experience_phone, R.id.count_down, R.id.btn_experience})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) return;    //判断是否多次点击
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.et_experience_phone:
                etExperiencePhone.setFocusableInTouchMode(true);
                etExperiencePhone.setFocusable(true);
                break;
            case R.id.count_down:
                getExperienceCode();
                break;

            case R.id.btn_experience:
                // Disabled before the request so repeated taps cannot send a second login; both
                // callbacks enable it again.
                btnExperience.setEnabled(false);
                ExperienceLogin();
                break;
        }

    }

    private void getExperienceCode() {
        phone_number = etExperiencePhone.getText().toString();
        // parseNetworkResponse runs off the UI thread, so it reads the body there and posts all
        // view changes through runOnUiThread. It returns null, which leaves onResponse with
        // nothing to do.
        OkHttpUtils
                .postString()
                .tag(TAG)
                .url("https://api.service.example/api/v3650/try-set-phone-number ")
                .content(new Gson().toJson(new PassWord(phone_number)))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String responseString = response.body().string();
                        PerfectionDataBean data1 = new Gson().fromJson(responseString, PerfectionDataBean.class);
                        ExperienceActivity.this.runOnUiThread(() -> {
                            if (data1.getCode() == 1) {
                                // The countdown starts only after the server accepts the number,
                                // so a rejected number leaves the button ready to press again.
                                countDown.setStartTime();
                                ToastUtil.showToast(data1.getMessage());
                            } else if (data1.getCode() == 3) {
                                DialogUtils.showLoginDialog(ExperienceActivity.this, responseString);
                            } else {
                                tvMessage.setText(data1.getMessage());
                            }

                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ExperienceActivity.this.runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });

    }

    private void ExperienceLogin() {
        String phone = etExperiencePhone.getText().toString();
        String code = btExperienceCode.getText().toString();
        OkHttpUtils
                .postString()
                .tag(TAG)
                .url("https://api.service.example/api/v3650/try-validate ")
                .content(new Gson().toJson(new UserExperience(phone, code)))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        final String responseString = response.body().string();
                        ExperienceActivity.this.runOnUiThread(() -> {
                            UserLoginInfo data1 = new Gson().fromJson(responseString, UserLoginInfo.class);
                            if (data1.code == 1) {
                                ToastUtil.showToast("下次登录，密码默认为手机后六位");
                                //登录成功后保存token和登录信息
                                ShareUtils.setRc_tock(data1.user.rc_token);
                                ShareUtils.setLoginData(data1.user.nickname,
                                        data1.token,
                                        data1.user.phone_number,
                                        data1.user.headpic);
                                ShareUtils.setUnitId(data1.user.unit_id);
                                ShareUtils.setLoginCreate("LOGIN");
                                ShareUtils.setLogin("login_in");
                                ShareUtils.setNichen(data1.user.nickname);
                                // The session is stored before navigating, and this screen is
                                // finished so that Back does not return to it.
                                ActUtil.toActiviy(ExperienceActivity.this, MainHostActivity.class);
                                ExperienceActivity.this.finish();
                            } else if (data1.code == 3) {
                                DialogUtils.showLoginDialog(ExperienceActivity.this, responseString);
                            } else {
                                ToastUtil.showToast(data1.message);
                            }
                            // Runs after every branch, including success while the activity is
                            // already finishing, so the button never stays disabled after a parsed
                            // reply.
                            btnExperience.setEnabled(true);
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request only enables the submit button again; unlike the code
                        // request, it shows no message.
                        ExperienceActivity.this.runOnUiThread(() -> btnExperience.setEnabled(true));
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    /**
     * Enables view when length equals lens and disables it otherwise. For lens 11 (the phone
     * field), reaching the length also makes the phone field non-focusable in touch mode and drops
     * its focus. Typing then stops until a tap on the field runs the et_experience_phone case in
     * onClick, which makes the field focusable again.
     */
    protected void setEditEnable(int length, int lens, View view) {
        if (length == lens) {
            view.setEnabled(true);
            //手机号输入完整后锁定手机号
            if (lens == 11) {
                etExperiencePhone.setFocusableInTouchMode(false);
                etExperiencePhone.clearFocus();
            }

        } else {
            view.setEnabled(false);
        }
    }
}
