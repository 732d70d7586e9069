/*
 * Checks that an IM push of message type 2015, sent with no body, makes the fire alarm screen ask
 * for its alarms again. The IM register frame is also checked to carry the login token t13.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.activity.FireAlarmActivity;

import org.junit.Test;

import MelrezaProto.Melreza;

public class Job13AlarmsTest extends JobTestBase {

    @Override
    protected String data() {
        return "job13";
    }

    @Test
    public void aFireAlarmPushedOnTheImSocketReloadsTheFireAlarms() throws Exception {
        loggedIn("t13");
        FireAlarmActivity alarms = open(FireAlarmActivity.class);
        await("the alarm list", () -> shows(alarms, "Guard"));

        // connectIm returns the client's register frame, parsed here as Register_c to read its
        // token.
        assertEquals("t13", Melreza.Register_c.parseFrom(connectIm().bytes()).getToken());
        backend.push(2015, null);
        // More than one get-fire-alarms request means the push caused a second load after the
        // first one.
        await("the list to load again", () -> backend.requests().stream()
                .filter(r -> r.path().endsWith("get-fire-alarms")).count() > 1);
    }
}
