package com.melreza.d3.activity.wifiset;

import android.view.View;

import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.util.ActUtil;

/**
 * First step of setting a device's Wi-Fi by hand (without scanning its ID): tells the user to put
 * the device into its setting mode; "下一步" goes on to WifiSet2Activity, which sends the phone to
 * the device's hotspot.
 */
public class WifiSet1Activity extends AbstractActivity {

    @Override
    protected void initData() {
        hindState();
        findViewById(R.id.iv_return_image).setOnClickListener(this);
        findViewById(R.id.wifi_set1_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return_image) {
            finish();
        } else if (v.getId() == R.id.wifi_set1_next) {
            ActUtil.toActiviy(this, WifiSet2Activity.class);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_set1;
    }
}
