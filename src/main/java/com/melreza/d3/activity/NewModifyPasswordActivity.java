/*
 * Screen for setting a new operation password. Two inputs carry text watchers that show a clear
 * icon per field and enable the submit button only while both hold text. On start the hint shows
 * the password cached under the "password" key, and when that cache is empty it is fetched from
 * the user endpoint and cached. Submitting checks that both entries match, sends the new value as
 * JSON, and on code 1 caches it and closes; code 3 opens a login dialog instead. The bound views
 * must be in place before initData runs, because regEvent and setBtBg use them directly.
 */
package com.melreza.d3.activity;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.entity.LoginCodeBean;
import com.melreza.d3.entity.UserMessage;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 修改操作密码
 */
public class NewModifyPasswordActivity extends AbstractActivity {

    @Bind(R.id.tv_old_psw_hint)
    TextView hint;//之前的密码提示
    @Bind(R.id.et_new_psw)
    EditText etNewPsw;
    @Bind(R.id.et_new_psw_again)
    EditText etNewPswAgain;
    @Bind(R.id.im_clear_new_psw)
    View clearNewPsw;
    @Bind(R.id.im_clear_new_psw_again)
    View clearNewPswAgain;
    @Bind(R.id.bt_modify_commit)
    Button btModify;


    /**
     * setBtBg is called once here so the button starts dimmed and disabled while both fields are
     * empty; the watchers only react to later text changes.
     */
    @Override
    protected void initData() {
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this,true);
        regEvent();
        setBtBg();

