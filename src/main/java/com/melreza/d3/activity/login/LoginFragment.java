/*
 * Runs the login screen as the view half of a presenter pair. Input is checked locally and handed
 * to the presenter, whose callbacks through LoginContract.View drive toasts, the loading dialog
 * and navigation. The login button is enabled only while phone, code and password fields meet
 * their length rules, rechecked by every text listener. A version check result may open an update
 * dialog; its download reports through Handler messages that handleMessage turns into progress and
 * toast updates before the APK goes to the installer.
 */
package com.melreza.d3.activity.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.melreza.d3.StatusBarUtil;
import com.melreza.d3.activity.HttpActivity;
import com.melreza.d3.activity.MainHostActivity;
import com.melreza.d3.activity.ModifyPassWordActivity;
import com.melreza.d3.activity.forget.ForgetPasswordActivity;
import com.melreza.d3.activity.newlogin.LoginSelectActivity;
import com.melreza.d3.entity.PassWord;
import com.melreza.d3.entity.UpdateVersion;
import com.melreza.d3.fragment.UpdateInfoDialogFragment;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.ConnectionDetector;
import com.melreza.d3.util.DeviceUtils;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.EdittextInputUtils;
import com.melreza.d3.util.TimeButton;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.apkutil.DownApkUtils;
import com.melreza.d3.view.ClearableEditText;

import java.io.File;
import java.io.IOException;

