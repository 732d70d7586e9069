/*
 * Robolectric tests for fire drill records. The first lists drills, picks a drill type from a
 * sheet loaded by get-fire-drill-type, confirms the submit dialog and checks the posted JSON. The
 * second grants camera and storage permissions and feeds a camera bitmap back to the add screen.
 * It then checks that when the upload token request fails, the picture is dropped and the
 * NetWorkDialog closes. Dialogs are reached through ShadowDialog, because their views sit in their
 * own windows, not in the activity's view tree.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.AddFireDrillRecordactivity;
import com.melreza.d3.activity.FireDrillActivity;
import com.melreza.d3.dialog.NetWorkDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class Job19FireDrillTest extends JobTestBase {

    @Override
    protected String data() {
        return "job19";
    }

    @Test
    public void listsDrillsAndAddsOneOfAChosenType() {
        loggedIn("tk19");
        FireDrillActivity drills = open(FireDrillActivity.class);
        await("the drill list", () -> shows(drills, "Floor 2 cleared"));
        click(drills, R.id.tv_add_new);
        AddFireDrillRecordactivity add = open(AddFireDrillRecordactivity.class, shadowOf(drills).getNextStartedActivity());
        tapText(add, "演练类型");
        request("get-fire-drill-type");
        await("the type sheet", () -> ShadowDialog.getLatestDialog() != null);
        // The sheet's rows are searched in the dialog's decor view, since tapText on the activity
        // would not reach them.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Extinguisher");
        type(add, R.id.et_processing_info, "Two extinguishers used");
        click(add, R.id.tv_submit_record);
        // Running 300 ms of main-looper time lets the confirmation dialog appear before its
        // alert_btn_pos button is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_pos);
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        // fire_drill_type_id 2 is the id of the Extinguisher entry chosen from the sheet, and
        // pictures stays empty because no image was added.
        assertEquals("{\"text_content\":\"Two extinguishers used\",\"pictures\":[],\"fire_drill_type_id\":2}",
                request("post-fire-drill-record").body());
        await("the add screen to close", add::isFinishing);
        assertEquals("saved", lastToast());
    }

    @Test
    public void aPictureRefusedItsUploadTokenIsDroppedAndTheUploadDialogCloses() {
        loggedIn("tk19");
        // Both permissions are granted up front, so choosing the camera goes straight to the
        // capture intent instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        FireDrillActivity drills = open(FireDrillActivity.class);
        click(drills, R.id.tv_add_new);
        AddFireDrillRecordactivity add = open(AddFireDrillRecordactivity.class, shadowOf(drills).getNextStartedActivity());
        GridView grid = add.findViewById(R.id.gv_processing_addpic);
        // The grid's first cell starts as the add-picture tile; clicking its image opens the
        // chooser with the 相机 (camera) option.
        grid.getChildAt(0).findViewById(R.id.iv_publish_img).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相机");
        shadowOf(Looper.getMainLooper()).idle();
        // The result answers the intent the camera option started and returns a 40x30 bitmap under
        // the data extra, as a camera thumbnail result does.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        assertEquals("tk19", request("feed-back-get-qiniu-token").token());
        // Each check advances the main looper by 100 ms so the upload's delayed callbacks can run,
        // and passes once no NetWorkDialog is still showing.
        await("the upload dialog to close", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof NetWorkDialog && dialog.isShowing());
        });
        assertEquals("图片上传失败", lastToast());
        // A count of one means only the add tile is left, so the refused picture was not kept in
        // the grid.
        assertEquals(1, grid.getAdapter().getCount());
    }
}
