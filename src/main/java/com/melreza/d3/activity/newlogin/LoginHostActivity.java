/*
 * Runs phone-number and SMS-code login. onCreate restores the agreement tick and the saved phone
 * number. Text watchers enable the login button once the code has four characters. getCode asks
 * the server for a code, records which account kinds the number has, and starts a 60-second
 * countdown. login stores the token, and goToHost routes to a selection screen, to getUser_2 and
 * then the main host, or to the wisdom main screen. Each network callback posts its UI work
 * through runOnUiThread, and most check isDestroy first, because onDestroy unbinds the views.
 */
package com.melreza.d3.activity.newlogin;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import com.google.gson.Gson;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.activity.HttpActivity;
import com.melreza.d3.activity.MainHostActivity;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.LoginCodeBean;
import com.melreza.d3.entity.UserLoginInfo;
import com.melreza.d3.entity.UserMessage;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.AntiShake;
import com.melreza.d3.util.DeviceUtils;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.wisdomopen.activity.WisdomMainActivity;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

public class LoginHostActivity extends BaseActivity {
    /**
     * Bundle keys read by WisdomRegisterActivity. goRegister fills them with the typed phone
     * number and a get-code flag.
     */
    public static final String GET_CODE ="get_code" ;
    public static final String PHONE_NUMBER = "phone_number";
    @Bind(R.id.et_login_account)
    EditText mEdAccount;
    @Bind(R.id.et_login_code)
    EditText mEdCode;
    @Bind(R.id.bt_login)
    Button mBtLogin;
    @Bind(R.id.iv_select_private)
    ImageView imPrivateSelect;
    @Bind(R.id.bt_get_code)
    Button mBtGetCode;


    /**
     * A new timer is made on each countDownTime call. Only the latest one is kept, and onDestroy
     * cancels it.
     */
    private CountDownTimer mCountDownTimer;
    private NetWorkDialog netWorkDialog;
    private RxPermissions rxPermissions;
    /**
     * State of the agreement tick. Login is refused while it is false. Toggling saves it through
     * ShareUtils, and onCreate reads it back.
     */
    private boolean isPrivateSelect;

    /**
     * 是否有点叮叮账号
     */
    private boolean isDiandd=true;
    /**
     * 是否有个人账号
     */
    private boolean isWisdom =false;
    /**
     * 是否获取过验证码
     */
    private boolean isGetCode =false;
    /**
     * 是否点击过获取验证码
     */
    private boolean isGetCodeClick =false;

