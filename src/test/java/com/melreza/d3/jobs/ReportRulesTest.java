/*
 * Checks three report screens with job16 data. A unit user's report form loads its unit's name and
 * a web report for the first of last month. An offline unit with a shortened name opens its
 * devices. The install count is taken for the user's top region, and its total and town picker
 * hide for a town user with nothing installed.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.InstallStatsActivity;
import com.melreza.d3.activity.journaling.ChangerReportFormActivity;
import com.melreza.d3.activity.offline.OfflineStatisticsActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ReportRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job16";
    }

    @Test
    public void aUnitUsersReportFormShowsItsOwnUnitForLastMonth() {
        loggedIn("t16");
        ChangerReportFormActivity form = open(ChangerReportFormActivity.class);
        request("unit-detail");
        await("the unit's name", () -> shows(form, "North Plant"));
        // The region row is hidden for this unit user.
        assertFalse(form.findViewById(R.id.tv_town).isShown()); // the region picker row hides with its pickers
        WebView report = form.findViewById(R.id.wv_webview);
        // Last month is computed as the screen should compute it; Calendar.add rolls January back
        // to December of the year before.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        String url = shadowOf(report).getLastLoadedUrl();
        // The URL must carry the token, unitId 3 and type 1, then the date as yyyy/MM of last
        // month with day 01, followed by the name.
        assertTrue(url, url.contains("token=t16") && url.contains("&unitId=3&type=1&date="
                + new SimpleDateFormat("yyyy/MM").format(lastMonth.getTime()) + "/01&name="));
    }

    @Test
    public void anOfflineUnitBelowTheSecondLevelOpensItsDevicesUnderItsShortenedName() {
        loggedIn("t16");
        OfflineStatisticsActivity offline = open(OfflineStatisticsActivity.class);
        // Long unit names are shown cut short and ending in " ...".
        await("the units", () -> shows(offline, "Riverside ..."));
        tapText(offline, "Riverside ...");
        // Tapping the unit asks for its devices with unit_id 9 and unit_level 3.
        assertTrue(request("get-units-and-monitors-by-unit-id-in-offline").url().endsWith("?unit_id=9&unit_level=3"));
        await("the devices", () -> shows(offline, "Breaker A"));
        // The title keeps the shortened name rather than the full one.
        assertEquals("Riverside ...", ((TextView) offline.findViewById(R.id.tv_offline_title)).getText().toString());
    }

    @Test
    public void installationsAreCountedForTheUsersTopRegion() throws Exception {
        loggedIn("t16");
        InstallStatsActivity stats = open(InstallStatsActivity.class);
        // The count is asked for region_id 1, the user's top region in this data.
        assertTrue(request("get-monitor-count-by-region-id").url().contains("region_id=1&"));
        // "8" is the total for that region.
        await("the total", () -> shows(stats, "8"));
        assertTrue(stats.findViewById(R.id.tv_shi).isShown());

        // A town user with nothing installed: the picker row and the total hide with their views.
        answer("api/v3650/top-region.json", "{\"code\":1,\"top_region\":{\"id\":7,\"level\":4,\"name\":\"Town\"}}");
        // Both answers are replaced before the second screen opens, so only that screen sees the
        // level-4 region and the empty count list.
        answer("api/v3650/get-monitor-count-by-region-id.json", "{\"code\":1,\"device_type_and_monitor_count\":[]}");
        InstallStatsActivity town = open(InstallStatsActivity.class);
        await("the town's empty count", () -> !town.findViewById(R.id.tv_sum).isShown());
        assertFalse(town.findViewById(R.id.tv_town).isShown());
    }
}
