/*
 * Shows the device name passed in the "uId" extra and asks the server to create a Wi-Fi setup
 * record for it, keeping the returned id in recordId. A tap on the settings text opens the system
 * Wi-Fi settings and sets isSetting. When the user comes back, onRestart shows a confirm dialog.
 * If the user confirms, the screen opens NetworkSettingActivity with recordId and finishes.
 */
package com.melreza.d3.activity.wifiset;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.entity.AddWifiSetRecordEntity;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;

import okhttp3.Request;

public class WifiSet2Activity extends AbstractActivity {

    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.im_title_right)
    View imRight;
    @Bind(R.id.tv_wifi_name)
    TextView tvWifiName;

    private AlertDialog dialog;

    @Override
    protected void initData() {
        title.setText("网络设置");
        imRight.setVisibility(View.GONE);
        hindState();
        handlerParams();
    }

    boolean isSetting = false;
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs on every return from the stopped state, so the flag limits the dialog to
        // returns from the Wi-Fi settings screen.
        if (isSetting) {
            dialog = DialogUtils.showEnterDialog(this, (dialog1, which) -> {
                Bundle bundle = new Bundle();
                // recordId is still -1 if the server call failed, answered with a code other than
                // 1, or has not answered yet, and it is passed on unchanged.
                bundle.putInt("recordId", recordId);
                ActUtil.toActiviy(this, NetworkSettingActivity.class, bundle);
                isSetting = false;
                finish();
            }, (dialog1, which) -> {
                // Cancelling only clears the flag, so the dialog appears again only after another
                // visit to the settings.
                isSetting = false;
            });
        }
    }
    @OnClick({R.id.iv_return_image, R.id.tv_setting_wifi})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_setting_wifi:
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                isSetting = true;
                break;
            default:
                break;
        }

    }

    private void addWifiRecord() {
        HttpManager.getInstance().addWifiSetRecord(uid, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d(response);
                // Parsing, the recordId update and the toast are posted to the UI thread, which is
                // also where the dialog in onRestart reads recordId.
                runOnUiThread(()->{
                    AddWifiSetRecordEntity addWifiSetRecordEntity = GsonUtils.getInstance().fromJson(response, AddWifiSetRecordEntity.class);
                    // Code 1 carries the new record id, code 0 shows the server's message, and any
                    // other code is ignored.
                    if (addWifiSetRecordEntity.getCode() == 1) {
                        recordId = addWifiSetRecordEntity.getRecord_id();
                    } else if (addWifiSetRecordEntity.getCode() == 0) {
                        ToastUtil.showToast(addWifiSetRecordEntity.getMessage());
                    }
                });

                // The result is used inside this method, so the callback returns null.
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }
    int recordId = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_set2;
    }
    private String uid;

    private void handlerParams() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, uid stays null and no record is requested.
        if (bundle == null) return;
        uid = bundle.getString("uId");
        // An empty uid leaves the name text unchanged and skips the server call.
        if (!StringUtils.isEmpty(uid)) {
            tvWifiName.setText(uid);
            addWifiRecord();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // dialog is set only after onRestart has shown it, so the field can be null here.
        // Dismissing it prevents a window leak when the activity is destroyed with the dialog
        // still open.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
