/*
 * Checks the electric-box adding flows under the job31 data: the scanned-code path, the device
 * info editor and the company box naming step. sent() looks through every request the backend
 * recorded. enterInDialog() fills the et_psd field of whichever dialog is latest and presses its
 * btn_pos, so each call acts on the dialog the previous step opened.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.wisdomopen.activity.AddCompanyElectricBoxActivity;
import com.melreza.d3.wisdomopen.activity.ScanAddDeviceActivity;
import com.melreza.d3.wisdomopen.activity.WisdomModifyInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class WisdomBoxRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job31";
    }

    private boolean sent(String pathSuffix) {
        return backend.requests().stream().anyMatch(r -> r.path().endsWith(pathSuffix));
    }

    private static void enterInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_psd)).setText(text);
        dialog.findViewById(R.id.btn_pos).performClick();
    }

    @Test
    public void aBoxNeedsANumberAndAName() {
        loggedIn("t31");
        // Grants the camera permission before the scan screen opens, then lets ten seconds of
        // main-looper time pass before the number dialog is filled in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open(ScanAddDeviceActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        enterInDialog("");
        assertEquals("编号不能为空", lastToast());
        enterInDialog("DX77");
        assertEquals("{\"dtu_sn\":\"DX77\"}", posted("check-add-dtu").body());
        await("the box name dialog", () -> ShadowDialog.getLatestDialog().isShowing()
                && "请设置电箱名称".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText()));
        enterInDialog("");
        assertEquals("电箱名称不能为空", lastToast());
        // The leading slash keeps the earlier check-add-dtu request from matching, so this proves
        // only that no add-dtu request went out.
        assertFalse(sent("/add-dtu"));
    }

    @Test
    public void deviceInfoWithoutBothCoordinatesIsNotSent() {
        loggedIn("t31");
        WisdomModifyInfoActivity info = open(WisdomModifyInfoActivity.class, new Intent().putExtra("UserCard", "M9"));
        await("the device info", () -> "31.2,121.4".contentEquals(((TextView) info.findViewById(R.id.et_equipment_coordinates)).getText()));
        click(info, R.id.btn_conmit);
        type(info, R.id.et_equipment_coordinates, "31.2");
        click(info, R.id.btn_conmit);
        assertEquals("坐标不正确", lastToast());
        // No update-monitor-info request is allowed across both commits: neither the one with the
        // loaded coordinates nor the one with a single number typed.
        assertFalse(sent("update-monitor-info"));
    }

    @Test
    public void aCompanyBoxGoesOnOnlyOnceItHasAName() {
        loggedIn("t31");
        AddCompanyElectricBoxActivity box = open(AddCompanyElectricBoxActivity.class, new Intent().putExtra("codeString", "DX88"));
        // Next stays off until the box has a name. The name dialog posts the name together with
        // the sn taken from the intent's codeString extra.
        assertFalse(box.findViewById(R.id.bt_electric_next).isEnabled());
        click(box, R.id.tv_electric_name);
        enterInDialog("车间电箱");
        assertEquals("{\"dtu_name\":\"车间电箱\",\"dtu_sn\":\"DX88\"}", posted("edit-dtu-name").body());
        await("the name and Next", () -> shows(box, "车间电箱") && box.findViewById(R.id.bt_electric_next).isEnabled());
    }
}
