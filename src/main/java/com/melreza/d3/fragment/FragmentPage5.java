/*
 * Shows the user's personal-center page: nickname, avatar and a set of rows that open other
 * screens. init binds the views, adapts the status bar to the API level and fills in the nickname
 * from stored login data, fetching it from the server when that is empty. It then loads the avatar
 * and reveals the order and invoice rows when a stored flag is set. onActivityCreated wires the
 * row clicks, and the password row opens a dialog whose listener drives sendValidate and then
 * checkValidateNumber, opening the new-password screen on success. Network responses hand UI work
 * to runOnUiThread, and a code of 3 in any of them shows the login dialog.
 */
package com.melreza.d3.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.StatusBarUtil;
import com.melreza.d3.activity.AboutActivity;
import com.melreza.d3.activity.More_data_activity;
import com.melreza.d3.activity.NewModifyPasswordActivity;
import com.melreza.d3.activity.Set_exit_Activity;
import com.melreza.d3.activity.base.MainLazyloadFragment;
import com.melreza.d3.activity.personcenter.OrderCenterActivity;
import com.melreza.d3.activity.personcenter.ReceiptHistoryActivity;
import com.melreza.d3.activity.personcenter.ReceiptUsuallyActivity;
import com.melreza.d3.dialog.ModifyPassWordDialog;
import com.melreza.d3.entity.LoginCodeBean;
import com.melreza.d3.entity.UserMessage;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.HeadPicture;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class FragmentPage5 extends MainLazyloadFragment {
    public static final String TAG = "FragmentPage5";
    @Bind(R.id.iv_head_icon)
    RoundImageView ivHeadIcon;
    @Bind(R.id.tv_u_name)
    TextView tvUName;

    @Override
    public void onResume() {
        // Repeats the nickname step from init so that changes made on other screens show when the
        // user returns.
        super.onResume();
        String name = ShareUtils.getLoginDataNikename();
        tvUName.setText(name);
        if (name.equals("")){
            userData();
        }
        // HeadPicture holds the bitmap captured when the head row was clicked, so returning from
        // the details screen shows that picture instead of the one loaded by URL.
        if (HeadPicture.getPicture()!=null){
            ivHeadIcon.setImageBitmap(HeadPicture.getPicture());
        }

    }

    @Bind(R.id.fakeStatusBar)
    View fakeStatusBar;
    @Bind(R.id.ll_order_for_goods)View llOrderForGoods;
    @Bind(R.id.view_order_for_goods)View viewOrderForGoods;
    @Bind(R.id.view5_order_for_goods)View view5OrderForGoods;
    @Bind(R.id.view1_order_for_goods)View view1OrderForGoods;
    @Bind(R.id.ll_invoice_company)View llInvoiceCompany;
    @Bind(R.id.view_invoice_company)View viewInvoiceCompany;
    @Bind(R.id.view_invoice_history)View viewInvoice_history;
    @Bind(R.id.ll_invoice_history)View llInvoiceHistory;

    @Override
    protected int setContentView() {
        return R.layout.fragment_5;
    }

    @Override
    protected void init() {
        // Binding must come first, because every later step here reads the bound fields and
        // rootView must already be inflated.
        ButterKnife.bind(this,rootView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M and later the layout draws under the status bar with dark icons on a white bar,
            // and fakeStatusBar keeps its layout size to fill that space.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(getActivity(), R.color.white);
        } else {
            // Below Android M, collapse the fake status bar
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fakeStatusBar.getLayoutParams();
            // Setting both weight and height to zero removes the view's space whether the layout
            // sizes it by weight or by height.
            params.weight = 0.0f;
            params.height = 0;
            fakeStatusBar.setLayoutParams(params);
        }
        String name = ShareUtils.getLoginDataNikename();
        tvUName.setText(name);
        // A stored nickname skips the request; only an empty one triggers userData, which fills
        // tvUName when the server answers.
        if (name.equals("")){
            userData();
        }

        String url = ShareUtils.getheadpic();
        // An empty stored URL falls back to the bundled company_log drawable instead of starting
        // an image load.
        if (!url.equals("")){
            ImageLoader.getInstance().displayImage(url,ivHeadIcon,
                    Util.getImageLoaderOption());
        }else{
            ivHeadIcon.setImageResource(R.drawable.company_log);
        }
        // Runs last, after binding, because it changes the visibility of the bound rows.
        setPersonCenterView();
    }

    private void userData() {
        // Sends the stored login token as a header. All handling happens in parseNetworkResponse,
        // which returns null, so onResponse is left empty.
        OkHttpUtils.get()
                .url("https://c.app.example/api/v3650/user")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        final String result = response.body().string();
                        final UserMessage userMessage = new Gson().fromJson(result, UserMessage.class);
                        final Activity activity = getActivity();
                        // The fragment may be detached by the time the response arrives; without
                        // this check the post to the UI thread would fail on a null activity.
                        if (activity == null) return null;
                        activity.runOnUiThread(() -> {
                            // Code 3 shows the login dialog with the raw response, and code 1
                            // shows the server's nickname. Any other code changes nothing. The
                            // tvUName check covers a response that arrives after onDestroyView has
                            // unbound the views.
                            if (userMessage.getCode()==3) {
                                DialogUtils.showLoginDialog(activity, result);
                            }else if(userMessage.getCode()==1 && tvUName != null){
                                tvUName.setText(userMessage.getUser().getNickname());
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // The toast needs an attached activity, but the error is logged either
                        // way.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(()->
                                    ToastUtil.showToast("网络异常用户信息加载失败,请检查您的网络"));
                        }
                        Log.e(TAG, "fragmentPage5--->" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity()==null) return;
        // These rows are found through the activity, so their ids must already be in the
        // activity's view hierarchy when this runs.
        getActivity().findViewById(R.id.ll_head).setOnClickListener(v -> {
            // Copies the avatar from the drawing cache with createBitmap so that the copy survives
            // disabling the cache, then hands it to HeadPicture for the details screen.
            ivHeadIcon.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(ivHeadIcon.getDrawingCache());
            ivHeadIcon.setDrawingCacheEnabled(false);
            if (bitmap!=null){
                HeadPicture.setPicture(bitmap);
            }
            Intent intent = new Intent(getActivity(), More_data_activity.class);
            startActivity(intent);
        });
        getActivity().findViewById(R.id.ll_help).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AboutActivity.class);
            startActivity(intent);
        });
        getActivity().findViewById(R.id.ll_set).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), Set_exit_Activity.class);
            startActivity(intent);
        });
        getActivity().findViewById(R.id.ll_modify_psw).setOnClickListener(v -> {
            // The dialog and its listener are created once and reused on every later click, so
            // repeated clicks share its input state.
            if (passWordDialog == null) {
                passWordDialog = new ModifyPassWordDialog(getActivity());
                passWordDialog.setListener(new ModifyPassWordDialog.ModifyPassWordDialogListener() {
                    @Override
                    public void getCode() {
                        sendValidate();
                    }

                    @Override
                    public void inputCodeFinish(String code) {
                        checkValidateNumber(code);
                    }
                });
            }
            passWordDialog.showDialog();

        });
        getActivity().findViewById(R.id.ll_order_for_goods).setOnClickListener(v ->{
            ActUtil.toActiviy(getActivity(), OrderCenterActivity.class);
        });
        getActivity().findViewById(R.id.ll_invoice_company).setOnClickListener(v ->{
            ActUtil.toActiviy(getActivity(), ReceiptUsuallyActivity.class);
        });
        getActivity().findViewById(R.id.ll_invoice_history).setOnClickListener(v ->{
            ActUtil.toActiviy(getActivity(), ReceiptHistoryActivity.class);
        });

        getActivity().findViewById(R.id.ll_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A SecurityException from the call is caught and printed, so the click does
                    // not crash the page.
                    Util.startPhont("0210000000000");
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server to send a verification code. An empty response or a parse exception produces
     * no UI; otherwise code 3 shows the login dialog and any other code shows the server's message
     * as a toast.
     */
    final void sendValidate() {
        HttpManager.getInstance().sendValidate(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                Log.e(TAG, "获取验证码结果" + response);
                if (!StringUtils.isEmpty(response)) {
                    try {

                        if (getActivity() != null) {
                            final LoginCodeBean codeBean = GsonUtils.getInstance().fromJson(response,
                                    LoginCodeBean.class);
                            // A response that parses to null is dropped without any message.
                            if (codeBean == null) return null;
                            getActivity().runOnUiThread(() -> {
                                if (codeBean.getCode() == 3) {
                                    DialogUtils.showLoginDialog(getActivity(), response);
                                } else {
                                    ToastUtil.showToast(codeBean.getMessage());
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if (getActivity() != null) {
                    // Failures show a generic error message, and only while the fragment is
                    // attached.
                    getActivity().runOnUiThread(ToastUtil::showErrorMessage);
                }
            }
        });
    }

    private ModifyPassWordDialog passWordDialog;

    final void checkValidateNumber(String validateNumber) {
        // Wraps the entered code in a one-key JSON object, so an input of 1234 is sent as
        // {"validate_number":"1234"}.
        Map map = new HashMap();
        map.put("validate_number", validateNumber);
        String json = GsonUtils.getInstance().toJson(map);
        LogUtils.d(json);
        HttpManager.getInstance().checkValidateNumber(json, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("验证验证码" + response);
                if (!StringUtils.isEmpty(response)) {
                    try {
                        if (getActivity() != null) {
                            final LoginCodeBean codeBean = GsonUtils.getInstance().fromJson(response,
                                    LoginCodeBean.class);
                            if (codeBean == null) return null;
                            getActivity().runOnUiThread(() -> {
                                // Code 1 opens the new-password screen and dismisses and clears
                                // the dialog. Any code other than 1 or 3 shows the server message
                                // and clears the input so the user can type the code again.
                                if (codeBean.getCode() == 3) {
                                    DialogUtils.showLoginDialog(getActivity(), response);
                                } else if (codeBean.getCode() != 1) {
                                    ToastUtil.showToast(codeBean.getMessage());
                                    passWordDialog.clearText();
                                } else {
                                    ActUtil.toActiviy(getActivity(), NewModifyPasswordActivity.class);
                                    if (passWordDialog != null) {
                                        passWordDialog.dismiss();
                                        passWordDialog.clearText();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(ToastUtil::showErrorMessage);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }
    private void setPersonCenterView() {
        // The method only ever shows these rows; when the flag is false they keep whatever
        // visibility the layout gives them.
        if (ShareUtils.getBoolean("servicePayDisplay")) {
            llOrderForGoods.setVisibility(View.VISIBLE);
            viewOrderForGoods.setVisibility(View.VISIBLE);
            llInvoiceCompany.setVisibility(View.VISIBLE);
            viewInvoiceCompany.setVisibility(View.VISIBLE);
            viewInvoice_history.setVisibility(View.VISIBLE);
            llInvoiceHistory.setVisibility(View.VISIBLE);
            view5OrderForGoods.setVisibility(View.VISIBLE);
            view1OrderForGoods.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the userData response checks tvUName
        // before using it.
        ButterKnife.unbind(this);
    }
}
