/*
 * Drives the profile, feedback, help, settings and equipment-editing screens under Robolectric.
 * Each test opens a screen, acts on its views, then checks the request the backend recorded, the
 * last toast or dialog, and the activity started next. Most tests first call loggedIn("t06"), so
 * recorded requests carry token t06. The follow helper carries navigation from one screen to the
 * next by reopening the started intent. Picture tests grant storage permission, pick a 40×30 image
 * from the album and identify it later by its 40-pixel width.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;

import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.AboutActivity;
import com.melreza.d3.activity.FunctionIntroductionActivity;
import com.melreza.d3.activity.GaiNikeNameActivity;
import com.melreza.d3.activity.HelpActivity;
import com.melreza.d3.activity.ModifyInfoActivity;
import com.melreza.d3.activity.ModifyPassWordActivity;
import com.melreza.d3.activity.More_data_activity;
import com.melreza.d3.activity.Set_exit_Activity;
import com.melreza.d3.activity.UserFeedBackActivity;
import com.melreza.d3.activity.newlogin.LoginHostActivity;
import com.melreza.d3.entity.EquipmentListEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;


/** Job 6: profile (nickname, head picture), feedback, about and help, settings and log-out. */
public class Job06ProfileTest extends JobTestBase {

    @Override
    protected String data() {
        return "job06";
    }

