/*
 * Drives the remote-control screens for a breaker box against canned answers from the test
 * backend, using a monitor M1 in box D100. One path runs from the details page to the alarm and
 * control records and then to a switch command, whose result arrives as an IM push rather than in
 * the HTTP answer. A second path sends ordered and simultaneous box commands and checks the button
 * lock that follows each one. The last two tests cover a failed pull-to-refresh and destroying the
 * screen while its command is still in flight.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.PlainGif;
import com.melreza.d3.R;
import com.melreza.d3.wisdomopen.activity.AllControlRecordActivity;
import com.melreza.d3.wisdomopen.activity.ControlRecordActivity;
import com.melreza.d3.wisdomopen.activity.DeviceDetailsActivity;
import com.melreza.d3.wisdomopen.activity.OnKeyControlActivity;
import com.melreza.d3.wisdomopen.activity.WisdomAirSwitchActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import MelrezaProto.Melreza;

/**
 * Robolectric instruments the GIF library's package so the PlainGif shadow can stand in for its
 * classes in these tests.
 */
@Config(shadows = PlainGif.class, instrumentedPackages = "pl.droidsonroids.gif")
public class Job30WisdomControlTest extends JobTestBase {

    /**
     * Picks the fixture set, job30, that the backend answers from for every test in this class.
     */
    @Override
    protected String data() {
        return "job30";
    }

    @Test
    public void deviceDetailsLeadToRecordsAndASwitchCommandWhoseAnswerIsPushed() {
        loggedIn("t30");
        // These are the extras the details screen reads; u_id M1 reappears below in the web URL
        // and in the switch command body.
        Intent details = new Intent().putExtra("dtu_sn", "D100").putExtra("dtuName", "一楼电箱")
                .putExtra("u_id", "M1").putExtra("online", 1);
        DeviceDetailsActivity device = open(DeviceDetailsActivity.class, details);
        // The history web view's URL is built from the u_id extra, so M1 ends up as the query
        // value.
        assertEquals("https://monitor.example/personal-api/v1100/monitor-detail?u_id=M1",
                shadowOf((WebView) device.findViewById(R.id.history_web)).getLastLoadedUrl());
        // File access in the web view must stay off for this page.
        assertFalse(((WebView) device.findViewById(R.id.history_web)).getSettings().getAllowFileAccess());
        click(device, R.id.iv_right);
        Intent next = shadowOf(device).getNextStartedActivity();
        assertEquals(ControlRecordActivity.class.getName(), next.getComponent().getClassName());

        ControlRecordActivity records = open(ControlRecordActivity.class, next);
        await("the alarm records", () -> shows(records, "漏电报警"));
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(records);
        host.callActivityOnResume(records); // back on the tab: it asks from the row it holds, not from 0
        await("the records asked for again", () -> backend.requests().stream().filter(r -> r.path().endsWith("get-alarm-messages"))
                .anyMatch(r -> r.url().contains("last_id=7")));
        ((ViewPager) records.findViewById(R.id.vp_control_record_viewpager)).setCurrentItem(1);
        await("the control records", () -> shows(records, "远程分闸"));
        // The IM socket has to be connected before the switch, or the push below has nowhere to
        // arrive.
        connectIm();
        click(records, R.id.tv_switch_on);
        // Switching on sends switch_command 1 with the device id taken from the records screen's
        // intent.
        assertEquals("{\"switch_command\":1,\"u_id\":\"M1\"}", posted("switch-monitor").body());
        // The HTTP answer does not carry the outcome: it reaches the open records page as a
        // PersonalControlMessage pushed under type 2025.
        backend.push(2025, Melreza.PersonalControlMessage.newBuilder().setUId("M1").setContent("合闸成功")
                .setNickname("值班员").setHappenedTime(1714525200).build());
        await("the pushed control answer", () -> shows(records, "合闸成功"));
    }

