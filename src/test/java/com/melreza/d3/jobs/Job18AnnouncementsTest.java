/*
 * One Robolectric test covers the notice flow. It lists notices, opens the publish form, picks a
 * single employee as the recipient and checks the exact JSON sent to add-notice. The unit is set
 * to 5 through ShareUtils before any screen opens. That is why the people picker's contact query
 * is expected to end with unit_id=5.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.AnnouncementNewActivity;
import com.melreza.d3.activity.NoticeChoosePeopleActivity;
import com.melreza.d3.activity.PublishNoticeActivity;

import org.junit.Test;

public class Job18AnnouncementsTest extends JobTestBase {

    @Override
    protected String data() {
        return "job18";
    }

    @Test
    public void listsNoticesAndPublishesOneToAPickedEmployee() {
        loggedIn("tk18");
        // Setting the unit before the list opens matters, because the people picker later reads it
        // for its query.
        ShareUtils.setUnitId(5);
        AnnouncementNewActivity list = open(AnnouncementNewActivity.class);
        await("the notice list", () -> shows(list, "Drill on Friday"));
        click(list, R.id.tv_publish_notice);
        PublishNoticeActivity publish = open(PublishNoticeActivity.class, shadowOf(list).getNextStartedActivity());
        type(publish, R.id.et_notice_title, "Drill");
        type(publish, R.id.et_notice_content, "Friday 9:00");
        // Tapping the 请选择发送范围 text opens the picker screen, which is then built from the intent
        // that the tap queued.
        tapText(publish, "请选择发送范围");
        NoticeChoosePeopleActivity choose = open(NoticeChoosePeopleActivity.class, shadowOf(publish).getNextStartedActivity());
        assertTrue(request("get-contact-by-unit-id").url().endsWith("unit_id=5"));
        await("the people", () -> shows(choose, "Bo Chen"));
        tapText(choose, "Bo Chen");
        click(choose, R.id.tv_enter);
        // One picked person and no picked units give the summary 0个单位,1人, with units counted first
        // and then people.
        assertEquals("0个单位,1人", ((android.widget.TextView) publish.findViewById(R.id.tv_people_number)).getText().toString());
        click(publish, R.id.sbmit_notice);
        // receive_unit_id_s is an empty array because only a person was picked; the person is sent
        // by phone number, not by name.
        assertEquals("{\"title\":\"Drill\",\"content\":\"Friday 9:00\",\"receive_unit_id_s\":[],\"receive_user_phone_numbers\":[\"13800000002\"]}",
                request("add-notice").body());
        await("the publish screen to close", publish::isFinishing);
    }
}
