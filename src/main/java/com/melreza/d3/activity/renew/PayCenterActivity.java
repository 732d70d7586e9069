/*
 * Cashier screen for a renewal order. initData reads the order record and ids from the launching
 * intent, shows the price and starts a countdown that closes the screen when it runs out. The user
 * picks WeChat, the default, or Alipay, and the pay button asks the server through HttpManager for
 * a payment order on the chosen channel. A successful Alipay payment posts the String event "完成支付"
 * on EventBus, and onEventMainThread reacts to that event by opening PaySuccessActivity with the
 * same ids and closing this screen. The EventBus registration and the timer created in initData
 * are released in onDestroy.
 */
package com.melreza.d3.activity.renew;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.activity.personcenter.OrderCenterActivity;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.AliPayResult;
import com.melreza.d3.entity.PayResult;
import com.melreza.d3.entity.RecordEntity;
import com.melreza.d3.entity.WxPayResult;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.util.wxpay.WXpayUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

public class PayCenterActivity extends AbstractActivity {
    private RecordEntity recordEntity;
    private String u_id;
    private String id;
    private boolean isUnit;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.im_title_right)
    View imRight;
    @Bind(R.id.tv_title_right)
    TextView tvRight;
    @Bind(R.id.tv_order_price)
    TextView tvOrderPrice;
    @Bind(R.id.tv_count_down_time)
    TextView countDownTime;
    @Bind(R.id.iv_we_chat_state)
    ImageView weChatState;
    @Bind(R.id.iv_alipay_state)
    ImageView aliPayState;
    @Bind(R.id.bt_pay)
    Button tbPay;
    @Bind(R.id.header_line)
    View headerLine;
    /**
     * False selects WeChat, which matches the label put on the pay button in initData; pay()
     * branches on this flag.
     */
    private boolean isSelectAliPay = false;
    /**
     * Display price made by Util.changeF2Y from the record's total_price. It stays null when no
     * record was passed, and then initData leaves the price views with their layout text.
     */
    private String totalPrice;
    private CountDownTimer downTimer;
    private SimpleDateFormat mDateFormat;


    @Override
    protected void initData() {
        SystemBarVisibleUtil.visibleOnHide(this);
        EventBus.getDefault().register(this);
        title.setText("电丁丁收银台");
        imRight.setVisibility(View.GONE);
        headerLine.setVisibility(View.GONE);
        tvRight.setText("订单中心");
        tvRight.setVisibility(View.VISIBLE);
        // The record supplies both the amount and the service_pay_record_id sent to the server;
        // without it aliPay and wechatPay return before doing anything.
        recordEntity = (RecordEntity) getIntent().getSerializableExtra("data");
        if (recordEntity != null) {
            totalPrice = Util.changeF2Y(recordEntity.getTotal_price());
        }
        id = getIntent().getStringExtra("id");
        u_id = getIntent().getStringExtra("u_id");
        isUnit = getIntent().getBooleanExtra("isUnit", false);
        LogUtils.e("电丁丁收银台 id" + id);
        if (!StringUtils.isEmpty(totalPrice)) {
            tvOrderPrice.setText(totalPrice);
            tbPay.setText("微信支付¥" + totalPrice);
        }
        // Remaining part of the 30-minute payment window, counted from the order time if given
        long currentTime;
        // Worked example: an order placed 10 minutes ago leaves 1,800,000 − 600,000 = 1,200,000
        // ms. A missing order time, or one whose window has already passed, starts a full
        // 1,800,000 ms instead.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("time")) && (Util.convertTimeToLong(getIntent().getStringExtra("time")) + 30 * 60 * 1000 - System.currentTimeMillis()) > 0) {
            currentTime = Util.convertTimeToLong(getIntent().getStringExtra("time")) + 30 * 60 * 1000 - System.currentTimeMillis();
        } else {
            currentTime = 30 * 60 * 1000;
        }
        mDateFormat = new SimpleDateFormat("mm:ss", new Locale("zh", "CN"));
        downTimer = new CountDownTimer(currentTime, 1000) {
            @Override
            public void onTick(long l) {
                // The remaining milliseconds are formatted as minutes and seconds behind a fixed
                // "00:" hour part. So 1,200,000 ms first reads 00:20:00 in a time zone with a
                // whole-hour offset.
                countDownTime.setText("00:" + mDateFormat.format(l));
            }

            @Override
            public void onFinish() {
                // Running out only closes the screen; nothing is sent to the server here.
                finish();
            }
        };
        downTimer.start();
    }

    @OnClick({R.id.iv_return_image, R.id.tv_title_right, R.id.bt_pay, R.id.rl_web_chat, R.id.rl_alipay})
    @Override
    public void onClick(View v) {
        // Each of the five bound click views lands here. The two method rows only swap the check
        // icons, the flag and the button label; payment starts only from bt_pay.
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_title_right:
                // Unlike the back button, this branch does not finish this screen.
                ActUtil.toActiviy(this, OrderCenterActivity.class);
                break;
            case R.id.rl_web_chat:
                aliPayState.setImageResource(R.mipmap.ic_receipt_nomal1);
                weChatState.setImageResource(R.mipmap.ic_receipt_select);
                isSelectAliPay = false;
                tbPay.setText("微信支付¥" + totalPrice);
                break;
            case R.id.rl_alipay:
                aliPayState.setImageResource(R.mipmap.ic_receipt_select);
                weChatState.setImageResource(R.mipmap.ic_receipt_nomal1);
                isSelectAliPay = true;
                tbPay.setText("支付宝支付¥" + totalPrice);
                break;
            case R.id.bt_pay:
                pay();
                break;
        }
    }

    private void pay() {
        if (isSelectAliPay) {
            aliPay();
        } else {
            wechatPay();
        }
    }

    private void aliPay() {
        if (recordEntity == null) {
            return;
        }
        NetWorkDialog.getInstance(this).setMessage("正在支付中...").show();
        HttpManager.getInstance().payForALi(recordEntity.getTotal_price(), recordEntity.getService_pay_record_id(), new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                // The dialog is dismissed as soon as the response arrives, so it is gone before
                // payV2 starts the Alipay flow. Because this callback does UI work only through
                // runOnUiThread, every toast here is posted the same way.
                runOnUiThread(() -> NetWorkDialog.getInstance(PayCenterActivity.this).dismiss());
                AliPayResult aliPayResult = GsonUtils.getInstance().fromJson(response, AliPayResult.class);
                LogUtils.d("支付宝返回结果" + response);
                if (aliPayResult.getCode() == 1) {
                    //获取到订单成功
                    //调起支付接口
                    LogUtils.d("order info" + aliPayResult.getAli_result().getBiz_content().replaceAll("\\+", "%20"));
                    // payV2 blocks until the Alipay flow returns, and its raw map is wrapped in
                    // PayResult to read resultStatus. "9000" is treated as success and anything
                    // else as failure.
                    Map<String, String> result = new PayTask(PayCenterActivity.this).payV2(aliPayResult.getAli_result().getBiz_content(), true);
                    PayResult payResult = new PayResult(result);
                    runOnUiThread(() -> {
                        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                            ToastUtil.showToast("支付成功");
                            // Posted on the default bus, so any registered String subscriber, this
                            // screen included, receives it; this screen's onEventMainThread opens
                            // the success screen, as on the WeChat path.
                            EventBus.getDefault().post("完成支付");
                        } else {
                            ToastUtil.showToast("支付失败");
                        }
                    });
                } else {
                    runOnUiThread(() -> ToastUtil.showToast(aliPayResult.getMessage()));
                }
                // All handling happens inside this method, so nothing is returned to the callback.
                return null;
            }

            @Override
            public void onError(Request call, Exception e) {
                PayCenterActivity.this.runOnUiThread(() -> {
                    NetWorkDialog.getInstance(PayCenterActivity.this).dismiss();
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    private void wechatPay() {
        if (recordEntity == null) {
            return;
        }
        NetWorkDialog.getInstance(this).setMessage("正在支付中...").show();
        HttpManager.getInstance().payForWeChat(recordEntity.getTotal_price(), recordEntity.getService_pay_record_id(), new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                // Unlike the Alipay path, parsing and dispatch here run entirely on the UI thread;
                // a null parse result only dismisses the dialog.
                PayCenterActivity.this.runOnUiThread(() -> {
                    NetWorkDialog.getInstance(PayCenterActivity.this).dismiss();
                    LogUtils.d("微信支付" + response);
                    WxPayResult wxPayResult = GsonUtils.getInstance().fromJson(response, WxPayResult.class);
                    if (wxPayResult != null) {
                        if (wxPayResult.getCode() == 1) {
                            // The app id from this response is stored in the static
                            // WXpayUtils.app_id before Pay is called with the same wx_result.
                            WXpayUtils.app_id = wxPayResult.getWx_result().getApp_id();
                            WXpayUtils.Pay(wxPayResult.getWx_result());
                        } else {
                            ToastUtil.showToast(wxPayResult.getMessage());
                        }
                    }
                });
                return null;
            }

            @Override
            public void onError(Request call, Exception e) {
                PayCenterActivity.this.runOnUiThread(() -> {
                    NetWorkDialog.getInstance(PayCenterActivity.this).dismiss();
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    /**
     * Because of the onEventMainThread name, EventBus delivers String events here on the main
     * thread, for as long as the screen is registered between initData and onDestroy. The keys id,
     * u_id and isUnit match what PaySuccessActivity reads from its intent.
     */
    public void onEventMainThread(String event) {
        if ("完成支付".equals(event)) {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("u_id", u_id);
            bundle.putBoolean("isUnit", isUnit);
            ActUtil.toActiviy(this, PaySuccessActivity.class, bundle);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_center;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the view fields. Cancelling the timer then stops further onTick calls that
        // would write to countDownTime, and the onFinish that would call finish again.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        downTimer.cancel();
    }

}