    /**
     * Set in onDestroy after ButterKnife.unbind has nulled the bound views. Callbacks and timer
     * ticks return early when it is true, so they don't touch nulled fields.
     */
    boolean isDestroy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_host);
        // Must run before regEvent and setImPrivate, because both use the bound fields.
        ButterKnife.bind(this);
        regEvent();
        // Without a saved agreement, the flag stays false and the default unchecked image from the
        // layout is kept.
        if (ShareUtils.getAgreePrivate()){
            isPrivateSelect=true;
            setImPrivate();
        }
        netWorkDialog = new NetWorkDialog(this);
        rxPermissions = new RxPermissions(this);
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
        // regEvent has already attached the watcher, so this setText fires afterTextChanged. An
        // 11-digit saved number therefore moves focus to the code field and re-evaluates the login
        // button straight away.
        if (!StringUtils.isEmpty(ShareUtils.getPhoneNum())) {
            mEdAccount.setText(ShareUtils.getPhoneNum());
        }
        isDestroy = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Chooses which field gets the keyboard. For example, a prefilled 11-digit number gives
        // the code field the keyboard with the cursor at its end, and an empty account field gets
        // it itself.
        if (mEdAccount.getText().toString().length() >= 11) {
            showKeyBord(mEdCode);
            mEdCode.setSelection(mEdCode.getText().toString().length());
        } else {
            showKeyBord(mEdAccount);
            mEdAccount.setSelection(mEdAccount.getText().toString().length());
        }

    }

    public void showKeyBord(View view) {
        // The keyboard request runs on the view's UI thread 500 ms later instead of at once.
        view.postDelayed(() -> DeviceUtils.showKeyboard(view), 500);
    }

    private void regEvent() {
        mEdAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // Only an exact length of 11 moves focus and refreshes the button; 10 or 12
                    // characters do nothing here. setLoginBtBg looks only at the code length, so
                    // this call just re-checks it.
                    if (mEdAccount.getText().toString().length() == 11) {
                        setLoginBtBg();

                        mEdAccount.clearFocus();
                        mEdCode.requestFocus();
                    }

                }


            }
        });
        mEdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit to the code field re-checks the button, including deletions that
                // bring it below four characters.
                setLoginBtBg();
            }
        });
    }

    private void setLoginBtBg() {
        // Exactly four characters enable login. For example, "123" or "12345" leaves it disabled
        // with the other background.
        if (mEdCode.getText().toString().length() == 4) {
            mBtLogin.setEnabled(true);
            mBtLogin.setBackgroundResource(R.drawable.bt_wisdom_login);
        } else {
            mBtLogin.setEnabled(false);
            mBtLogin.setBackgroundResource(R.drawable.bt_wisdom_login_press);
        }

    }

    @OnClick({R.id.im_clear_wisdom_number, R.id.user_service_provision, R.id.bt_get_code
            , R.id.bt_register, R.id.bt_login, R.id.tv_private, R.id.ll_select_private, R.id.iv_select_private})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.bt_get_code:
                // Set before the request so the response handler knows the user asked for the
                // code, which stops the "6666" path from logging in automatically.
                isGetCodeClick =true;
                // 获取验证码
                getCode();
                break;
            case R.id.bt_register:
                // When AntiShake.check reports this id, the click is dropped before any
                // navigation.
                if (AntiShake.check(view.getId())) {
                    return;
                }
                goRegister(false);
                break;
            case R.id.bt_login:
                if (AntiShake.check(view.getId())) {
                    return;
                }
                // The agreement check comes before any network call, so nothing is sent until it
                // is ticked.
                if (!isPrivateSelect) {
                    ToastUtil.showToast("请勾选用户协议和隐私政策");
                    return;
                }
                // Trace: the code field holds "6666" and the get-code button was never tapped. A
                // code request is sent instead of a login, and its success handler calls login()
                // itself. Once the button has been tapped, this branch falls through to the normal
                // check.
                if ("6666".equals(mEdCode.getText().toString())) {
                    /**
                     * 默认验证码，未点击获取时先请求验证码
                     */
                    if (!isGetCodeClick) {
                        getCode();
                        return;
                    }

                }
                // 登录login
                if (isGetCode){
                    // isGetCode becomes true only after a get-code response with code 1 in this
                    // activity instance. Until then, login shows a prompt instead.
                    login();
                }else {
                    ToastUtil.showToast("请获取验证码后再登录");
                }
                break;
            case R.id.tv_private:
                if (AntiShake.check(view.getId())) {
                    return;
                }
                ActUtil.toActiviy(this, HttpActivity.class);

                break;
            case R.id.user_service_provision:
                if (AntiShake.check(view.getId())) {
                    return;
                }
                // The type value 1 is the only difference from the tv_private case, which opens
                // HttpActivity without a bundle.
                Bundle bundle=new Bundle();
                bundle.putInt("type",1);
                ActUtil.toActiviy(this,HttpActivity.class,bundle);
                break;
            case R.id.im_clear_wisdom_number:
                // The watcher ignores empty text, so clearing the field neither moves focus nor
                // changes the button.
                mEdAccount.setText("");
                mEdAccount.requestFocus();
                break;
            case R.id.im_login_back:
            case R.id.tv_come_back_host:
                ActUtil.toActiviy(this, LoginSelectActivity.class);
                finish();
                break;
            case R.id.iv_select_private:
            case R.id.ll_select_private:
                // Flips the tick, saves the new value for the next onCreate, then redraws the
                // image.
                isPrivateSelect = !isPrivateSelect;
                if (isPrivateSelect) {
                    ShareUtils.setIsAgreePrivate(true);
                }else {
                    ShareUtils.setIsAgreePrivate(false);
                }
                setImPrivate();
                break;
            default:
                break;
        }
    }

    /**
     * Passes the typed number, even if empty, and the flag to the register screen. The only caller
     * passes false.
     */
    private void goRegister(boolean isGetCode) {
        Bundle bundle = new Bundle();
        bundle.putString(PHONE_NUMBER, mEdAccount.getText().toString());
        bundle.putBoolean(GET_CODE, isGetCode);
        ActUtil.toActiviy(this, WisdomRegisterActivity.class, bundle);
    }

    private void getCode() {
        // Disabled before the request so it can't be sent twice. Each failure path enables it
        // again. On success countDownTime keeps it disabled until the timer ends.
        mBtGetCode.setEnabled(false);
        HttpUtils.getInstance().getCode(mEdAccount.getText().toString(), new StringCallback() {
            @Override
            protected String parseNetworkString(final String response) {
                LogUtils.d("获取验证码结果" + response);
                if (!StringUtils.isEmpty(response)) {
                    try {
                        runOnUiThread(() -> {
                            if (isDestroy) {
                                return;
                            }
                            try {
                            // Parsing sits inside the runnable's own try, so a malformed body
                            // enables the button again and shows an error.
                            LoginCodeBean loginCodeBean = GsonUtils.getInstance().fromJson(response, LoginCodeBean.class);
                            // With code 1, the account flags and isGetCode are recorded even if
                            // neither account exists. For example, both false gives the server
                            // message as a toast and an enabled button, but later login clicks are
                            // no longer blocked.
                            if (loginCodeBean.getCode() == 1) {
                                isDiandd = loginCodeBean.isHave_diandingding_user();
                                isWisdom = loginCodeBean.isHave_personal_user();
                                isGetCode=true;
                                if (loginCodeBean.isHave_diandingding_user() || loginCodeBean.isHave_personal_user()) {
                                    // On the "6666" path the countdown is skipped and login starts
                                    // at once. The button stays disabled until login fails.
                                    if ("6666".equals(mEdCode.getText().toString())) {
                                        /**
                                         * 设置默认验证码
                                         */
                                        if (!isGetCodeClick) {
                                            login();
                                            return;
                                        }
                                    }
                                    // Normal success: the countdown keeps the button disabled and
                                    // shows the seconds left.
                                    countDownTime();
                                } else {
                                    ToastUtil.showToast(loginCodeBean.getMessage());
                                    mBtGetCode.setEnabled(true);
                                }
                            } else {
                                ToastUtil.showToast(loginCodeBean.getMessage());
                                mBtGetCode.setEnabled(true);
                            }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mBtGetCode.setEnabled(true);
                                ToastUtil.showErrorMessage();
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty body is handled like a network error.
                    runOnUiThread(() -> {
                        if (!isDestroy) {
                            mBtGetCode.setEnabled(true);
                            ToastUtil.showErrorMessage();
                        }
                    });
                }
                // Always null; every result is handled in the posted runnables.
                return null;
            }

            @Override
            public void onError(Request request, final Exception e) {
                // Unlike the success path, a failed request enables the button again unless the
                // activity is already destroyed.
                runOnUiThread(() -> {
                    if (isDestroy) {
                        return;
                    } else {
                        mBtGetCode.setEnabled(true);
                        ToastUtil.showErrorMessage();
                    }
                });
            }
        });
    }

    private void login() {
        // Every path below ends by dismissing this dialog, either with success or with failure.
        netWorkDialog.show();
        HttpUtils.getInstance().login(mEdAccount.getText().toString(), mEdCode.getText().toString(), new StringCallback() {
            @Override
            protected String parseNetworkString(final String response) {
                runOnUiThread(() -> {
                    if (!StringUtils.isEmpty(response)) {
                        try {
                            UserLoginInfo userLoginInfo = GsonUtils.getInstance().fromJson(response, UserLoginInfo.class);
                            // Code 1: saves the token, phone number and unit id before routing, so
                            // the next screen can read them. The toast shows the server message.
                            if (userLoginInfo.code == 1) {
                                netWorkDialog.dismissWithSuccess();
                                ShareUtils.putString("token", userLoginInfo.token);
                                ShareUtils.putString("phonenum", mEdAccount.getText().toString());
                                ShareUtils.setUnitId(userLoginInfo.user.unit_id);
                                goToHost();
                                ToastUtil.showToast(userLoginInfo.message);
                            } else {
                                netWorkDialog.dismissWithFailure();
                                // On the "6666" automatic path, the get-code handler skipped the
                                // countdown and left the button disabled, so it is enabled here to
                                // let the user ask for a real code.
                                if ("6666".equals(mEdCode.getText().toString())) {
                                    /**
                                     * 设置默认验证码
                                     */
                                    if (!isGetCodeClick) {
                                        mBtGetCode.setEnabled(true);
                                    }
                                }
                                ToastUtil.showToast(userLoginInfo.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            netWorkDialog.dismissWithFailure();
                        }

                    } else {
                        // An empty body only toasts a generic error and closes the dialog.
                        ToastUtil.showErrorMessage();
                        netWorkDialog.dismissWithFailure();
                    }
                });

                return null;
            }

            @Override
            public void onError(Request request, final Exception e) {
                runOnUiThread(() -> {
                    netWorkDialog.dismissWithFailure();
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    /**
     * Routes by the flags from the last get-code response. Both true opens the selection screen
     * with the phone. Only isDiandd true fetches the user through getUser_2. Otherwise the wisdom
     * main screen opens.
     */
    private void goToHost() {
        // 两种账号都有时进入选择页
        if (isDiandd&&isWisdom) {
            Bundle bundle=new Bundle();
            bundle.putString("phone",mEdAccount.getText().toString());
            // This branch does not call finish(), so this screen stays below the selection screen.
            ActUtil.toActiviy(this,LoginSelectActivity.class,bundle);
            ShareUtils.setLogin("login_in");
        } else if (isDiandd) {
            getUser_2();
        } else {
            // Marks the session as a wisdom login before opening its main screen and closing this
            // one.
            ShareUtils.putBoolean("is_Login_DianDD",false);
            ShareUtils.putBoolean("is_login_wisdom",true);
            ActUtil.toActiviy(this, WisdomMainActivity.class);
            ShareUtils.setLogin("login_in");
            finish();
        }
    }

    private void getUser_2() {
        // Response code 3 shows the login dialog with the raw response. Code 1 with a user saves
        // the profile, opens MainHostActivity and finishes. Any other code shows the server
        // message.
        HttpManager.getInstance().getUser(new com.melreza.d3.http.listener.StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d(response);
                Gson gson = new Gson();
                UserMessage userMessage = gson.fromJson(response, UserMessage.class);
                runOnUiThread(() -> {
                    if (isDestroy) {
                        return;
                    } else {
                        try {
                            if (userMessage.getCode() == 3) {
                                DialogUtils.showLoginDialog(LoginHostActivity.this, response);
                            } else if (userMessage.getCode() == 1) {
                                if (userMessage.getUser() != null) {
                                    ShareUtils.putString("phonenum", mEdAccount.getText().toString());
                                    ShareUtils.putString("nickname", userMessage.getUser().getNickname());
                                    ShareUtils.putString("headpic", userMessage.getUser().getHeadpic());
                                    ShareUtils.putString("password", "");    //the operation password is not stored at login (an earlier one is cleared); its change screen asks the server
                                    ShareUtils.putString("is_agent", String.valueOf(userMessage.getUser().isIs_agent()));
                                    ShareUtils.setUseradmin(String.valueOf(userMessage.getUser().getUser_admin()));
                                    ActUtil.toActiviy(LoginHostActivity.this, MainHostActivity.class);
                                    ShareUtils.putBoolean("is_Login_DianDD", true);
                                    ShareUtils.putBoolean("is_login_wisdom", false);
                                    ShareUtils.setLogin("login_in");
                                    finish();
                                }
                            } else {
                                ToastUtil.showToast(userMessage.getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showErrorMessage();
                        }
                    }

                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // Unlike the other callbacks, the error toast is posted without checking
                // isDestroy.
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    /**
     * 发送验证码倒计时
     */
    private void countDownTime() {
        // mutate() keeps this alpha change from spreading to other views that share the same
        // drawable. An alpha of 100 out of 255 dims the button while it waits.
        mBtGetCode.setEnabled(false);
        mBtGetCode.getBackground().mutate().setAlpha(100);
        // Runs about 60000 ms with 1000 ms ticks, and each tick shows whole seconds. For example,
        // 45000 ms left displays "45s".
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                if (isDestroy) {
                    return;
                }
                // Skipped after destroy, because the bound button is null by then.
                mBtGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                if (isDestroy) {
                    return;
                }
                mBtGetCode.setText("获取");
                mBtGetCode.setEnabled(true);
                // Puts back full opacity on the drawable that was mutated when the countdown
                // started.
                mBtGetCode.getBackground().setAlpha(255);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is raised after unbind-adjacent teardown begins. The tagged requests are then
        // cancelled and the timer is stopped, so no more ticks reach the nulled button.
        isDestroy = true;
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag("getUser");
        OkHttpUtils.getInstance().cancelTag("register");
        OkHttpUtils.getInstance().cancelTag("getCode");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

   /**
    * Shows the checked or empty image to match isPrivateSelect. Called on toggle and from onCreate
    * after restoring it.
    */
   private void setImPrivate() {
       if (isPrivateSelect) {
           imPrivateSelect.setImageResource(R.mipmap.ic_login_select);
       } else {
           imPrivateSelect.setImageResource(R.mipmap.ic_login_empty);
       }
   }
}
