/*
 * Checks the in-app update. The home screen asks the server for the latest apk and shows an update
 * dialog tagged "update". Tapping update-now downloads the apk into the app's files as
 * diandingding.apk and starts the installer with an ACTION_VIEW intent. One test repeats this
 * under API level 23, another serves a missing apk so that a retry dialog appears instead, and
 * updateNow holds the setup the last two share.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.MainHostActivity;
import com.melreza.d3.fragment.UpdateInfoDialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Job28AppUpdateTest extends JobTestBase {

    @Override
    protected String data() {
        return "job28";
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        loggedIn("tok28");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainHostActivity main = open(MainHostActivity.class);
        request("get-my-apk");
        // The dialog fragment is added with the tag "update" after the version answer arrives, so
        // the test polls the fragment manager for it.
        await("the update dialog", () -> main.getSupportFragmentManager().findFragmentByTag("update") != null);
        UpdateInfoDialogFragment update = (UpdateInfoDialogFragment) main.getSupportFragmentManager().findFragmentByTag("update");
        update.getDialog().findViewById(R.id.tv_update_immediately).performClick();
        request("/files/app.apk");
        // Only an ACTION_VIEW intent ends the wait, so any other started activity does not count
        // as the installer.
        await("the installer", () -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(main).getNextStartedActivity();
        // The installer intent carries the Android package archive MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(main.getFilesDir(), "diandingding.apk");
        assertEquals("PK-stand-in-apk-bytes", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void belowAndroid10TheApkIsAlsoKeptInTheAppsOwnFiles() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 23 through reflection so the code takes its pre-Android-10 path,
        // and the finally block restores the real value so later tests are not affected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            MainHostActivity main = updateNow();
            await("the installer", () -> shadowOf(main).peekNextStartedActivity() != null);
            File apk = new File(main.getFilesDir(), "diandingding.apk");
            assertEquals("PK-stand-in-apk-bytes", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void aMissingApkOffersToTryAgainInsteadOfInstalling() throws Exception {
        // For this test the version answer is replaced with one whose apk_url points at a file
        // that cannot be downloaded.
        answer("get-my-apk.json", "{\"code\":1,\"message\":\"\",\"data\":{\"apk\":{\"apk_name\":\"app\",\"version_inside\":\"999\","
                + "\"apk_url\":\"http://apk.example/files/gone.apk\",\"is_force_upgrade\":0,\"description\":\"New version\"}}}");
        MainHostActivity main = updateNow();
        request("/files/gone.apk");
        // The failed download brings up an alert asking whether to download again, and no
        // installer is started.
        await("the retry question", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("下载失败，是否重新下载？", shadowOf(retry).getMessage().toString());
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    /** Opens the home with storage allowed, and taps 立即更新 in the update dialog that it shows. */
    static MainHostActivity updateNow() {
        loggedIn("tok28");
        // Storage permission is granted before the home opens, the same as in the first test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainHostActivity main = open(MainHostActivity.class);
        await("the update dialog", () -> main.getSupportFragmentManager().findFragmentByTag("update") != null);
        UpdateInfoDialogFragment update = (UpdateInfoDialogFragment) main.getSupportFragmentManager().findFragmentByTag("update");
        update.getDialog().findViewById(R.id.tv_update_immediately).performClick();
        return main;
    }
}
