/*
 * Robolectric tests cover what follows a scan, with ScanInput.decoded passing a decoded code to
 * the scanning screen through its fragment manager. In exhibition mode, a device serial leads to
 * the binding screen. There an exhibition, hall and booth are chosen, and the save-exhibition form
 * body is checked. Without that extra, a QR code of no known device opens the equipment entry
 * form. Its picture is uploaded with a Qiniu token, saved under the data directory and sent as
 * headpic in create-equipment, and then the code is bound with bind-a.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.ScanningActivity;
import com.melreza.d3.activity.ScanningWebActivity;
import com.melreza.d3.activity.exhibition.exhibition2.BindingDeviceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Job22ScanBindTest extends JobTestBase {

    @Override
    protected String data() {
        return "job22";
    }

    @Test
    public void scansADeviceAtTheExhibitionAndBindsItToABooth() throws Exception {
        loggedIn("tk22");
        // The isExhibition extra makes the scan look the code up through
        // scan-monitor-info-in-exhibition, whose url carries it as u_id.
        ScanningActivity scan = open(ScanningActivity.class, new Intent().putExtra("isExhibition", true));
        ScanInput.decoded(scan.getSupportFragmentManager(), "SN0001", BarcodeFormat.QR_CODE);
        assertTrue(request("scan-monitor-info-in-exhibition").url().endsWith("u_id=SN0001"));
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with getNextStartedActivity.
        await("the bind screen", () -> shadowOf(scan).peekNextStartedActivity() != null);
        BindingDeviceActivity bind = open(BindingDeviceActivity.class, shadowOf(scan).getNextStartedActivity());
        await("the device", () -> shows(bind, "63A"));
        click(bind, R.id.rl_exhibition_info);
        await("the exhibitions", () -> shows(bind, "Spring Expo"));
        tapText(bind, "Spring Expo");
        // tv_right closes the exhibition list after Spring Expo is tapped, before the hall row is
        // opened.
        click(bind, R.id.tv_right);
        click(bind, R.id.rl_pavilion_number);
        await("the hall picker", () -> shows(bind, "确定"));
        tapText(bind, "确定");
        type(bind, R.id.et_booth_number, "B12");
        click(bind, R.id.btn_submit);
        // The body is form-encoded rather than JSON: unit_name goes empty, hall_id 4 is what the
        // hall picker gave on 确定 without a change, and B12 was typed.
        assertEquals("unit_name=&sn_num=SN0001&booth_code=B12&hall_id=4&is_multi_volt=1&electricity_type=1",
                request("save-exhibition").body());
        // the scan screen's permission notice uses the same dialog layout and stays open below
        dialogSaying("是否继续绑定设备").findViewById(R.id.alert_btn_neg).performClick();
        assertTrue(bind.isFinishing());
    }

    @Test
    public void aQrCodeOfNoDeviceIsEnteredWithItsPictureAndBound() throws Exception {
        loggedIn("tk22");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The picture file is deleted first, so the decode below can only succeed on a copy
        // written during this test.
        File kept = new File(backend.dataDir(), "equipment_2001.jpg");
        kept.delete();
        ScanningActivity scan = open(ScanningActivity.class);
        ScanInput.decoded(scan.getSupportFragmentManager(), "QR02", BarcodeFormat.QR_CODE);
        await("the entry form", () -> shadowOf(scan).peekNextStartedActivity() != null);
        ScanningWebActivity form = open(ScanningWebActivity.class, shadowOf(scan).getNextStartedActivity());
        tapText(form, "上传图片");
        // 从相册中选择 (choose from album) leads to pickPicture, which returns a 40x30 picture to the
        // form.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择");
        pickPicture(form, 40, 30);
        assertEquals("tk22", request("get-qiniu-token").token());
        request("/equipment_2001.jpg");
        // A width of 40 matches the picture picked above, so the saved file is that picture.
        assertEquals(40, BitmapFactory.decodeFile(kept.getPath()).getWidth());
        type(form, R.id.et_equipment_name, "3号灭火器");
        type(form, R.id.et_department, "保卫科");
        type(form, R.id.et_euipment_location, "一楼东侧");
        type(form, R.id.et_product_factory, "消防器材厂");
        // The date picker is closed with tv_finish without a change, which is why product_datetime
        // is compared with today's yyyy-MM-dd.
        tapText(form, "选择生产日期");
        click(form, R.id.tv_finish);
        tapText(form, "设备类型");
        await("the device types", () -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "灭火器") != null);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "灭火器");
        click(form, R.id.tv_enter);
        String body = request("create-equipment").body();
        // headpic joins the CDN host with the same equipment_2001.jpg name the upload used, and
        // device_type 4 is the 灭火器 entry picked from the types dialog.
        assertTrue(body, body.contains("\"headpic\":\"http://cdn.equipment.example/equipment_2001.jpg\"")
                && body.contains("\"name\":\"3号灭火器\"") && body.contains("\"device_type\":4")
                && body.contains("\"product_datetime\":\"" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // The bind request pairs the scanned QR02 with EQ2001, the u_id given to the newly created
        // equipment.
        assertTrue(request("bind-a").url().endsWith("qr_code=QR02&u_id=EQ2001"));
        await("the form to close", form::isFinishing);
    }
}
