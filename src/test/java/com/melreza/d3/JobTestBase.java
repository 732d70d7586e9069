package com.melreza.d3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melreza.baselibrary.util.ShareUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * Runs a job the way the app runs it: the backend stand-in answers from
 * src/test/resources/backend/&lt;data&gt; (and takes the IM socket), the app's HTTP client is built
 * again after it started so that it trusts the stand-in, and the main looper is idled while
 * waiting for answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected BackendStandIn backend;

    /** The data folder's name under src/test/resources/backend/. */
    protected abstract String data();

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(new File("src/test/resources/backend", data()), 0, BackendStandIn.DEFAULT_TCP_PORT,
                new File("target/standin-" + getClass().getSimpleName() + ".log"));
        MyApplication.initOkhttp();
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /** Stores what a finished log-in leaves behind, with the agreement accepted. */
    protected static void loggedIn(String token) {
        ShareUtils.putBoolean("isAgreeUserPrivate", true);
        ShareUtils.setLogin("login_in");
        ShareUtils.setLoginDataToken(token);
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        return controller.setup().get();
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app's request whose path ends with the suffix. */
    protected BackendStandIn.Request request(String pathSuffix) {
        BackendStandIn.Request[] found = new BackendStandIn.Request[1];
        await("a request to " + pathSuffix, () -> {
            for (BackendStandIn.Request r : backend.requests()) {
                if (r.path().endsWith(pathSuffix)) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The screen the activity started last, or null. */
    protected static String nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
    }
}
