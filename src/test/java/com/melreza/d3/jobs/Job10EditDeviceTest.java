/*
 * Covers editing a device's settings under the "t10" data. Tapping the name on the detail page
 * four times asks for the operation password; once the backend validates it, the page starts
 * MotifyEquipmentInfoActivity with the device id. That editor loads monitor-detail and submits
 * levels or coordinates. Other tests pick a point on ModifyLocationAcitvity and expect it back in
 * the editor, and check the collapsible parameter panels of devices with branch types 42 and 30.
 * openTheEditor and openTheMap must be called in that order, because the map is reached from an
 * editor already in edit mode.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.baidu.location.LocationClient;
import com.melreza.d3.activity.FacilityParticularActivity;
import com.melreza.d3.activity.ModifyLocationAcitvity;
import com.melreza.d3.activity.MotifyEquipmentInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendStandIn;

public class Job10EditDeviceTest extends JobTestBase {

    @Override
    protected String data() {
        return "job10";
    }

    @Test
    public void passwordOpensTheEditorWhichSubmitsAChangedWaterLevel() {
        loggedIn("t10");
        Intent device = new Intent().putExtra("id", "860100000000041").putExtra("name", "水箱液位").putExtra("type", 3);
        FacilityParticularActivity page = open(FacilityParticularActivity.class, device);
        // Four taps on the name open the password dialog; fewer show nothing to fill in.
        for (int i = 0; i < 4; i++) {
            click(page, R.id.tv_name);
        }
        Dialog password = ShadowDialog.getLatestDialog();
        editText(password.getWindow().getDecorView()).setText("123456");
        tapText(password.getWindow().getDecorView(), "确定");
        assertTrue(request("validate-operation-password").body().contains("123456"));
        // The editor is started only after validate-operation-password answers, so the test polls
        // for the started intent.
        Intent edit = awaitNext(page);
        assertEquals(MotifyEquipmentInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the device id as the string extra "UserCard".
        assertEquals("860100000000041", edit.getStringExtra("UserCard"));

        MotifyEquipmentInfoActivity editor = open(MotifyEquipmentInfoActivity.class, edit);
        request("monitor-detail");
        EditText high = editor.findViewById(R.id.et_high_water);
        // The stored high level 80 appears only after monitor-detail answers.
        await("the stored levels", () -> "80".equals(high.getText().toString()));
        assertTrue(high.isShown());
        high.setText("90");
        tapText(editor, "提交");
        // A one-element array lets the polling lambda keep the request it found.
        BackendStandIn.Request[] submit = new BackendStandIn.Request[1];
        await("the submit", () -> (submit[0] = backend.requests().stream()
                .filter(r -> "POST".equals(r.method()) && r.path().endsWith("water-level-value")).findFirst().orElse(null)) != null);
        // Only the high value changed; the low value 20 comes from the stored levels, and both are
        // sent as numbers.
        assertEquals("{\"u_id\":\"860100000000041\",\"high_value\":90,\"low_value\":20}", submit[0].body());
        await("the editor closes", editor::isFinishing);
        assertEquals("设置成功", lastToast());
    }

    @Test
    public void aPointPickedOnTheMapIsSubmittedAsTheDevicesCoordinates() {
        MotifyEquipmentInfoActivity editor = openTheEditor();
        TextView coordinates = editor.findViewById(R.id.et_equipment_coordinates);
        ModifyLocationAcitvity map = openTheMap(editor);
        click(map, R.id.tv_enter);
        // The editor shows coordinates as latitude,longitude, so the fix 31.3,121.5 reads
        // "31.3,121.5".
        await("the picked point", () -> "31.3,121.5".equals(coordinates.getText().toString()));
        // One second of idling lets pending work on the editor finish before the submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(editor, R.id.btn_conmit); // 提交
        String sent = request("monitor-gps-set").body();
        // The submit sends longitude and latitude as separate strings, 121.5 and 31.3, the reverse
        // of the shown order.
        assertTrue(sent, sent.contains("\"longitude\":\"121.5\"") && sent.contains("\"latitude\":\"31.3\""));
    }

    @Test
    public void aSearchedAddressIsThePointTakenWhenTheMapIsNotDragged() {
        MotifyEquipmentInfoActivity editor = openTheEditor();
        TextView coordinates = editor.findViewById(R.id.et_equipment_coordinates);
        ModifyLocationAcitvity map = openTheMap(editor);
        // The search key is typed as latitude,longitude; with no drag, confirming takes the
        // searched point instead of the phone's fix.
        type(map, R.id.et_search_key, "31.25,121.45");
        click(map, R.id.btn_search);
        click(map, R.id.tv_enter);
        await("the searched point", () -> "31.25,121.45".equals(coordinates.getText().toString()));
    }

    /** Device 41's editor in edit mode, its coordinates 31.23,121.47 shown. */
    private MotifyEquipmentInfoActivity openTheEditor() {
        // Needs the device's stored coordinates 31.23,121.47 from the served detail before
        // switching to edit mode.
        loggedIn("t10");
        Intent device = new Intent().putExtra("UserCard", "860100000000041").putExtra("device_type", 3);
        MotifyEquipmentInfoActivity editor = open(MotifyEquipmentInfoActivity.class, device);
        TextView coordinates = editor.findViewById(R.id.et_equipment_coordinates);
        await("the device's coordinates", () -> "31.23,121.47".equals(coordinates.getText().toString()));
        // In view mode this button switches the editor to edit mode; pressed again later, it
        // submits.
        click(editor, R.id.btn_conmit); // 编辑
        return editor;
    }

    /** Taps the editor's coordinates; the map opens with the phone's fix at 31.3,121.5. */
    private ModifyLocationAcitvity openTheMap(MotifyEquipmentInfoActivity editor) {
        // Tapping the shown coordinates starts the map screen only once the editor is in edit
        // mode.
        tapText(editor, "31.23,121.47");
        Intent pick = awaitNext(editor);
        assertEquals(ModifyLocationAcitvity.class.getName(), pick.getComponent().getClassName());
        // The location is set and permission granted before the map opens, so its first fix is
        // 31.3,121.5.
        LocationClient.setStandInLocation(31.3, 121.5);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ModifyLocationAcitvity map = open(ModifyLocationAcitvity.class, pick);
        // Idling the main looper lets the map handle that fix before the test acts on it.
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    @Test
    public void aDtuDevicesParametersShowOnlyAfterTheOperationPasswordUntilCollapsed() throws Exception {
        loggedIn("t10");
        // A DTU device (branch type 42): the backend answers its details for this test only.
        answer("api/v3650/monitor-detail.json", "{\"code\":1,\"monitor\":{\"u_id\":\"860100000000042\",\"name\":\"DTU\","
                + "\"branch_type\":42,\"qr_codes\":[]}}");
        MotifyEquipmentInfoActivity editor = open(MotifyEquipmentInfoActivity.class, new Intent().putExtra("UserCard", "860100000000042"));
        // The panel is inflated only after the detail answers, so the view is null until then.
        await("the dtu panel", () -> editor.findViewById(R.id.et_flow_dtu_a) != null);
        View flowA = editor.findViewById(R.id.et_flow_dtu_a);
        // The parameters stay hidden until the operation password has been entered.
        assertFalse(flowA.isShown() || editor.findViewById(R.id.tv_start_off_dtu).isShown());
        tapText(editor, "更多");
        Dialog password = ShadowDialog.getLatestDialog();
        editText(password.getWindow().getDecorView()).setText("123456");
        tapText(password.getWindow().getDecorView(), "确定");
        await("the parameters", flowA::isShown);
        // Once unlocked, the DTU read button shows "获取".
        assertEquals("获取", ((TextView) editor.findViewById(R.id.btn_warning_conmit_dtu2)).getText().toString());
        // Collapsing hides the parameters again and brings back the "更多" entry.
        tapText(editor, "收起");
        assertFalse(flowA.isShown());
        assertTrue(shows(editor, "更多"));
    }

    @Test
    public void theSwitchIconOfAnL620xThresholdSectionLeavesTheEditorOpen() throws Exception {
        loggedIn("t10");
        // Branch type 30 gives the editor its L620X threshold sections.
        answer("api/v3650/monitor-detail.json", "{\"code\":1,\"monitor\":{\"u_id\":\"860100000000030\",\"name\":\"L620X\","
                + "\"branch_type\":30,\"qr_codes\":[]}}");
        MotifyEquipmentInfoActivity editor = open(MotifyEquipmentInfoActivity.class, new Intent().putExtra("UserCard", "860100000000030"));
        await("the L620X thresholds", () -> editor.findViewById(R.id.tv_switch3) != null);
        // The section's switch icon must toggle that section without closing the editor.
        click(editor, R.id.tv_switch3);
        assertFalse(editor.isFinishing());
        assertEquals("获取", ((TextView) editor.findViewById(R.id.btn_warning_conmitx)).getText().toString());
    }

    /**
     * Polls until the activity has started something, keeping the intent in a one-element array so
     * the lambda can set it.
     */
    private static Intent awaitNext(android.app.Activity from) {
        Intent[] next = new Intent[1];
        await("the next screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Returns the first EditText found depth first in child order, or null when the tree holds
     * none; it reaches the password dialog's field.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
