/*
 * Robolectric tests of the login password and the operation password. A login answered with a
 * demand for a new password leads to the change screen, which posts under a first token and then
 * stores a second one before opening the main screen. A change from the profile must keep the
 * stored phone number. The operation password is changed on a key pad that checks the old four
 * digits and then takes the new ones twice, and on a form whose hint shows the current stored
 * password.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.MainHostActivity;
import com.melreza.d3.activity.ModifyPassWordActivity;
import com.melreza.d3.activity.NewModifyPasswordActivity;
import com.melreza.d3.activity.OperationPasswordActivity;
import com.melreza.d3.activity.Set_exit_Activity;
import com.melreza.d3.activity.login.LoginActivity;

import org.junit.Test;

/** Job 5: change the login password (asked for at log-in) and the operation password. */
public class Job05ChangePasswordTest extends JobTestBase {

    @Override
    protected String data() {
        return "job05";
    }

    @Test
    public void aLoginThatAsksForANewPasswordChangesItAndOpensTheMainScreen() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_username, "13800000005");
        type(login, R.id.et_password, "init01");
        type(login, R.id.et_identifying_code, "1111");
        click(login, R.id.btn_login);
        // The login request is read here but its body is not checked.
        request("/login");
        Intent toModify = Job02LoginTest.awaitScreen(login, ModifyPassWordActivity.class);
        assertEquals("请修改初始密码", lastToast());
        ModifyPassWordActivity modify = open(ModifyPassWordActivity.class, toModify);
        type(modify, R.id.et_username, "init01");
        type(modify, R.id.et_password, "new123");
        type(modify, R.id.et_again_password, "new123");
        click(modify, R.id.btn_login);
        // The change is sent under the token t05a, and afterwards t05 is the stored token, along
        // with the phone and login state.
        assertEquals("{\"old_password\":\"init01\",\"new_password\":\"new123\"}", request("reset-password").body());
        assertEquals("t05a", request("reset-password").token());
        Job02LoginTest.awaitScreen(modify, MainHostActivity.class);
        assertEquals("t05", ShareUtils.getLoginDataToken());
        assertEquals("13800000005", ShareUtils.getPhoneNum());
        assertEquals("login_in", ShareUtils.getLogin());
    }

    @Test
    public void aChangeFromTheProfileKeepsTheStoredPhoneNumber() {
        loggedIn("t05");
        // Stores a phone number first so the test can show the change leaves it as it was.
        ShareUtils.setLoginData("值班员", "t05", "13800000005", "");
        ModifyPassWordActivity modify = open(ModifyPassWordActivity.class);
        type(modify, R.id.et_username, "old123");
        type(modify, R.id.et_password, "new123");
        type(modify, R.id.et_again_password, "new123");
        click(modify, R.id.btn_login);
        await("the screen to close", modify::isFinishing);
        assertEquals("13800000005", ShareUtils.getPhoneNum());
    }

    @Test
    public void theOperationPasswordIsChangedOnItsKeyPad() {
        loggedIn("t05");
        Set_exit_Activity settings = open(Set_exit_Activity.class);
        // The pad is reached from the settings entry for changing the operation password.
        tapText(settings, "修改操作密码");
        OperationPasswordActivity pad = open(OperationPasswordActivity.class, shadowOf(settings).getNextStartedActivity());
        assertTrue(shows(pad, "请输入原操作密码"));
        // Four taps post the old password as one four-digit string.
        for (String digit : new String[]{"1", "2", "3", "4"}) {
            tapText(pad, digit);
        }
        assertEquals("{\"operation_password\":\"1234\"}", request("post-old-operation-password").body());
        await("the new password step", () -> shows(pad, "请输入新操作密码"));
        // The new four digits are tapped twice, yet only one request carries them.
        for (String digit : new String[]{"5", "6", "7", "8", "5", "6", "7", "8"}) {
            tapText(pad, digit);
        }
        assertEquals("{\"operation_password\":\"5678\"}", request("change-operation-password").body());
        assertEquals("t05", request("change-operation-password").token());
        await("the pad to close", pad::isFinishing);
        assertEquals("操作密码已修改", lastToast());
    }

    @Test
    public void theOperationPasswordIsSetAfterTheCodeCheck() {
        loggedIn("t05");
        // The stored operation password is what the hint shows, so 1234 must appear in it.
        ShareUtils.putString("password", "1234");
        NewModifyPasswordActivity modify = open(NewModifyPasswordActivity.class);
        assertTrue(Job02LoginTest.text(modify, R.id.tv_old_psw_hint).contains("1234"));
        type(modify, R.id.et_new_psw, "5678");
        type(modify, R.id.et_new_psw_again, "5678");
        click(modify, R.id.bt_modify_commit);
        // Only the new password goes in the body.
        assertEquals("{\"new_password\":\"5678\"}", request("reset-password").body());
        await("the screen to close", modify::isFinishing);
        assertEquals("修改成功", lastToast());
    }

    @Test
    public void theHintNamesTheNewOperationPasswordOnceItIsSet() {
        loggedIn("t05");
        ShareUtils.putString("password", "1234");
        NewModifyPasswordActivity modify = open(NewModifyPasswordActivity.class);
        type(modify, R.id.et_new_psw, "5678");
        type(modify, R.id.et_new_psw_again, "5678");
        click(modify, R.id.bt_modify_commit);
        await("the screen to close", modify::isFinishing);
        // Reopening the form shows 5678 in the hint, so the stored operation password was updated
        // by the change.
        NewModifyPasswordActivity again = open(NewModifyPasswordActivity.class);
        assertTrue(Job02LoginTest.text(again, R.id.tv_old_psw_hint).contains("5678"));
    }
}
