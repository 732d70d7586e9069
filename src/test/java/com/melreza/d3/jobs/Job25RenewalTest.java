/*
 * Walks the service renewal flow through its screens with Robolectric: pick a unit, pick its
 * devices, write the order, then pay at the cashier. Each step clicks a view, takes the Intent the
 * screen started and opens the next activity with that Intent, so extras such as the unit id and
 * the chosen devices travel as they do in the app. Requests are checked by URL or body. Both pay
 * channels are expected to end with a failure toast and no next screen, and the last test feeds
 * WeChat pay results straight to the entry screen.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.renew.PayCenterActivity;
import com.melreza.d3.activity.renew.SelectRenewDeviceActivity;
import com.melreza.d3.activity.renew.SelectRenewUnitsActivity;
import com.melreza.d3.activity.renew.WriteOrderActivity;
import com.melreza.d3.entity.RecordEntity;
import com.melreza.d3.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;

public class Job25RenewalTest extends JobTestBase {

    @Override
    protected String data() {
        return "job25";
    }

    @Test
    public void aRenewalOrderGoesToTheCashierAndWeChatLeavesItUnpaid() {
        loggedIn("tok25");
        SelectRenewUnitsActivity units = open(SelectRenewUnitsActivity.class);
        RecyclerView unitList = units.findViewById(R.id.rv_renew_units_list);
        // The list fills in after the server answers, so the test polls until the single unit row
        // is bound.
        await("the unit", () -> unitList.getAdapter().getItemCount() == 1);
        // Measuring and laying the list out at 480 by 1600 makes the RecyclerView create its row
        // views; without this, getChildAt(0) would have no row to click.
        unitList.measure(0, 0);
        unitList.layout(0, 0, 480, 1600);
        unitList.getChildAt(0).findViewById(R.id.unit_device_item).performClick();
        Intent toDevices = shadowOf(units).getNextStartedActivity();
        assertEquals("12", toDevices.getStringExtra("id"));

        SelectRenewDeviceActivity devices = open(SelectRenewDeviceActivity.class, toDevices);
        // The device screen must ask for the devices of the unit it was given, so the "id" extra
        // shows up as unit_id=12 in the query.
        assertTrue(request("get-service-pay-list-monitors").url().contains("unit_id=12"));
        // The device list lives in the screen's first fragment, so views are looked up in that
        // fragment's view rather than in the activity.
        android.view.View all = devices.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView deviceList = all.findViewById(R.id.rv_recyclerview);
        await("the devices", () -> deviceList.getAdapter().getItemCount() == 3);
        deviceList.measure(0, 0);
        deviceList.layout(0, 0, 480, 1600);
        // All three rows are tapped, but one is refused with the toast below (communication type
        // unknown, cannot be renewed, contact support), so the counter reads 2 devices in total.
        for (int row = 0; row < 3; row++) {
            deviceList.getChildAt(row).findViewById(R.id.rl_select_device).performClick();
        }
        assertEquals("设备通讯类型不明，暂不能续费，如需续费请联系客服", lastToast());
        assertEquals("共2个设备", ((TextView) all.findViewById(R.id.tv_device_number)).getText().toString());
        click(all, R.id.bt_renew);
        Intent toOrder = shadowOf(devices).getNextStartedActivity();
        assertEquals(WriteOrderActivity.class.getName(), toOrder.getComponent().getClassName());

        WriteOrderActivity order = open(WriteOrderActivity.class, toOrder);
        // 4G meter: (60.00 + 10.00) x 1 year, other meter: 60.00 x 1 year.
        await("the total", () -> "130.00".contentEquals(((TextView) order.findViewById(R.id.tv_total_price)).getText()));
        // Committing posts the order, and the body must name both chosen devices, U1 and U2, along
        // with the chosen options.
        click(order, R.id.bt_commit_order);
        String body = request("post-order-for-service-pay").body();
        assertTrue(body, body.contains("\"type_rate_option\":3") && body.contains("\"year_rate_option\":1")
                && body.contains("\"u_ids\":[\"U1\",\"U2\"]"));
        // The cashier opens only after the order answer arrives, so the test polls for a started
        // activity instead of reading one at once.
        await("the cashier", () -> shadowOf(order).peekNextStartedActivity() != null);
        Intent toCashier = shadowOf(order).getNextStartedActivity();
        assertEquals(PayCenterActivity.class.getName(), toCashier.getComponent().getClassName());
        PayCenterActivity cashier = open(PayCenterActivity.class, toCashier);
        // The WeChat channel is chosen by default, so the pay button shows that channel with the
        // 130.00 total.
        assertEquals("微信支付¥130.00", ((TextView) cashier.findViewById(R.id.bt_pay)).getText().toString());
        click(cashier, R.id.bt_pay);
        body = request("pay-for-weixin").body();
        // The price goes to the server in hundredths, so 130.00 becomes 13000, next to the record
        // id 88 carried over from the order.
        assertTrue(body, body.contains("\"service_pay_record_id\":88") && body.contains("\"total_price\":13000"));
        // The WeChat call cannot complete here, so the expected result is the toast asking the
        // user to check that WeChat is installed.
        await("WeChat's answer", () -> "无法打开微信支付，请确认已安装微信".equals(lastToast()));
        assertNull(nextScreen(cashier));
    }

    @Test
    public void selectAllLeavesOutTheDeviceThatCannotBeRenewed() {
        loggedIn("tok25");
        SelectRenewDeviceActivity devices = open(SelectRenewDeviceActivity.class, new Intent().putExtra("id", "12"));
        android.view.View all = devices.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView deviceList = all.findViewById(R.id.rv_recyclerview);
        await("the devices", () -> deviceList.getAdapter().getItemCount() == 3);
        // Select-all takes only devices that can be renewed, so the refused device is left out and
        // the counter still reads 2.
        click(all, R.id.iv_renew_all);
        assertEquals("共2个设备", ((TextView) all.findViewById(R.id.tv_device_number)).getText().toString());
        click(all, R.id.bt_renew);
        // The chosen devices reach the order screen as the "data" parcelable list, which must hold
        // just those two.
        assertEquals(2, shadowOf(devices).getNextStartedActivity().getParcelableArrayListExtra("data").size());
    }

    @Test
    public void alipayLeavesTheOrderUnpaid() {
        loggedIn("tok25");
        // The cashier is opened directly with an order record whose total is 13000 hundredths, so
        // it shows 130.00 without going through the order screen.
        RecordEntity order = new RecordEntity();
        order.setTotal_price(13000);
        order.setService_pay_record_id(88);
        PayCenterActivity cashier = open(PayCenterActivity.class, new Intent().putExtra("data", order));
        // Tapping the Alipay row switches the pay button's label to that channel.
        click(cashier, R.id.rl_alipay);
        assertEquals("支付宝支付¥130.00", ((TextView) cashier.findViewById(R.id.bt_pay)).getText().toString());
        click(cashier, R.id.bt_pay);
        assertTrue(request("pay-for-ali").body().contains("\"service_pay_record_id\":88"));
        // The Alipay attempt ends in the pay-failed toast, and no screen opens after it.
        await("Alipay's answer", () -> "支付失败".equals(lastToast()));
        assertNull(nextScreen(cashier));
    }

    @Test
    public void weChatsCancelOrFailureIsShownAndPaysNothing() {
        loggedIn("tok25");
        PayCenterActivity cashier = open(PayCenterActivity.class);
        // A WeChat pay result is handed straight to the entry activity's onResp, the callback the
        // WeChat SDK uses for results.
        PayResp answer = new PayResp();
        answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXPayEntryActivity entry = open(WXPayEntryActivity.class);
        // A user cancel shows the cancelled-payment toast and closes the entry screen.
        entry.onResp(answer);
        assertEquals("您已取消付款!", lastToast());
        assertTrue(entry.isFinishing());
        // The same response object is reused with a communication error and sent to a fresh entry
        // screen, which shows the parameter-error toast.
        answer.errCode = BaseResp.ErrCode.ERR_COMM;
        open(WXPayEntryActivity.class).onResp(answer);
        assertEquals("参数错误", lastToast());
        // Idling the main looper runs anything the entry screens posted, so a screen that opened
        // late would still be caught by the check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextScreen(cashier));
    }
}
