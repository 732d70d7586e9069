/*
 * Hosts a CommonPasswordView inside the layout's container and closes itself once a password
 * operation reports back. The view's listener receives a raw response body, parses it with Gson
 * into a PerfectionDataBean, then shows its message as a toast and finishes the activity.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.entity.PerfectionDataBean;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.widget.CommonPasswordView;

public class OperationPasswordActivity extends BaseActivity {

    CommonPasswordView commonPasswordView;
    RelativeLayout relativeLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operation_password_change);
        relativeLayout = (RelativeLayout) findViewById(R.id.layout);
        commonPasswordView = new CommonPasswordView(this);
        commonPasswordView.setShowButtonText("返回");
        commonPasswordView.setOperationPassWordListener(responseBody -> {
            PerfectionDataBean successBean = new Gson().fromJson(responseBody, PerfectionDataBean.class);
            // The toast and finish run through runOnUiThread, so the listener may be invoked from
            // any thread.
            runOnUiThread(() -> {
                ToastUtil.showToast(successBean.getMessage());
                finish();
            });
        });
        relativeLayout.addView(commonPasswordView);
    }
}
