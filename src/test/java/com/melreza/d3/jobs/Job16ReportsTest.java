package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.StatementActivity;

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
        await("the day report's request", () -> asked("type=d"));
        assertEquals("t16", request("report").token());
        WebView day = reports.findViewById(R.id.vp_report).findViewById(R.id.wv_repost);
        await("the day report", () -> shadowOf(day).getLastLoadDataWithBaseURL() != null);
        assertEquals("<html><body>Fires this day: 0</body></html>\n", shadowOf(day).getLastLoadDataWithBaseURL().data);

        click(reports, R.id.rb_month_report);
        await("the month report's request", () -> asked("type=m"));
    }

    private boolean asked(String query) {
        return backend.requests().stream().anyMatch(r -> r.url().endsWith("report?" + query));
    }
}
