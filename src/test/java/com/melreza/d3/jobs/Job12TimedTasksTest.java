/*
 * Covers the timed-task screens against the "job12" data, logged in as t12. The first test builds
 * a task through its chain of screens: name, device pick (started for a result, with the result
 * handed back by hand), then task, type and time pickers, and checks the posted body. The other
 * tests check that an empty list answer clears old rows and that a picked device stays checked
 * after a search.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.AddDeviceActivity;
import com.melreza.d3.activity.AddDeviceLastActivity;
import com.melreza.d3.activity.AddTaskSetNameActivity;
import com.melreza.d3.activity.SelectDeviceActivity;
import com.melreza.d3.activity.TimeTaskActivity;

import org.junit.Test;

public class Job12TimedTasksTest extends JobTestBase {

    @Override
    protected String data() {
        return "job12";
    }

    @Test
    public void aNewTaskTakesNameDeviceTypeAndTimeAndIsPosted() {
        loggedIn("t12");
        TimeTaskActivity tasks = open(TimeTaskActivity.class);
        // Straight after opening, before the list answer arrives, the empty text 暂无任务 must not
        // show.
        assertFalse("no 暂无任务 while the list loads", shows(tasks, "暂无任务"));
        // The task list request carries the login token t12.
        assertEquals("t12", request("get-wisdom-breaker-task-list").token());
        ListView rows = tasks.findViewById(R.id.sld_time_task);
        await("the task list", () -> rows.getAdapter().getCount() == 1);
        click(tasks, R.id.im_add_task);
        assertEquals(AddTaskSetNameActivity.class.getName(), nextScreen(tasks));

        // The name screen is opened fresh here; only its own started intent is passed on to the
        // device screen.
        AddTaskSetNameActivity name = open(AddTaskSetNameActivity.class);
        type(name, R.id.ed_task_name, "Morning on");
        click(name, R.id.bt_next);
        AddDeviceActivity devices = open(AddDeviceActivity.class, shadowOf(name).getNextStartedActivity());
        click(devices, R.id.ll_add_device);
        // The device picker is started for a result; its intent is kept so the result can be
        // matched back to it below.
        Intent toSelect = shadowOf(devices).getNextStartedActivityForResult().intent;
        SelectDeviceActivity select = open(SelectDeviceActivity.class, toSelect);
        ListView monitors = select.findViewById(R.id.lv_list);
        await("the monitors", () -> monitors.getAdapter().getCount() == 1);
        // populateItems makes the ListView build its child views, without which getChildAt(0) has
        // no row to click.
        shadowOf(monitors).populateItems();
        monitors.getChildAt(0).findViewById(R.id.item_layout).performClick();
        click(select, R.id.tv_add_device);
        // The picker's result code and intent are delivered to the device screen as if the picker
        // had finished.
        shadowOf(devices).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        click(devices, R.id.bt_next);
        AddDeviceLastActivity last = open(AddDeviceLastActivity.class, shadowOf(devices).getNextStartedActivityForResult().intent);
        // Finish stays disabled until the task, type and time are all chosen.
        assertFalse("nothing chosen yet", last.findViewById(R.id.bt_finish).isEnabled());
        click(last, R.id.rl_task);
        // Each picker is accepted with its default, and those defaults are what give
        // switch_command 0 and task_type 1 in the body below.
        tapText(last, "确定");
        click(last, R.id.rl_type);
        tapText(last, "确定");
        click(last, R.id.rl_time);
        click(last, R.id.tv_finish);
        assertTrue(last.findViewById(R.id.bt_finish).isEnabled());
        click(last, R.id.bt_finish);
        String body = request("post-wisdom-breaker-task").body();
        // U1 is the one monitor picked in the device picker.
        assertTrue(body, body.contains("\"task_name\":\"Morning on\"") && body.contains("\"u_ids\":[\"U1\"]")
                && body.contains("\"switch_command\":0") && body.contains("\"task_type\":1"));
        await("the screen to close", last::isFinishing);
        assertEquals("提交成功", lastToast());
    }

    @Test
    public void aTaskListThatComesBackEmptyDropsItsOldRows() throws Exception {
        loggedIn("t12");
        TimeTaskActivity tasks = open(TimeTaskActivity.class);
        ListView rows = tasks.findViewById(R.id.sld_time_task);
        await("the task list", () -> rows.getAdapter().getCount() == 1);
        // The list answer is swapped for an empty task_list before refreshing, so the refresh must
        // drop the one old row.
        answer("api/v3650/get-wisdom-breaker-task-list.json", "{\"code\":1,\"task_list\":[]}");
        tasks.onRefresh();
        await("暂无任务", () -> shows(tasks, "暂无任务"));
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void aPickedDeviceStaysPickedInTheSearchResults() {
        loggedIn("t12");
        SelectDeviceActivity select = open(SelectDeviceActivity.class);
        ListView monitors = select.findViewById(R.id.lv_list);
        await("the monitors", () -> monitors.getAdapter().getCount() == 1);
        // The first item is kept to see, by identity, when the search result replaces it.
        Object first = monitors.getAdapter().getItem(0);
        shadowOf(monitors).populateItems();
        monitors.getChildAt(0).findViewById(R.id.item_layout).performClick();
        type(select, R.id.ed_search, "Breaker");
        assertTrue(request("search-monitors-in-wisdom-breaker-task").url().contains("search_text=Breaker"));
        await("the search result", () -> monitors.getAdapter().getItem(0) != first);
        shadowOf(monitors).populateItems();
        // The search result is a different object, yet its checkbox shows checked and the add
        // button still counts one pick.
        assertTrue("the picked device shows as picked", ((CheckBox) monitors.getChildAt(0).findViewById(R.id.ck_choose)).isChecked());
        assertEquals("添加(1)", ((TextView) select.findViewById(R.id.tv_add_device)).getText().toString());
    }
}
