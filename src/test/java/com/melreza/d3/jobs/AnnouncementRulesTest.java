/*
 * Checks three notice rules against the job18 data. Publishing needs a title, content and
 * receivers, and only sends nothing until all are there. A unit's add button in the people picker
 * leads to that unit's contacts. Opening a notice requests its details and then reloads the notice
 * list of both tabs.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.AnnouncementDetailActivity;
import com.melreza.d3.activity.AnnouncementNewActivity;
import com.melreza.d3.activity.NoticeChoosePeopleActivity;
import com.melreza.d3.activity.PublishNoticeActivity;

import org.junit.Test;

public class AnnouncementRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job18";
    }

    /**
     * Counts every request so far whose path ends with the suffix, whatever its method. A count of
     * 0 proves nothing was sent; a growth of 2 proves two reloads.
     */
    private long sent(String path) {
        return backend.requests().stream().filter(r -> r.path().endsWith(path)).count();
    }

    @Test
    public void aNoticeNeedsTitleContentAndReceivers() {
        loggedIn("tk18");
        PublishNoticeActivity publish = open(PublishNoticeActivity.class);
        // With every field empty the first toast comes. With title and content but no receivers
        // the second one comes, and add-notice is never requested.
        click(publish, R.id.sbmit_notice);
        assertEquals("请完善信息，再提交！", lastToast());
        type(publish, R.id.et_notice_title, "Drill");
        type(publish, R.id.et_notice_content, "Friday 9:00");
        click(publish, R.id.sbmit_notice);
        assertEquals("请选择发送范围", lastToast());
        assertEquals(0, sent("add-notice"));
    }

    @Test
    public void aUnitsAddButtonListsThatUnitsPeople() {
        loggedIn("tk18");
        // Unit 5 becomes the current unit before the picker opens in its first-open mode, which
        // lists units.
        ShareUtils.setUnitId(5);
        NoticeChoosePeopleActivity choose = open(NoticeChoosePeopleActivity.class, new Intent().putExtra("is_first_open", true));
        await("the units", () -> shows(choose, "East Depot"));
        ViewGroup list = choose.findViewById(R.id.lv_choose_linkman);
        // Every row that has an add button gets a tap. The screen that is started is then opened,
        // and it must ask for the contacts of unit 8.
        for (int i = 0; i < list.getChildCount(); i++) {
            View add = list.getChildAt(i).findViewById(R.id.iv_add_notice);
            if (add != null) {
                add.performClick();
            }
        }
        open(NoticeChoosePeopleActivity.class, shadowOf(choose).getNextStartedActivity());
        await("the unit's people", () -> backend.requests().stream().anyMatch(r -> r.url().endsWith("get-contact-by-unit-id?unit_id=8")));
    }

    @Test
    public void openingANoticeReloadsBothTabs() {
        loggedIn("tk18");
        AnnouncementNewActivity list = open(AnnouncementNewActivity.class);
        await("the notice list", () -> shows(list, "Drill on Friday"));
        // The count is taken before the tap, so the wait below needs two more all-notice requests
        // caused by the detail screen.
        long before = sent("all-notice");
        tapText(list, "Drill on Friday");
        AnnouncementDetailActivity detail = open(AnnouncementDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(request("show-notice").url().endsWith("notice_id=4"));
        // A general notice shows no edit text on its detail screen.
        assertFalse("a general notice has nothing to edit", shows(detail, "编辑"));
        await("both tabs to reload", () -> sent("all-notice") >= before + 2);
    }
}
