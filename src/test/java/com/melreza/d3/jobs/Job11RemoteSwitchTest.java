/*
 * Drives the device chat, the breaker batch page and the leakage self-test screens against the
 * "job11" data, all as the user logged in with token t11. The chat tests open the main host and
 * connect IM before opening the chat, so that screen runs with a live IM connection. The first
 * test follows one device from a message's explanation to a multi-breaker switch command, and an
 * answer pushed back for the second breaker. The self-test tests check the manual test's request,
 * its empty-answer path and the day picker. The last test checks that a command's ten-second lock
 * on the chat's controls lifts.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.AirSwitchActivity;
import com.melreza.d3.activity.CeShiActivity;
import com.melreza.d3.activity.MainHostActivity;
import com.melreza.d3.activity.leakage_self.LeakageTestMainActivity;
import com.melreza.d3.util.ToastUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import MelrezaProto.Melreza;

public class Job11RemoteSwitchTest extends JobTestBase {

    @Override
    protected String data() {
        return "job11";
    }

    @Test
    public void explainsAMessageThenSwitchesTheDtuInOrder() {
        loggedIn("t11");
        open(MainHostActivity.class); // turns the push on, whose client id the IM login carries
        connectIm();
        // The extras pick the variant: with type 35 and fenzhi_type 22 the chat shows the batch
        // button kk_btn_batch and hides btn_z, as the asserts below check.
        Intent device = new Intent().putExtra("id", "860100000000051").putExtra("name", "1路空开").putExtra("type", 35).putExtra("fenzhi_type", 22);
        CeShiActivity chat = open(CeShiActivity.class, device);
        await("the device's messages", () -> shows(chat, "1路空开 已合闸"));
        assertTrue(chat.findViewById(R.id.kk_btn_batch).isShown());
        assertFalse("another variant's button", chat.findViewById(R.id.btn_z).isShown());
        assertFalse("selection mode only", chat.findViewById(R.id.tv_enter).isShown());
        assertFalse("selection bar until selection mode", chat.findViewById(R.id.rl_message_bottom).isShown());
        assertFalse(chat.findViewById(R.id.btn_all_click).isShown());
        // A long click on the message text opens a popup; it is fetched as the application's
        // latest popup window, not through the chat.
        findText(chat.getWindow().getDecorView(), "1路空开 已合闸").performLongClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_explain).performClick();
        // Explaining message 9001 asks the instruction endpoint with both the message id and the
        // device id as u_id.
        assertTrue(request("instruction").url().endsWith("msg_id=9001&u_id=860100000000051"));
        await("the instruction", () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && findText(d.getWindow().getDecorView(), "短信 KK#ON 合闸") != null));
        click(chat, R.id.kk_btn_batch);
        // This started intent is kept and reused below to open the batch page with the same extras
        // the chat passed.
        Intent batch = shadowOf(chat).getNextStartedActivity();
        assertEquals(AirSwitchActivity.class.getName(), batch.getComponent().getClassName());
        // The toast announces a ten-second lock, and the same button is disabled straight away.
        click(chat, R.id.kk_btn_check); // a command fades the screen's controls until its answer
        assertEquals("10秒后方可再次操作", lastToast());
        assertFalse(chat.findViewById(R.id.kk_btn_check).isEnabled());
        // The loop climbs from the text view to the first ancestor that holds an iv_handle, which
        // is that message's row, so the click hits the alarm's own icon.
        View alarm = findText(chat.getWindow().getDecorView(), "1路空开 漏电报警");
        while (alarm.findViewById(R.id.iv_handle) == null) {
            alarm = (View) alarm.getParent();
        }
        alarm.findViewById(R.id.iv_handle).performClick(); // an unhandled alarm's icon starts selection mode
        assertTrue(chat.findViewById(R.id.rl_message_bottom).isShown());
        assertTrue(chat.findViewById(R.id.tv_alarm_select).isShown());
        // In selection mode ll_ll is hidden as INVISIBLE, not GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, chat.findViewById(R.id.ll_ll).getVisibility());

        AirSwitchActivity page = open(AirSwitchActivity.class, batch);
        request("get-monitors-in-same-dtu-by-u-id");
        await("the breakers", () -> shows(page, "1路空开") && shows(page, "2路空开"));
        click(page, R.id.btn_order_open);
        // Opening the order posts the DTU serial with switch_command 1 for every breaker on it at
        // once.
        assertEquals("{\"dtu_sn\":\"DTU-0051\",\"switch_command\":1}", request("switch-multi-monitor-by-dtu").body());
        assertFalse(page.findViewById(R.id.btn_order_close).isEnabled());
        // Message type 2023 reports one breaker in the sequence, here the second one (…052), as
        // switched on.
        backend.push(2023, Melreza.Dtu_control_back_in_sequence.newBuilder().setUId("860100000000052").setSwitchCommand(1).build());
        TextView second = ((ListView) page.findViewById(R.id.listview)).getChildAt(1).findViewById(R.id.tv_device_switch);
        // Right after the push the row still reads 关; the answer reaches the list only once the
        // main thread runs it, so the await below waits for 开.
        assertEquals("关", second.getText().toString());
        await("the second breaker's answer", () -> "开".equals(second.getText().toString()));
    }

    @Test
    public void manualLeakageSelfTestRunsAndRefreshesTheLastTime() {
        loggedIn("t11");
        LeakageTestMainActivity page = open(LeakageTestMainActivity.class);
        await("the last self-test", () -> shows(page, "上次自检时间:2024-06-01 09:00"));
        ((ViewPager) page.findViewById(R.id.vp_leakage_test)).setCurrentItem(1);
        click(page, R.id.ll_start);
        assertEquals("POST", request("self-check-leak-once").method());
        await("the finished test", () -> shows(page, "操作完成"));
        // Two requests for the last time are expected: one when the screen opens and one after the
        // test finishes.
        await("the refreshed last time", () -> backend.requests().stream().filter(r -> r.path().endsWith("get-self-check-last-datetime")).count() == 2);
    }

    @Test
    public void anEmptyAnswerToTheManualSelfTestEndsTheWait() throws Exception {
        loggedIn("t11");
        // The self-test endpoint's answer is set to an empty body before the screen opens, so the
        // click below gets it.
        answer("api/v3650/self-check-leak-once.json", "");
        LeakageTestMainActivity page = open(LeakageTestMainActivity.class);
        ((ViewPager) page.findViewById(R.id.vp_leakage_test)).setCurrentItem(1);
        click(page, R.id.ll_start);
        request("self-check-leak-once");
        // The wait ends when no dialog is left showing, and the failure shows the shared error
        // toast.
        await("the wait to end", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals(ToastUtil.ERROR_MESSAGE, lastToast());
    }

    @Test
    public void theDayPickerOpensOnTheLoadedTasksDay() {
        loggedIn("t11");
        LeakageTestMainActivity page = open(LeakageTestMainActivity.class);
        await("the loaded task", () -> shows(page, "每月30号"));
        click(page, R.id.ll_date);
        // Finishing the picker without touching it must keep the loaded day, 30, not reset it.
        click(page, R.id.tv_finish);
        assertEquals("每月30号", ((TextView) page.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void aCommandsControlsComeBackAfterItsWait() {
        loggedIn("t11");
        open(MainHostActivity.class);
        connectIm();
        Intent device = new Intent().putExtra("id", "860100000000051").putExtra("name", "1路空开").putExtra("type", 35).putExtra("fenzhi_type", 22);
        CeShiActivity chat = open(CeShiActivity.class, device);
        await("the device's messages", () -> shows(chat, "1路空开 已合闸"));
        click(chat, R.id.kk_btn_check);
        assertFalse(chat.findViewById(R.id.saite_buton).isEnabled());
        // Eleven seconds passes the ten-second lock; full alpha 255 means the faded controls are
        // back to normal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(chat.findViewById(R.id.kk_btn_check).isEnabled());
        assertTrue(chat.findViewById(R.id.saite_buton).isEnabled());
        assertEquals(255, chat.findViewById(R.id.ll_ll).getBackground().getAlpha());
    }
}
