/*
 * Result screen shown after payment. initData reads the id and isUnit flag passed from
 * PayCenterActivity, hides the header extras and relabels the continue button for units. Every
 * click finishes this screen, and all but back first open another screen. The continue button
 * passes id and u_id on to the device or the unit selection screen, depending on isUnit.
 */
package com.melreza.d3.activity.renew;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.activity.personcenter.OrderCenterActivity;
import com.melreza.d3.activity.personcenter.ReceiptListActivity;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;

public class PaySuccessActivity extends AbstractActivity {
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.im_title_right)
    View imRight;
    @Bind(R.id.tv_title_right)
    TextView tvRight;
    @Bind(R.id.header_line)
    View headerLine;
    @Bind(R.id.keep_going)
    TextView tvKeepGoing;
    private String unit_id;
    private boolean isUnit;

    @Override
    protected void initData() {
        SystemBarVisibleUtil.visibleOnHide(this);
        title.setText("电丁丁收银台");
        tvRight.setText("订单中心");
        imRight.setVisibility(View.GONE);
        headerLine.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        // This is the "id" extra forwarded unchanged, and keep_going passes it back under the same
        // "id" key.
        unit_id = getIntent().getStringExtra("id");
        isUnit = getIntent().getBooleanExtra("isUnit",false);
        if (isUnit){
            tvKeepGoing.setText("继续选择单位");
        }
    }

    @OnClick({R.id.iv_return_image, R.id.tv_title_right, R.id.keep_going, R.id.tv_order_receipt})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_title_right:
                ActUtil.toActiviy(this, OrderCenterActivity.class);
                finish();
                break;
            case R.id.keep_going:
                Bundle bundle = new Bundle();
                bundle.putString("id", unit_id);
                // u_id is not kept in a field; it is read from the intent at click time.
                bundle.putString("u_id", getIntent().getStringExtra("u_id"));
                // isUnit false, which is also the default when the extra is missing, leads to
                // device selection and true to unit selection, mirroring the label chosen in
                // initData.
                if (!isUnit){
                    ActUtil.toActiviy(this, SelectRenewDeviceActivity.class, bundle);
                }else {
                    ActUtil.toActiviy(this, SelectRenewUnitsActivity.class, bundle);
                }
                finish();
                break;
            case R.id.tv_order_receipt:
                ActUtil.toActiviy(this, ReceiptListActivity.class);
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

}
