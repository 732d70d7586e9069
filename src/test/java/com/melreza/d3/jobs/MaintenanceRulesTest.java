/*
 * Checks the maintenance-record screens against the job15 fixtures. A new record is checked field
 * by field when it is submitted: first the text, then the type, then whether it was handled, and a
 * complete record asks for confirmation before it is sent. The list screen asks for the record
 * type taken from its intent, and its rows open a detail screen.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.NewlyIncreasedActivity;
import com.melreza.d3.activity.RecordDetailActivity;
import com.melreza.d3.activity.record.MaintenanceRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class MaintenanceRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job15";
    }

    @Test
    public void aNewRecordAsksForTextTypeAndResultInTurnThenConfirms() {
        loggedIn("t15");
        Bundle device = new Bundle();
        // The add screen reads the device key as a string from the extras bundle.
        device.putString("UserCard", "U1");
        NewlyIncreasedActivity add = open(NewlyIncreasedActivity.class, new Intent().putExtras(device));
        submit(add);
        assertEquals("内容不能为空!", lastToast());
        type(add, R.id.et_processing_info, "Checked");
        submit(add);
        assertEquals("请先选择设备维护类型!", lastToast());
        click(add, R.id.choose_processing_method);
        // The handled picker also refuses to open until a type is chosen.
        assertEquals("请先选择设备维护类型", lastToast());

        click(add, R.id.choose_type);
        await("the maintenance types", () -> ShadowDialog.getLatestDialog() != null);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Inspection");
        submit(add);
        assertEquals("请选择是否已处理!", lastToast());
        click(add, R.id.choose_processing_method);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "异常");
        submit(add);
        // A complete record is not posted yet; it first asks the user to confirm because it cannot
        // be edited once submitted.
        dialogSaying("提交后将无法修改，是否继续？");
    }

    @Test
    public void aListedRecordOpensWithItsBranchsWording() {
        loggedIn("t15");
        // Here UserCard is an int, and the same value goes into the request as record_type.
        MaintenanceRecordActivity records = open(MaintenanceRecordActivity.class, new Intent().putExtra("UserCard", 1));
        assertTrue(request("get-all-maintain-records").url().contains("record_type=1"));
        await("the record", () -> shows(records, "Ann"));
        tapText(records, "Ann");
        RecordDetailActivity detail = open(RecordDetailActivity.class, shadowOf(records).getNextStartedActivity());
        // The detail screen shows the record's result, its type and the device name.
        assertTrue(shows(detail, "正常") && shows(detail, "Inspection") && shows(detail, "Breaker A"));
    }

    private static void submit(NewlyIncreasedActivity add) {
        click(add, R.id.tv_submit_record);
        // The 300 ms of looper time let the submit's posted work, such as a toast or dialog, show
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
