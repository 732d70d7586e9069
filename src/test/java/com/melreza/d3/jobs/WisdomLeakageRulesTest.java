/*
 * Tests the monthly self-check task screen. It checks how the day, time and state pickers feed the
 * trigger_time_str and is_open that the screen commits. It also checks that a task added on the
 * screen is edited, not added again, on the next commit. turnWheel drives the pickers.
 * turnOffAndCommitTheEdit is the shared last step: it turns a task off and returns the body of the
 * edit request.
 */
package com.melreza.d3.jobs;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.wisdomopen.activity.WisdomLeakageTestMainActivity;

import org.junit.Test;

import java.io.IOException;

public class WisdomLeakageRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job34";
    }

    /** Turns the first picker wheel on the screen to index, as a finger does. */
    static void turnWheel(View root, int index) {
        // Recurses through the whole tree and sets every shown NumberPicker it reaches, not only
        // one; hidden pickers are skipped. setValue does not notify the value-change listener, so
        // the listener is called by hand with the old and new value.
        if (root instanceof NumberPicker && root.isShown()) {
            NumberPicker wheel = (NumberPicker) root;
            int old = wheel.getValue();
            wheel.setValue(index);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, index);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                turnWheel(((ViewGroup) root).getChildAt(i), index);
            }
        }
    }

    @Test
    public void editingTheStoredTaskKeepsItsDayAndTime() {
        loggedIn("t34");
        WisdomLeakageTestMainActivity main = open(WisdomLeakageTestMainActivity.class);
        await("the monthly task", () -> shows(main, "每月5号"));
        String body = turnOffAndCommitTheEdit(main);
        assertTrue(body, body.contains("\"trigger_time_str\":\"05 08:30\"") && body.contains("\"is_open\":0"));
        await("the commit hidden", () -> !main.findViewById(R.id.tv_commit).isShown());
    }

    @Test
    public void aTaskAddedOnTheScreenIsEditedByTheNextCommit() throws IOException {
        // With this answer the screen has no stored time, and the first commit posts
        // add-self-check-leak-task.
        answer("personal-api/v1100/get-self-check-task.json", "{\"code\":1,\"message\":\"\",\"trigger_time_str\":\"\"}");
        loggedIn("t34");
        WisdomLeakageTestMainActivity main = open(WisdomLeakageTestMainActivity.class);
        request("get-self-check-task");
        click(main, R.id.ll_date);
        turnWheel(main.getWindow().getDecorView(), 4);
        click(main, R.id.tv_finish);
        click(main, R.id.ll_time);
        // Every shown wheel in the time dialog goes to index 8, so hour and minute both become 08.
        // With day index 4 giving 05, the trigger is "05 08:08".
        turnWheel(main.getWindow().getDecorView(), 8);
        click(main, R.id.tv_finish);
        click(main, R.id.ll_state);
        turnWheel(main.getWindow().getDecorView(), 0);
        tapText(main, "确定");
        click(main, R.id.tv_commit);
        assertTrue(posted("add-self-check-leak-task").body().contains("\"trigger_time_str\":\"05 08:08\""));
        await("the commit hidden", () -> !main.findViewById(R.id.tv_commit).isShown());
        String body = turnOffAndCommitTheEdit(main);
        assertTrue(body, body.contains("\"trigger_time_str\":\"05 08:08\"") && body.contains("\"is_open\":0"));
    }

    /** Turns the task off (the state wheel's second row) and commits; gives the body of the edit sent. */
    private String turnOffAndCommitTheEdit(WisdomLeakageTestMainActivity main) {
        click(main, R.id.ll_state);
        turnWheel(main.getWindow().getDecorView(), 1);
        tapText(main, "确定");
        click(main, R.id.tv_commit);
        return posted("edit-self-check-leak-task").body();
    }
}
