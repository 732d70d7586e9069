package com.melreza.d3.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.JobTestBase;
import com.melreza.d3.PlainGif;
import com.melreza.d3.RealTabHost;
import com.melreza.d3.activity.*;
import com.melreza.d3.activity.area.*;
import com.melreza.d3.activity.threshold.HidePageActvity;
import com.melreza.d3.activity.threshold.activity.*;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;

@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class, PlainGif.class})
public class J2SmokeTmpTest extends JobTestBase {
    @Override protected String data() { return "job10"; }

    void tryOpen(Class<? extends Activity> c, Intent i) {
        try {
            Activity a = open(c, i);
            for (int k = 0; k < 10; k++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(100); }
            System.out.println("SMOKE " + c.getSimpleName() + " OK");
        } catch (Throwable t) {
            System.out.println("SMOKE " + c.getSimpleName() + " FAIL " + t);
            for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().startsWith("com.melreza")) { System.out.println("SMOKE    at " + e); }
            if (t.getCause() != null) System.out.println("SMOKE   cause " + t.getCause());
        }
    }

    @Test public void smoke() {
        loggedIn("tsm");
        Intent dev = new Intent().putExtra("id", "860100000000041").putExtra("name", "n").putExtra("type", 1).putExtra("u_id", "860100000000041").putExtra("UserCard", "860100000000041");
        tryOpen(EquipmentListActivity.class, new Intent());
        tryOpen(AreaDetailActivity.class, new Intent().putExtra("region_id", "5").putExtra("title", "区").putExtra("level", 3).putExtra("have_little_town_region", 0));
        tryOpen(SearchAreaActivity.class, new Intent().putExtra("regionIdStr", "5"));
        tryOpen(EquipmentDetail2Activity.class, new Intent().putExtra("title", "单位").putExtra("unit_id", 201).putExtra("have_group", false));
        tryOpen(EquipmentDetailActivity.class, new Intent().putExtra("title", "单位").putExtra("unit_id", 201));
        tryOpen(SearchAllEquipment2Activity.class, new Intent());
        tryOpen(EmergencyStairsInfoActivity.class, new Intent().putExtra("u_id", "860100000000041").putExtra("device_type", 27));
        tryOpen(ModifyLocationAcitvity.class, new Intent().putExtra("location", "121.47,31.23"));
        tryOpen(CompanyWisdomSetEmergencyThresholdActivity.class, new Intent().putExtra("uId", "860100000000041").putExtra("temp_warning_data", 60));
        tryOpen(HidePageActvity.class, dev);
        tryOpen(WaterChatActivity.class, dev);
        tryOpen(TuokouActivity.class, dev);
        tryOpen(DuoHuiLuZhiLuThresholdActivity.class, dev);
        tryOpen(DuoHuiLuZhuLuThresholdActivity.class, dev);
        ShareUtils.setUseradmin("2");
        tryOpen(MainHostActivity.class, new Intent());
    }

    @Test public void tabs() {
        loggedIn("tsm");
        MainHostActivity m = open(MainHostActivity.class);
        for (int t : new int[]{1, 3, 4, 0}) {
            try { m.getmTabHost().setCurrentTab(t); for (int k = 0; k < 5; k++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(100);} System.out.println("SMOKE tab " + t + " OK"); }
            catch (Throwable e) { System.out.println("SMOKE tab " + t + " FAIL " + e); for (StackTraceElement x : e.getStackTrace()) if (x.getClassName().startsWith("com.melreza")) System.out.println("SMOKE    at " + x); }
        }
    }
}
