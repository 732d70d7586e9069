/*
 * Checks report screens against the "job16" data, logged in as t16. The first test loads the day
 * report into the pager's web view and asks for the month report on the month tab. The second
 * leaves an offline unit page while its answer is posted but not yet run, and checks the screen
 * keeps its first back stack entry.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.StatementActivity;
import com.melreza.d3.activity.offline.OfflineStatisticsActivity;

import org.junit.Test;

public class Job16ReportsTest extends JobTestBase {

    @Override
    protected String data() {
        return "job16";
    }

    @Test
    public void theDayReportShowsAndTheMonthTabAsksForTheMonthReport() {
        loggedIn("t16");
        StatementActivity reports = open(StatementActivity.class);
        // The day report is asked with type=d and the token t16.
        await("the day report's request", () -> asked("type=d"));
        assertEquals("t16", request("report").token());
        WebView day = reports.findViewById(R.id.vp_report).findViewById(R.id.wv_repost);
        await("the day report", () -> shadowOf(day).getLastLoadDataWithBaseURL() != null);
        // The HTML is loaded as data with a base URL, and its trailing newline is kept.
        assertEquals("<html><body>Fires this day: 0</body></html>\n", shadowOf(day).getLastLoadDataWithBaseURL().data);

        click(reports, R.id.rb_month_report);
        await("the month report's request", () -> asked("type=m"));
    }

    @Test
    public void leavingAnOfflineUnitPageBeforeItsAnswerIsHandledKeepsTheScreenRunning() throws Exception {
        loggedIn("t16");
        // One level-2 unit, Dock, with a count of 1, is the only row to tap.
        answer("api/v3650/get-regions-and-units-by-region-id-in-offline.json",
                "{\"code\":1,\"regions\":[],\"units\":[{\"unit_id\":8,\"unit_level\":2,\"unit_name\":\"Dock\",\"count\":1}]}");
        OfflineStatisticsActivity offline = open(OfflineStatisticsActivity.class);
        await("the units", () -> shows(offline, "Dock"));
        tapText(offline, "Dock");
        shadowOf(Looper.getMainLooper()).idle(); // the unit page opens and asks for its units
        // The loop waits up to five seconds for the main looper to get work, which is the answer
        // posted from another thread.
        for (long end = System.nanoTime() + 5_000_000_000L; shadowOf(Looper.getMainLooper()).isIdle() && System.nanoTime() < end; ) {
            Thread.sleep(10); // the answer is parsed and posted to the main thread, not yet run
        }
        offline.dialogs.cancel(); // back closes the dialog, back again leaves the unit page
        offline.getSupportFragmentManager().popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idle();
        // One entry still on the back stack shows the screen kept running after leaving the unit
        // page.
        assertEquals(1, offline.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * The URL must end with the query, so "type=d" matches only a report asked with type=d as its
     * whole query.
     */
    private boolean asked(String query) {
        return backend.requests().stream().anyMatch(r -> r.url().endsWith("report?" + query));
    }
}
