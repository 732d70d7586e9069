package com.melreza.d3.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.dialog.PassWordDialog;
import com.melreza.d3.entity.EquipmentDetial;
import com.melreza.d3.entity.OperationPassword;
import com.melreza.d3.entity.OperationPasswordBean;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class MotifyEquipmentInfoActivity extends BaseActivity implements ViewStub.OnInflateListener, View.OnClickListener, ModifyAddPhotoListener {

    RelativeLayout rl_layout_params_dtu;
    EditText et_guoya_dtu_a;
    EditText et_guoya_dtu_b;
    EditText et_guoya_dtu_c;
    EditText et_qianya_dtu_a;
    EditText et_qianya_dtu_b;
    EditText et_qianya_dtu_c;
    EditText et_flow_dtu_a;
    EditText et_flow_dtu_b;
    EditText et_flow_dtu_c;
    private EquipmentDetial.MonitorEntity monitor;
    private TextView btnWenganCommit;
    private TextView btnPressure127Ccommit;
    private TextView btnDensityCommit;
    private TextView mBtn_pd2n4p_open;
    private RelativeLayout mRl_pd2n4p_params;
    private EditText mEtTemp126;
    private EditText etPressHigh;
    private EditText etPressLow;
    private EditText etDensity;
    private boolean isTuokou;
    private int device_type;
    private MyHandler hanler;

    private View duohuiluline1;
    private View duohuiluline2;
    private View duohuiluline3;
    private View duohuiluline4;
    private View duohuiluline5;
    private View duohuiluline6;
    private View duohuiluline7;
    private View duohuiluzhulu_layout;
    private View duohuiluzhilu1_layout;
    private View duohuiluzhilu2_layout;
    private View duohuiluzhilu3_layout;
    private View duohuiluzhilu4_layout;
    private View duohuiluzhilu5_layout;
    private View duohuiluzhilu6_layout;
    private View duohuiluzhilu7_layout;
    private View duohuiluzhilu8_layout;
    private View duohuiluzhululine;
    /**
     * This is set only after the ButterKnife binding has run. handlerParams and every set* method
     * call it, so that binding must come first.
     */
    @Bind(R.id.rl_warning)
    RelativeLayout rl_warning;

    private String uid;
    TextView tv_start_off;
    TextView tv_start_off_dtu;
    RelativeLayout rl_layout_params;

    TextView btn_warning_conmit_dtu2;

    /**
     * Every button here is routed to this activity's onClick. The line and layout views are kept
     * in fields so other methods can use them.
     */
    private void setDuoHuiLuZaiXianJiance() {
        rl_warning.setVisibility(View.VISIBLE);
        View view = getViewSubView(R.id.vs_duohuilu_zaixianjiance);


        View temp = view.findViewById(R.id.btn_duohuilu_zhulu_set);
        temp.setOnClickListener(this);


        view.findViewById(R.id.btn_duohuilu_zhilu_set).setOnClickListener(this);
        view.findViewById(R.id.btn_duohuilu_zhilu2_set).setOnClickListener(this);
        view.findViewById(R.id.btn_duohuilu_zhilu3_set).setOnClickListener(this);
        view.findViewById(R.id.btn_duohuilu_zhilu4_set).setOnClickListener(this);
        view.findViewById(R.id.btn_duohuilu_zhilu5_set).setOnClickListener(this);
        view.findViewById(R.id.btn_duohuilu_zhilu6_set).setOnClickListener(this);
        view.findViewById(R.id.btn_duohuilu_zhilu7_set).setOnClickListener(this);
        view.findViewById(R.id.btn_duohuilu_zhilu8_set).setOnClickListener(this);
        view.findViewById(R.id.btn_duohuilu_write_line).setOnClickListener(this);


        duohuiluzhululine = view.findViewById(R.id.zhululine);
        duohuiluline1 = view.findViewById(R.id.line1);
        duohuiluline2 = view.findViewById(R.id.line2);
        duohuiluline3 = view.findViewById(R.id.line3);
        duohuiluline4 = view.findViewById(R.id.line4);
        duohuiluline5 = view.findViewById(R.id.line5);
        duohuiluline6 = view.findViewById(R.id.line6);
        duohuiluline7 = view.findViewById(R.id.line7);
        duohuiluzhulu_layout = view.findViewById(R.id.zhulu_layout);
        duohuiluzhilu1_layout = view.findViewById(R.id.zhilu1_layout);
        duohuiluzhilu2_layout = view.findViewById(R.id.zhilu2_layout);
        duohuiluzhilu3_layout = view.findViewById(R.id.zhilu3_layout);
        duohuiluzhilu4_layout = view.findViewById(R.id.zhilu4_layout);
        duohuiluzhilu5_layout = view.findViewById(R.id.zhilu5_layout);
        duohuiluzhilu6_layout = view.findViewById(R.id.zhilu6_layout);
        duohuiluzhilu7_layout = view.findViewById(R.id.zhilu7_layout);
        duohuiluzhilu8_layout = view.findViewById(R.id.zhilu8_layout);


    }

    private void setWenGan126() {
        rl_warning.setVisibility(View.VISIBLE);
        View view = getViewSubView(R.id.vs_wengan126);
        mEtTemp126 = (EditText) view.findViewById(R.id.et_temperature_126);
        btnWenganCommit = (TextView) view.findViewById(R.id.btn_wengan_commit);
        btnWenganCommit.setOnClickListener(this);
    }

    private void setPressure127() {
        rl_warning.setVisibility(View.VISIBLE);
        View view = getViewSubView(R.id.vs_duohuilu_127);
        etPressHigh = (EditText) view.findViewById(R.id.et_pressure_high);
        etPressLow = (EditText) view.findViewById(R.id.et_pressure_low);
        btnPressure127Ccommit = (TextView) view.findViewById(R.id.btn_pressure127_commit);

        btnPressure127Ccommit.setOnClickListener(this);
        // Both pressure fields are disabled, so the user cannot edit them here.
        etPressHigh.setEnabled(false);
        etPressLow.setEnabled(false);
    }

    private void setDensity136() {
        rl_warning.setVisibility(View.VISIBLE);
        View view = getViewSubView(R.id.vs_density_136);
        etDensity = (EditText) view.findViewById(R.id.et_density);
        btnDensityCommit = (TextView) view.findViewById(R.id.btn_density_commit);
        btnDensityCommit.setOnClickListener(this);
        // The density field is disabled in the same way.
        etDensity.setEnabled(false);
    }

    private void handlerParams() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, uid stays null, device_type stays 0 and rl_warning keeps its current
        // visibility.
        if (bundle == null) return;
        uid = bundle.getString("UserCard");
        isTuokou = bundle.getBoolean("isTuokou", false);
        device_type = bundle.getInt("device_type");


        if (isTuokou) {
            setZaiXianJianCe();
        } else {

            rl_warning.setVisibility(View.GONE);
        }
    }


    private void send_Self_Test_Dialog(){
        PassWordDialog dialog = new PassWordDialog(this);
        dialog.builder()
                .setTitle("请输入密码")
                .setNegativeButton("确定", view -> {
                    String psw = dialog.getEt_psw().getText().toString();
                    // An empty password only shows a toast and sends no request.
                    if(TextUtils.isEmpty(psw)){
                        ToastUtil.showToast("密码不能为空");
                        return;
                    }

                    sendSelfService(psw);

                })
                .setPositiveButton("取消", view -> { })
                .setCancelable(false).show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a finger going down is checked. The event is always passed on to super, so the
        // touched view still receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, event)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    //是否需要隐藏
    private boolean isHideInput(View v, MotionEvent ev) {
        // Returns false when nothing has focus or the focused view is not an EditText, so the
        // keyboard is left alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside. For example,
            // an EditText at (100,200) that is 300x50 keeps the keyboard only for 100<x<400 and
            // 200<y<250.
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    //隐藏输入状态
    private void HideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }





    private void sendSelfService(String psw) {
            // Sends the entered password as JSON, with the stored login token in the "token"
            // header.
            OkHttpUtils.postString()
                    .url("https://api.service.example/api/v3650/validate-operation-password")
                    .content(new Gson().toJson(new OperationPassword(psw)))
                    .addHeader("token", ShareUtils.getLoginDataToken())
                    .mediaType(Util.getMediaTypeFromJson())
                    .build()
                    .execute(new Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response) throws IOException {
                            // The body is read here, off the UI runnable, because a response body
                            // can be consumed only once. Only the resulting String is handed to
                            // the main thread.
                            final String string = response.body().string();
                            // All view changes below are posted with runOnUiThread, so they run on
                            // the main thread whichever thread calls parseNetworkResponse.
                            runOnUiThread(() -> {
                                OperationPasswordBean passwordBean = new Gson().fromJson(string, OperationPasswordBean.class);
                                // Code 1 opens a parameter panel chosen by monitor.branch_type, so
                                // monitor must be set by now. Code 3 passes the raw body to the
                                // login dialog. Any other code shows the server message.
                                if (passwordBean.getCode()==1){


                                    // Branch types 91, 92 and 93 need mRl_pd2n4p_params and
                                    // mBtn_pd2n4p_open assigned. Type 42 needs the dtu views
                                    // assigned.
                                    if (monitor.branch_type == 91 || monitor.branch_type == 92 || monitor.branch_type == 93) {
                                        mRl_pd2n4p_params.setVisibility(View.VISIBLE);
                                        mBtn_pd2n4p_open.setText("收起");
                                    }else if(monitor.branch_type ==42 ){
                                        tv_start_off_dtu.setVisibility(View.VISIBLE);
                                        rl_layout_params_dtu.setVisibility(View.VISIBLE);
                                        btn_warning_conmit_dtu2.setText("获取");


                                        // Clears all nine dtu fields before the button switches to
                                        // "获取", so values from an earlier read are not left on
                                        // screen.
                                        et_flow_dtu_a.setText("");
                                        et_flow_dtu_b.setText("");
                                        et_flow_dtu_c.setText("");
                                        et_guoya_dtu_a.setText("");
                                        et_guoya_dtu_b.setText("");
                                        et_guoya_dtu_c.setText("");
                                        et_qianya_dtu_a.setText("");
                                        et_qianya_dtu_b.setText("");
                                        et_qianya_dtu_c.setText("");

                                    }else{
                                        tv_start_off.setText("收起");
                                        rl_layout_params.setVisibility(View.VISIBLE);
                                        // Posts message 6 to the handler after 300 ms, once the
                                        // panel has been made visible.
                                        hanler.sendEmptyMessageDelayed(6,300);

                                    }

                                }else if (passwordBean.getCode() == 3) {
                                    DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this,string);
                                }else {
                                    ToastUtil.showToast(passwordBean.getMessage());
                                }
                            });
                            // Returning null means onResponse always receives null. All handling
                            // is done in this method instead.
                            return null;
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // The error toast is posted to the main thread as well.
                            runOnUiThread(ToastUtil::showErrorMessage);
                        }

                        @Override
                        public void onResponse(Object response) {

                        }
                    });
    }
}
