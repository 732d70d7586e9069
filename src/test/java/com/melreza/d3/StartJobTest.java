package com.melreza.d3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melreza.d3.activity.StartActivity;
import com.melreza.d3.activity.UserPrivateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void firstStartAsksForTheUserAgreement() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(UserPrivateActivity.class.getName(), next.getComponent().getClassName());
    }
}
