/*
 * Second sharing step: shows the beans chosen on the previous screen, asks for a phone number and
 * a verification code, and confirms the share with the server. initData reads the "selectdata"
 * list into mList for a four-column grid and copies their serial numbers into dtuSns. Requesting a
 * code sends dtuSns and the phone number, starts a 60-second countdown on the code link and, on
 * success, stores the returned shareId. Pressing share sends the typed code with that shareId and,
 * on code 1, opens ShareSuccessActivity with the phone number. Text watchers keep the link and the
 * button enabled only when the input lengths fit.
 */
package com.melreza.d3.wisdomopen.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.wisdomopen.adapter.ShareElectricInputCodeAdapter;
import com.melreza.wisdom.bean.AddShareDeviceBean;
import com.melreza.wisdom.bean.DtuesBean;
import com.melreza.wisdom.bean.ShareDeviceBean;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;
import com.melreza.wisdom.http.SuccessCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ShareElectricInputCodeActivity extends AbstractActivity {


    @Bind(R.id.rv_share_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.tv_get_code)
    TextView getCode;
    @Bind(R.id.bt_share)
    Button mShare;
    @Bind(R.id.ed_phone_number)
    EditText mEtPhoneNumber;
    @Bind(R.id.et_code)
    EditText mEtCode;


    private ShareElectricInputCodeAdapter mAdapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<DtuesBean.DtuesListBean> mList = new ArrayList<>();
    /**
     * Non-null only while a countdown runs. The phone watcher checks it so that reaching 11
     * characters does not re-enable the code link mid-countdown.
     */
    private CountDownTimer mTimer;
    /**
     * One serial per selected bean, in intent order; it stays null if the intent carried no list.
     */
    private String[] dtuSns;
    /**
     * Stays -1 until a code request succeeds; validateShareDevice refuses to send while it is -1.
     */
    private int shareId = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_electric_input_code;
    }

    @Override
    protected void initData() {
        mTitle.setText("共享电箱");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new ShareElectricInputCodeAdapter(R.layout.adapter_share_electric_input_code, mList);
        mRecyclerView.setAdapter(mAdapter);

        // This is the same key that ShareElectricActivity uses when it starts this screen.
        ArrayList<DtuesBean.DtuesListBean> beans = getIntent().getParcelableArrayListExtra("selectdata");
        if (beans != null) {
            mList.clear();
            mList.addAll(beans);
            mAdapter.notifyDataSetChanged();
            dtuSns = new String[beans.size()];
            for (int i = 0; i < beans.size(); i++) {
                dtuSns[i] = beans.get(i).getDtu_sn();
            }
        }
        // Both fields start empty, so this call leaves the share button disabled and dimmed.
        setButtonBg();
        regEvent();

        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }

    private void regEvent() {
        mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked. At 11 characters the code link is enabled, unless a
                // countdown is running, and focus moves to the code field.
                if (s != null && s.toString().length() == 11) {
                    mEtPhoneNumber.clearFocus();
                    mEtCode.requestFocus();
                    if (mTimer == null) {
                        getCode.setTextColor(Color.parseColor("#55A3FF"));
                        getCode.setEnabled(true);
                    }
                    setButtonBg();
                } else {
                    // Any length other than 11 disables the link, even while a countdown is
                    // running.
                    getCode.setTextColor(Color.parseColor("#8855A3FF"));
                    getCode.setEnabled(false);
                    setButtonBg();
                }
            }
        });

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code field affects only the share button, not the code link.
                setButtonBg();
            }
        });
    }

    private void setButtonBg() {
        // Share is enabled only for exactly 4 code characters and 11 phone characters. For
        // example, 3 code characters keep the button disabled at alpha 100.
        if (mEtCode.getText().toString().length() == 4 && mEtPhoneNumber.getText().toString().length() == 11) {
            mShare.setEnabled(true);
            // mutate() gives this button its own drawable state, so the alpha change does not
            // reach other views that share the background.
            mShare.getBackground().mutate().setAlpha(255);
        } else {
            mShare.setEnabled(false);
            mShare.getBackground().mutate().setAlpha(100);
        }
    }

    @Override
    @OnClick({R.id.tv_get_code, R.id.bt_share, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                // The countdown starts before the request and keeps running whatever the server
                // answers.
                countDownTime();
                getCode();
                break;
            case R.id.bt_share:
                validateShareDevice();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void countDownTime() {
        getCode.setEnabled(false);
        getCode.setTextColor(Color.parseColor("#4d1b1f33"));
        mTimer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds; for example, 45300 ms left gives "45S".
                getCode.setText(millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                // Clearing mTimer lets the phone watcher enable the link again; here the link is
                // re-enabled whatever the current phone length is.
                mTimer = null;
                getCode.setText("重新获取");
                getCode.setTextColor(Color.parseColor("#55A3FF"));
                getCode.setEnabled(true);
            }
        }.start();
    }

    private void getCode() {
        String phone = mEtPhoneNumber.getText().toString();
        Map params = new HashMap();
        params.put("dtu_sns", dtuSns);
        params.put("phone_number", phone);

        // This bean, serialized to JSON by Gson, forms the request body.
        ShareDeviceBean shareDeviceBean = new ShareDeviceBean();
        shareDeviceBean.setDtu_sns(dtuSns);
        shareDeviceBean.setPhone_number(phone);

        HttpUtils.getInstance().addShareDevice(GsonUtils.getInstance().toJson(shareDeviceBean), new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("分享获取验证码" + response);

                runOnUiThread(() -> {
                    // An empty response is ignored without any message.
                    if (!StringUtils.isEmpty(response)) {
                        AddShareDeviceBean addShareDeviceBean = GsonUtils.getInstance().fromJson(response, AddShareDeviceBean.class);
                        if (addShareDeviceBean.getCode() == 1) {
                            // share_id ties the later validation to this code request; a newer
                            // request overwrites it.
                            shareId = addShareDeviceBean.getShare_id();
                            ToastUtil.showToast("获取验证码成功");
                        } else if (addShareDeviceBean.getCode() == 3) {
                            DialogUtils.showLoginDialog(ShareElectricInputCodeActivity.this, response);
                        } else {
                            ToastUtil.showToast(addShareDeviceBean.getMessage());
                        }
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failed request only shows a toast, and the countdown started in onClick keeps
                // running.
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    private void validateShareDevice() {
        String code = mEtCode.getText().toString();

        // Without a successful code request there is no share_id to validate against.
        if (shareId == -1) {
            ToastUtil.showToast("请先获取验证码");
            return;
        }

        // validate_number and share_id are sent as a JSON object built from this map.
        Map params = new HashMap();
        params.put("validate_number", code);
        params.put("share_id", shareId);
        HttpUtils.getInstance().validateShareDevice(GsonUtils.getInstance().toJson(params), new SuccessCallBack(this) {
            @Override
            public void onSuccess(String response, String message, int code) {
                // Only code 1 moves on: the phone number is passed under "number" and this screen
                // closes.
                if (code == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("number", mEtPhoneNumber.getText().toString());
                    ActUtil.toActiviy(ShareElectricInputCodeActivity.this, ShareSuccessActivity.class, bundle);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling before unbind keeps a running countdown from writing to getCode after the
        // field has been nulled.
        if (mTimer != null) {
            mTimer.cancel();
        }
        ButterKnife.unbind(this);
    }
}
