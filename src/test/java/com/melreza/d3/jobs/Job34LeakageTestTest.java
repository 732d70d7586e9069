/*
 * Covers the leakage self-test screens against the job34 fixtures. The main screen shows the
 * monthly schedule and the time of the last test. Its second page starts a manual test and then
 * asks the server again for the last test time. The records screen lists past tests, and a second
 * test destroys that screen before its answer arrives.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.wisdomopen.activity.WisdomLeakageRecordActivity;
import com.melreza.d3.wisdomopen.activity.WisdomLeakageTestMainActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;



public class Job34LeakageTestTest extends JobTestBase {

    @Override
    protected String data() {
        return "job34";
    }

    @Test
    public void theMonthlyTaskShowsAManualTestRunsAndTheRecordsList() {
        loggedIn("t34");
        WisdomLeakageTestMainActivity main = open(WisdomLeakageTestMainActivity.class);
        // The schedule text is split across several views, so the day, the time with its leading
        // space and the on state are each checked separately.
        await("the monthly task", () -> shows(main, "每月5号") && shows(main, " 08:30") && shows(main, "开启"));
        await("the last test time", () -> shows(main, "上次自检时间:2024-05-01 10:00"));
        ((ViewPager) main.findViewById(R.id.vp_leakage_test)).setCurrentItem(1);
        click(main, R.id.ll_start);
        // The manual test is a POST even though it sends no checked body.
        assertEquals("POST", posted("self-check-leak-once").method());
        await("the test done", () -> shows(main, "操作完成"));
        // Start stays disabled once the test reports that it is done.
        assertFalse(main.findViewById(R.id.ll_start).isEnabled());
        // A count of 2 means the first load plus one more request after the manual test finished.
        await("the last time asked again", () -> backend.requests().stream().filter(r -> r.path().endsWith("get-self-check-last-datetime")).count() == 2);

        click(main, R.id.iv_control);
        Intent next = shadowOf(main).getNextStartedActivity();
        WisdomLeakageRecordActivity records = open(WisdomLeakageRecordActivity.class, next);
        // The record shows when it ran and that it was an automatic run.
        await("the records", () -> shows(records, "2024-04-05 08:30") && shows(records, "自动"));
    }

    @Test
    public void leavingTheRecordsBeforeTheirAnswerDoesNotCrash() {
        loggedIn("t34");
        WisdomLeakageRecordActivity records = open(WisdomLeakageRecordActivity.class);
        // Destroying the screen while its records request is still pending.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(records);
        await("the request ended", () -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Any callback the late answer posted runs here against the destroyed screen; the test
        // passes if nothing throws.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
