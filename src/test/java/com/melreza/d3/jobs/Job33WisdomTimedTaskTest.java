/*
 * Exercises timed tasks for breakers against the job33 fixtures. A server-side task is built
 * across several screens in turn: name, device selection, then action, type and time, and is
 * finally posted. Per-breaker time ranges are read and written over HTTP, but their results come
 * back only as IM pushes, so each push is sent after the matching call has finished. Other tests
 * open a task's details and its run history, and check that a refused read dismisses the loading
 * dialog.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.wisdomopen.activity.WisdomAddDeviceLastActivity;
import com.melreza.d3.wisdomopen.activity.WisdomAddTaskSetNameActivity;
import com.melreza.d3.wisdomopen.activity.WisdomSelectDeviceActivity;
import com.melreza.d3.wisdomopen.activity.WisdomTaskTimeAddDeviceActivity;
import com.melreza.d3.wisdomopen.activity.WisdomTaskHistoryActivity;
import com.melreza.d3.wisdomopen.activity.WisdomTaskHistoryDetailActivity;
import com.melreza.d3.wisdomopen.activity.WisdomTimeAddTaskActivity;
import com.melreza.d3.wisdomopen.activity.WisdomTimeTaskDetailsActivity;
import com.melreza.d3.wisdomopen.activity.WisdomTimeTask2Activity;
import com.melreza.d3.wisdomopen.activity.WisdomTimeTaskActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

import MelrezaProto.Melreza;

public class Job33WisdomTimedTaskTest extends JobTestBase {

    @Override
    protected String data() {
        return "job33";
    }

    @Test
    public void aNewBreakerTaskTakesNameDeviceActionTypeAndTime() {
        loggedIn("t33");
        WisdomTimeTaskActivity tasks = open(WisdomTimeTaskActivity.class);
        await("the task list", () -> shows(tasks, "夜间断电"));
        click(tasks, R.id.im_add_task);
        WisdomAddTaskSetNameActivity name = open(WisdomAddTaskSetNameActivity.class, shadowOf(tasks).getNextStartedActivity());
        type(name, R.id.ed_task_name, "早上通电");
        click(name, R.id.bt_next);
        WisdomTaskTimeAddDeviceActivity devices = open(WisdomTaskTimeAddDeviceActivity.class, shadowOf(name).getNextStartedActivity());
        click(devices, R.id.ll_add_device);
        Intent toSelect = shadowOf(devices).getNextStartedActivityForResult().intent;
        WisdomSelectDeviceActivity select = open(WisdomSelectDeviceActivity.class, toSelect);
        ListView monitors = select.findViewById(R.id.lv_list);
        // The list is filled asynchronously, so the test waits until its single monitor has been
        // loaded.
        await("the monitors", () -> monitors.getAdapter().getCount() == 1);
        // Robolectric does not lay out list rows on its own; populateItems creates them so
        // getChildAt(0) is not null.
        shadowOf(monitors).populateItems();
        monitors.getChildAt(0).findViewById(R.id.item_layout).performClick();
        click(select, R.id.tv_add_device);
        // The selection screen's result is handed back to the device screen by hand, since the two
        // activities are not connected here.
        shadowOf(devices).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        await("the chosen device", () -> shows(devices, "照明"));

        click(devices, R.id.bt_next);
        WisdomAddDeviceLastActivity last = open(WisdomAddDeviceLastActivity.class, shadowOf(devices).getNextStartedActivityForResult().intent);
        assertTrue(shows(last, "早上通电"));
        // Finish stays disabled until the action, type and time have been chosen.
        assertFalse("nothing chosen yet", last.findViewById(R.id.bt_finish).isEnabled());
        // Each picker is opened and confirmed with its preset value, with nothing else changed.
        click(last, R.id.rl_task);
        tapText(last, "确定");
        click(last, R.id.rl_type);
        tapText(last, "确定");
        click(last, R.id.rl_time);
        click(last, R.id.tv_finish);
        click(last, R.id.bt_finish);
        String body = posted("post-wisdom-breaker-task").body();
        // Those preset picks are what produce switch_command 0 and task_type 1 in the body, with
        // M1 as the only device id.
        assertTrue(body, body.contains("\"task_name\":\"早上通电\"") && body.contains("\"u_ids\":[\"M1\"]")
                && body.contains("\"switch_command\":0") && body.contains("\"task_type\":1"));
        await("the screen to close", last::isFinishing);
        assertEquals("提交成功", lastToast());
    }

    @Test
    public void aBreakersTimeRangesAreReadAndWrittenOverTheImSocket() {
        loggedIn("t33");
        WisdomTimeTask2Activity ranges = open(WisdomTimeTask2Activity.class, new Intent().putExtra("uid", "M1"));
        connectIm();
        // Opening the screen with uid M1 posts the read right away.
        assertEquals("{\"u_id\":\"M1\"}", posted("wisdom-breaker-hardware-task2-read").body());
        // The push is sent only after the read call has ended, so the screen is already waiting
        // for it when it arrives.
        await("the read accepted", () -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Type 2052 carries one range, closing at 22:00:00 and opening at 07:30:00.
        backend.push(2052, Melreza.ReadHardwareTaskResponse.newBuilder().addTaskItem(Melreza.Hardware_task2_item.newBuilder()
                .setOpenTimeStr("07:30:00").setCloseTimeStr("22:00:00")).build());
        await("the time ranges", () -> shows(ranges, "合闸时间：   07:30:00") && shows(ranges, "分闸时间：   22:00:00"));

        click(ranges, R.id.im_add_task);
        WisdomTimeAddTaskActivity add = open(WisdomTimeAddTaskActivity.class, shadowOf(ranges).getNextStartedActivity());
        assertTrue(shows(add, "请选择"));
        click(add, R.id.ll_open_item);
        View openBar = (View) add.findViewById(R.id.tv_finish).getParent();
        // The bar above the picker's finish button shows which time is being chosen.
        assertEquals("合闸时间", ((TextView) openBar.findViewById(R.id.tv_title)).getText().toString());
        click(add, R.id.tv_finish);
        // Commit unlocks only once both the open time and the close time are set.
        assertFalse("the close time is not picked yet", add.findViewById(R.id.bt_commit).isEnabled());
        click(add, R.id.ll_close_item);
        click(add, R.id.tv_finish);
        assertTrue(add.findViewById(R.id.bt_commit).isEnabled());
        click(add, R.id.bt_commit);
        String body = posted("wisdom-breaker-hardware-task2-write").body();
        // The times come from the picker's current values, so only the keys are checked.
        assertTrue(body, body.contains("\"u_id\":\"M1\"") && body.contains("\"open_time_str\":\"") && body.contains("\"close_time_str\":\""));
        await("the write accepted", () -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // The write is confirmed by a type 2054 push with no body, which closes the add screen.
        backend.push(2054, null);
        await("the screen to close", add::isFinishing);
    }

    @Test
    public void aTasksDetailsAndItsHistoryShowWhatItDid() {
        loggedIn("t33");
        WisdomTimeTaskActivity tasks = open(WisdomTimeTaskActivity.class);
        ListView rows = tasks.findViewById(R.id.sld_time_task);
        await("the task list", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.tv_details).performClick();
        WisdomTimeTaskDetailsActivity details = open(WisdomTimeTaskDetailsActivity.class, shadowOf(tasks).getNextStartedActivity());
        // The details request carries task id 21, which the row got from the task list fixture.
        assertTrue(request("get-wisdom-breaker-task-detail").url().contains("wisdom_breaker_task_id=21"));
        await("the schedule", () -> shows(details, "每日 23:00") && shows(details, "分闸") && shows(details, "照明"));

        // The history button is on the task list screen, not on the details screen.
        click(tasks, R.id.iv_right);
        WisdomTaskHistoryActivity history = open(WisdomTaskHistoryActivity.class, shadowOf(tasks).getNextStartedActivity());
        ListView past = history.findViewById(R.id.lv_listview);
        await("the history", () -> past.getAdapter().getCount() == 1);
        shadowOf(past).performItemClick(0);
        WisdomTaskHistoryDetailActivity results = open(WisdomTaskHistoryDetailActivity.class, shadowOf(history).getNextStartedActivity());
        await("the results", () -> shows(results, "分闸成功") && shows(results, "照明"));
    }

    @Test
    public void aRangeReadRefusedByTheServerFreesTheScreen() throws IOException {
        loggedIn("t33");
        // The read answers code 3 instead of success, which sends the screen down its refusal
        // path.
        answer("api/v3650/wisdom-breaker-hardware-task2-read.json", "{\"code\":3,\"message\":\"登录已过期\"}");
        open(WisdomTimeTask2Activity.class, new Intent().putExtra("uid", "M1"));
        // The loading dialog is captured right after opening, while the read is still pending.
        Dialog loading = ShadowDialog.getLatestDialog();
        await("the read answered", () -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Two more seconds of looper time let any delayed dismiss run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse("the loading dialog still blocks the screen", loading.isShowing());
    }
}
