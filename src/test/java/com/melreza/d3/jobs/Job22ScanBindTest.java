package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.ScanningActivity;
import com.melreza.d3.activity.exhibition.exhibition2.BindingDeviceActivity;

import org.junit.Test;

public class Job22ScanBindTest extends JobTestBase {

    @Override
    protected String data() {
        return "job22";
    }

    @Test
    public void scansADeviceAtTheExhibitionAndBindsItToABooth() throws Exception {
        loggedIn("tk22");
        ScanningActivity scan = open(ScanningActivity.class, new Intent().putExtra("isExhibition", true));
        ScanInput.decoded(scan.getSupportFragmentManager(), "SN0001", BarcodeFormat.QR_CODE);
        assertTrue(request("scan-monitor-info-in-exhibition").url().endsWith("u_id=SN0001"));
        await("the bind screen", () -> shadowOf(scan).peekNextStartedActivity() != null);
        BindingDeviceActivity bind = open(BindingDeviceActivity.class, shadowOf(scan).getNextStartedActivity());
        await("the device", () -> shows(bind, "63A"));
        click(bind, R.id.rl_exhibition_info);
        await("the exhibitions", () -> shows(bind, "Spring Expo"));
        tapText(bind, "Spring Expo");
        click(bind, R.id.tv_right);
        click(bind, R.id.rl_pavilion_number);
        await("the hall picker", () -> shows(bind, "确定"));
        tapText(bind, "确定");
        type(bind, R.id.et_booth_number, "B12");
        click(bind, R.id.btn_submit);
        assertEquals("unit_name=&sn_num=SN0001&booth_code=B12&hall_id=4&is_multi_volt=1&electricity_type=1",
                request("save-exhibition").body());
        // the scan screen's permission notice uses the same dialog layout and stays open below
        dialogSaying("是否继续绑定设备").findViewById(R.id.alert_btn_neg).performClick();
        assertTrue(bind.isFinishing());
    }
}
