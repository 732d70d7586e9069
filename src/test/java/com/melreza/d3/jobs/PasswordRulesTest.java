/*
 * Types wrong passwords into three screens: the login-password change, step three of the reset,
 * and the operation password pad. It checks the toast each submit raises. Each test ends by
 * checking what was sent: nothing at all in the first two, and no change-operation-password
 * request on the pad. The reset step is reached and filled through helpers of
 * Job04ForgotPasswordTest and Job02LoginTest.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.ModifyPassWordActivity;
import com.melreza.d3.activity.NewModifyPasswordActivity;
import com.melreza.d3.activity.OperationPasswordActivity;
import com.melreza.d3.activity.forget.ForgetPasswordActivity;

import org.junit.Test;

/** The checks of a new password before it is sent, each with the code's own message. */
public class PasswordRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job05";
    }

    private static String toast() {
        // Pending main-looper tasks run first, so a toast queued by the click is the one read.
        shadowOf(Looper.getMainLooper()).idle();
        return lastToast();
    }

    private void assertNothingSent() {
        // The request list is the assertion message, so a failure prints what was sent.
        assertTrue(backend.requests().toString(), backend.requests().isEmpty());
    }

    @Test
    public void theLoginPasswordChangeNamesWhatIsWrong() {
        loggedIn("t05");
        ModifyPassWordActivity modify = open(ModifyPassWordActivity.class);
        click(modify, R.id.btn_login);
        // The checks run in order: empty old password, empty new password, mismatch, then format.
        // Each click is answered by the first rule still broken.
        assertEquals("原始密码不能为空", toast());
        type(modify, R.id.et_username, "old123");
        click(modify, R.id.btn_login);
        assertEquals("新密码不能为空", toast());
        type(modify, R.id.et_password, "new123");
        type(modify, R.id.et_again_password, "new124");
        click(modify, R.id.btn_login);
        assertEquals("两次输入的新密码不一致", toast());
        // "123456" is typed the same in both fields but holds only digits, so only the format rule
        // fails.
        type(modify, R.id.et_password, "123456");
        type(modify, R.id.et_again_password, "123456");
        click(modify, R.id.btn_login);
        assertEquals("密码格式不正确", toast());
        assertNothingSent();
    }

    @Test
    public void aResetPasswordTypedTwiceMustMatchAndMixLettersAndDigits() {
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        // The reset jumps straight to step three for this phone number; the step counts as shown
        // once a second fragment is present.
        forget.startThereForgetFragment("13800000004");
        await("step three", () -> forget.getSupportFragmentManager().getFragments().size() == 2);
        View step = Job04ForgotPasswordTest.step(forget);
        Job04ForgotPasswordTest.type(step, R.id.et_username, "abc123");
        Job04ForgotPasswordTest.type(step, R.id.et_password, "abc124");
        step.findViewById(R.id.btn_next).performClick();
        assertEquals("两次密码不一致", toast());
        // After a mismatch the password field is emptied.
        assertEquals("", Job02LoginTest.text(forget, R.id.et_password));
        // "abcdef" matches in both fields but holds only letters, so the format rule fails.
        Job04ForgotPasswordTest.type(step, R.id.et_username, "abcdef");
        Job04ForgotPasswordTest.type(step, R.id.et_password, "abcdef");
        step.findViewById(R.id.btn_next).performClick();
        assertEquals("密码格式不正确", toast());
        assertNothingSent();
    }

    @Test
    public void aNewOperationPasswordMustBeTypedTheSameTwice() {
        loggedIn("t05");
        NewModifyPasswordActivity modify = open(NewModifyPasswordActivity.class);
        type(modify, R.id.et_new_psw, "5678");
        type(modify, R.id.et_new_psw_again, "5679");
        click(modify, R.id.bt_modify_commit);
        assertEquals("两次密码输入不一致", toast());

        OperationPasswordActivity pad = open(OperationPasswordActivity.class);
        // split("") yields one-character strings, so "1234" becomes four taps on the pad.
        for (String digit : "1234".split("")) {
            tapText(pad, digit);
        }
        await("the new password step", () -> shows(pad, "请输入新操作密码"));
        // The eight taps enter 5678 as the new password and 5679 as its repeat.
        for (String digit : "56785679".split("")) {
            tapText(pad, digit);
        }
        assertEquals("两次输入的密码不一致", toast());
        // After the mismatch the pad stays on the new-password prompt.
        assertTrue(shows(pad, "请输入新操作密码"));
        // Only the change request is ruled out here, unlike assertNothingSent. Other requests made
        // while entering the current password do not fail the test.
        assertTrue(backend.requests().stream().noneMatch(r -> r.path().endsWith("change-operation-password")));
    }
}
