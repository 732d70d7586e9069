/*
 * Receives the result of a WeChat payment when it is handed back to the app. The incoming intent
 * goes to the IWXAPI supplied by WXpayUtils, which calls back onResp. For a pay response, onResp
 * shows a toast chosen by the error code, and on success it also posts a string event on the
 * default EventBus. Every branch of onResp closes the activity, and onReq does nothing.
 */
package com.melreza.d3.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.wxpay.WXpayUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		api = WXpayUtils.getWXAPI();
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() in step with the newest delivery. The handleIntent call
		// relies on api having been set in onCreate.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// A response that is not a payment closes the screen without showing any message.
		if (resp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				ToastUtil.showToast("支付成功");
				EventBus.getDefault().post("完成支付");
				finish();
			} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
				Toast.makeText(this, "您已取消付款!", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
				finish();
			}
		}else{
			finish();
		}
	}
}
