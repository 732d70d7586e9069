package com.melreza.d3.util.wxpay;

import com.melreza.d3.MyApplication;
import com.melreza.d3.entity.WxPayResult;
import com.melreza.d3.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Objects;

/**
 * Hands a WeChat Pay order from the server to the WeChat app. The result comes back to
 * WXPayEntryActivity; nothing here decides that a payment succeeded.
 */
public class WXpayUtils {

    /**
     * The WeChat app id of the order; set from the server's reply before Pay.
     */
    public static String app_id;

    private static IWXAPI api;
    private static String apiAppId;

    /**
     * The WeChat API for app_id, registered with WeChat; made again when app_id changes.
     */
    public static synchronized IWXAPI getWXAPI() {
        if (api == null || !Objects.equals(apiAppId, app_id)) {
            api = WXAPIFactory.createWXAPI(MyApplication.getmContext(), app_id);
            api.registerApp(app_id);
            apiAppId = app_id;
        }
        return api;
    }

    /**
     * Sends the pay request with the order's fields. When WeChat cannot take it (not installed)
     * the user is told, and the order stays unpaid.
     */
    public static void Pay(WxPayResult.WxResultBean order) {
        PayReq req = new PayReq();
        req.appId = order.getApp_id();
        req.partnerId = order.getPartner_id();
        req.prepayId = order.getPrepay_id();
        req.packageValue = order.getPackage_value();
        req.nonceStr = order.getNonce_str();
        req.timeStamp = order.getTimestamp();
        req.sign = order.getSign();
        if (!getWXAPI().sendReq(req)) {
            ToastUtil.showToast("无法打开微信支付，请确认已安装微信");
        }
    }
}