    @Test
    public void oneKeyControlSwitchesTheChosenBoxInOrderAndThenAllAtOnce() throws InterruptedException {
        loggedIn("t30");
        OnKeyControlActivity boxes = open(OnKeyControlActivity.class);
        await("the boxes", () -> shows(boxes, "一楼电箱"));
        tapText(boxes, "一楼电箱");
        Intent next = shadowOf(boxes).getNextStartedActivity();
        assertEquals(WisdomAirSwitchActivity.class.getName(), next.getComponent().getClassName());

        WisdomAirSwitchActivity box = open(WisdomAirSwitchActivity.class, next);
        await("the channels with their open state", () -> shows(box, "照明") && shows(box, "合闸"));
        // An ordered open of every channel in D100 sends switch_command 1 to the per-box endpoint.
        click(box, R.id.btn_order_open);
        assertEquals("{\"dtu_sn\":\"D100\",\"switch_command\":1}", posted("switch-multi-monitor-by-dtu").body());
        // After each command both buttons are disabled for a while; the close button is checked as
        // the sign of that lock.
        await("the buttons locked", () -> !box.findViewById(R.id.btn_order_close).isEnabled());
        Thread.sleep(2000); // the lock's Timer counts real time, and await gives up after 10 s
        await("the buttons back after 10 s", () -> box.findViewById(R.id.btn_order_close).isEnabled());
        // The toast that explains the lock is the last one shown once the buttons come back.
        assertEquals("10秒后方可再次操作", lastToast());
        click(box, R.id.all_close);
        // Closing all at once uses its own endpoint and sends switch_command 0.
        assertEquals("{\"dtu_sn\":\"D100\",\"switch_command\":0}", posted("switch-multi-monitor-by-dtu-at-same-time").body());
        await("the buttons locked", () -> !box.findViewById(R.id.all_open).isEnabled());
    }

    @Test
    public void aFailedPullStopsItsSpinnerAndTheNextPullAsksForTheSameSlide() throws IOException {
        loggedIn("t30");
        AllControlRecordActivity records = open(AllControlRecordActivity.class, new Intent().putExtra("dtu_sn", "D100").putExtra("name", "一楼电箱"));
        await("the records", () -> shows(records, "合闸1"));
        // The fixture for the slide request is read up front so it can be put back after the
        // failing pull.
        Path answer = new File(backend.dataDir(), "personal-api/v1100/get-entire-control-records.json").toPath();
        byte[] slide = Files.readAllBytes(answer);
        answer("personal-api/v1100/get-entire-control-records.json", "");
        Files.delete(answer); // the next pull gets no answer
        SwipeRefreshLayout pull = records.findViewById(R.id.srl_refresh);
        // The spinner is set by hand, as a swipe would, so the test can see the failure path turn
        // it off.
        pull.setRefreshing(true);
        records.onRefresh();
        await("the spinner stopped", () -> !pull.isRefreshing());
        Files.write(answer, slide);
        records.onRefresh();
        // Three requests are expected: the first load, the failed pull and this one.
        await("the records asked for again", () -> backend.requests().size() == 3);
        // The third request still asks for slide 1, which shows that the failed pull did not move
        // the slide count on.
        assertTrue(backend.requests().get(2).url().contains("slide_count=1"));
    }

    @Test
    public void leavingTheBoxBeforeItsCommandIsAcceptedDoesNotCrash() {
        loggedIn("t30");
        WisdomAirSwitchActivity box = open(WisdomAirSwitchActivity.class, new Intent().putExtra("dtu_sn", "D100"));
        await("the channels", () -> shows(box, "照明"));
        click(box, R.id.btn_order_open);
        // The screen is destroyed while the open command is still in flight.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(box);
        // The run is complete only once OkHttp has no running calls, which means the answer has
        // arrived after the destroy.
        await("the command accepted", () -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Draining the main looper runs any callback the answer posted against the destroyed
        // screen; the test passes if nothing throws.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
