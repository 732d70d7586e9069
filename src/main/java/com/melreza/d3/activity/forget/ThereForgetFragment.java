/*
 * Third step of a password reset: it takes the phone passed in through the arguments, collects a
 * new password twice and posts it with that phone to the reset endpoint. newInstance stores the
 * phone, onCreate reads it back, onCreateView inflates and binds the views, and onActivityCreated
 * then wires the input rules, so initData relies on binding having already happened. The Next
 * button runs the match and format checks before any request. The server's reply code decides
 * whether ForgetPasswordActivity moves on to the next step.
 */
package com.melreza.d3.activity.forget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.base.BaseFragment;
import com.melreza.d3.entity.NewPasswordBean;
import com.melreza.d3.entity.PassBean;
import com.melreza.d3.util.Contant;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.EdittextInputUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.ClearableEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class ThereForgetFragment extends BaseFragment {
    @Bind(R.id.tv_finish)
    TextView tvFinish;
    @Bind(R.id.tv_print_phone)
    TextView tvPrintPhone;
    @Bind(R.id.et_username)
    ClearableEditText etPasswordAgain;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;
    @Bind(R.id.et_password)
    ClearableEditText etPassword;
    @Bind(R.id.ll_password)
    LinearLayout llPassword;
    @Bind(R.id.btn_next)
    Button btnNext;
    private String phone;

    public ThereForgetFragment() {
    }

    /**
     * The phone goes through the arguments Bundle, which Android keeps across fragment recreation,
     * and onCreate reads it back under the same key.
     */
    public static ThereForgetFragment newInstance(String phone) {
        ThereForgetFragment fragment = new ThereForgetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current phone value is the default, so a missing key leaves it unchanged, which
            // is null on a fresh instance.
            phone = getArguments().getString("phone", phone);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_there_forget, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views used by initData are already set.
        initData();
    }

    private void initData() {

        // Next is enabled only once the new-password field (etPassword) holds at least 6
        // characters; the repeat field's (etPasswordAgain) length is not checked.
        etPassword.setOnTvClearableChangerListener(length -> setEditEnable(length, 6, btnNext));
        // Both fields get the same inputFilterSpace setup with a limit argument of 16.
        EdittextInputUtils.inputFilterSpace(etPasswordAgain, 16);
        EdittextInputUtils.inputFilterSpace(etPassword, 16);
    }

    /**
     * Enables the view when length is at least Comparison and disables it otherwise; with
     * Comparison 6, a length of 5 disables Next, while 6 or 16 enables it.
     */
    protected void setEditEnable(int length, int Comparison, View button) {
        if (length == Comparison || length > Comparison) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
    }


    private void agin_password() {
        String agin_pas = etPasswordAgain.getText().toString();
        String forg_pas = etPassword.getText().toString();
        // The match check runs before the format check, so a mismatch always clears both fields
        // and puts focus back on the repeat field (etPasswordAgain) before the pattern is tested.
        if (!agin_pas.equals(forg_pas)) {
            ToastUtil.showToast("两次密码不一致");
            etPasswordAgain.setText("");
            etPassword.setText("");
            etPassword.clearFocus();
            etPasswordAgain.requestFocus();
            return;
        } else if (!Pattern.compile(Contant.REGEX_STR).matcher(forg_pas).matches()) {
            ToastUtil.showToast("密码格式不正确");
            return;
        }
        // The body is a NewPasswordBean built from the stored phone and the repeated password,
        // which at this point equals the first one.
        OkHttpUtils.postString().tag(TAG).url("https://c.app.example/api/v3650/reset-password-3").mediaType(Util.getMediaTypeFromJson()).
                content(new Gson().toJson(new NewPasswordBean(phone, agin_pas))).build().execute(new Callback() {
            @Override
            public void onResponse(Object response) {
            }

            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                // The body is read once here and reused both for parsing and, for code 3, passed
                // whole to the login dialog.
                String string = response.body().string();
                PassBean passBean = new Gson().fromJson(string, PassBean.class);
                // Skips all UI work when the fragment has no activity or the body parsed to null;
                // UI updates are posted with runOnUiThread, and onResponse stays empty.
                if (getActivity() == null || passBean == null) {
                    return null;
                }
                getActivity().runOnUiThread(() -> {
                    // Code 0 shows the server message, code 1 asks the host to show the fourth
                    // step and closes the keyboard, and code 3 opens the login dialog; any other
                    // code does nothing.
                    switch (passBean.getCode()) {
                        case 0:
                            ToastUtil.showToast(passBean.getMessage());
                            break;
                        case 1:
                            ((ForgetPasswordActivity) getActivity()).startFourForgetPasswordFragment();
                            Util.closeKeyboard(getActivity(),etPassword);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(getActivity(), string);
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
                // Network failures show the shared error toast on the UI thread.
                getActivity().runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind hands this fragment to its binder's unbind, which nulls every bound
        // field.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_finish, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_finish:
                getActivity().onBackPressed();
                break;
            case R.id.btn_next:
                agin_password();
                break;
        }
    }

}
