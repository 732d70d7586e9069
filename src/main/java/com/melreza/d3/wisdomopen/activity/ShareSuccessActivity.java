package com.melreza.d3.wisdomopen.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;

/**
 * Shown once a device has been shared: says it was shared with the phone number given as
 * "number"; "完成" or back closes it.
 */
public class ShareSuccessActivity extends AbstractActivity {

    @Override
    protected void initData() {
        hindState();
        String number = getIntent().getStringExtra("number");
        TextView message = (TextView) findViewById(R.id.share_success_number);
        message.setText(getString(R.string.widget_share_success_number, TextUtils.isEmpty(number) ? "" : number));
        findViewById(R.id.share_success_done).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_success_done || v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_success;
    }
}
