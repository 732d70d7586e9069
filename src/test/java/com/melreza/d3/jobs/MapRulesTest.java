/*
 * Checks that the device map screen's type filter narrows both the map markers and the device list
 * below it. The test stores a map result of two devices with different device_type values, grants
 * fine location and opens the screen, expecting one overlay per device. It then opens the filter
 * popup and picks an entry. Finally it waits until one overlay remains and the list's first row is
 * the type-21 device.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.EquipmentLoctionActivity;
import com.melreza.d3.entity.MonitorEntitys;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MapRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job14";
    }

    @Test
    public void theTypeFilterLeavesOnlyThatTypesDevices() {
        loggedIn("t14");
        // The permission is granted before the screen opens, so the activity starts with it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The two devices differ in name, position and device_type (1 and 21), so the rows left
        // after filtering show which type was kept.
        ShareUtils.setEmpMapResult("[{\"u_id\":\"U1\",\"name\":\"Breaker A\",\"latitude\":\"30.5\",\"longitude\":\"114.3\",\"state\":\"0\",\"online\":1,\"device_type\":1},"
                + "{\"u_id\":\"U2\",\"name\":\"Heat pin\",\"latitude\":\"30.6\",\"longitude\":\"114.4\",\"state\":\"0\",\"online\":1,\"device_type\":21}]");
        EquipmentLoctionActivity devices = open(EquipmentLoctionActivity.class);
        BaiduMap map = ((MapView) devices.findViewById(R.id.map)).getMap();
        // Two overlays, one for each stored device.
        assertEquals(2, map.getOverlays().size());

        click(devices, R.id.tv_ringht);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView types = popup.getContentView().findViewById(R.id.lv_list);
        // In this data, item 1 of the type list is the entry that keeps only the type-21 device,
        // as the check of U2 below expects.
        shadowOf(types).performItemClick(1);
        // The overlay count is polled rather than asserted at once, so the check holds whenever
        // the redraw lands.
        await("the filtered map", () -> map.getOverlays().size() == 1);
        ListView rows = devices.findViewById(R.id.lv_map);
        assertEquals("U2", ((MonitorEntitys) rows.getAdapter().getItem(0)).u_id);
    }
}