    /**
     * Takes the intent the source activity started last, which Robolectric removes from its queue.
     * It asserts that the intent targets the expected screen, then opens that screen with the same
     * intent so its extras arrive. If nothing was started, next is null and the call fails before
     * any screen opens.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    @Test
    public void theProfileRenamesTheUser() {
        loggedIn("t06");
        // The nickname is stored before the profile opens, so tv_names must show it as soon as the
        // screen is created.
        ShareUtils.setLoginDataNickname("值班员");
        More_data_activity profile = open(More_data_activity.class);
        assertEquals("值班员", Job02LoginTest.text(profile, R.id.tv_names));
        tapText(profile, "修改密码");
        // Only the target class of the password item is checked; that screen is never opened.
        assertEquals(ModifyPassWordActivity.class.getName(), nextScreen(profile));
        tapText(profile, "修改昵称");
        GaiNikeNameActivity rename = follow(profile, GaiNikeNameActivity.class);
        assertEquals("值班员", Job02LoginTest.text(rename, R.id.et_item_detail_title));
        // Eleven characters are enough to trigger the length toast; the same field is then retyped
        // with an accepted name.
        type(rename, R.id.et_item_detail_title, "一二三四五六七八九十一");
        click(rename, R.id.tv_baocun);
        assertEquals("昵称过长", lastToast());
        type(rename, R.id.et_item_detail_title, "夜班值班员");
        click(rename, R.id.tv_baocun);
        // The body is matched as exact JSON, so a reordered or extra field fails the test; the
        // token is the one loggedIn set.
        assertEquals("{\"nickname\":\"夜班值班员\"}", request("reset-nickname").body());
        assertEquals("t06", request("reset-nickname").token());
        // The profile's name is read only after the rename screen finishes, because the new name
        // is shown only once the reply has been handled.
        await("the rename to close", rename::isFinishing);
        assertEquals("夜班值班员", Job02LoginTest.text(profile, R.id.tv_names));
        assertEquals("昵称已修改", lastToast());
    }

    @Test
    public void aPictureFromTheAlbumIsUploadedAndBecomesTheHeadPicture() throws Exception {
        loggedIn("t06");
        // Permission is granted before the album is chosen, so picking proceeds with no permission
        // prompt in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File kept = new File(backend.dataDir(), "head_1001.jpg");
        // Deleting any earlier copy means the decode below can only succeed on the file this run
        // uploaded.
        kept.delete();
        More_data_activity profile = open(More_data_activity.class);
        tapText(profile, "更换头像");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择");
        // The 40×30 size makes width 40 the mark of this picture in the saved file and in the head
        // view.
        pickPicture(profile, 40, 30);
        assertEquals("t06", request("get-qiniu-token").token());
        assertEquals("{\"whole_url\":\"http://cdn.equipment.example/head_1001.jpg\"}", request("set-head-picture").body());
        assertEquals(40, BitmapFactory.decodeFile(kept.getPath()).getWidth());
        assertEquals("完成上传", lastToast());
        // Waits until the profile downloads the new picture from its URL; only then can the head
        // view show a bitmap 40 wide.
        request("/head_1001.jpg");
        ImageView head = profile.findViewById(R.id.iv_head);
        await("the new picture", () -> ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 40);
    }

    @Test
    public void feedbackIsSentFromAbout() throws Exception {
        loggedIn("t06");
        AboutActivity about = open(AboutActivity.class);
        click(about, R.id.user_feedback);
        UserFeedBackActivity feedback = follow(about, UserFeedBackActivity.class);
        // Submitting with an empty text field must be refused with a toast before any picture is
        // chosen.
        click(feedback, R.id.tv_submit);
        assertEquals("建议不能为空", lastToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File kept = new File(backend.dataDir(), "feedback_1001.jpg");
        kept.delete();
        click(feedback, R.id.iv_publish_img);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择");
        pickPicture(feedback, 40, 30);
        // The activity fills whole_url only after the upload answers; submitting earlier would
        // send feedback without the picture's URL.
        await("the picture's upload", () -> feedback.whole_url != null);
        assertEquals(40, BitmapFactory.decodeFile(kept.getPath()).getWidth());
        await("the thumbnail", () -> {
            Drawable shown = ((ImageView) feedback.findViewById(R.id.iv_publish_img)).getDrawable();
            return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 40;
        });
        type(feedback, R.id.et_feedback, "告警声音太小");
        click(feedback, R.id.tv_submit);
        // Both the typed text and the uploaded picture's URL must be in the submitted body, in
        // this exact order.
        assertEquals("{\"text_content\":\"告警声音太小\",\"whole_url\":\"http://cdn.equipment.example/feedback_1001.jpg\"}",
                request("feed-back").body());
        await("the thanks", () -> "提交成功,感谢您提出的宝贵建议！".equals(lastToast()));
        // After a successful submit the text field is cleared.
        assertEquals("", Job02LoginTest.text(feedback, R.id.et_feedback));
    }

    @Test
    public void aFeedbackPictureAfterTheLoginEndedAsksToLogInAgain() throws Exception {
        loggedIn("t06");
        // The token endpoint answers with code 3 for this test only, which should lead the
        // feedback screen to a login-expired dialog.
        answer("api/v3650/feed-back-get-qiniu-token.json", "{\"code\":3,\"message\":\"登录已过期\"}");
        AboutActivity about = open(AboutActivity.class);
        click(about, R.id.user_feedback);
        UserFeedBackActivity feedback = follow(about, UserFeedBackActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(feedback, R.id.iv_publish_img);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择");
        pickPicture(feedback, 40, 30);
        // Waits until the app asks for the token before looking for the dialog whose alert_title
        // holds the expiry message.
        request("feed-back-get-qiniu-token");
        assertTrue(findText(dialogWith(R.id.alert_title).getWindow().getDecorView(), "登录已过期") != null);
    }

    @Test
    public void helpLeadsToTheFunctionIntroductionAndAbout() {
        // No login is needed here: help and its links work without a token.
        HelpActivity help = open(HelpActivity.class);
        click(help, R.id.ll_guanyu);
        assertEquals(AboutActivity.class.getName(), nextScreen(help));
        click(help, R.id.ll_gongneng);
        FunctionIntroductionActivity intro = follow(help, FunctionIntroductionActivity.class);
        // The function page is requested with the app's version as the query, here version=2000.
        assertTrue(request("ding-help").url().endsWith("ding-help?version=2000"));
        WebView page = intro.findViewById(R.id.web2);
        // The page arrives through loadDataWithBaseURL, so the shadow's last loaded data holds the
        // served HTML.
        await("the page", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("功能介绍"));
    }

    @Test
    public void settingsCheckTheVersionAndLogOut() {
        loggedIn("t06");
        Set_exit_Activity settings = open(Set_exit_Activity.class);
        // The version check queries get-my-apk, and the served answer leads to the up-to-date
        // toast.
        click(settings, R.id.ll_detection);
        request("get-my-apk");
        await("the version answer", () -> "已经是最新版本".equals(lastToast()));
        click(settings, R.id.btn_next_0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Log-out goes through a confirmation dialog; the request is sent only after tapping its
        // confirm text.
        tapText(confirm.getWindow().getDecorView(), "确认退出");
        assertEquals("t06", request("/logout").token());
        // The stored login state becomes "login_out" once the log-out request is sent.
        assertEquals("login_out", ShareUtils.getLogin());
        assertTrue(settings.isFinishing());
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginHostActivity.class.getName(), login.getComponent().getClassName());
        // The flags must be exactly NEW_TASK with CLEAR_TASK, so no earlier screen stays under the
        // login screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        await("the log-out answer", () -> "已退出登录".equals(lastToast()));
    }

    /**
     * Searches depth first and returns the first EditText in child order, or null when the tree
     * holds none; it is used to reach the text field inside a dialog.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anEquipmentsInfoIsEditedAndSent() {
        loggedIn("t06");
        // device_type 4 travels in the entity, so the edit screen has a type to send back even
        // when none is picked.
        EquipmentListEntity extinguisher = new Gson().fromJson("{\"u_id\":\"860100000000031\",\"name\":\"1号灭火器\","
                + "\"product_factory\":\"消防器材厂\",\"department\":\"保卫科\",\"device_type\":4}", EquipmentListEntity.class);
        ModifyInfoActivity edit = open(ModifyInfoActivity.class, new Intent().putExtra("data", extinguisher));
        assertEquals("1号灭火器", Job02LoginTest.text(edit, R.id.tv_equipment_name));
        // Tapping the shown name opens an AlertDialog with a text field; its positive button
        // applies the new name to the screen before submitting.
        tapText(edit, "1号灭火器");
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(rename.getWindow().getDecorView()).setText("2号灭火器");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        click(edit, R.id.tv_enter);
        String body = request("edit-equipment").body();
        // The fields are checked with contains because their order in the body is not fixed;
        // department must survive even though it was never edited.
        assertTrue(body, body.contains("\"u_id\":\"860100000000031\"") && body.contains("\"name\":\"2号灭火器\"")
                && body.contains("\"department\":\"保卫科\""));
        await("the answer", () -> "设备信息已修改".equals(lastToast()));
    }

    @Test
    public void anEquipmentEditedWithoutPickingATypeKeepsItsType() {
        loggedIn("t06");
        EquipmentListEntity extinguisher = new Gson().fromJson("{\"u_id\":\"860100000000031\",\"name\":\"1号灭火器\","
                + "\"product_factory\":\"消防器材厂\",\"department\":\"保卫科\",\"device_type\":4}", EquipmentListEntity.class);
        // Submits immediately without picking a type, so the sent device_type can only come from
        // the entity's 4.
        click(open(ModifyInfoActivity.class, new Intent().putExtra("data", extinguisher)), R.id.tv_enter);
        String body = request("edit-equipment").body();
        assertTrue(body, body.contains("\"device_type\":4"));
    }
}
