package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.AboutActivity;
import com.melreza.d3.activity.ExperienceActivity;
import com.melreza.d3.activity.MainHostActivity;
import com.melreza.d3.activity.SlidePageActivity;
import com.melreza.d3.activity.StartActivity;
import com.melreza.d3.activity.UserAgreementActivity;
import com.melreza.d3.activity.UserPrivateActivity;
import com.melreza.d3.activity.WelcomeActivity;
import com.melreza.d3.activity.login.LoginActivity;
import com.melreza.d3.activity.newlogin.LoginHostActivity;
import com.melreza.d3.wisdomopen.activity.WisdomMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;

/** Job 1: start, the user agreement, the guide pages. */
public class Job01StartTest extends JobTestBase {

    @Override
    protected String data() {
        return "job01";
    }

    private static StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void firstStartAgreesToTheTermsAndReachesTheLoginScreen() {
        StartActivity start = start();
        IntentForResult asked = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(UserPrivateActivity.class.getName(), asked.intent.getComponent().getClassName());
        UserPrivateActivity agreement = open(UserPrivateActivity.class, asked.intent);
        click(agreement, R.id.tv_agree);
        assertTrue(agreement.isFinishing());
        assertTrue(ShareUtils.getBoolean("isAgreeUserPrivate"));
        shadowOf(start).receiveResult(asked.intent, shadowOf(agreement).getResultCode(), null);
        wait(3);
        assertEquals(LoginHostActivity.class.getName(), nextScreen(start));
    }

    @Test
    public void refusingTheTermsClosesTheApp() {
        StartActivity start = start();
        UserPrivateActivity agreement = open(UserPrivateActivity.class, shadowOf(start).getNextStartedActivity());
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
        wait(2);
        assertEquals(null, nextScreen(start));
        wait(1);
        assertEquals(MainHostActivity.class.getName(), nextScreen(start));

        ShareUtils.putBoolean("is_Login_DianDD", false);
        ShareUtils.putBoolean("is_login_wisdom", true);
        start = start();
        wait(3);
        assertEquals(WisdomMainActivity.class.getName(), nextScreen(start));
    }

    @Test
    public void aNewAgreementVersionIsReadToTheEndThenAgreed() {
        loggedIn("t01");
        UserAgreementActivity terms = open(UserAgreementActivity.class, new Intent().putExtra("version", 2));
        assertFalse(terms.findViewById(R.id.tv_agree).isEnabled());
        terms.findViewById(R.id.user_webView).scrollTo(0, 10);
        assertTrue(terms.findViewById(R.id.tv_agree).isEnabled());
        click(terms, R.id.tv_agree);
        assertEquals("{\"read_version\":2}", request("read-user-protocol").body());
        assertEquals("t01", request("read-user-protocol").token());
        await("the terms to close", terms::isFinishing);
        assertEquals("已同意新协议", lastToast());
    }

    @Test
    public void guidePagesShowFourPagesAndLeadOn() {
        SlidePageActivity slides = open(SlidePageActivity.class);
        assertEquals(4, ((ViewPager) slides.findViewById(R.id.vp_splash)).getAdapter().getCount());
        click(slides, R.id.login);
        assertEquals(LoginActivity.class.getName(), nextScreen(slides));
        click(slides, R.id.bt_access);
        assertEquals(ExperienceActivity.class.getName(), nextScreen(slides));

        AboutActivity about = open(AboutActivity.class);
        click(about, R.id.welcome);
        Intent welcome = shadowOf(about).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        WelcomeActivity guide = open(WelcomeActivity.class, welcome);
        assertEquals(4, ((ViewPager) guide.findViewById(R.id.vp_splash1)).getAdapter().getCount());
    }
}
