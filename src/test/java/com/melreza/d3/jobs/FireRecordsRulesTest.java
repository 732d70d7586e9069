/*
 * Robolectric tests of the fire drill and fire alarm screens. A drill in the list opens its
 * detail, and a new drill record is refused first for lacking a type and then for lacking text. A
 * fire alarm is refused until a spot is picked on the map, and is then posted with its text, an
 * empty picture list and the coordinates. An expired login during a picture upload brings up a
 * login prompt. Each test logs in with the same token and drives the screens through the base
 * class helpers, then checks toasts, recorded requests and dialogs.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.GridView;

import com.baidu.location.LocationClient;
import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.AddFireAlarmActivity;
import com.melreza.d3.activity.AddFireDrillRecordactivity;
import com.melreza.d3.activity.FireDrillActivity;
import com.melreza.d3.activity.FireDrillDetailActivity;
import com.melreza.d3.activity.ModifyLocationAcitvity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class FireRecordsRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job19";
    }

    /**
     * Clicks the submit button and then lets 300 ms of main-looper time pass, so work posted by
     * the click has run before the test reads the toast or the request.
     */
    private static void submit(android.app.Activity screen) {
        click(screen, R.id.tv_submit_record);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void aDrillOpensItsDetail() {
        loggedIn("tk19");
        FireDrillActivity drills = open(FireDrillActivity.class);
        // The list fills in asynchronously, so the tap waits until the row text is on screen.
        await("the drill list", () -> shows(drills, "Floor 2 cleared"));
        tapText(drills, "Floor 2 cleared");
        FireDrillDetailActivity detail = open(FireDrillDetailActivity.class, shadowOf(drills).getNextStartedActivity());
        assertTrue(shows(detail, "Evacuation"));
    }

    @Test
    public void aDrillNeedsItsTypeThenItsText() {
        loggedIn("tk19");
        AddFireDrillRecordactivity add = open(AddFireDrillRecordactivity.class);
        submit(add);
        // An empty form fails on the type first; the empty-text message only appears once a type
        // is chosen.
        assertEquals("请选择演练类型!", lastToast());
        tapText(add, "演练类型");
        // The type choice opens as a dialog, so the option text is looked up in the dialog's decor
        // view rather than the activity.
        await("the type sheet", () -> ShadowDialog.getLatestDialog() != null);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Evacuation");
        submit(add);
        assertEquals("内容不能为空!", lastToast());
    }

    @Test
    public void aFireAlarmIsPlacedOnTheMapBeforeItIsSent() {
        loggedIn("tk19");
        // These coordinates come back in the posted address with six decimals each, e.g. 26.5
        // becomes 26.500000.
        LocationClient.setStandInLocation(26.5, 106.7);
        // Fine location is granted before the screen opens, so the screen finds the permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddFireAlarmActivity add = open(AddFireAlarmActivity.class);
        type(add, R.id.et_processing_info, "Smoke on floor 3");
        submit(add);
        // The text alone is not enough: the alarm is refused until a location has been picked.
        assertEquals("请定位火灾发生位置", lastToast());
        click(add, R.id.choose_location);
        ModifyLocationAcitvity map = open(ModifyLocationAcitvity.class, shadowOf(add).getNextStartedActivity());
        // Confirming on the map screen closes it; the test waits for that before it submits again.
        click(map, R.id.tv_enter);
        await("the map to close", map::isFinishing);
        submit(add);
        // This submit shows a confirmation dialog, and the request is only checked after its
        // positive button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_pos).performClick();
        assertEquals("{\"text_content\":\"Smoke on floor 3\",\"pictures\":[],\"address\":\"26.500000,106.700000\"}",
                request("post-fire-alarm-record").body());
        await("the alarm screen to close", add::isFinishing);
    }

    @Test
    public void anExpiredLoginWhileAFireAlarmPictureUploadsAsksToLogInAgain() throws Exception {
        loggedIn("tk19");
        // The upload token request is answered with code 3 and the expired-login message, so the
        // picture upload fails at the token step.
        answer("api/v3650/feed-back-get-qiniu-token.json", "{\"code\":3,\"message\":\"登录已过期\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AddFireAlarmActivity add = open(AddFireAlarmActivity.class);
        GridView grid = add.findViewById(R.id.gv_processing_addpic);
        // The first grid cell holds the add-picture image; clicking it opens the dialog that
        // offers picture sources.
        grid.getChildAt(0).findViewById(R.id.iv_publish_img).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择");
        pickPicture(add, 40, 30);
        // Several dialogs may have been shown by now, so the wait passes when any one still
        // showing contains the expired-login text.
        await("the login prompt", () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> dialog.isShowing() && findText(dialog.getWindow().getDecorView(), "登录已过期") != null));
    }
}
