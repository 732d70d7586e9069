/*
 * Checks that when the app update's download fails, the app asks the user whether to download
 * again.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.activity.MainHostActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class UpdateRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job28/failed";
    }

    @Test
    public void aFailedDownloadOffersToTryAgain() {
        // Starts the update the way Job28AppUpdateTest does. With the job28/failed data, the
        // download should fail and an alert should follow.
        MainHostActivity main = Job28AppUpdateTest.updateNow();
        await("the retry question", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("下载失败，是否重新下载？", shadowOf(retry).getMessage().toString());
    }
}
