/*
 * Robolectric tests of the login flows: a code login from the login host, a password login and an
 * experience login from the guide, and the choice between two account kinds. Each test drives a
 * screen, checks the recorded request bodies and tokens, waits for the next screen with
 * awaitScreen(), and then checks what was stored through ShareUtils. awaitScreen() and text() are
 * static so the register, forgot-password and change-password tests reuse them. The guide-based
 * tests start from Job01StartTest.firstStart(), so they also pass through the agreement.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.ExperienceActivity;
import com.melreza.d3.activity.MainHostActivity;
import com.melreza.d3.activity.SlidePageActivity;
import com.melreza.d3.activity.StartActivity;
import com.melreza.d3.activity.login.LoginActivity;
import com.melreza.d3.activity.newlogin.LoginHostActivity;
import com.melreza.d3.activity.newlogin.LoginSelectActivity;
import com.melreza.d3.wisdomopen.activity.WisdomMainActivity;

import org.junit.Test;

import java.time.Duration;

/** Job 2: log in with a code, with a password, as an experience account; choose the account. */
public class Job02LoginTest extends JobTestBase {

    @Override
    protected String data() {
        return "job02";
    }

    /** Waits until the screen starts the given one; the intent it started it with. */
    static Intent awaitScreen(Activity from, Class<?> next) {
        // A one-element array lets the lambda keep the last started intent across its repeated
        // polls.
        Intent[] started = new Intent[1];
        await(next.getSimpleName(), () -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            // Each poll takes the next started intent; a null poll keeps the one seen before, and
            // a later intent replaces an earlier one for another screen.
            started[0] = intent == null ? started[0] : intent;
            // Passes only once an intent has been seen and it targets exactly the class asked for,
            // compared by full class name.
            return started[0] != null && next.getName().equals(started[0].getComponent().getClassName());
        });
        return started[0];
    }

    /**
     * Reads a view's current text by id; the view must be a TextView.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void codeLoginOpensTheMainScreen() {
        LoginHostActivity login = open(LoginHostActivity.class);
        type(login, R.id.et_login_account, "13800000001");
        // Asking for a code sends only the phone number, and the button then counts down with a
        // label ending in "s".
        click(login, R.id.bt_get_code);
        assertEquals("{\"phone_number\":\"13800000001\"}", request("login-validate").body());
        await("the count down", () -> text(login, R.id.bt_get_code).endsWith("s"));
        type(login, R.id.et_login_code, "5678");
        // The privacy tick is set before login is pressed.
        click(login, R.id.iv_select_private);
        click(login, R.id.bt_login);
        // Only the code and phone fields are checked, so the body may carry other fields and any
        // field order.
        String body = request("/login").body();
        assertTrue(body, body.contains("\"validate_number\":\"5678\"") && body.contains("\"phone_number\":\"13800000001\""));
        assertEquals("t02", request("/user").token());
        // The user request must go over https.
        assertTrue(request("/user").url().startsWith("https://"));
        awaitScreen(login, MainHostActivity.class);
        assertEquals("login_in", ShareUtils.getLogin());
        assertTrue(ShareUtils.getBoolean("is_Login_DianDD"));
        assertEquals("值班员", ShareUtils.getString("nickname"));
    }

    @Test
    public void passwordLoginFromTheGuideOpensTheMainScreen() {
        // Starts from a real first start, so this flow also covers agreeing to the terms and the
        // guide's login button.
        SlidePageActivity guide = Job01StartTest.firstStart();
        click(guide, R.id.login);
        LoginActivity login = open(LoginActivity.class, awaitScreen(guide, LoginActivity.class));
        type(login, R.id.et_username, "13800000001");
        click(login, R.id.tb_identifying_code);
        assertEquals("{\"phone_number\":\"13800000001\"}", request("login-validate").body());
        type(login, R.id.et_password, "abc123");
        type(login, R.id.et_identifying_code, "4321");
        click(login, R.id.btn_login);
        // The password login body is checked whole, field order included, with app_type 1.
        assertEquals("{\"validate_number\":\"4321\",\"phone_number\":\"13800000001\",\"password\":\"abc123\",\"app_type\":1}",
                request("/login").body());
        assertTrue(request("/login").url().startsWith("https://"));
        awaitScreen(login, MainHostActivity.class);
        assertEquals("t02", ShareUtils.getLoginDataToken());
        assertEquals("13800000001", ShareUtils.getPhoneNum());
        assertEquals("rc02", ShareUtils.getRc_tock());
        // A later start with this stored login goes straight to the main screen after 3 s.
        StartActivity next = open(StartActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("the next start goes home", MainHostActivity.class.getName(), nextScreen(next));
    }

    @Test
    public void experienceLoginFromTheGuideOpensTheMainScreen() {
        SlidePageActivity guide = Job01StartTest.firstStart();
        click(guide, R.id.bt_access);
        ExperienceActivity trial = open(ExperienceActivity.class, awaitScreen(guide, ExperienceActivity.class));
        type(trial, R.id.et_experience_phone, "13800000002");
        click(trial, R.id.count_down);
        assertEquals("{\"phone_number\":\"13800000002\"}", request("try-set-phone-number").body());
        // The code request is answered asynchronously, so the test waits for its toast before
        // typing the code.
        await("the code's answer", () -> "验证码已发送".equals(lastToast()));
        type(trial, R.id.bt_experience_code, "1111");
        click(trial, R.id.btn_experience);
        assertEquals("{\"phone_number\":\"13800000002\",\"validate_number\":\"1111\"}", request("try-validate").body());
        awaitScreen(trial, MainHostActivity.class);
        assertEquals("t02e", ShareUtils.getLoginDataToken());
        // After an experience login a toast says the next login's password defaults to the last
        // six digits of the phone.
        assertEquals("下次登录，密码默认为手机后六位", lastToast());
    }

    @Test
    public void aPersonWithBothAccountsChoosesOne() {
        // Only a token is stored beforehand; the selection screen gets the phone number from its
        // intent.
        ShareUtils.setLoginDataToken("t02");
        LoginSelectActivity select = open(LoginSelectActivity.class, new Intent().putExtra("phone", "13800000001"));
        click(select, R.id.tv_diandd_account);
        assertEquals("t02", request("/user").token());
        awaitScreen(select, MainHostActivity.class);
        assertEquals("13800000001", ShareUtils.getPhoneNum());

        // The same selection opened again, this time choosing the other account kind, which opens
        // its home and stores its own flag.
        select = open(LoginSelectActivity.class, new Intent().putExtra("phone", "13800000001"));
        click(select, R.id.tv_Wisdom_account);
        assertEquals(WisdomMainActivity.class.getName(), nextScreen(select));
        assertTrue(ShareUtils.getBoolean("is_login_wisdom"));
    }

    @Test
    public void aLoginLeavesNoOperationPasswordOnTheDevice() {
        // A stored operation password of 9999 must be cleared to an empty string by the login.
        ShareUtils.putString("password", "9999");
        ShareUtils.setLoginDataToken("t02");
        LoginSelectActivity select = open(LoginSelectActivity.class, new Intent().putExtra("phone", "13800000001"));
        click(select, R.id.tv_diandd_account);
        awaitScreen(select, MainHostActivity.class);
        assertEquals("", ShareUtils.getString("password"));
    }

    @Test
    public void aNumberWithNoAccountCanAskForACodeAgain() throws Exception {
        // The code request is answered with code 1 and both account flags false, meaning no
        // account for this number.
        answer("api/v3650/login-validate.json", "{\"code\":1,\"message\":\"请先注册\",\"have_diandingding_user\":false,\"have_personal_user\":false}");
        LoginHostActivity login = open(LoginHostActivity.class);
        type(login, R.id.et_login_account, "13800000009");
        click(login, R.id.bt_get_code);
        await("the code's answer", () -> "请先注册".equals(lastToast()));
        // After that refusal the code button is enabled again rather than left counting down.
        assertTrue(login.findViewById(R.id.bt_get_code).isEnabled());
    }

    @Test
    public void aCodeLoginKeepsTheUnitId() {
        LoginHostActivity login = open(LoginHostActivity.class);
        type(login, R.id.et_login_account, "13800000001");
        click(login, R.id.bt_get_code);
        await("the count down", () -> text(login, R.id.bt_get_code).endsWith("s"));
        type(login, R.id.et_login_code, "5678");
        click(login, R.id.iv_select_private);
        click(login, R.id.bt_login);
        awaitScreen(login, MainHostActivity.class);
        // The unit id comes back from the login data as 201 and must be stored.
        assertEquals(201, ShareUtils.getUnitId());
    }
}
