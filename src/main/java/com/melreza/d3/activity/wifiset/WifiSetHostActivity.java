/*
 * Serves as the entry menu for Wi-Fi setup. initData hides the right-hand title view and sets the
 * title. onClick opens WifiSet1Activity or WifiSetScanActivity depending on which button was
 * tapped, and the return image closes the screen. The bound views are released in onDestroy.
 */
package com.melreza.d3.activity.wifiset;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.util.ActUtil;

public class WifiSetHostActivity extends AbstractActivity {

    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.im_title_right)
    View imRight;

    @Override
    protected void initData() {
        hindState();
        imRight.setVisibility(View.GONE);
        title.setText("wifi设置");
    }

    @OnClick({R.id.bt_wifi_set1, R.id.bt_wifi_set2, R.id.iv_return_image})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_wifi_set1:
                ActUtil.toActiviy(this, WifiSet1Activity.class);
                break;
            case R.id.bt_wifi_set2:
                ActUtil.toActiviy(this, WifiSetScanActivity.class);
                break;
            case R.id.iv_return_image:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_set_host;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets title and imRight to null, so no code may use them after this call.
        ButterKnife.unbind(this);
    }

}
