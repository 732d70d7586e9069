/*
 * Walks the map screens against the "job14" data, logged in as t14 with fine location granted
 * first. A region's units are loaded by region id and marked on the map; choosing the unit posts
 * its id for its details and starts the device map. That map asks for the unit's monitors, marks
 * one and, from its label, starts the device detail with the monitor's id. The second test checks
 * a unit's row shows 正常 rather than 报警未处理.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.EnterpriseLocationActivity;
import com.melreza.d3.activity.EquipmentLoctionActivity;
import com.melreza.d3.activity.FacilityParticularActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class Job14MapsTest extends JobTestBase {

    @Override
    protected String data() {
        return "job14";
    }

    @Test
    public void aRegionsUnitsAreMarkedAndLeadToTheirDevicesOnTheMap() {
        loggedIn("t14");
        // Location permission is granted before the map screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The extras type 1 and regionId 12 make the screen ask for units with region_id=12.
        EnterpriseLocationActivity units = open(EnterpriseLocationActivity.class,
                new Intent().putExtra("type", 1).putExtra("regionId", "12"));
        assertTrue(request("get-units-by-region-id").url().contains("region_id=12"));
        BaiduMap unitMap = ((MapView) units.findViewById(R.id.map)).getMap();
        // One overlay on the map is the single unit's marker.
        await("the unit's marker", () -> unitMap.getOverlays().size() == 1);
        ListView rows = units.findViewById(R.id.lv_map);
        shadowOf(rows).performItemClick(0);
        tapText(units, "NorthPla...");
        // Tapping the shown label posts the unit's id, 3, for its details before the device map is
        // started.
        assertEquals("{\"unit_id\":3}", request("get-unit-detail-by-unit-id").body());
        // peek waits for the start without consuming it, so getNextStartedActivity can still read
        // it below.
        await("the device map", () -> shadowOf(units).peekNextStartedActivity() != null);
        Intent next = shadowOf(units).getNextStartedActivity();
        assertEquals(EquipmentLoctionActivity.class.getName(), next.getComponent().getClassName());

        EquipmentLoctionActivity devices = open(EquipmentLoctionActivity.class, next);
        assertTrue(request("get-monitors-by-unit-id").url().contains("unit_id=3"));
        BaiduMap deviceMap = ((MapView) devices.findViewById(R.id.map)).getMap();
        await("the device's marker", () -> deviceMap.getOverlays().size() == 1);
        // The first overlay is clicked as a marker to bring up the device's label.
        deviceMap.performMarkerClick((Marker) deviceMap.getOverlays().get(0));
        tapText(devices, "BreakerA");
        Intent detail = shadowOf(devices).getNextStartedActivity();
        assertEquals(FacilityParticularActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the monitor's id, U1, as its id extra.
        assertEquals("U1", detail.getStringExtra("id"));
    }

    @Test
    public void aUnitWithoutAnUnhandledAlarmIsListedAsNormal() {
        loggedIn("t14");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        EnterpriseLocationActivity units = open(EnterpriseLocationActivity.class,
                new Intent().putExtra("type", 1).putExtra("regionId", "12"));
        await("the unit's row", () -> shows(units, "North Plant"));
        assertTrue(shows(units, "正常"));
        assertFalse(shows(units, "报警未处理"));
    }
}
