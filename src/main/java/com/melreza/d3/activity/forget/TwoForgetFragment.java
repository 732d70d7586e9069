/*
 * Second step of a password reset: it requests a verification code for the phone from the
 * arguments, runs a 60-second resend countdown on a Handler and posts the entered code for
 * checking. initData colours the prompt, registers the code-entry callback and at once calls
 * getVerificationCode, which both starts the countdown and sends the request. MyHandler decrements
 * the count each second and reschedules itself until it reaches zero, and a code 0 reply or
 * onDestroyView cancels the pending ticks. A code 1 reply to the code check moves the host
 * activity to the third step with the same phone.
 */
package com.melreza.d3.activity.forget;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.BaseHandler;
import com.melreza.d3.base.BaseFragment;
import com.melreza.d3.entity.PassBean;
import com.melreza.d3.entity.PassWord;
import com.melreza.d3.entity.User;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.widget.phonecode.FocusPhoneCode;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class TwoForgetFragment extends BaseFragment {

    @Bind(R.id.tv_finish)
    TextView tvFinish;
    @Bind(R.id.tv_print_phone)
    TextView tvPrintPhone;
    private String phone;
    @Bind(R.id.fpc_code)
    FocusPhoneCode fpc_code;
    @Bind(R.id.tv_send_code)
    TextView tvSendCode;
    private MyHandler handler;

    public static TwoForgetFragment newInstance(String phone) {
        TwoForgetFragment fragment = new TwoForgetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            phone = getArguments().getString("phone", phone);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_two_forget, null);
        ButterKnife.bind(this, view);
        // The handler is created after binding because its ticks write to tvSendCode, and
        // onDestroyView clears its queue.
        handler = new MyHandler(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        String str = String.format(getString(R.string.identifying_code_hint), phone);
        SpannableString spannableString = new SpannableString(str);
        // Colours characters from index 9 up to, but not including, 24 of the formatted string, so
        // that string must be at least 24 characters long for setSpan to accept the range.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_f9651a)), 9, 24, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvPrintPhone.setText(spannableString);
        // When the code-entry widget fires its callback, the entered code is sent with the phone
        // for checking.
        fpc_code.setCallBack(() -> restart_code(fpc_code.getPhoneCode()));
        getVerificationCode();
    }

    private void restart_code(String phoneCode) {
        // The body is a User built from the phone and the entered code.
        OkHttpUtils.postString().tag(TAG).url("https://c.app.example/api/v3650/reset-password-2").mediaType(Util.getMediaTypeFromJson()).content(new Gson().toJson(new User(phone, phoneCode))).build().execute(new Callback() {
            @Override
            public void onResponse(Object response) {

            }

            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String result = response.body().string();
                PassBean passBean = new Gson().fromJson(result, PassBean.class);
                if (getActivity() == null || passBean == null) {
                    return null;
                }
                getActivity().runOnUiThread(() -> {
                    // Code 1 opens the third step with this phone, code 3 shows the login dialog
                    // with the raw body, and every other code shows the server message.
                    switch (passBean.getCode()) {
                        case 1:
                            ((ForgetPasswordActivity) getActivity()).startThereForgetFragment(phone);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(getActivity(), result);
                            break;
                        default:
                            ToastUtil.showToast(passBean.getMessage());
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Drops pending countdown ticks, so no queued tick runs after the views are unbound.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.tv_finish, R.id.tv_send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_finish:
                getActivity().onBackPressed();
                break;
            case R.id.tv_send_code:
                getVerificationCode();
                break;
        }
    }

    public void getVerificationCode() {
        // Disables resend and shows 60 before the first tick, which arrives one second later
        // carrying 60 and then displays 59.
        tvSendCode.setEnabled(false);
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = 60;
        handler.sendMessageDelayed(msg, 1000);
        tvSendCode.setText(String.format("重新发送(%s)", 60));
        // The request is sent whatever the countdown state, and only a code 0 reply affects the
        // countdown.
        OkHttpUtils.postString().tag(TAG).url("https://c.app.example/api/v3650/reset-password-1").content(new Gson().toJson(new PassWord(phone)))
                .mediaType(Util.getMediaTypeFromJson()).build().execute(new Callback() {
            @Override
            public void onResponse(Object response) {
            }

            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String string = response.body().string();
                PassBean passBean = new Gson().fromJson(string, PassBean.class);
                if (getActivity() == null || passBean == null) {
                    return null;
                }
                getActivity().runOnUiThread(() -> {
                    // Code 3 shows the login dialog. Code 0 shows the message, removes pending
                    // what=1 messages, restores the plain label and re-enables resend at once.
                    // Other codes only show the message, so the countdown keeps running.
                    if (passBean.getCode() == 3) {
                        DialogUtils.showLoginDialog(getActivity(), string);
                    } else if (passBean.getCode() == 0) {
                        ToastUtil.showToast(passBean.getMessage());
                        handler.removeMessages(1);
                        tvSendCode.setText("重新发送");
                        tvSendCode.setEnabled(true);
                    } else {
                        ToastUtil.showToast(passBean.getMessage());
                    }
                });
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    /**
     * Drives the resend countdown: each what=1 message carries the remaining seconds in arg1.
     */
    private static class MyHandler extends BaseHandler<TwoForgetFragment> {
        private static final String TAG = "MyHandler";

        public MyHandler(TwoForgetFragment weakContext) {
            super(weakContext);
        }

        @Override
        public void handlerData(TwoForgetFragment weakContext, Message msg) {
            // Ignores ticks while isDetached reports true, so the countdown stops there without
            // re-enabling the button.
            if (weakContext.isDetached()) {
                return;
            }
            if (msg.what == 1) {
                // Trace: arg1 60 becomes 59, the label shows 59 and a new message carrying 59 is
                // queued; at arg1 1 the count reaches 0, the plain label returns, resend is
                // enabled and no further message is sent, about 60 seconds after the first send.
                int agin = msg.arg1;
                agin--;
                if (agin <= 0) {
                    weakContext.tvSendCode.setText("重新发送");
                    weakContext.tvSendCode.setEnabled(true);
                } else {
                    weakContext.tvSendCode.setText(String.format("重新发送(%s)", agin));
                }
                if (agin > 0) {
                    Message msg1 = new Message();
                    msg1.arg1 = agin;
                    msg1.what = 1;
                    sendMessageDelayed(msg1, 1000);
                }

            }

        }
    }
}
