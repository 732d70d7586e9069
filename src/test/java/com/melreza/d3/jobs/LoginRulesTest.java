/*
 * Checks the login screens' own validation against the job02 fixtures, where each rule shows a
 * toast before any request is sent. Code login needs the agreement ticked and a code that was
 * fetched first; the code 6666 is the one exception and goes through to the server. Password login
 * names each empty or malformed field in turn.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.login.LoginActivity;
import com.melreza.d3.activity.newlogin.LoginHostActivity;

import org.junit.Test;

import java.time.Duration;

/** The checks before a log-in is sent, and the code's own message for each empty field. */
public class LoginRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job02";
    }

    @Test
    public void codeLoginNeedsTheAgreementAndACodeExceptTheDefaultOne() {
        LoginHostActivity login = open(LoginHostActivity.class);
        type(login, R.id.et_login_account, "13800000001");
        type(login, R.id.et_login_code, "1234");
        click(login, R.id.bt_login);
        // The agreement is checked before the code, so an unticked box is reported first.
        assertEquals("请勾选用户协议和隐私政策", lastToast());
        click(login, R.id.iv_select_private);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(login, R.id.bt_login);
        assertEquals("请获取验证码后再登录", lastToast());
        // No request is sent while a check fails.
        assertTrue(backend.requests().isEmpty());

        // 6666 passes without a code having been fetched.
        type(login, R.id.et_login_code, "6666");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(login, R.id.bt_login);
        // The validation request has to be present before the login request is checked.
        request("login-validate");
        assertTrue(request("/login").body().contains("\"validate_number\":\"6666\""));
    }

    @Test
    public void passwordLoginNamesTheEmptyField() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.btn_login);
        assertEquals("用户名不能为空", lastToast());
        type(login, R.id.et_username, "13800000001");
        click(login, R.id.btn_login);
        assertEquals("密码不能为空", lastToast());
        // Seven digits fail the 11-digit rule, which this button checks before asking for a code.
        type(login, R.id.et_username, "1380000");
        click(login, R.id.tb_identifying_code);
        assertEquals("用户名必须为11位", lastToast());
    }
}
