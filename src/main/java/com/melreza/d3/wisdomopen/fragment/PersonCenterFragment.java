/*
 * Shows the stored phone number and offers logout. The view is built lazily in onCreateViewLazy,
 * which sets the layout and binds account. Clicking the logout button opens a confirmation dialog
 * whose positive action starts the logout request, runs ExitUtil.exitlogin and sets
 * is_login_wisdom to false. The server's reply is toasted later if the fragment is still attached,
 * and the binding is released in onDestroyViewLazy.
 */
package com.melreza.d3.wisdomopen.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.entity.OperationPasswordBean;
import com.melreza.d3.util.ExitUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;
import com.shizhefei.fragment.LazyFragment;

import okhttp3.Request;

public class PersonCenterFragment extends LazyFragment {
    @Bind(R.id.tv_account)
    TextView account;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_my);
        // Binding must follow setContentView, since the views come from getContentView().
        ButterKnife.bind(this, getContentView());
        // With no stored phone number, the text keeps its layout default.
        if(!StringUtils.isEmpty(ShareUtils.getPhoneNum())){
            account.setText(ShareUtils.getPhoneNum());
        }
    }


    @OnClick({R.id.bt_login_out})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login_out:
                TipsDialog();//退出登录
                break;

            default:
                break;
        }
    }


    /**
     * 退出当前账号
     */
    private void TipsDialog() {
        if (getActivity() != null) {
            new AlertDialog(getActivity())
                    .builder()
                    .setTitle("退出当前账号")
                    .setMsg("退出会使你现有的记录归零，确定要退出吗？")
                    .setPositiveButton("确认退出", (View v) -> {

                        // loginOut only starts the request; exitlogin and the flag reset run right
                        // away, without waiting for the server's reply.
                        loginOut();
                        ExitUtil.exitlogin(getContext());
                        ShareUtils.putBoolean("is_login_wisdom", false);
                    })
                    .setNegativeButton("取消", v -> {


                    }).show();
        }

    }

    /**
     * 登出
     */
    private void loginOut() {
        HttpUtils.getInstance()
                .logout(new StringCallback() {
                    @Override
                    protected String parseNetworkString(String response) {
                        // The reply is dropped if the fragment has no activity by the time it
                        // arrives.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                OperationPasswordBean operationPasswordBean = new Gson().fromJson(response, OperationPasswordBean.class);
                                ToastUtil.showToast(operationPasswordBean.getMessage());
                            });
                        }
                        return null;
                    }

                    // Failures give the user no feedback.
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                });
    }


    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Clears the account field bound in onCreateViewLazy.
        ButterKnife.unbind(this);
    }
}
