/*
 * Robolectric tests of registering a number from the login screen: the number typed on the login
 * screen is carried into the register screen, the code request is sent once the agreement is
 * ticked, and the four code digits register the number and open the smart breaker home. One test
 * gives a non-JSON answer to the code request and expects the shared error toast, and another
 * shows that a partial number leaves the register button disabled.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.newlogin.LoginHostActivity;
import com.melreza.d3.activity.newlogin.WisdomInputCodeActivity;
import com.melreza.d3.activity.newlogin.WisdomRegisterActivity;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.wisdomopen.activity.WisdomMainActivity;

import org.junit.Test;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Job 3: register a phone number with a code from the login screen. */
public class Job03RegisterTest extends JobTestBase {

    @Override
    protected String data() {
        return "job03";
    }

    @Test
    public void registerSendsTheCodeAndOpensTheSmartBreakerHome() {
        LoginHostActivity login = open(LoginHostActivity.class);
        type(login, R.id.et_login_account, "13800000003");
        click(login, R.id.bt_register);
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        WisdomRegisterActivity register = open(WisdomRegisterActivity.class, toRegister);
        click(register, R.id.bt_wisdom_register);
        // Without the agreement tick the register button only shows a toast; the tick and a second
        // of main-looper time come before the real request.
        assertEquals("请勾选用户协议", lastToast());
        click(register, R.id.iv_select_private);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(register, R.id.bt_wisdom_register);
        assertEquals("{\"phone_number\":\"13800000003\"}", request("register-validate").body());
        Intent toCode = shadowOf(register).getNextStartedActivity();
        // The number is passed to the code screen grouped 3, 4 and 4 with spaces, while the
        // request body carries it without spaces.
        assertEquals("138 0000 0003", toCode.getStringExtra("phone_number"));

        WisdomInputCodeActivity code = open(WisdomInputCodeActivity.class, toCode);
        // The code is typed into four single-digit fields; the register request is checked right
        // after the fourth digit, with no button pressed.
        type(code, R.id.et_num_in1, "2");
        type(code, R.id.et_num_in2, "4");
        type(code, R.id.et_num_in3, "6");
        type(code, R.id.et_num_in4, "8");
        String body = request("/register").body();
        assertTrue(body, body.contains("\"phone_number\":\"13800000003\"") && body.contains("\"validate_number\":\"2468\""));
        Job02LoginTest.awaitScreen(code, WisdomMainActivity.class);
        assertEquals("t03", ShareUtils.getLoginDataToken());
        assertEquals("13800000003", ShareUtils.getPhoneNum());
        assertTrue(ShareUtils.getBoolean("is_login_wisdom"));
    }

    @Test
    public void aCodeAnswerThatIsNotJsonShowsTheError() throws Exception {
        // The code request gets an HTML answer, which cannot be parsed as JSON.
        answer("api/v3650/register-validate.json", "<html>busy</html>");
        // The agreement is stored as agreed, so the first click goes straight to the request.
        ShareUtils.setIsAgreePrivate(true);
        WisdomRegisterActivity register = open(WisdomRegisterActivity.class, new Intent().putExtra("phone_number", "13800000003"));
        click(register, R.id.bt_wisdom_register);
        await("the error", () -> ToastUtil.ERROR_MESSAGE.equals(lastToast()));
    }

    @Test
    public void aPartNumberFromTheLoginScreenCannotBeRegistered() {
        // A three-digit number from the login screen leaves the register button disabled.
        WisdomRegisterActivity register = open(WisdomRegisterActivity.class, new Intent().putExtra("phone_number", "138"));
        assertFalse(register.findViewById(R.id.bt_wisdom_register).isEnabled());
    }
}
