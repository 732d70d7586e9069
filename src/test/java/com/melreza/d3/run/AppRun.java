package com.melreza.d3.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.d3.MyApplication;
import com.melreza.d3.R;
import com.melreza.d3.RealTabHost;
import com.melreza.d3.activity.SlidePageActivity;
import com.melreza.d3.activity.StartActivity;
import com.melreza.d3.activity.UserPrivateActivity;
import com.melreza.d3.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.BackendStandIn;

/**
 * The run command, not a test (surefire's default includes skip it by its name): starts the
 * backend stand-in on a data folder, then the app from its launcher (MyApplication, then
 * StartActivity) and lets it run until it settles, printing each screen that opens with its
 * visible texts and the toasts, and saving a picture of the last screen to target/app-run.png.
 * On the agreement screen it taps "agree" as a user would; a first start then shows the guide
 * pages. With -Drun.login=phone:password:code it taps the guide's login and logs in on the
 * password login screen (types the phone number, asks for the code, types the password and the
 * code, taps log in).
 *
 * mvn -q test -Dtest=AppRun [-Dbackend.data=stubs/backend/sample] [-Drun.login=13800000000:abc123:1234]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class AppRun {

    private final PrintStream out = System.out;
    /** The open screens, bottom first, with the request code each was started for (-1: none). */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final Set<Activity> stopped = new HashSet<>();
    private final String[] login = System.getProperty("run.login", "").split(":");
    private int loginStep;
    private int toasts;
    private int requests;

    @Test
    public void run() throws Exception {
        File data = new File(System.getProperty("backend.data", "stubs/backend/sample"));
        BackendStandIn backend = BackendStandIn.start(data, 0, BackendStandIn.DEFAULT_TCP_PORT,
                new File("target/app-run-standin.log"));
        try {
            MyApplication.initOkhttp(); // the client built in onCreate predates the stand-in's trust store
            out.println("backend stand-in on " + data + " (its log: target/app-run-standin.log)");
            // the network is up: the device's sticky broadcast, which each receiver of it gets when it registers
            RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            open(Robolectric.buildActivity(StartActivity.class), -1);
            long quietSince = System.currentTimeMillis();
            while (System.currentTimeMillis() - quietSince < 3000) {
                if (step(backend) || (System.currentTimeMillis() - quietSince > 500 && act(top()))) {
                    quietSince = System.currentTimeMillis();
                }
            }
            Activity last = top();
            if (last != null) {
                printTexts(last);
                save(last, new File("target/app-run.png"));
            }
        } finally {
            backend.stop();
        }
    }

    /** Lets the app run 100 ms; true when something happened (a screen, a request, a toast). */
    private boolean step(BackendStandIn backend) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
        boolean changed = false;
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            changed = true;
        }
        int sent = backend.requests().size();
        for (; requests < sent; requests++, changed = true) {
            out.println("   sent: " + backend.requests().get(requests).path());
        }
        Activity top = top();
        ShadowActivity.IntentForResult next = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
        if (next != null && next.intent.getComponent() == null) {
            out.println("   asks the system for: " + next.intent.getAction());
        } else if (next != null) {
            printTexts(top);
            if (!top.isFinishing()) {
                screens.get(screens.size() - 1).pause().stop();
                stopped.add(top);
            }
            open(Robolectric.buildActivity(classOf(next.intent), next.intent), next.requestCode);
            changed = true;
        }
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i).get().isFinishing()) {
                finish(i);
                changed = true;
            }
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void open(ActivityController<? extends Activity> controller, int requestCode) {
        out.println("screen: " + controller.get().getClass().getName());
        screens.add(controller);
        requestCodes.add(requestCode);
        controller.setup();
    }

    /** Ends screen i; a screen started for a result hands it to the one below. */
    private void finish(int i) {
        ActivityController<? extends Activity> c = screens.remove(i);
        int requestCode = requestCodes.remove(i);
        out.println("closed: " + c.get().getClass().getSimpleName());
        if (i > 0 && requestCode >= 0) {
            ShadowActivity finished = shadowOf(c.get());
            shadowOf(screens.get(i - 1).get()).receiveResult(c.getIntent(), finished.getResultCode(),
                    finished.getResultIntent());
        }
        if (!stopped.remove(c.get())) {
            c.pause().stop();
        }
        c.destroy();
        if (i == screens.size() && i > 0 && stopped.remove(top())) {
            screens.get(i - 1).restart().resume();
        }
    }

    private Activity top() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
    }

    /** What a user does on the screen on top once it is quiet; true when it did something. */
    private boolean act(Activity top) {
        if (top instanceof UserPrivateActivity) {
            printTexts(top);
            out.println("   tap: agree");
            top.findViewById(R.id.tv_agree).performClick();
            return true;
        }
        boolean onGuide = top instanceof SlidePageActivity;
        if (!(onGuide || top instanceof LoginActivity) || onGuide != (loginStep == 0) || login.length != 3 || loginStep == 4) {
            return false;
        }
        printTexts(top);
        switch (loginStep++) {
            case 0:
                out.println("   tap: login");
                top.findViewById(R.id.login).performClick();
                break;
            case 1:
                out.println("   type phone: " + login[0] + ", tap: get code");
                ((TextView) top.findViewById(R.id.et_username)).setText(login[0]);
                top.findViewById(R.id.tb_identifying_code).performClick();
                break;
            case 2:
                out.println("   type password: " + login[1] + ", code: " + login[2]);
                ((TextView) top.findViewById(R.id.et_password)).setText(login[1]);
                ((TextView) top.findViewById(R.id.et_identifying_code)).setText(login[2]);
                break;
            default:
                out.println("   tap: log in");
                top.findViewById(R.id.btn_login).performClick();
        }
        return true;
    }

    private void printTexts(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        out.println("   " + screen.getClass().getSimpleName() + " shows: "
                + (texts.isEmpty() ? "(no text)" : String.join(" | ", texts)));
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                String t = text.toString().trim().replace('\n', ' ');
                texts.add(t.length() > 60 ? t.substring(0, 60) + "…" : t);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private void save(Activity screen, File png) throws Exception {
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream file = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        out.println("picture of " + screen.getClass().getSimpleName() + ": " + png.getPath());
    }
}
