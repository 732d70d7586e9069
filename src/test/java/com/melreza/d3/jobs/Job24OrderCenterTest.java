/*
 * Robolectric tests for the order center and invoice screens, served from the job24 data, with
 * some replies swapped by answer. They check the order detail display and the invoice request for
 * chosen orders. They also check empty, failed or missing replies, and paging by slide_count when
 * a list is scrolled to its end. Further tests check that reloading the invoice list on pause and
 * resume neither duplicates orders nor keeps stale selections. Helpers build a ten-order page,
 * reload a screen, scroll to the end and wait half a second of real time for answers.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.personcenter.ConfirmReceiptDialogActivity;
import com.melreza.d3.activity.personcenter.NewReceiptActivity;
import com.melreza.d3.activity.personcenter.OrderCenterActivity;
import com.melreza.d3.activity.personcenter.OrderCenterDetailsActivity;
import com.melreza.d3.activity.personcenter.ReceiptByOrderActivity;
import com.melreza.d3.activity.personcenter.ReceiptListActivity;
import com.melreza.d3.activity.personcenter.ReceiptSucActivity;
import com.melreza.d3.activity.personcenter.ReceiptUsuallyActivity;
import com.melreza.d3.util.ToastUtil;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

public class Job24OrderCenterTest extends JobTestBase {

    @Override
    protected String data() {
        return "job24";
    }

    @Test
    public void ordersOpenTheirDetailAndTheInvoiceList() {
        loggedIn("tok24");
        OrderCenterActivity screen = open(OrderCenterActivity.class);
        request("get-my-service-pay-record-list");
        // The order list sits in the screen's first fragment, the tab shown on opening.
        RecyclerView list = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_recyclerview);
        await("the order", () -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // The measure and layout above are what make getChildAt(0) return the order's row; 已完成
        // (completed) is its status.
        assertEquals("已完成", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_status)).getText());
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        // The row's click starts the detail with the order's id 41 as an int extra, which the
        // detail then sends as record_id=41.
        assertEquals(41, detail.getIntExtra("id", 0));
        OrderCenterDetailsActivity details = open(OrderCenterDetailsActivity.class, detail);
        assertTrue(request("get-service-pay-record-detail").url().contains("record_id=41"));
        await("the order number", () -> "NO41".contentEquals(((TextView) details.findViewById(R.id.tv_order_number)).getText()));
        assertEquals("App推送+短信推送", ((TextView) details.findViewById(R.id.tv_type_rate_option)).getText());
        // isShown is false unless the view and all its ancestors are visible, so the whole
        // countdown block must be hidden.
        assertFalse("a paid order has no payment countdown", details.findViewById(R.id.ll_countdown_time).isShown());

        tapText(screen, "开发票");
        // The 开发票 (invoice) tap is awaited because the invoice list starts only after the screen's
        // check is answered.
        await("the invoice list", () -> ReceiptListActivity.class.getName().equals(nextScreen(screen)));
    }

    @Test
    public void anInvoiceIsAskedForTheChosenOrders() {
        loggedIn("tok24");
        ReceiptListActivity orders = open(ReceiptListActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_receipt_list);
        await("the order", () -> list.getAdapter().getItemCount() == 1);
        click(orders, R.id.tv_receipt_all);
        click(orders, R.id.bt_next);
        // Selecting all and then next opens the invoice form for the chosen orders, which loads
        // the saved title Firm C into et_ttmc.
        ReceiptByOrderActivity form = open(ReceiptByOrderActivity.class, shadowOf(orders).getNextStartedActivity());
        await("the saved title", () -> "Firm C".contentEquals(((TextView) form.findViewById(R.id.et_ttmc)).getText()));
        type(form, R.id.et_nsrsbh, "");
        // With the company title still chosen, clearing the taxpayer number keeps the commit
        // button disabled.
        assertFalse("a company title needs its taxpayer number", form.findViewById(R.id.bt_commit).isEnabled());
        tapText(form, "个人");
        assertFalse("a personal title hides the taxpayer number", form.findViewById(R.id.et_nsrsbh).isShown());
        click(form, R.id.bt_commit);
        // The confirmation is started for a result, so the test opens it from the recorded intent,
        // confirms it and hands its result back to the form by hand.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        ConfirmReceiptDialogActivity confirm = open(ConfirmReceiptDialogActivity.class, asked.intent);
        click(confirm, R.id.tv_confirm);
        shadowOf(form).receiveResult(asked.intent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        String body = request("set-record-invoice-info").body();
        // After the switch to 个人 (personal), invoice_type is 1 and identification_number is empty;
        // record_ids holds order 41 as a string.
        assertTrue(body, body.contains("\"invoice_type\":1") && body.contains("\"identification_number\":\"\"")
                && body.contains("\"record_ids\":[\"41\"]"));
        await("the success screen", () -> ReceiptSucActivity.class.getName().equals(nextScreen(form)));

        ReceiptUsuallyActivity titles = open(ReceiptUsuallyActivity.class);
        click(titles, R.id.im_title_right);
        NewReceiptActivity fresh = open(NewReceiptActivity.class, shadowOf(titles).getNextStartedActivity());
        // A title screen opened from the add button starts empty, so it shows no delete button.
        assertFalse("a new title has nothing to delete", fresh.findViewById(R.id.bt_delete).isShown());
        tapText(fresh, "个人");
        assertFalse("a personal title hides the taxpayer number", fresh.findViewById(R.id.et_nsrsbh).isShown());
    }

    @Test
    public void anOrdersDeviceWithoutAPictureIsListed() {
        loggedIn("tok24");
        OrderCenterDetailsActivity details = open(OrderCenterDetailsActivity.class,
                new Intent().putExtra("id", 41).putExtra("have_paid", 1).putExtra("have_canceled", 0));
        await("the order number", () -> "NO41".contentEquals(((TextView) details.findViewById(R.id.tv_order_number)).getText()));
        RecyclerView devices = details.findViewById(R.id.rv_order_details);
        // The device list needs its own measure and layout before shows can find M1 in its rows.
        devices.measure(0, 0);
        devices.layout(0, 0, 480, 1600);
        assertTrue("the order's device is listed", shows(details, "M1"));
    }

    @Test
    public void payingWaitsForTheOrdersDetail() throws IOException {
        loggedIn("tok24");
        // A code of 0 marks a failed reply here, and its message is what the toast below must
        // show.
        answer("api/v3650/get-service-pay-record-detail.json", "{\"code\":0,\"message\":\"订单不存在\"}");
        OrderCenterDetailsActivity details = open(OrderCenterDetailsActivity.class,
                new Intent().putExtra("id", 41).putExtra("have_paid", 0).putExtra("have_canceled", 0));
        await("the failure", () -> "订单不存在".equals(lastToast()));
        click(details, R.id.bt_pay_again);
        // nextScreen is null because no activity was started: paying needs the detail that failed
        // to load.
        assertNull("no cashier without the order's detail", nextScreen(details));
    }

    @Test
    public void anEmptyOrderAnswerShowsTheNetworkError() throws IOException {
        loggedIn("tok24");
        answer("api/v3650/get-my-service-pay-record-list.json", "");
        OrderCenterActivity screen = open(OrderCenterActivity.class);
        // Each of the four tabs asks for the order list on opening and toasts once for the empty
        // answer, so the count reaches 4 before the invoice check.
        await("the four tabs' answers", () -> ShadowToast.shownToastCount() == 4);
        tapText(screen, "开发票");
        // The 开发票 check asks for the list again, and the fifth toast must be the network error
        // text.
        await("the invoice check's answer", () -> ShadowToast.shownToastCount() == 5);
        assertEquals("网络异常，请检查网络后重试", lastToast());
        assertNull("no invoice list without orders", nextScreen(screen));
    }

    @Test
    public void aPaidOrderStaysOpenPastThePaymentDeadline() throws IOException {
        loggedIn("tok24");
        // create_time is one minute before now, in the same yyyy-MM-dd HH:mm:ss format the detail
        // reply uses.
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 60_000));
        answer("api/v3650/get-service-pay-record-detail.json", "{\"code\":1,\"record_detail\":{\"create_time\":\"" + created
                + "\",\"out_trade_no\":\"NO41\",\"total_price\":12000,\"type_rate_option\":2,\"year_rate_option\":1}}");
        OrderCenterDetailsActivity details = open(OrderCenterDetailsActivity.class,
                new Intent().putExtra("id", 41).putExtra("have_paid", 1).putExtra("have_canceled", 0));
        await("the order number", () -> "NO41".contentEquals(((TextView) details.findViewById(R.id.tv_order_number)).getText()));
        // Running 31 minutes of queued main-thread work lets any timer counting from create_time
        // fire while the screen is open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertFalse("a paid order's detail stays open", details.isFinishing());
    }

    @Test
    public void anEmptyNextPageKeepsTheTenOrdersShown() throws IOException {
        loggedIn("tok24");
        String ten = tenOrders();
        // Ten orders are served as the first page; reaching their end asks for the page with
        // slide_count=1.
        answer("api/v3650/get-my-service-pay-record-list.json", "{\"code\":1,\"service_pay_record_list\":[" + ten + "]}");
        OrderCenterActivity screen = open(OrderCenterActivity.class);
        View page = screen.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.rv_recyclerview);
        await("the ten orders", () -> list.getAdapter().getItemCount() == 10);
        answer("api/v3650/get-my-service-pay-record-list.json", "{\"code\":1,\"service_pay_record_list\":[]}");
        // Scrolling by 100000 px goes past any real content and leaves the list at its end.
        list.scrollBy(0, 100_000);
        await("the next page's request", () -> backend.requests().stream().anyMatch(r -> r.url().contains("slide_count=1")));
        long asked = System.nanoTime();
        // The empty page arrives asynchronously, so the test waits half a second of real time
        // before checking that the ten rows were not cleared.
        await("the next page's answer", () -> System.nanoTime() - asked > 500_000_000L);
        assertTrue("the loaded orders stay shown", list.isShown() && list.getAdapter().getItemCount() == 10);
        // The no-data image must stay hidden, because an empty later page does not make the list
        // empty.
        assertFalse(page.findViewById(R.id.iv_no_data).isShown());
    }

    /**
     * Builds ten comma-separated JSON records with ids 1 to 10, each paid, not cancelled and with
     * a total_price of 12000; the comma is left out before the first one. For id 3 the piece is
     * {"id":3,...,"out_trade_no":"NO3","total_price":12000}.
     */
    private static String tenOrders() {
        StringBuilder ten = new StringBuilder();
        for (int id = 1; id <= 10; id++) {
            ten.append(id == 1 ? "" : ",").append("{\"id\":").append(id).append(",\"create_time\":\"2024-03-01 10:00:00\",")
                    .append("\"have_paid\":1,\"have_canceled\":0,\"out_trade_no\":\"NO").append(id).append("\",\"total_price\":12000}");
        }
        return ten.toString();
    }

    @Test
    public void comingBackToTheInvoiceListShowsEachOrderOnce() throws IOException {
        loggedIn("tok24");
        answer("api/v3650/get-my-service-pay-record-list.json", "{\"code\":1,\"service_pay_record_list\":[" + tenOrders() + "]}");
        ReceiptListActivity orders = open(ReceiptListActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_receipt_list);
        await("the ten orders", () -> list.getAdapter().getItemCount() == 10);
        // The second page holds one order, id 11, so the list should grow from 10 to 11 rows.
        answer("api/v3650/get-my-service-pay-record-list.json", "{\"code\":1,\"service_pay_record_list\":[{\"id\":11,\"total_price\":12000}]}");
        list.scrollBy(0, 100_000);
        await("the next page", () -> list.getAdapter().getItemCount() == 11);
        answer("api/v3650/get-my-service-pay-record-list.json", "{\"code\":1,\"service_pay_record_list\":[" + tenOrders() + "]}");
        // Pausing and resuming makes the screen load its first page again, which is once more the
        // ten orders.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(orders);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(orders);
        await("the reloaded list", () -> list.getAdapter().getItemCount() != 11);
        // Ten rows, rather than 11 or 21, show that the reload replaced the rows instead of adding
        // to them.
        assertEquals("each order once", 10, list.getAdapter().getItemCount());
    }

    /**
     * Path of the order list reply, which answer replaces and which the last test deletes and
     * rewrites directly under the data directory.
     */
    private static final String RECORDS = "api/v3650/get-my-service-pay-record-list.json";

    /**
     * Logs in, serves ten orders and waits until the invoice list holds all ten; the tests below
     * start from this state.
     */
    private ReceiptListActivity invoiceListOfTen() throws IOException {
        loggedIn("tok24");
        answer(RECORDS, "{\"code\":1,\"service_pay_record_list\":[" + tenOrders() + "]}");
        ReceiptListActivity orders = open(ReceiptListActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_receipt_list);
        await("the ten orders", () -> list.getAdapter().getItemCount() == 10);
        return orders;
    }

    /**
     * Reads the selection summary, such as 1个订单,共120.00元 for one order with a total_price of
     * 12000.
     */
    private static String selected(Activity orders) {
        return ((TextView) orders.findViewById(R.id.tv_select_order)).getText().toString();
    }

    /**
     * Runs the screen's onPause and then onResume through the instrumentation; the tests below use
     * this to make the list load again.
     */
    private static void reload(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
    }

    /** Scrolls up a little and back to the end, as a user looking for more. */
    private static void scrollToTheEnd(RecyclerView list) {
        list.scrollBy(0, -50);
        list.scrollBy(0, 100_000);
    }

    /** Gives an answer on its way half a second to arrive. */
    private static void settle() {
        // nanoTime measures real time, because the answers come from outside the main looper and
        // looper time would not bring them.
        long from = System.nanoTime();
        await("half a second", () -> System.nanoTime() - from > 500_000_000L);
    }

    @Test
    public void aReloadCountsOnlyTheSelectedOrdersStillListed() throws IOException {
        ReceiptListActivity orders = invoiceListOfTen();
        RecyclerView list = orders.findViewById(R.id.rv_receipt_list);
        list.getChildAt(0).performClick();
        // total_price is shown divided by 100, so the one selected order of 12000 gives 120.00.
        assertEquals("1个订单,共120.00元", selected(orders));
        // The replace matches only the first record, since "id":1, does not occur in "id":10,;
        // order 1 gains invoice_id 7 and drops out of the list.
        answer(RECORDS, "{\"code\":1,\"service_pay_record_list\":[" + tenOrders().replace("\"id\":1,", "\"id\":1,\"invoice_id\":7,") + "]}");
        reload(orders);
        await("the reloaded list", () -> list.getAdapter().getItemCount() == 9);
        // The selected order is gone from the reloaded list, so the count and total fall to zero
        // and next is disabled.
        assertEquals("the invoiced order is no longer counted", "0个订单,共0.00元", selected(orders));
        assertFalse(orders.findViewById(R.id.bt_next).isEnabled());
    }

    @Test
    public void anOrderDeselectedAfterSelectAllStaysDeselectedOnReload() throws IOException {
        ReceiptListActivity orders = invoiceListOfTen();
        RecyclerView list = orders.findViewById(R.id.rv_receipt_list);
        click(orders, R.id.tv_receipt_all);
        list.getChildAt(0).performClick();
        ImageView all = orders.findViewById(R.id.iv_receipt_all);
        // After one order is deselected, the select-all icon goes back to the ic_receipt_nomal1
        // drawable.
        assertEquals(R.mipmap.ic_receipt_nomal1, shadowOf(all.getDrawable()).getCreatedFromResId());
        Object first = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0);
        reload(orders);
        // The first item is compared by reference, so the wait ends only when the reload has put
        // new item objects into the adapter.
        await("the reloaded list", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0) != first);
        // The deselected order stays out of the selection after the reload: 9 orders at 120.00
        // each make 1080.00.
        assertEquals("9个订单,共1080.00元", selected(orders));
    }

    @Test
    public void reachingTheEndTwiceWhileAPageLoadsAsksForItOnce() throws IOException {
        ReceiptListActivity orders = invoiceListOfTen();
        RecyclerView list = orders.findViewById(R.id.rv_receipt_list);
        answer(RECORDS, "{\"code\":1,\"service_pay_record_list\":[{\"id\":11,\"total_price\":12000}]}");
        // The end is reached twice before the page's answer arrives, so a second request would
        // have asked for slide_count=2.
        scrollToTheEnd(list);
        scrollToTheEnd(list);
        await("the next page", () -> list.getAdapter().getItemCount() > 10);
        settle();
        assertEquals("the eleventh order once", 11, list.getAdapter().getItemCount());
        // No request for slide_count=2 means the second reach of the end did not move on to a
        // further page.
        assertTrue("no page skipped", backend.requests().stream().noneMatch(r -> r.url().contains("slide_count=2")));
    }

    @Test
    public void aFailedOrEmptyNextPageKeepsTheOrdersShown() throws IOException {
        ReceiptListActivity orders = invoiceListOfTen();
        RecyclerView list = orders.findViewById(R.id.rv_receipt_list);
        // The reply file is edited directly, so the next page first fails and then comes back
        // empty.
        Path records = new File(backend.dataDir(), RECORDS).toPath();
        Files.delete(records); // the stand-in answers 404
        scrollToTheEnd(list);
        await("the network error", () -> ToastUtil.ERROR_MESSAGE.equals(lastToast()));
        assertTrue("the orders stay shown after the error", list.isShown());
        Files.write(records, "{\"code\":1,\"service_pay_record_list\":[]}".getBytes(StandardCharsets.UTF_8));
        scrollToTheEnd(list);
        // Two requests with slide_count=1 show that the failed page is asked for again rather than
        // skipped.
        await("the same page asked again", () -> backend.requests().stream().filter(r -> r.url().contains("slide_count=1")).count() == 2);
        settle();
        assertTrue("the orders stay shown after an empty page", list.isShown());
    }
}
