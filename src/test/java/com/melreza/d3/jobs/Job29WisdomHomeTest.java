package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentTabHost;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.RealTabHost;
import com.melreza.d3.wisdomopen.activity.ControlRecordActivity;
import com.melreza.d3.wisdomopen.activity.MyElectricActivity;
import com.melreza.d3.wisdomopen.activity.WisdomMainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class Job29WisdomHomeTest extends JobTestBase {

    @Override
    protected String data() {
        return "job29";
    }

    @Test
    public void homeListsBoxesAndDevicesAndItsTabsLeadOn() {
        loggedIn("t29");
        WisdomMainActivity main = open(WisdomMainActivity.class);
        FragmentTabHost tabs = main.findViewById(R.id.fth_main_tab);
        TextView alarms = tabs.getTabWidget().getChildTabViewAt(3).findViewById(R.id.unread_msg_number);
        await("unread count on the alarm tab", () -> "3".contentEquals(alarms.getText()));
        await("box titles", () -> shows(main, "一楼电箱(2)") && shows(main, "车间电箱(1)"));
        await("devices of the first box", () -> shows(main, "照明") && shows(main, "离线"));
        assertEquals("t29", request("get-monitors-by-dtu").token());

        tabs.setCurrentTab(1);
        await("the timed tasks tab", () -> shows(main, "夜间断电"));
        tabs.setCurrentTab(2);
        await("the feature grid", () -> shows(main, "我的电器"));
        tapText(main, "我的电器");
        assertEquals(MyElectricActivity.class.getName(), nextScreen(main));

        tabs.setCurrentTab(3);
        await("the alarm tab", () -> shows(main, "漏电报警"));
        ListView alarmRows = main.findViewById(R.id.emergency_list);
        alarmRows.performItemClick(alarmRows.getChildAt(0), 0, 0);
        assertEquals("{\"u_id\":\"M1\"}", posted("read-message").body());
        assertEquals(ControlRecordActivity.class.getName(), nextScreen(main));
    }
}
