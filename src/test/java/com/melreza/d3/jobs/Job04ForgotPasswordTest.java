/*
 * Robolectric tests of resetting a forgotten password. The newer flow is one activity whose steps
 * are fragments added one by one; step() always reads the view of the last fragment added, and the
 * local type() fills a field inside that view. The test checks the three reset requests in turn,
 * the mismatch rule, the full progress bar at the fourth step and that every step has an opaque
 * background. The older flow spans two activities and ends back at the login screen.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.FindPassWordActivity;
import com.melreza.d3.activity.FindPassWordNewActivity;
import com.melreza.d3.activity.LoginActivity;
import com.melreza.d3.activity.SlidePageActivity;
import com.melreza.d3.activity.forget.ForgetPasswordActivity;
import com.melreza.d3.activity.forget.FourForgetFragment;
import com.melreza.d3.activity.forget.ThereForgetFragment;

import org.junit.Test;

import java.util.List;

/** Job 4: reset a forgotten password with a code sent to the phone. */
public class Job04ForgotPasswordTest extends JobTestBase {

    @Override
    protected String data() {
        return "job04";
    }

    /** The step on top: the fragment added last. */
    static View step(ForgetPasswordActivity forget) {
        // Fragments come in the order they were added, so the last one is the step on top; callers
        // re-read it after each step change.
        List<Fragment> steps = forget.getSupportFragmentManager().getFragments();
        return steps.get(steps.size() - 1).getView();
    }

    /**
     * Fills a field in a step's view rather than an activity, which the inherited type() takes.
     */
    static void type(View step, int id, String text) {
        ((TextView) step.findViewById(id)).setText(text);
    }

    @Test
    public void fourStepsFromTheGuideResetThePassword() {
        SlidePageActivity guide = Job01StartTest.firstStart();
        click(guide, R.id.login);
        com.melreza.d3.activity.login.LoginActivity login = open(com.melreza.d3.activity.login.LoginActivity.class,
                Job02LoginTest.awaitScreen(guide, com.melreza.d3.activity.login.LoginActivity.class));
        click(login, R.id.tv_getpwd);
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class,
                Job02LoginTest.awaitScreen(login, ForgetPasswordActivity.class));
        // Step one sends the phone number; step two appears once its code view exists.
        type(step(forget), R.id.et_username, "13800000004");
        step(forget).findViewById(R.id.btn_next).performClick();
        await("step two", () -> step(forget).findViewById(R.id.fpc_code) != null);
        assertEquals("{\"phone_number\":\"13800000004\"}", request("reset-password-1").body());
        ((TextView) ((ViewGroup) step(forget).findViewById(R.id.fpc_code)).getChildAt(1)).setText("1357");
        // Setting four digits in the code view's second child is what sent step two, with no
        // button pressed.
        assertEquals("{\"phone_number\":\"13800000004\",\"validate_number\":\"1357\"}", request("reset-password-2").body());
        // Step three is the third fragment in the list.
        await("step three", () -> forget.getSupportFragmentManager().getFragments().size() == 3);
        assertTrue(forget.getSupportFragmentManager().getFragments().get(2) instanceof ThereForgetFragment);
        type(step(forget), R.id.et_username, "abc123");
        type(step(forget), R.id.et_password, "abc124");
        step(forget).findViewById(R.id.btn_next).performClick();
        // Different passwords are refused with a toast, and the first field is cleared.
        assertEquals("两次密码不一致", lastToast());
        assertEquals("", ((TextView) step(forget).findViewById(R.id.et_username)).getText().toString());
        type(step(forget), R.id.et_username, "abc123");
        type(step(forget), R.id.et_password, "abc123");
        click(step(forget), R.id.btn_next);
        assertEquals("{\"phone_number\":\"13800000004\",\"new_password\":\"abc123\"}", request("reset-password-3").body());
        await("step four", () -> forget.getSupportFragmentManager().getFragments().size() == 4);
        assertTrue(forget.getSupportFragmentManager().getFragments().get(3) instanceof FourForgetFragment);
        // At step four the activity's progress bar reads 100.
        assertEquals(100, ((ProgressBar) forget.findViewById(R.id.pb_progressbar)).getProgress());
        // All four steps stay in the fragment list, so each one's background must be opaque for
        // only the top step to show.
        for (Fragment shown : forget.getSupportFragmentManager().getFragments()) {
            assertEquals(PixelFormat.OPAQUE, shown.getView().getBackground().getOpacity());
        }
        // The finish button on the last step closes the whole activity.
        step(forget).findViewById(R.id.tv_finish).performClick();
        assertTrue(forget.isFinishing());
    }

    @Test
    public void theOlderTwoScreenResetLeadsBackToTheLogin() {
        // The older reset: phone and code on one screen, which then closes and starts the
        // new-password screen.
        FindPassWordActivity find = open(FindPassWordActivity.class);
        type(find, R.id.et_import_phone, "13800000004");
        click(find, R.id.bt_again_code);
        assertEquals("{\"phone_number\":\"13800000004\"}", request("reset-password-1").body());
        type(find, R.id.et_import_code, "2468");
        click(find, R.id.btn_find_psw);
        assertEquals("{\"phone_number\":\"13800000004\",\"validate_number\":\"2468\"}", request("reset-password-2").body());
        await("the new password screen", find::isFinishing);
        FindPassWordNewActivity next = open(FindPassWordNewActivity.class, shadowOf(find).getNextStartedActivity());
        type(next, R.id.et_agin_one_import_code, "abc123");
        type(next, R.id.et_agin_two_import_code, "abc123");
        click(next, R.id.btn_change_psw);
        assertEquals("{\"phone_number\":\"13800000004\",\"new_password\":\"abc123\"}", request("reset-password-3").body());
        // Setting the new password leads back to the login screen with a confirmation toast.
        Job02LoginTest.awaitScreen(next, LoginActivity.class);
        assertEquals("密码已重置", lastToast());
    }
}
