/*
 * Covers three micro fire station flows with job20 data. These are a drill added from routine
 * work, an equipment entry edited in place, and station rules published. Each step follows a click
 * to the intent it started and opens the next activity from that intent. The test then checks the
 * request's URL or the posted JSON body.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.AddFireDrillRecordactivity;
import com.melreza.d3.activity.FireDrillActivity;
import com.melreza.d3.activity.PublishNoticeActivity;
import com.melreza.d3.activity.micro.AddFireEquipmentActivity;
import com.melreza.d3.activity.micro.FireEquipmentActivity;
import com.melreza.d3.activity.micro.MicroAnnouncementActivity;
import com.melreza.d3.activity.micro.MicroFireStationActivity;
import com.melreza.d3.activity.micro.RoutineWorkActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class MicroStationRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job20";
    }

    @Test
    public void aStationDrillIsAddedUnderItsOwnType() {
        loggedIn("tk20");
        RoutineWorkActivity work = open(RoutineWorkActivity.class);
        click(work, R.id.ll_yanlian);
        // The drills screen is opened from the intent routine work started, so that screen's
        // extras reach it.
        FireDrillActivity drills = open(FireDrillActivity.class, shadowOf(work).getNextStartedActivity());
        // Drills reached from routine work are fetched with fire_drill_type_id=3.
        assertTrue(request("get-fire-drill-records").url().contains("fire_drill_type_id=3"));
        click(drills, R.id.tv_add_new);
        AddFireDrillRecordactivity add = open(AddFireDrillRecordactivity.class, shadowOf(drills).getNextStartedActivity());
        // The type chooser is hidden, yet the posted body below still carries fire_drill_type_id
        // 3.
        assertEquals(View.GONE, add.findViewById(R.id.choose_type).getVisibility());
        type(add, R.id.et_processing_info, "Night drill");
        click(add, R.id.tv_submit_record);
        // The 300 ms idle lets the submit's confirmation dialog come up before the latest dialog
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The body is checked only after this positive button, not after the submit click.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_pos).performClick();
        // pictures is an empty array because no picture was added; the text is the one typed
        // above.
        assertEquals("{\"text_content\":\"Night drill\",\"pictures\":[],\"fire_drill_type_id\":3}", request("post-fire-drill-record").body());
    }

    @Test
    public void anEditedEquipmentNoteKeepsItsId() {
        loggedIn("tk20");
        FireEquipmentActivity list = open(FireEquipmentActivity.class);
        await("the equipment", () -> shows(list, "Hose reel"));
        ((ListView) list.findViewById(R.id.lv_reads)).getChildAt(0).findViewById(R.id.iv_editor).performClick();
        AddFireEquipmentActivity edit = open(AddFireEquipmentActivity.class, shadowOf(list).getNextStartedActivity());
        // The edit form is prefilled with the chosen row's title.
        assertEquals("Hose reel", ((TextView) edit.findViewById(R.id.et_title)).getText().toString());
        click(edit, R.id.tv_publish_notice);
        // Publishing unchanged sends equipment_id 5 with the row's title and content, so the edit
        // targets entry 5 rather than creating one.
        assertEquals("{\"equipment_id\":5,\"title\":\"Hose reel\",\"content\":\"Two on floor 1\"}", posted("temp-fire-equipment").body());
    }

    @Test
    public void stationRulesArePublishedWithoutReceivers() {
        loggedIn("tk20");
        MicroFireStationActivity station = open(MicroFireStationActivity.class);
        click(station, R.id.tv_zhidu);
        MicroAnnouncementActivity rules = open(MicroAnnouncementActivity.class, shadowOf(station).getNextStartedActivity());
        // The rules list is fetched with notice_type=2.
        assertTrue(request("notice-for-small-fire-station").url().endsWith("notice_type=2"));
        await("the rules", () -> shows(rules, "Duty rota"));
        click(rules, R.id.tv_publish_notice);
        PublishNoticeActivity publish = open(PublishNoticeActivity.class, shadowOf(rules).getNextStartedActivity());
        // No receiver picker is shown, and the posted body below has no receiver field.
        assertEquals(View.GONE, publish.findViewById(R.id.choose_people).getVisibility());
        type(publish, R.id.et_notice_title, "Rota");
        type(publish, R.id.et_notice_content, "Weekly");
        click(publish, R.id.sbmit_notice);
        // notice_id is 0 and notice_type is the string "2", matching the type used in the list
        // URL.
        assertEquals("{\"notice_id\":0,\"notice_type\":\"2\",\"title\":\"Rota\",\"content\":\"Weekly\"}",
                posted("notice-for-small-fire-station").body());
        // The publish screen finishes after posting; this is polled, since closing may come later
        // than the request.
        await("the publish screen to close", publish::isFinishing);
    }
}
