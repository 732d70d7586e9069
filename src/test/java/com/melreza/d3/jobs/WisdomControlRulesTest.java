/*
 * Tests control-record screens against the job30 data. An offline device must refuse a switch with
 * a toast and send nothing. Pulling to refresh a box's full record list must ask the server for
 * the next slide. sent() counts recorded requests by path suffix.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.wisdomopen.activity.AllControlRecordActivity;
import com.melreza.d3.wisdomopen.activity.ControlRecordActivity;

import org.junit.Test;

public class WisdomControlRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job30";
    }

    private long sent(String pathSuffix) {
        return backend.requests().stream().filter(r -> r.path().endsWith(pathSuffix)).count();
    }

    @Test
    public void anOfflineDeviceIsNotSwitched() {
        loggedIn("t30");
        // Opens with online set to 0 so the device counts as offline. The pager is then moved to
        // its second page before the records are awaited and the switch is tapped.
        ControlRecordActivity records = open(ControlRecordActivity.class, new Intent().putExtra("u_id", "M2").putExtra("online", 0));
        ((ViewPager) records.findViewById(R.id.vp_control_record_viewpager)).setCurrentItem(1);
        await("the control records", () -> shows(records, "远程分闸"));
        click(records, R.id.tv_switch_off);
        assertEquals("设备不在线，不进行任何操作", lastToast());
        assertEquals(0, sent("switch-monitor"));
        assertTrue(records.findViewById(R.id.tv_switch_on).isEnabled());
    }

    @Test
    public void pullingTheBoxRecordsAsksForTheNextSlide() {
        loggedIn("t30");
        AllControlRecordActivity records = open(AllControlRecordActivity.class, new Intent().putExtra("dtu_sn", "D100").putExtra("name", "一楼电箱"));
        assertTrue(request("get-entire-control-records").url().contains("slide_count=0"));
        await("the records", () -> shows(records, "合闸1") && shows(records, "一楼电箱"));
        // The first load asked for slide 0. After onRefresh the second request, the latest one
        // recorded, must ask for slide 1.
        records.onRefresh();
        await("a second slide", () -> sent("get-entire-control-records") == 2);
        assertTrue(backend.requests().get(backend.requests().size() - 1).url().contains("slide_count=1"));
    }
}
