/*
 * One Robolectric test records a patrol walk. With the location set through LocationClient, it
 * starts a walk, moves the location north and adds an event at the new point. It then stops the
 * walk and checks the post-routing-inspection body. The private wait advances the main looper's
 * clock, so timed location updates and delayed screen work run between steps.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.location.LocationClient;
import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.AddCalledVillageActivity;
import com.melreza.d3.activity.AddLocationEventActivity;
import com.melreza.d3.activity.GongCalledVillageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class Job21PatrolTest extends JobTestBase {

    @Override
    protected String data() {
        return "job21";
    }

    /**
     * Advances only the main looper's clock; work on other threads is not run by it.
     */
    private static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void walksARouteWithAnEventAndSendsIt() {
        loggedIn("tk21");
        // The walk's first point is 26.5,106.7, the first entry expected in pointArray.
        LocationClient.setStandInLocation(26.5, 106.7);
        GongCalledVillageActivity routes = open(GongCalledVillageActivity.class);
        await("the route list", () -> shows(routes, "Ann Lee"));
        click(routes, R.id.tv_add_new);
        AddCalledVillageActivity walk = open(AddCalledVillageActivity.class, shadowOf(routes).getNextStartedActivity());
        wait(300);
        click(walk, R.id.iv_start);
        // Two seconds of looper time let the started walk take its first location before the
        // position changes.
        wait(2000);
        // Moving 0.0005 degrees of latitude, at about 111 km per degree, is about 55.6 m; the body
        // is expected to report this as 55m.
        LocationClient.setStandInLocation(26.5005, 106.7);
        wait(2000);
        click(walk, R.id.iv_edit);
        AddLocationEventActivity event = open(AddLocationEventActivity.class, shadowOf(walk).getNextStartedActivity());
        type(event, R.id.et_processing_info, "Gate locked");
        click(event, R.id.tv_submit_record);
        wait(300);
        // Tapping start again ends the walk and brings up a confirmation dialog, whose positive
        // button sends the record.
        click(walk, R.id.iv_start);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_pos).performClick();
        String body = request("post-routing-inspection").body();
        assertTrue(body, body.contains("\"distance\":\"55m\"") && body.contains("\"pointArray\":[\"26.5,106.7\",\"26.5005,106.7\"]"));
        // The event's Point is the second location because the event was added after the move.
        assertTrue(body, body.contains("\"eventArray\":[{\"content\":\"Gate locked\",\"Point\":\"26.5005,106.7\""));
        await("the walk screen to close", walk::isFinishing);
    }
}
