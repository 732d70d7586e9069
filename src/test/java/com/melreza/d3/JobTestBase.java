package com.melreza.d3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.util.AntiShake;
import com.melreza.d3.net.service.IMDingService;
import com.melreza.d3.util.TcpManager;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import backend.BackendStandIn;
import de.greenrobot.event.EventBus;

/**
 * Runs a job the way the app runs it: the backend stand-in answers from
 * src/test/resources/backend/&lt;data&gt; as the build copies it to target/test-classes, where it
 * also keeps the uploads (and it takes the IM socket), the app's HTTP client is built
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
        backend = BackendStandIn.start(new File("target/test-classes/backend", data()), 0, BackendStandIn.DEFAULT_TCP_PORT,
                new File("target/standin-" + getClass().getSimpleName() + ".log"));
        MyApplication.initOkhttp();
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            try {
                firstFrame.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        }).build());
    }

    /** Answers wait while a screen that open() builds draws its first frame, as on a device. */
    private static volatile CountDownLatch firstFrame = new CountDownLatch(0);

    /**
     * Robolectric empties the main looper between tests, which can drop the message of EventBus's
     * main-thread poster while it counts itself active: it would then never deliver a background
     * post (IM socket, UDP) again. It starts idle, as in a new process.
     */
    @Before
    public void resetEventBusPoster() throws Exception {
        Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
        posterField.setAccessible(true);
        Object poster = posterField.get(EventBus.getDefault());
        synchronized (poster) {
            Field active = poster.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            active.setBoolean(poster, false);
            Field queueField = poster.getClass().getDeclaredField("queue");
            queueField.setAccessible(true);
            Object queue = queueField.get(poster);
            Method poll = queue.getClass().getDeclaredMethod("poll");
            poll.setAccessible(true);
            while (poll.invoke(queue) != null) {
                // drops a post meant for the last test's subscribers
            }
        }
    }

    /** ButterKnife's and AntiShake's click guards are static: a click of the last test must not hold this one's. */
    @Before
    public void resetClickGuards() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field passed = AntiShake.class.getDeclaredField("LAST_PASSED");
        passed.setAccessible(true);
        ((Map<?, ?>) passed.get(null)).clear();
    }

    /** The backend answers path (under its data folder) with json in this test only. */
    protected void answer(String path, String json) throws IOException {
        Path file = new File(backend.dataDir(), path).toPath();
        kept.putIfAbsent(file, Files.readAllBytes(file));
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }

    private final Map<Path, byte[]> kept = new HashMap<>();

    @After
    public void stopBackend() throws IOException {
        for (Map.Entry<Path, byte[]> answer : kept.entrySet()) {
            Files.write(answer.getKey(), answer.getValue());
        }
        if (imService != null) {
            imService.destroy();
        }
        if (backend != null) {
            backend.stop();
        }
    }

    private ServiceController<IMDingService> imService;

    /**
     * Starts the IM socket the way the screens do (TcpManager.start(); Robolectric only records a
     * service start, so the recorded one is run) and waits for the login frame (101) it sends.
     */
    protected BackendStandIn.Frame connectIm() {
        TcpManager.getInstance().start();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        imService = Robolectric.buildService(IMDingService.class, start).create().startCommand(0, 1);
        BackendStandIn.Frame[] login = new BackendStandIn.Frame[1];
        await("the IM login", () -> {
            for (BackendStandIn.Frame frame : backend.frames()) {
                login[0] = frame.command() == 101 ? frame : login[0];
            }
            return login[0] != null;
        });
        return login[0];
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
        OPENED.add(controller);
        CountDownLatch drawn = new CountDownLatch(1);
        firstFrame = drawn;
        try {
            controller.setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } finally {
            drawn.countDown();
        }
        return controller.get();
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Ends the screens a test opened, so that none of them still answers the next test's events. */
    @After
    public void closeScreens() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException | Error e) {
                // a screen that cannot close here no longer matters
            }
        }
        OPENED.clear();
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

    /** Waits for a POST whose path ends with the suffix (where a GET shares the path). */
    protected BackendStandIn.Request posted(String pathSuffix) {
        BackendStandIn.Request[] found = new BackendStandIn.Request[1];
        await("a POST to " + pathSuffix, () -> {
            for (BackendStandIn.Request r : backend.requests()) {
                if (r.method().equals("POST") && r.path().endsWith(pathSuffix)) {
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

    /** Waits for a showing dialog that holds the view with the id (another dialog may show on top or below). */
    protected static Dialog dialogWith(int id) {
        return dialogWhere("a dialog with view " + id, dialog -> dialog.findViewById(id) != null);
    }

    /** Waits for a showing alert dialog whose message is the text (others may share its layout). */
    protected static Dialog dialogSaying(String message) {
        return dialogWhere("a dialog saying " + message, dialog -> {
            TextView text = dialog.findViewById(R.id.alert_msg);
            return text != null && message.contentEquals(text.getText());
        });
    }

    private static Dialog dialogWhere(String what, Predicate<Dialog> wanted) {
        Dialog[] found = new Dialog[1];
        await(what, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                found[0] = dialog.isShowing() && wanted.test(dialog) ? dialog : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Answers the album that the screen opened with a new picture of that size (a PNG in the app's
     * cache folder), as the user's pick; returns the picture's file.
     */
    protected static File pickPicture(Activity screen, int width, int height) throws IOException {
        File picture = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return picture;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Idles the main looper first: ButterKnife's click listeners take one click per looper turn. */
    protected static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = screen.findViewById(id);
        view.performClick();
    }

    /** The same for a view inside a part of the screen (a fragment's or a dialog's view). */
    protected static void click(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
    }

    /** Whether a TextView on the screen (list rows included) reads the text. */
    protected static boolean shows(Activity screen, String text) {
        return findText(screen.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the text shown on the screen, or the nearest view around it that takes clicks. */
    protected static void tapText(Activity screen, String text) {
        tapText(screen.getWindow().getDecorView(), text);
    }

    /** The same within a view, e.g. a dialog's window. */
    protected static void tapText(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = findText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    protected static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown() ? view : null;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
