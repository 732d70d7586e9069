/*
 * Checks the body posted when a breaker task is set up from chosen monitors. A daily task must
 * send a time of day only, as hh:mm:ss with no date, together with the chosen type and switch
 * command.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.entity.WisdomMonitorEntity;
import com.melreza.d3.wisdomopen.activity.WisdomAddDeviceLastActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class WisdomTaskRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job33";
    }

    @Test
    public void aDailyTaskSendsOnlyTheTimeOfDay() {
        loggedIn("t33");
        // Passes the task name and one monitor entity under the TASK_NAME and UPDATE_DATA extras.
        Intent chosen = new Intent().putExtra("TASK_NAME", "每日断电")
                .putParcelableArrayListExtra("UPDATE_DATA", new ArrayList<>(List.of(new WisdomMonitorEntity("照明", "M1", 1))));
        WisdomAddDeviceLastActivity last = open(WisdomAddDeviceLastActivity.class, chosen);
        click(last, R.id.rl_task);
        WisdomLeakageRulesTest.turnWheel(last.getWindow().getDecorView(), 1);
        tapText(last, "确定");
        click(last, R.id.rl_type);
        WisdomLeakageRulesTest.turnWheel(last.getWindow().getDecorView(), 1);
        tapText(last, "确定");
        click(last, R.id.rl_time);
        // The time picker is closed without being turned, so the regex checks only the form of the
        // time, not its value.
        click(last, R.id.tv_finish);
        click(last, R.id.bt_finish);
        String body = posted("post-wisdom-breaker-task").body();
        assertTrue(body, body.matches(".*\"trigger_time_str\":\"\\d\\d:\\d\\d:\\d\\d\".*") && body.contains("\"task_type\":2")
                && body.contains("\"switch_command\":1"));
    }
}
