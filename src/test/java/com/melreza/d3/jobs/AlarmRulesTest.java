/*
 * Checks three alarm behaviours against the backend answering from the job13 data. An IM alarm
 * push while the process looks backgrounded must give one system notification and a stored alarm
 * count. The lasting-temperature dialog of a device chat must move on to a new repair record only
 * when a row is ticked. Opening a fire alarm must report it read and clear its unread dot. Each
 * test first stores a log-in with token t13.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.FireAlarmActivity;
import com.melreza.d3.activity.FireAlarmDetailActivity;
import com.melreza.d3.activity.NewlyIncreasedActivity;
import com.melreza.d3.activity.WaterChatActivity;
import com.melreza.d3.net.db.DBInterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import MelrezaProto.Melreza;

public class AlarmRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job13";
    }

    @Test
    public void anAlarmPushedWhileTheAppIsInTheBackgroundIsNotifiedAndCounted() {
        loggedIn("t13");
        open(FireAlarmActivity.class);
        connectIm();
        Context app = RuntimeEnvironment.getApplication();
        // Reports the app's own process, by package name and pid, with cached importance, so any
        // code asking the ActivityManager sees the app as not in the foreground when the push
        // arrives.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));

        // Command 2009 carries an Alarm_s for device U9. The test expects its event content to
        // become the notification text and U9's stored alarm count to be exactly 1.
        backend.push(2009, Melreza.Alarm_s.newBuilder().setUId("U9").setNickname("Breaker A")
                .setEventContent("Over temperature").setLevel(2).build());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // await idles the main looper on every try, so the socket's background post reaches the
        // main thread before the count is read.
        await("the notification", () -> shadowOf(notifications).size() == 1);
        assertEquals("Over temperature", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(1, (int) DBInterface.instance().queryMessage("U9").getAlarm_messages_count());
    }

    @Test
    public void lastingTemperatureAlarmsGoToANewRepairRecordOnlyWhenSomeArePicked() {
        loggedIn("t13");
        Bundle device = new Bundle();
        device.putString("id", "U1");
        WaterChatActivity chat = open(WaterChatActivity.class, new Intent().putExtras(device));
        // The dialog is opened by the chat screen for device U1 without any tap; it is found by
        // its ll_checked row.
        Dialog dialog = dialogWith(R.id.ll_checked);

        // Two taps on the same row tick it and untick it again. With nothing picked, the
        // maintenance button must answer only with the toast.
        dialog.findViewById(R.id.ll_checked).performClick();
        dialog.findViewById(R.id.ll_checked).performClick();
        dialog.findViewById(R.id.btn_maintenance_alarm).performClick();
        assertEquals("请选择需要添加的报警消息", lastToast());

        // One more tap ticks the row. The started screen must then get message ids m1 and m2, and
        // U1 as UserCard.
        dialog.findViewById(R.id.ll_checked).performClick();
        dialog.findViewById(R.id.btn_maintenance_alarm).performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(NewlyIncreasedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("m1", "m2"), next.getStringArrayListExtra("msg_id"));
        assertEquals("U1", next.getStringExtra("UserCard"));
    }

    @Test
    public void openingAFireAlarmMarksItReadInTheList() {
        loggedIn("t13");
        FireAlarmActivity alarms = open(FireAlarmActivity.class);
        await("the alarm list", () -> shows(alarms, "Guard"));
        // The unread dot shows before the alarm is opened, so the later wait for GONE proves a
        // change.
        assertEquals(View.VISIBLE, alarms.findViewById(R.id.iv_normal_point).getVisibility());
        tapText(alarms, "Guard");
        // Robolectric only records a started screen, so the detail screen is built from the
        // recorded intent.
        open(FireAlarmDetailActivity.class, shadowOf(alarms).getNextStartedActivity());
        assertTrue(request("read-fire-alarm").url().endsWith("alarm_id=5"));
        await("the unread mark to go", () -> alarms.findViewById(R.id.iv_normal_point).getVisibility() == View.GONE);
    }
}
