package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.MainHostActivity;
import com.melreza.d3.fragment.UpdateInfoDialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class UpdateRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job28/failed";
    }

    @Test
    public void aFailedDownloadOffersToTryAgain() {
        loggedIn("tok28");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainHostActivity main = open(MainHostActivity.class);
        await("the update dialog", () -> main.getSupportFragmentManager().findFragmentByTag("update") != null);
        UpdateInfoDialogFragment update = (UpdateInfoDialogFragment) main.getSupportFragmentManager().findFragmentByTag("update");
        update.getDialog().findViewById(R.id.tv_update_immediately).performClick();
        await("the retry question", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("下载失败，是否重新下载？", shadowOf(retry).getMessage().toString());
    }
}
