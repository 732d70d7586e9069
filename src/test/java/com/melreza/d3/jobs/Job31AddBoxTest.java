/*
 * Covers the breaker-box set-up flow against the job31 fixtures. A box number is entered by hand
 * on the scan screen and then named, and a device is added to the box from a scan result. The list
 * of the user's boxes is then used to rename a box, open its devices and edit one device's info.
 * The last test checks that the list reloads on resume when the server no longer returns the box.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.wisdomopen.activity.AddElectricBoxActivity;
import com.melreza.d3.wisdomopen.activity.MyElectricActivity;
import com.melreza.d3.wisdomopen.activity.MyElectricDeviceActivity;
import com.melreza.d3.wisdomopen.activity.WisdomModifyInfoActivity;
import com.melreza.d3.wisdomopen.activity.ScanAddDeviceActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

public class Job31AddBoxTest extends JobTestBase {

    @Override
    protected String data() {
        return "job31";
    }

    /** Types into the edit dialog on top and confirms it. */
    private static void enterInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_psd)).setText(text);
        dialog.findViewById(R.id.btn_pos).performClick();
    }

    @Test
    public void aBoxEnteredByNumberIsAddedAndGetsADevice() {
        loggedIn("t31");
        // Granting the camera permission up front keeps the scan screen from stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanAddDeviceActivity scan = open(ScanAddDeviceActivity.class);
        // Ten seconds of main-looper time pass here so the screen's delayed work has run before
        // the latest dialog is typed into.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        enterInDialog("1001");
        // Only 1001 is typed, yet DX1001 is posted, so the screen adds the DX prefix before
        // checking the number.
        assertEquals("{\"dtu_sn\":\"DX1001\"}", posted("check-add-dtu").body());
        // The dialog that follows is told apart from the number dialog by its title, because both
        // use the same layout.
        await("the box name dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString().equals("请设置电箱名称"));
        enterInDialog("客厅电箱");
        assertEquals("{\"dtu_sn\":\"DX1001\",\"dtu_name\":\"客厅电箱\"}", posted("/add-dtu").body());
        await("the box screen", () -> nextScreen(scan) != null);
        assertEquals("增加电箱成功", lastToast());

        // The box screen is opened with the number and name that the scan step produced.
        Intent next = new Intent().putExtra("codeString", "DX1001").putExtra("dtuName", "客厅电箱");
        AddElectricBoxActivity box = open(AddElectricBoxActivity.class, next);
        assertTrue(shows(box, "客厅电箱"));
        click(box, R.id.ll_add_device);
        Intent scanDevice = shadowOf(box).getNextStartedActivityForResult().intent;
        // The device scan is started for a result with type 1.
        assertEquals(1, scanDevice.getIntExtra("type", -1));
        // Result code 100 with codeString M9 plays the part of a scanned device code.
        shadowOf(box).receiveResult(scanDevice, 100, new Intent().putExtra("codeString", "M9"));
        enterInDialog("冰箱");
        // The device goes in at index 1 together with the box number carried over from the intent
        // and the name typed into the dialog.
        assertEquals("{\"u_id\":\"M9\",\"dtu_sn\":\"DX1001\",\"index\":1,\"monitor_name\":\"冰箱\"}", posted("/add-monitor").body());
        // Next becomes usable only once a device has been added.
        await("the added device and Next enabled", () -> shows(box, "冰箱") && box.findViewById(R.id.bt_electric_next).isEnabled());
    }

    @Test
    public void myBoxesAreRenamedAndLeadToADeviceWhoseInfoIsEdited() {
        loggedIn("t31");
        MyElectricActivity boxes = open(MyElectricActivity.class);
        // Each row's label is the box name followed by its device count, for example 客厅电箱 with one
        // device.
        await("the boxes", () -> shows(boxes, "客厅电箱(1个设备)"));
        ((ListView) boxes.findViewById(R.id.my_electric_list)).getChildAt(0).findViewById(R.id.tv_rename).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_psd)).setText("书房电箱");
        // The confirm button here is found by its text, unlike the btn_pos that enterInDialog
        // clicks.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("{\"dtu_name\":\"书房电箱\",\"dtu_sn\":\"DX1001\"}", posted("edit-dtu-name").body());
        await("the new name", () -> shows(boxes, "书房电箱(1个设备)"));
        ((ListView) boxes.findViewById(R.id.my_electric_list)).getChildAt(0).findViewById(R.id.tv_watch_detail).performClick();
        Intent next = shadowOf(boxes).getNextStartedActivity();
        assertEquals("DX1001", next.getStringExtra("dtu_sn"));

        MyElectricDeviceActivity devices = open(MyElectricDeviceActivity.class, next);
        await("the devices", () -> shows(devices, "ID:M9"));
        // The empty-list text must not show alongside a loaded device.
        assertFalse("no 暂无设备 under the devices", shows(devices, "暂无设备"));
        ((ListView) devices.findViewById(R.id.sld_my_electric_device)).getChildAt(0).findViewById(R.id.tv_details).performClick();
        WisdomModifyInfoActivity info = open(WisdomModifyInfoActivity.class, shadowOf(devices).getNextStartedActivity());
        await("the device info", () -> "冰箱".contentEquals(((TextView) info.findViewById(R.id.et_equipment_name)).getText()));
        // Submit is pressed once before the name is changed; only the body checked after the edit
        // matters below.
        click(info, R.id.btn_conmit);
        type(info, R.id.et_equipment_name, "酒柜");
        click(info, R.id.btn_conmit);
        String sent = posted("update-monitor-info").body();
        // The location is sent as strings next to the new name; 31.2 and 121.4 match nothing typed
        // on screen, so they come from the loaded device info.
        assertTrue(sent, sent.contains("\"monitor_name\":\"酒柜\"") && sent.contains("\"latitude\":\"31.2\"") && sent.contains("\"longitude\":\"121.4\""));
        await("the info saved", () -> info.isFinishing());
        assertEquals("提交成功", lastToast());
    }

    @Test
    public void boxesRemovedElsewhereAreGoneWhenTheUserComesBack() throws IOException {
        loggedIn("t31");
        MyElectricActivity boxes = open(MyElectricActivity.class);
        await("the boxes", () -> shows(boxes, "客厅电箱(1个设备)"));
        // From now on the box list answers with an empty list, as if the box had been removed on
        // another device.
        answer("personal-api/v1100/get-dtues.json", "{\"code\":1,\"message\":\"\",\"dtues\":[]}");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(boxes);
        // Pausing and resuming makes the screen fetch its boxes again; without that reload the old
        // row would stay.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(boxes);
        await("only the empty view", () -> shows(boxes, "暂无电箱") && !shows(boxes, "客厅电箱(1个设备)"));
    }
}
