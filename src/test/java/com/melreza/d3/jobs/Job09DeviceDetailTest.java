/*
 * Follows a device from a pushed alarm to its detail page under the "t09" data. An alarm pushed
 * over the IM connection becomes a home row with exactly one entry per device; tapping it asks for
 * that device's messages and then starts CeShiActivity. FacilityParticularActivity loads a web
 * page of live values for type 1, but for type 27 fetches details from a separate endpoint and
 * shows them as text. For a circuit breaker it shows the technical leader's number, and tapping
 * that row dials it.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.CeShiActivity;
import com.melreza.d3.activity.FacilityParticularActivity;
import com.melreza.d3.activity.MainHostActivity;
import com.melreza.d3.adapter.SwipeAdapter;
import com.melreza.d3.net.db.MsgList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import MelrezaProto.Melreza;

public class Job09DeviceDetailTest extends JobTestBase {

    @Override
    protected String data() {
        return "job09";
    }

    @Test
    public void pushedAlarmShowsOnHomeAndTheDeviceOpens() {
        loggedIn("t09");
        MainHostActivity main = open(MainHostActivity.class);
        connectIm();
        // Push type 2009 carries an alarm for device …031, which is shown on the home list with
        // its nickname and content.
        backend.push(2009, Melreza.Alarm_s.newBuilder().setUId("860100000000031").setNickname("3号配电箱")
                .setTime("2024-06-03 10:00:00").setEventContent("A相温度 65℃").setDeviceType(1).setId(7001).setLevel(1).build());
        await("the alarmed device's row", () -> shows(main, "3号配电箱") && shows(main, "A相温度 65℃"));
        ListView rows = main.findViewById(R.id.mListView);
        List<MsgList> listed = ((SwipeAdapter) rows.getAdapter()).getLists();
        await("the pushed row itself", () -> listed.stream().anyMatch(row -> row.getId() == null)); // after the reload from the store
        // The pushed alarm and the stored row for the same device collapse into exactly one row.
        assertEquals(1, listed.stream().filter(row -> "860100000000031".equals(row.getS_Id())).count());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // Tapping the row asks for that device's messages by u_id before any screen starts.
        assertTrue(request("get-messages").url().contains("u_id=860100000000031"));
        await("the device's page", () -> CeShiActivity.class.getName().equals(nextScreen(main)));

        Intent detail = new Intent().putExtra("id", "860100000000031").putExtra("name", "3号配电箱").putExtra("type", 1);
        FacilityParticularActivity page = open(FacilityParticularActivity.class, detail);
        // A type 1 device's page asks for monitor-detail-web and loads the answer into
        // history_web.
        request("monitor-detail-web");
        WebView web = page.findViewById(R.id.history_web);
        await("the live values page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("A相温度 65℃"));
        // The editable name and install-location views stay hidden on the live-values page.
        assertFalse(page.findViewById(R.id.et_name).isShown() || page.findViewById(R.id.tv_install_location1).isShown());

        // an other device (an extinguisher, type 27) shows its details instead
        Intent extinguisher = new Intent().putExtra("id", "E1").putExtra("name", "1号灭火器").putExtra("type", 27);
        FacilityParticularActivity other = open(FacilityParticularActivity.class, extinguisher);
        // Types 27 and 28 use their own detail endpoint, queried with the id extra as u_id.
        assertTrue(request("monitor-detail-for-device-type-27-28").url().contains("u_id=E1"));
        await("the device's details", () -> shows(other, "1号灭火器") && shows(other, "消防器材厂"));
        assertTrue(shows(other, "单位地址") && shows(other, "门口左侧"));
    }

    @Test
    public void theTechnicalLeadersRowDialsTheLeadersNumber() {
        loggedIn("t09");
        Intent breaker = new Intent().putExtra("id", "860100000000029").putExtra("name", "1号断路器")
                .putExtra("type", FacilityParticularActivity.CIRCUIT_BREAKER_DEVICE_TYPE);
        FacilityParticularActivity page = open(FacilityParticularActivity.class, breaker);
        await("the technical leader", () -> shows(page, "李工(13900000001)"));
        click(page, R.id.rl_circuit_breaker_technology_leader_phone);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The dial intent carries the number from the label as a tel: URI.
        assertEquals("tel:13900000001", dial.getDataString());
    }
}