public class LoginFragment extends Fragment implements LoginContract.View, View.OnClickListener,
        Handler.Callback {

    @Bind(R.id.et_username)
    ClearableEditText etUsername;//用户名输入框
    @Bind(R.id.et_password)
    ClearableEditText etPassword;//密码输入框
    @Bind(R.id.btn_login)
    Button btnLogin;//登录按钮
    @Bind(R.id.tv_term_service)
    TextView tv_term_service;//服务条款
    @Bind(R.id.cb_display_password1)
    CheckBox mCbDisplayPassword;//显示密码
    @Bind(R.id.iv_login)
    ImageView ivLogin;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;
    @Bind(R.id.et_identifying_code)
    ClearableEditText etIdentifyingCode;
    @Bind(R.id.tb_identifying_code)
    TimeButton tbIdentifyingCode;
    @Bind(R.id.ll_identifying_code)
    RelativeLayout llIdentifyingCode;
    @Bind(R.id.ll_password)
    RelativeLayout llPassword;
    @Bind(R.id.tv_come_back_host)
    View mComeBackHost;
    /**
     * Only the latest loading dialog is kept; createDialog overwrites it and dismissDialog closes
     * that one.
     */
    private Dialog mDialog;
    /**
     * Created in onCreateView; version and download results post messages to it instead of
     * touching views directly.
     */
    private Handler mHandler;
    /**
     * Message code for download progress, kept apart from 0 (generic error) and 1 (text error) in
     * handleMessage.
     */
    private static final int UPDATE = 1001;
    private UpdateInfoDialogFragment dialogFragment;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /**
     * Assigned only through setPresenter, which must happen before onCreateView since that calls
     * start() on it.
     */
    LoginContract.Presenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding first fills the fields that initView and setBtnEnable use below.
        View view = View.inflate(getActivity(), R.layout.activity_login, null);
        ButterKnife.bind(this, view);
        presenter.start();
        initView();
        // Applies the enabled state and matching alpha for what the fields hold now; with an empty
        // code field the button starts disabled and faded.
        setBtnEnable();
        // On Android 6.0 and later, lays content under the status bar and asks for dark status bar
        // icons, then makes the bar transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(getActivity(), R.color.transparent);
        }
        // Handler(this) delivers to handleMessage on this thread's looper, the main thread,
        // whatever thread posts the message.
        mHandler = new Handler(this);
        return view;

    }

    @SuppressLint("ResourceAsColor")
    private void initView() {
        // Builds the terms link: the whole text gets one clickable span with a custom colour and
        // no underline.
        SpannableString ss = new SpannableString("服务条款");
        ss.setSpan(new NoLineClickSpan("#058ff0"), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_term_service.append(ss);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan; the
        // fully transparent highlight removes the tint shown while the link is pressed.
        tv_term_service.setMovementMethod(LinkMovementMethod.getInstance());
        tv_term_service.setHighlightColor(Color.parseColor("#00000000"));
        // Hidden from the start, so its case in onClick only matters if the view is shown again.
        mComeBackHost.setVisibility(View.GONE);
    }

    /**
     * Clickable span drawn in a given hex colour without the default underline; a tap opens
     * HttpActivity.
     */
    private class NoLineClickSpan extends ClickableSpan {
        String color;

        public NoLineClickSpan(String color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Replaces the default link styling; the string must be a form Color.parseColor
            // accepts, such as #058ff0.
            ds.setColor(Color.parseColor(color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            ActUtil.toActiviy(getActivity(), HttpActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showLoginView() {

        // The phone number is refilled only when the stored login flag is login_out, with the
        // cursor placed after its last digit.
        String flag = ShareUtils.getLogin();
        String phone = ShareUtils.getPhoneNum();
        if (flag.equals("login_out")) {
            etUsername.setText(phone);
            etUsername.setSelection(phone.length());
        }

        //用户输入框，密码输入框输入发生变化，检测是否符合登录条件
        etUsername.setOnTvClearableChangerListener((etStr) -> {
            setBtnEnable();
            // Once 11 characters are in, the field stops taking touch focus and loses focus;
            // tapping it or its row goes through onClick, which makes it focusable again.
            if (etUsername.length() == 11) {
                etUsername.setFocusableInTouchMode(false);
                etUsername.clearFocus();
            }
            EdittextInputUtils.inputFilterSpace(etUsername, 11);
            if (getCheckLoginState()) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        });
        etPassword.setOnClickListener(this);
        etPassword.setOnTvClearableChangerListener((etStr) -> {
            setBtnEnable();
            if (getCheckLoginState()) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }

        });

        etIdentifyingCode.setOnTvClearableChangerListener((etStr) -> {
            setBtnEnable();
            if (getCheckLoginState()) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
            EdittextInputUtils.inputFilterSpace(etIdentifyingCode, 4);

        });


        //显示密码
        mCbDisplayPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked shows the password as plain text; unchecked masks it again.
            if (isChecked) {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });

    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void startTime() {
        // Called after a code was sent; starts the countdown on the send-code button.
        tbIdentifyingCode.setStartTime();
    }

    /**
     * All three must hold: password not empty, username exactly 11 characters, code exactly 4.
     * Example: 11 digits, password "a" and code "123" give false, because the code has 3
     * characters.
     */
    private boolean getCheckLoginState() {
        // 检测密码是否成功
        boolean isPasswordRight = etPassword.length() > 0;
        // 检测用户名是否输入正确
        boolean isUsernameRight = etUsername.length() == 11;
        boolean isLoginValidate = etIdentifyingCode.length() == 4;
        return isPasswordRight && isUsernameRight && isLoginValidate;
    }

    /**
     * 设置按钮的可否点击
     */
    private void setBtnEnable() {
        if (getCheckLoginState()) {
            btnLogin.setEnabled(true);
            // mutate() gives this button its own drawable state so the alpha change does not
            // spread to other views sharing the background; 255 is opaque, 100 about 40 percent.
            btnLogin.getBackground().mutate().setAlpha(255);
        } else {
            btnLogin.setEnabled(false);
            btnLogin.getBackground().mutate().setAlpha(100);
        }
    }

    @Override
    public void setBtnEnable(boolean isEnable) {
        // The null check covers calls after onDestroyView, when ButterKnife.unbind has cleared the
        // field; only the enabled state changes, not the alpha.
        if (btnLogin != null) {
            btnLogin.setEnabled(isEnable);
        }
    }

    /**
     * 更新进度条
     */
    private void updateLoadingProgress(Object arg1) {
        // Expects the percentage as a boxed Integer from onProgress; null is ignored, and nothing
        // changes unless the dialog and both its views exist.
        if (arg1 == null) {
            return;
        }
        if (dialogFragment != null && null != dialogFragment.getButton() && null != dialogFragment.getPro()) {
            int percentage = (int) arg1;
            dialogFragment.getPro().setProgress(percentage);
            dialogFragment.getButton().setText(percentage + "%");
            dialogFragment.getButton().setTextColor(Color.parseColor("#ffffff"));
            dialogFragment.getButton().setBackgroundResource(R.drawable.home_update_bg);
        }
    }


    @Override
    public void showPasswordError() {
        ToastUtil.showToast("密码不能为空");
    }

    @Override
    public void showUsernameError() {
        ToastUtil.showToast("用户名不能为空");
    }

    // 创建一个dialog
    @Override
    public void createDialog() {
        mDialog = DialogUtils.createLoadingDialog(getActivity(), "正在登录");
        mDialog.show();
    }

    //dissmiss dialog
    @Override
    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    //登陆失败
    @Override
    public void loginError() {
        ToastUtil.showErrorMessage();
    }


    @Override
    public void loginSuccess() {
        //进入首页
        ActUtil.toActiviy(getActivity(), MainHostActivity.class);
        getActivity().finish();
    }

    @Override
    public void loginChangePassword(String phone, String message) {
        ActUtil.toActiviy(getActivity(), ModifyPassWordActivity.class, phone);
        getActivity().finish();
        ToastUtil.showToast(message);
    }

    @Override
    public void loginFail(String errorMessage) {
        ToastUtil.showToast(errorMessage);
    }


    @Override
    public void loginRongyunFail() {

    }

    /**
     * 服务器返回token无效
     */
    @Override
    public void loginRongyunTokenError() {

    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_login, R.id.tv_come_back_host, R.id.tb_identifying_code, R.id.tv_getpwd, R.id.ll_identifying_code, R.id.et_identifying_code, R.id.et_username, R.id.ll_phone})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_username://电话
                etUsername.setFocusableInTouchMode(true);
                etUsername.setFocusable(true);
                break;
            case R.id.et_identifying_code://验证码
                etIdentifyingCode.setFocusableInTouchMode(true);
                etIdentifyingCode.setFocusable(true);
                break;
            case R.id.ll_identifying_code:
                etIdentifyingCode.setFocusableInTouchMode(true);
                etIdentifyingCode.setFocusable(true);

                break;
            case R.id.ll_phone:
                etUsername.setFocusableInTouchMode(true);
                etUsername.setFocusable(true);
                break;
            case R.id.tv_getpwd:
                //忘记密码
                ActUtil.toActiviy(getActivity(), ForgetPasswordActivity.class);
                break;
            case R.id.btn_login:
                // Without network the tap does nothing; with it the button is disabled first so
                // further taps cannot start a second login while this one runs.
                if (getNetworkAAvailable()) {
                    btnLogin.setEnabled(false);
                    //开始登陆
                    String username = etUsername.getText().toString();
                    String password = etPassword.getText().toString();
                    String identifyingCode = etIdentifyingCode.getText().toString();
                    presenter.login(identifyingCode, username, password);

                }
                break;
            case R.id.tb_identifying_code:
                //获取网络
                if (getNetworkAAvailable()) {
                    // The code is requested only after the phone number passes the checks in
                    // getLoginValidate.
                    getLoginValidate();
                }
                break;
            case R.id.tv_come_back_host:
                ActUtil.toActiviy(getActivity(), LoginSelectActivity.class);
                getActivity().finish();
                break;
        }
    }

    /**
     * 得到网络信号的有无
     */
    private boolean getNetworkAAvailable() {
        ConnectionDetector connectionDetector = new ConnectionDetector(this.getActivity().getApplicationContext());
        return connectionDetector.isConnectingToInternet();
    }

    //发送验证码
    private void getLoginValidate() {
        // Example: a 10-character entry such as 0123456789 fails the length check and only shows
        // the 11-digit toast; nothing is sent.
        String phoneNum = etUsername.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast("用户名不能为空");
            return;
        } else if (phoneNum.length() != 11) {
            ToastUtil.showToast("用户名必须为11位");
            return;
        } else {
            // The phone number is wrapped in a PassWord object and serialized to JSON, which the
            // presenter receives as a string.
            Gson gson = new Gson();
            PassWord passWord = new PassWord(phoneNum);
            String postString = gson.toJson(passWord);
            presenter.getLoginValidate(postString);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.onDetach();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the handler's thread; returning false lets the Handler's own handleMessage run
        // too, which a plain Handler leaves empty.
        switch (msg.what) {
            case 0:
                ToastUtil.showErrorMessage();
                break;
            case 1://更新错误信息提示
                if (msg.obj != null && msg.obj instanceof String) {
                    ToastUtil.showToast((String) msg.obj);
                }
                break;
            case UPDATE://更新进度条
                updateLoadingProgress(msg.obj);
                break;

        }
        return false;
    }

    @Override
    public void checkAppVersionResult(UpdateVersion update) {
        try {
            // No response posts the generic error, a code other than 1 posts the server's message,
            // and code 1 with APK data goes on to compare versions.
            if (update == null) {
                mHandler.sendEmptyMessage(0);
            } else {
                if (update.getCode() != 1) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = update.getMessage();
                    mHandler.sendMessage(message);
                } else {
                    if (update.getData() != null && update.getData().getApk() != null) {
                        UpdateVersion.DataBean.ApkBean data = update.getData().getApk();
                        int currentVersion = DeviceUtils.getVersionCode(getContext());
                        // Compares the installed version code with the server's version_inside
                        // string parsed as an int. Example: installed 12 and server 13 opens the
                        // dialog; server 12 shows nothing. A non-numeric value throws and is
                        // caught below.
                        if (currentVersion < Integer.parseInt(update.getData().getApk().getVersion_inside())) {
                            showUpdateDialog(data);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception here, including a failed parse of the version string, is only printed.
            e.printStackTrace();
        }
    }

    private void showUpdateDialog(UpdateVersion.DataBean.ApkBean apkBean) {

        dialogFragment = UpdateInfoDialogFragment.newInstance(apkBean);
        dialogFragment.setOnButtonClickListener(new UpdateInfoDialogFragment.OnButtonClickListener() {
            @Override
            public void onPositiveClick(View view) {
                // The button stops responding to taps so a second download cannot start while this
                // one runs.
                dialogFragment.getButton().setClickable(false);
                download(apkBean);
            }

            @Override
            public void onNoStronger(View view) {
                Log.e("autoUpdate", "onNegativeClick");
                // For a forced upgrade (flag 1) declining closes the activity as well as the
                // dialog; otherwise only the dialog goes.
                if (apkBean.getIs_force_upgrade() == 1) {
                    //强制升级取消退出
                    Log.e("autoUpdate", "equals");
                    dialogFragment.dismiss();
                    getActivity().finish();
                } else {
                    Log.e("autoUpdate", " ! equals");
                    dialogFragment.dismiss();
                }
            }
        });
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getActivity().getSupportFragmentManager(), "update");
        }
    }

    private void download(UpdateVersion.DataBean.ApkBean bean) {
        // An empty URL ends the attempt with a text error posted through the handler.
        if (TextUtils.isEmpty(bean.getApk_url())) {
            Message ms = Message.obtain();
            ms.obj = "下载链接错误";
            ms.what = 1;
            mHandler.sendMessage(ms);
            return;
        }
        DownApkUtils.getInstance().downApk(getContext(), bean.getApk_url(), new DownApkUtils.DownloadCallback() {

            @Override
            public void onProgress(long current, long total, int percent) {
                // Progress is posted rather than applied here, so the view changes run in
                // handleMessage on the handler's thread.
                Message message = Message.obtain();
                message.what = UPDATE;
                message.obj = percent;
                mHandler.sendMessage(message);

            }
            @Override
            public void onComplete(File file) {
                dialogFragment.dismiss();
                // chmod 644 makes the downloaded file readable by other apps such as the package
                // installer; the process is started but not waited on.
                String[] commond = new String[]{"chmod", "644", file.getAbsolutePath()};
                ProcessBuilder processBuilder = new ProcessBuilder(commond);
                try {
                    processBuilder.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 读取Uri的权限
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 写入Uri的权限
                Uri data;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    data = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file);
                } else {
                    data = Uri.fromFile(file);
                }
                // The APK MIME type routes the intent to the package installer; login closes after
                // launching it.
                intent.setDataAndType(data, "application/vnd.android.package-archive");
                startActivity(intent);
                getActivity().finish();
            }
            @Override
            public void onFail(String error) {
                Log.e("download", "onFailure " + error);
                showUpdateFailureDialog(bean);
            }
        });
    }


    /**
     * Retry calls download again with the same APK data, so failures can repeat until the user
     * cancels; cancelling a forced upgrade closes the activity, otherwise only this dialog.
     */
    private void showUpdateFailureDialog(UpdateVersion.DataBean.ApkBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage("下载失败，是否重新下载？");
        builder.setPositiveButton("确定", (dialog, which) -> download(bean));
        builder.setNegativeButton("取消", (dialog, which) -> {
            if (bean.getIs_force_upgrade() == 1) {
                getActivity().finish();
            }
        });
        builder.show();
    }

}
