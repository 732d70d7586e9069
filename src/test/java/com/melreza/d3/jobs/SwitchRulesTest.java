/*
 * Opens the breaker screen of one DTU for two fenzhi_type values. With type 22, all-open posts one
 * command for the DTU's serial and the breaker list is fetched again. With type 104, the all-open
 * and all-close buttons are hidden and only the in-order button shows.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.AirSwitchActivity;

import org.junit.Test;

/** Switching a DTU's breakers together (job 11). */
public class SwitchRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job11";
    }

    private AirSwitchActivity open(int branchType) {
        loggedIn("t11");
        // The u_id names the unit whose DTU is loaded; fenzhi_type selects which switching buttons
        // appear.
        Intent batch = new Intent().putExtra("u_id", "860100000000051").putExtra("fenzhi_type", branchType);
        AirSwitchActivity page = open(AirSwitchActivity.class, batch);
        await("the breakers", () -> shows(page, "2路空开"));
        return page;
    }

    @Test
    public void allOpenSwitchesTheDtuAtOnceAndReloadsItsBreakers() {
        AirSwitchActivity page = open(22);
        click(page, R.id.all_open);
        // The command names the DTU by serial, not by the unit id it was opened with;
        // switch_command 1 is open.
        assertEquals("{\"dtu_sn\":\"DTU-0051\",\"switch_command\":1}", request("switch-multi-monitor-by-dtu-at-same-time").body());
        // Two fetches are expected: the first at opening and a reload after the switch.
        await("the reload", () -> backend.requests().stream().filter(r -> r.path().endsWith("get-monitors-in-same-dtu-by-u-id")).count() == 2);
    }

    @Test
    public void companyBreakersSwitchOnlyInOrder() {
        AirSwitchActivity page = open(104);
        assertEquals(View.GONE, page.findViewById(R.id.all_open).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.all_close).getVisibility());
        // Only the in-order button is left for this type.
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_order_open).getVisibility());
    }
}
