/*
 * One Robolectric test walks the micro fire station screens. It edits the first member in the
 * staff list and checks that the form is prefilled. It also checks that the posted fire-user JSON
 * carries the changed duty. It then opens routine work and checks each entry only by the intent it
 * starts: a FireCheckActivity for the check, and the type extra for drill and publicity.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.micro.AddPersonnelActivity;
import com.melreza.d3.activity.micro.FireCheckActivity;
import com.melreza.d3.activity.micro.MicroFireStationActivity;
import com.melreza.d3.activity.micro.PersonnelManagenebtmentActivity;
import com.melreza.d3.activity.micro.RoutineWorkActivity;

import org.junit.Test;

public class Job20MicroStationTest extends JobTestBase {

    @Override
    protected String data() {
        return "job20";
    }

    @Test
    public void editsAStationMemberFromTheStaffList() {
        loggedIn("tk20");
        MicroFireStationActivity station = open(MicroFireStationActivity.class);
        click(station, R.id.tv_personnel_managenebtment);
        PersonnelManagenebtmentActivity staff = open(PersonnelManagenebtmentActivity.class, shadowOf(station).getNextStartedActivity());
        await("the staff list", () -> shows(staff, "Chen Li"));
        ((ListView) staff.findViewById(R.id.lv_reads)).getChildAt(0).findViewById(R.id.tv_edtor).performClick();
        AddPersonnelActivity edit = open(AddPersonnelActivity.class, shadowOf(staff).getNextStartedActivity());
        // The edit form is filled from the chosen row, so the duty field already shows Driver
        // before it is retyped.
        assertEquals("Driver", ((android.widget.TextView) edit.findViewById(R.id.et_user_job)).getText().toString());
        type(edit, R.id.et_user_job, "Captain");
        click(edit, R.id.tv_publish_notice);
        // The name, phone and user_id 7 come unchanged from the row, while duties carries the
        // newly typed Captain.
        assertEquals("{\"name\":\"Chen Li\",\"duties\":\"Captain\",\"phone_number\":\"13800000003\",\"user_id\":7}",
                posted("fire-user").body());
        await("the edit screen to close", edit::isFinishing);

        // Routine work is opened from the station screen again, which stays under the closed edit
        // screen.
        click(station, R.id.tv_richang_work);
        RoutineWorkActivity work = open(RoutineWorkActivity.class, shadowOf(station).getNextStartedActivity());
        tapText(work, "消防检查");
        // nextScreen gives the class name of the activity that 消防检查 (fire inspection) started.
        assertEquals(FireCheckActivity.class.getName(), nextScreen(work));
        tapText(work, "消防演练");
        // getNextStartedActivity removes each intent as it reads it, so each tap is checked
        // against its own intent: 3 for 消防演练 (drill) and 4 for 消防宣传 (publicity).
        assertEquals(3, shadowOf(work).getNextStartedActivity().getIntExtra("type", 0));
        tapText(work, "消防宣传");
        assertEquals(4, shadowOf(work).getNextStartedActivity().getIntExtra("type", 0));
    }
}
