/*
 * Robolectric tests of the first start-up screens: the splash, the user agreement, the guide
 * pages, a signed-in start, a newer agreement version and the help guide. firstStart() walks the
 * splash through agreeing to the terms into the guide and is reused by the login and password
 * tests as their starting point. The start screen moves on after a 3-second delay, so tests
 * advance main-looper time with wait() and then check which screen it started. A shadow of
 * EdgeEffect is installed for one test so that dragging past the last guide page behaves as on a
 * device.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EdgeEffect;

import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.AboutActivity;
import com.melreza.d3.activity.MainHostActivity;
import com.melreza.d3.activity.SlidePageActivity;
import com.melreza.d3.activity.StartActivity;
import com.melreza.d3.activity.UserAgreementActivity;
import com.melreza.d3.activity.UserPrivateActivity;
import com.melreza.d3.activity.WelcomeActivity;
import com.melreza.d3.activity.newlogin.LoginHostActivity;
import com.melreza.d3.wisdomopen.activity.WisdomMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;

/** Job 1: start, the user agreement, the guide pages. */
public class Job01StartTest extends JobTestBase {

    @Override
    protected String data() {
        return "job01";
    }

    /**
     * Builds StartActivity and runs it through its whole setup, so its delayed next step is
     * already posted on the main looper.
     */
    private static StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /**
     * Advances main-looper time; the start screen's next screen is only started after 3 seconds,
     * which is why tests wait 3, or 2 and then 1.
     */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A first start as a user makes it: the splash, "agree" on the terms, the guide pages 3 s later. */
    static SlidePageActivity firstStart() {
        StartActivity start = start();
        // On a first start the agreement screen is started for a result, so the test reads the
        // for-result intent rather than a plain start.
        IntentForResult asked = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(UserPrivateActivity.class.getName(), asked.intent.getComponent().getClassName());
        UserPrivateActivity agreement = open(UserPrivateActivity.class, asked.intent);
        click(agreement, R.id.tv_agree);
        assertTrue(agreement.isFinishing());
        // The result is delivered by hand, passing the agreement's own result code back to the
        // start screen as the framework would.
        shadowOf(start).receiveResult(asked.intent, shadowOf(agreement).getResultCode(), null);
        wait(3);
        Intent guide = shadowOf(start).getNextStartedActivity();
        assertEquals(SlidePageActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(start.isFinishing());
        return open(SlidePageActivity.class, guide);
    }

    @Test
    public void firstStartAgreesToTheTermsAndShowsTheGuideOnce() {
        // The first start stores the agreement flag and shows a four-page guide; a second start
        // skips both and goes to the login host after 3 s.
        SlidePageActivity guide = firstStart();
        assertTrue(ShareUtils.getBoolean("isAgreeUserPrivate"));
        assertEquals(4, ((ViewPager) guide.findViewById(R.id.vp_splash)).getAdapter().getCount());
        StartActivity again = start();
        wait(3);
        assertEquals(LoginHostActivity.class.getName(), nextScreen(again));
    }

    @Test
    public void refusingTheTermsClosesTheApp() {
        StartActivity start = start();
        UserPrivateActivity agreement = open(UserPrivateActivity.class, shadowOf(start).getNextStartedActivity());
        // Refusing finishes the start screen without storing the agreement flag, and even after 3
        // s nothing else is started.
        click(agreement, R.id.tv_exit);
        assertTrue(start.isFinishing());
        assertFalse(ShareUtils.getBoolean("isAgreeUserPrivate"));
        wait(3);
        assertEquals(null, nextScreen(start));
    }

    @Test
    public void aSignedInStartOpensTheHomeOfTheAccountKind() {
        loggedIn("t01");
        ShareUtils.putBoolean("is_Login_DianDD", true);
        StartActivity start = start();
        // After 2 s no screen has started yet; the third second is when the home for the signed-in
        // kind opens.
        wait(2);
        assertEquals(null, nextScreen(start));
        wait(1);
        assertEquals(MainHostActivity.class.getName(), nextScreen(start));

        // With the first account flag off and the other on, the same start opens the other kind's
        // home instead.
        ShareUtils.putBoolean("is_Login_DianDD", false);
        ShareUtils.putBoolean("is_login_wisdom", true);
        start = start();
        wait(3);
        assertEquals(WisdomMainActivity.class.getName(), nextScreen(start));
    }

    @Test
    public void aNewAgreementVersionIsReadToTheEndThenAgreed() {
        loggedIn("t01");
        // Version 2 is passed in; agree stays disabled until the terms web view has been scrolled.
        UserAgreementActivity terms = open(UserAgreementActivity.class, new Intent().putExtra("version", 2));
        assertFalse(terms.findViewById(R.id.tv_agree).isEnabled());
        // A scroll of 10 pixels is enough in this test to enable the agree button.
        terms.findViewById(R.id.user_webView).scrollTo(0, 10);
        assertTrue(terms.findViewById(R.id.tv_agree).isEnabled());
        click(terms, R.id.tv_agree);
        // Agreeing posts the version read together with the login token, and the screen then
        // closes with a toast.
        assertEquals("{\"read_version\":2}", request("read-user-protocol").body());
        assertEquals("t01", request("read-user-protocol").token());
        await("the terms to close", terms::isFinishing);
        assertEquals("已同意新协议", lastToast());
    }

    /** Robolectric turns edge effects off; a device pulls the edge when a page is dragged past the last. */
    @Implements(EdgeEffect.class)
    public static class ShadowPulledEdge {
        /**
         * Replaces the framework's answer so the pager sees the pre-Android 12 behaviour when it
         * reads it.
         */
        @Implementation
        protected int getCurrentEdgeEffectBehavior() {
            return 0; // the glow, as before Android 12
        }
    }

    /**
     * Runs with the edge-effect shadow above; without it the drag past the last page would not
     * close the guide.
     */
    @Test
    @Config(shadows = ShadowPulledEdge.class)
    public void theHelpGuideClosesOnASwipePastItsLastPage() {
        AboutActivity about = open(AboutActivity.class);
        click(about, R.id.welcome);
        Intent welcome = shadowOf(about).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        WelcomeActivity guide = open(WelcomeActivity.class, welcome);
        ViewPager pages = guide.findViewById(R.id.vp_splash1);
        assertEquals(4, pages.getAdapter().getCount());
        // Jumps straight to the last of the four pages, without animation.
        pages.setCurrentItem(3, false);
        // Sends four events: a down at 80% of the width, two moves and an up, each 100 px further
        // left and 50 ms later; e.g. i = 3 is the up at x - 300 and t + 150.
        long t = SystemClock.uptimeMillis();
        float x = pages.getWidth() * 0.8f;
        float y = pages.getHeight() / 2f;
        for (int i = 0; i < 4; i++) {
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i,
                    i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x - 100 * i, y, 0));
        }
        // Dragging past the last page is what finishes the help guide.
        assertTrue(guide.isFinishing());
    }
}
