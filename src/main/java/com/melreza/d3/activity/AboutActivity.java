/*
 * About screen where each row opens a related screen, and the delete-account row runs a two-step
 * cancellation. Confirming opens a code dialog. Its getCode callback asks the server for a
 * verification code, and its inputCodeFinish callback sends the entered code in the delete
 * request. Both replies are parsed on the UI thread into BaseResponse and switched on the code: 1
 * is success, 0 is failure shown with the server message, and 3 is an account conflict shown as a
 * login dialog.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.dialog.ModifyPassWordDialog;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ExitUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.wisdom.bean.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/***
 * @Description: 关于我们界面
 */
public class AboutActivity extends BaseActivity {
    /**
     * Created on first use in showGetCodeDialog and reused afterwards, so its listener is set only
     * once.
     */
    ModifyPassWordDialog getCodeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
    }

    @Override
    @OnClick({R.id.service_clause, R.id.iv_return_image, R.id.user_service_provision, R.id.user_feedback, R.id.ll_functionality, R.id.welcome, R.id.delete_account})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.welcome://欢迎界面
                ActUtil.toActiviy(AboutActivity.this, WelcomeActivity.class);
                break;
            case R.id.service_clause://服务条款
                // Opens HttpActivity with no extras; user_service_provision below opens the same
                // activity with type 1.
                ActUtil.toActiviy(AboutActivity.this, HttpActivity.class);
                break;
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.user_service_provision://用户服务协议
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ActUtil.toActiviy(AboutActivity.this, HttpActivity.class, bundle);
                break;
            case R.id.user_feedback://用户反馈
                ActUtil.toActiviy(AboutActivity.this, UserFeedBackActivity.class);
                break;
            case R.id.ll_functionality: //功能介绍
                ActUtil.toActiviy(AboutActivity.this, FunctionIntroductionActivity.class);
                break;
            case R.id.delete_account:
                // Only the positive button continues to the code dialog; the cancel button does
                // nothing further.
                new AlertDialog(this).builder()
                        .setMsg("您是否真的要注销此账号,注销之后所有功能将不可用！！！")
                        .setPositiveButton("确认注销", v1 -> {
                            showGetCodeDialog();
                        })
                        .setNegativeButton("取消", v1 -> {
                        }).show();
                break;
        }
        super.onClick(v);
    }

    //注销之前获取验证码弹出框
    private void showGetCodeDialog() {
        if (getCodeDialog == null) {
            getCodeDialog = new ModifyPassWordDialog(this);
            // getCode requests a new code each time it is called; inputCodeFinish passes the
            // entered code straight to deleteAccount.
            getCodeDialog.setListener(new ModifyPassWordDialog.ModifyPassWordDialogListener() {
                @Override
                public void getCode() {
                    getValidateNumber();
                }

                @Override
                public void inputCodeFinish(String code) {

                    deleteAccount(code);
                }
            });
        }
        getCodeDialog.showDialog();
    }

    /**
     * 获取验证码
     */
    private void getValidateNumber() {

        //判断网络状态
        if (!isConnectNetwork()) {
            ToastUtil.showToast("请连接网络或者到网络较好的地方");
            return;
        }


        // The reply comes through parseNetworkString, which moves parsing and toasts onto the UI
        // thread and returns null; codes other than 0, 1 and 3 show nothing.
        HttpManager.getInstance().setValidateNumber(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("获取删除验账号验证码：" + response);
                runOnUiThread(() -> {
                    // The response must parse to a non-null object, since getCode is called on the
                    // result without a null check.
                    BaseResponse baseResponse = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                    if (baseResponse.getCode() == 0) {
                        //获取验证码失败
                        ToastUtil.showToast(baseResponse.getMessage());
                    } else if (baseResponse.getCode() == 3) {
                        //账号冲突
                        DialogUtils.showLoginDialog(AboutActivity.this, response);
                    } else if (baseResponse.getCode() == 1) {
                        //获取验证码成功
                        ToastUtil.showToast("已发送验证码");
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // Transport failures show the generic error toast, posted to the UI thread.
                runOnUiThread(() -> ToastUtil.showErrorMessage());
            }
        });


    }

    //注销账号
    private void deleteAccount(String code) {

        // The body is a JSON object with one key: for example, code 123456 gives
        // {"validate_number":"123456"}. Unlike getValidateNumber, no network check precedes this
        // request.
        Map map = new HashMap();
        map.put("validate_number", code);
        String requestBody = GsonUtils.getInstance().toJson(map);
        HttpManager.getInstance().setAccountDelete(requestBody, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                runOnUiThread(() -> {
                    BaseResponse baseResponse = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                    if (baseResponse.getCode() == 0) {
                        //失败
                        ToastUtil.showToast(baseResponse.getMessage());
                    } else if (baseResponse.getCode() == 3) {
                        //账号冲突
                        DialogUtils.showLoginDialog(AboutActivity.this, response);
                    } else if (baseResponse.getCode() == 1) {
                        //注销账号成功
                        ToastUtil.showToast("注销账号成功");
                        // Logs out first, then clears the is_Login_DianDD flag in stored
                        // preferences.
                        ExitUtil.exitlogin(AboutActivity.this);
                        ShareUtils.putBoolean("is_Login_DianDD", false);
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> ToastUtil.showErrorMessage());
            }
        });

    }
}
