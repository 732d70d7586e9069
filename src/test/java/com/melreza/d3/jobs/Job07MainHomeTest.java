/*
 * Checks the main host's tabs after a "t07" login. The home tab lists devices from the client
 * messages and marks unread messages on its tab. The feature tab builds an eight-cell grid from
 * get-permissions, where a cell opens its screen and an unread fire alarm raises dots on the cell
 * and the tab. The more tab hides the paid-service entries. A second test serves a permission
 * answer with no list and expects an empty grid.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.MainHostActivity;
import com.melreza.d3.activity.journaling.ChangerReportFormActivity;

import org.junit.Test;

import java.io.IOException;

public class Job07MainHomeTest extends JobTestBase {

    @Override
    protected String data() {
        return "job07";
    }

    @Test
    public void homeListsTheDevicesAndItsGridOpensAFeature() {
        loggedIn("t07");
        MainHostActivity main = open(MainHostActivity.class);
        // A connectivity broadcast is sent before waiting for get-client-messages, which fills the
        // home list.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        request("get-client-messages");
        await("the device rows", () -> shows(main, "2号配电箱") && shows(main, "1号配电箱"));
        View messageTab = main.getmTabHost().getTabWidget().getChildTabViewAt(0);
        // Tab 0's badge shows the unread message count from the served data, here "1".
        assertEquals("1", ((TextView) messageTab.findViewById(R.id.unread_msg_number)).getText().toString());

        // Tab index 2 holds the feature grid, which is built only after get-permissions answers.
        main.getmTabHost().setCurrentTab(2);
        request("get-permissions");
        GridView grid = main.findViewById(R.id.gv_layout);
        await("the feature grid", () -> grid.getChildCount() == 8);
        View fire = grid.getChildAt(7);
        assertEquals("火警119", ((TextView) fire.findViewById(R.id.tv_tabs)).getText().toString());
        assertTrue(fire.findViewById(R.id.iv_normal_point).isShown()); // an unread fire alarm, like the tab's dot
        // The unread fire alarm shows a dot on tab 2 but none on tab 1.
        assertTrue(main.getmTabHost().getTabWidget().getChildTabViewAt(2).findViewById(R.id.tv_normal_point).isShown());
        assertFalse(main.getmTabHost().getTabWidget().getChildTabViewAt(1).findViewById(R.id.tv_normal_point).isShown());
        View report = grid.getChildAt(1);
        assertEquals("报表", ((TextView) report.findViewById(R.id.tv_tabs)).getText().toString());
        report.findViewById(R.id.rl_layout).performClick();
        assertEquals(ChangerReportFormActivity.class.getName(), nextScreen(main));
        assertTrue(shows(main, "设备维护"));

        main.getmTabHost().setCurrentTab(4);
        await("the 更多 tab", () -> shows(main, "修改密码"));
        // With service_pay_display false in the served data, none of the three paid-service
        // entries may appear.
        assertFalse("service_pay_display is false", shows(main, "订单中心") || shows(main, "发票抬头") || shows(main, "开票历史"));
    }

    @Test
    public void theFeatureTabStaysUpWhenTheServerSendsNoPermissionList() throws IOException {
        // Code 1 without a permission list must not break the tab; the answer is set before login
        // so the first request gets it.
        answer("api/v3650/get-permissions.json", "{\"code\":1}");
        loggedIn("t07");
        MainHostActivity main = open(MainHostActivity.class);
        main.getmTabHost().setCurrentTab(2);
        request("get-permissions");
        long asked = System.nanoTime();
        // Nothing visible signals that this answer was handled, so the test waits half a second
        // and then expects an empty grid.
        await("the answer", () -> System.nanoTime() - asked > 500_000_000L);
        assertEquals(0, ((GridView) main.findViewById(R.id.gv_layout)).getChildCount());
    }
}
