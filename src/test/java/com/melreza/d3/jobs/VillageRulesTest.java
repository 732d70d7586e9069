/*
 * Drives the village survey and route screens against the job21 data, logging in with the same
 * token each time. One test walks the new-survey form through its three checks in order: text,
 * then type, then resident. Each refusal shows as a toast. The test then reads the body of the
 * request sent once the confirm dialog is accepted. The other tests open a survey and a route from
 * their lists and check that the detail screen shows the linked resident or event.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.AddSurveyActivity;
import com.melreza.d3.activity.CalledVillageDetialActivity;
import com.melreza.d3.activity.GongCalledVillageActivity;
import com.melreza.d3.activity.InvestigationsActivity;
import com.melreza.d3.activity.InvestigationsDetailActivity;
import com.melreza.d3.activity.ResidentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class VillageRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job21";
    }

    /**
     * Taps submit, then lets 300 ms of main-looper time pass. This way anything the tap posted,
     * such as a toast or the confirm dialog, has run before the test looks.
     */
    private static void submit(AddSurveyActivity survey) {
        click(survey, R.id.tv_submit_record);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void aSurveyNeedsTextTypeAndResidentBeforeItIsSent() {
        loggedIn("tk21");
        InvestigationsActivity surveys = open(InvestigationsActivity.class);
        await("the surveys", () -> shows(surveys, "Old cables"));
        click(surveys, R.id.tv_add_new);
        AddSurveyActivity survey = open(AddSurveyActivity.class, shadowOf(surveys).getNextStartedActivity());
        // With nothing filled in, the text check fires first; each later submit gets one step
        // further.
        submit(survey);
        assertEquals("内容不能为空", lastToast());
        type(survey, R.id.et_processing_info, "Loose socket");
        submit(survey);
        assertEquals("请选择调研类型", lastToast());
        click(survey, R.id.choose_type);
        await("the type sheet", () -> ShadowDialog.getLatestDialog() != null);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Stove");
        submit(survey);
        assertEquals("请选择调研对象", lastToast());
        click(survey, R.id.choose_resident);
        ResidentActivity residents = open(ResidentActivity.class, shadowOf(survey).getNextStartedActivity());
        await("the residents", () -> shows(residents, "Hu Bo"));
        tapText(residents, "Hu Bo");
        submit(survey);
        // The survey is posted only after the confirm dialog's positive button is pressed. The
        // body carries the type and resident as ids, not names, with an empty picture list since
        // none was added.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_pos).performClick();
        assertEquals("{\"text_content\":\"Loose socket\",\"investigation_type_id\":2,\"villager_id\":12,\"pictures\":[]}",
                request("post-investigation").body());
    }

    @Test
    public void aSurveyOpensWithItsResident() {
        loggedIn("tk21");
        InvestigationsActivity surveys = open(InvestigationsActivity.class);
        await("the surveys", () -> shows(surveys, "Old cables"));
        tapText(surveys, "Old cables");
        InvestigationsDetailActivity detail = open(InvestigationsDetailActivity.class, shadowOf(surveys).getNextStartedActivity());
        assertTrue(shows(detail, "Hu Bo"));
    }

    @Test
    public void aRouteOpensWithItsEvents() {
        loggedIn("tk21");
        GongCalledVillageActivity routes = open(GongCalledVillageActivity.class);
        await("the route list", () -> shows(routes, "Ann Lee"));
        tapText(routes, "Ann Lee");
        CalledVillageDetialActivity detail = open(CalledVillageDetialActivity.class, shadowOf(routes).getNextStartedActivity());
        await("the route's event", () -> shows(detail, "Well cover loose"));
    }
}