        // An empty cache triggers getUser_2, which fills both the cache and the hint later, when
        // its response arrives; otherwise the cached value is shown at once.
        if(StringUtils.isEmpty(ShareUtils.getString("password"))){
            getUser_2();
        }else{
            hint.setText(Html.fromHtml("您原操作密码为<font color='#55a3ff'>\""+ShareUtils.getString("password")+"\"</font>"));
        }
    }

    /**
     * Both watchers follow one rule: show the field's clear icon while it holds text, hide it once
     * emptied, then re-evaluate the submit button.
     */
    private void regEvent() {
        etNewPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !StringUtils.isEmpty(s.toString())) {
                    clearNewPsw.setVisibility(View.VISIBLE);
                } else {
                    // Only switches to GONE when the icon is visible, so emptying an already empty
                    // field changes nothing.
                    if (clearNewPsw.getVisibility() == View.VISIBLE) {
                        clearNewPsw.setVisibility(View.GONE);
                    }
                }
                setBtBg();
            }
        });
        etNewPswAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !StringUtils.isEmpty(s.toString())) {
                    clearNewPswAgain.setVisibility(View.VISIBLE);
                } else {
                    if (clearNewPswAgain.getVisibility() == View.VISIBLE) {
                        clearNewPswAgain.setVisibility(View.GONE);
                    }
                }
                setBtBg();
            }
        });
    }


    /**
     * 设置提交按钮的透明度
     */
    private void setBtBg() {

        // mutate() gives this button its own drawable state before the alpha changes, so other
        // views sharing the same background drawable are not dimmed; alpha 100 of 255 is about 39
        // percent opacity.
        if (StringUtils.isEmpty(etNewPswAgain.getText().toString()) || StringUtils.isEmpty(etNewPsw.getText().toString())) {
            btModify.getBackground().mutate().setAlpha(100);
            btModify.setEnabled(false);
        } else {
            btModify.getBackground().mutate().setAlpha(255);
            btModify.setEnabled(true);
        }
    }


    @Override
    @OnClick({R.id.rl_layout, R.id.im_clear_new_psw, R.id.im_clear_new_psw_again, R.id.bt_modify_commit, R.id.iv_return_image})
    public void onClick(View v) {
        // Both the root layout and the return icon simply finish the screen.
        switch (v.getId()) {
            case R.id.rl_layout:
                finish();
                break;
            case R.id.im_clear_new_psw:
                // Setting empty text fires the watcher, which hides this clear icon and disables
                // the submit button.
                etNewPsw.setText("");
                etNewPsw.requestFocus();
                break;
            case R.id.im_clear_new_psw_again:
                etNewPswAgain.setText("");
                etNewPswAgain.requestFocus();
                break;
            case R.id.bt_modify_commit:

                // The checks run in a fixed order: empty first field, empty second field, then a
                // mismatch; the first failure shows its toast and returns. For example, "abc" and
                // "abd" pass both empty checks and stop at the mismatch toast.
                if (StringUtils.isEmpty(etNewPsw.getText().toString())) {
                    ToastUtil.showLongToast("请输入您的新操作密码");
                    return;
                }

                if (StringUtils.isEmpty(etNewPswAgain.getText().toString())) {
                    ToastUtil.showLongToast("请再次输入您的新操作密码");
                    return;
                }

                if (!etNewPsw.getText().toString().equals(etNewPswAgain.getText().toString())) {
                    ToastUtil.showLongToast("两次密码输入不一致");
                    return;
                }

                resetPassword();
                break;
            case R.id.iv_return_image:
                finish();
                break;
        }
    }

    /**
     * 修改操作密码接口
     */
    private void resetPassword() {
        // Captured before the request so that the success branch caches exactly the submitted
        // value, even if the field is edited meanwhile.
        String newPsw = etNewPsw.getText().toString();

        Map<String, Object> map = new HashMap<>();
        map.put("new_password", newPsw);
        // The body is a one-key JSON object, for example {"new_password":"abc"}.
        String json = GsonUtils.getInstance().toJson(map);
        HttpManager.getInstance().resetPassword(json, new StringCallback() {
            @Override
            protected String parseNetworkString(final String response) {
                Log.e(TAG, "获取验证码结果" + response);
                if (!StringUtils.isEmpty(response)) {
                    try {
                        // A parse failure is caught and only printed, so in that case no toast is
                        // shown and the screen stays open.
                        LoginCodeBean info = GsonUtils.getInstance().fromJson(response, LoginCodeBean.class);
                        runOnUiThread(() -> {
                            // Code 3 opens the login dialog with the raw response; any other code
                            // shows the server message, and only code 1 also caches the new
                            // password and closes the screen.
                            if (info.getCode() == 3) {
                                DialogUtils.showLoginDialog(NewModifyPasswordActivity.this, response);
                            } else {
                                ToastUtil.showToast(info.getMessage());
                                if (info.getCode() == 1) {
                                    ShareUtils.putString("password", newPsw);
                                    finish();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // Any request failure shows the shared error toast on the UI thread.
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_modefiy_psw;
    }

    /**
     * Besides unbinding the views, this cancels pending requests tagged "checkValidateNumber" and
     * "getUser".
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag("checkValidateNumber");
        OkHttpUtils.getInstance().cancelTag("getUser");
    }


    /**
     * Fetches the user record to fill the empty password cache. A parse failure, a null result, a
     * code other than 1, a missing user or an empty password each leave the cache and the hint
     * unchanged, and network errors are ignored.
     */
    private void getUser_2() {
        HttpManager.getInstance().getUser(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                final UserMessage msg;
                try {
                    // Parsing happens in the callback itself; only the cache write and the hint
                    // update are posted to the UI thread.
                    msg = new Gson().fromJson(response, UserMessage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                if (msg == null) {
                    return null;
                }
                runOnUiThread(() -> {
                    if (msg.getCode()==1 && msg.getUser()!=null ) {
                        if( !StringUtils.isEmpty(msg.getUser().getPassword())) {
                            ShareUtils.putString("password", msg.getUser().getPassword());
                            hint.setText(Html.fromHtml("您原操作密码为<font color='#55a3ff'>\""+msg.getUser().getPassword()+"\"</font>"));
                        }
                    }

                });
                return null;
            }
            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }
}
