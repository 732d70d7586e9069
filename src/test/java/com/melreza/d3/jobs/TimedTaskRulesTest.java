/*
 * Covers timed breaker tasks with job12 data. A history task opens its per-device switch results
 * and reloads them for a picked time range. A task's details show its daily schedule and can
 * delete the task. A box task list refuses to commit with no task. After a task is added through
 * the add screen's result, committing writes it and waits for the device's confirmation on the IM
 * socket.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.CompanyWisdomAddTaskActivity;
import com.melreza.d3.activity.CompanyWisdomTaskActivity;
import com.melreza.d3.activity.TaskHistoryActivity;
import com.melreza.d3.activity.TaskHistoryDetailActivity;
import com.melreza.d3.activity.TimeTaskDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TimedTaskRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job12";
    }

    @Test
    public void aHistoryTaskShowsEachDevicesSwitchResult() {
        loggedIn("t12");
        TaskHistoryActivity history = open(TaskHistoryActivity.class);
        ListView rows = history.findViewById(R.id.lv_listview);
        // The data holds one history task.
        await("the history", () -> rows.getAdapter().getCount() == 1);
        shadowOf(rows).performItemClick(0);
        // peek leaves the intent queued for nextScreen below.
        TaskHistoryDetailActivity detail = open(TaskHistoryDetailActivity.class, shadowOf(history).peekNextStartedActivity());
        assertEquals(TaskHistoryDetailActivity.class.getName(), nextScreen(history));
        assertTrue(request("get-wisdom-breaker-history-task-records").url().contains("wisdom_breaker_task_id=7"));
        await("the records", () -> shows(detail, "分闸失败"));
        assertTrue(shows(detail, "Breaker A") && shows(detail, "分闸成功"));
        ListView records = detail.findViewById(R.id.lv_list);
        // The first loaded item is kept by reference, so the reload is seen as a new object even
        // if its contents match.
        Object firstLoad = records.getAdapter().getItem(0);
        // Each time picker is opened and its default confirmed with 确定.
        click(detail, R.id.ll_start_time);
        tapText(detail, "确定");
        click(detail, R.id.ll_end_time);
        tapText(detail, "确定");
        click(detail, R.id.bt_ok);
        await("the range's records", () -> records.getAdapter().getItem(0) != firstLoad);
        // After the reload, the first record's view holds two child views.
        assertEquals(2, ((ViewGroup) records.getChildAt(0).findViewById(R.id.csl_view)).getChildCount());
    }

    @Test
    public void aTasksDetailsShowItsScheduleAndItsDeleteClosesThem() {
        loggedIn("t12");
        TimeTaskDetailsActivity details = open(TimeTaskDetailsActivity.class,
                new Intent().putExtra("task_id", 7).putExtra("task_name", "Night off"));
        await("the schedule", () -> shows(details, "每日 07:00"));
        assertTrue(shows(details, "Breaker A") && shows(details, "合闸"));
        click(details, R.id.im_title_right);
        // The title's right icon deletes the task, posting only its id.
        assertEquals("{\"wisdom_breaker_task_id\":7}", request("delete-wisdom-breaker-task").body());
        await("the screen to close", details::isFinishing);
    }

    @Test
    public void boxTasksNeedOneTaskAndAreConfirmedByTheDeviceOnTheImSocket() {
        loggedIn("t12");
        CompanyWisdomTaskActivity tasks = open(CompanyWisdomTaskActivity.class, new Intent().putExtra("uId", "U1"));
        // Committing before any task is set is refused with a toast.
        click(tasks, R.id.tv_title_right);
        assertEquals("请设置定时任务", lastToast());

        click(tasks, R.id.im_add_task);
        // The add screen is started for a result; that result is handed back by hand below.
        Intent toAdd = shadowOf(tasks).getNextStartedActivityForResult().intent;
        CompanyWisdomAddTaskActivity add = open(CompanyWisdomAddTaskActivity.class, toAdd);
        click(add, R.id.rl_task);
        tapText(add, "确定");
        click(add, R.id.rl_time);
        click(add, R.id.tv_finish);
        click(add, R.id.bt_commit);
        // The add screen's result code and intent are delivered to the task list as its activity
        // result.
        shadowOf(tasks).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        // The socket is connected before committing, because the device's confirmation arrives on
        // it.
        connectIm();
        click(tasks, R.id.tv_title_right);
        String body = request("wisdom-breaker-hardware-task-write").body();
        // The body must name the unit and hold one task, number 1 with switch_command 0.
        assertTrue(body, body.contains("\"u_id\":\"U1\"") && body.contains("\"number\":1,\"switch_command\":0"));
        await("the waiting dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Message type 2046 with no payload stands as the device's confirmation, after which the
        // list closes with a success toast.
        backend.push(2046, null);
        await("the device's confirmation", tasks::isFinishing);
        assertEquals("提交成功", lastToast());
    }
}
