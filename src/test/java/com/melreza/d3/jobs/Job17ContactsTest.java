/*
 * Robolectric tests drive the contacts screens of one unit, using the job17 data for the server
 * replies. The first test goes from team management into the unit's group screen and checks the
 * unit_id in the contact query. It then adds an employee and compares the exact JSON posted to
 * add-user. The second test swaps the units reply mid-test, so a pull-to-refresh gets an empty
 * list. The third serves an empty body for the unit's people and checks the failure toast.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.AddEmployeesActivity;
import com.melreza.d3.activity.GroupActivity;
import com.melreza.d3.activity.TeamManagementActivity;
import com.melreza.d3.fragment.EnterpriseFragmnet;

import org.junit.Test;

public class Job17ContactsTest extends JobTestBase {

    @Override
    protected String data() {
        return "job17";
    }

    @Test
    public void managerListsTheUnitAndAddsAnEmployee() {
        loggedIn("tk17");
        // The contactUnit extra of 5 is the unit id that shows up again, both as unit_id=5 in the
        // contact query and as unit_id in the add-user body.
        Intent in = new Intent().putExtra("contactUnit", 5).putExtra("title_name", "Head Office");
        TeamManagementActivity team = open(TeamManagementActivity.class, in);
        click(team, R.id.rl_management);
        // getNextStartedActivity takes the intent that the click queued, so the group screen opens
        // exactly as team management asked.
        GroupActivity group = open(GroupActivity.class, shadowOf(team).getNextStartedActivity());
        assertTrue(request("get-contact-by-unit-id").url().contains("unit_id=5"));
        await("the unit list", () -> shows(group, "East Depot"));
        click(group, R.id.rb_employees);
        click(group, R.id.tv_adds);
        AddEmployeesActivity add = open(AddEmployeesActivity.class, shadowOf(group).getNextStartedActivity());
        type(add, R.id.et_business_entity, "Bo Chen");
        type(add, R.id.et_contact_phone, "13800000002");
        click(add, R.id.tv_employees_adds);
        // The body is compared as one whole string, so field order and the numeric user_admin and
        // unit_id values must all match, not just the typed name and phone.
        assertEquals("{\"nickname\":\"Bo Chen\",\"phone_number\":\"13800000002\",\"user_admin\":0,\"unit_id\":5}",
                request("add-user").body());
        await("the add to finish", add::isFinishing);
        assertEquals("added", lastToast());
    }

    @Test
    public void aRefreshThatFindsNoUnitsEmptiesTheCompanysList() throws Exception {
        loggedIn("tk17");
        // The first units reply holds one unit, East Depot, so the list is known to be non-empty
        // before the refresh.
        answer("api/v3650/first-get-units-in-contact.json", "{\"code\":1,\"units\":[{\"unit_id\":6,\"name\":\"East Depot\"}]}");
        GroupActivity group = open(GroupActivity.class, new Intent().putExtra("contactUnit", 5)
                .putExtra("title_name", "Head Office").putExtra("isFisrt", true));
        await("the unit list", () -> shows(group, "East Depot"));
        // The reply is swapped only after the first list is shown, so the refresh below is the
        // only request that sees no units.
        answer("api/v3650/first-get-units-in-contact.json", "{\"code\":1,\"units\":[]}");
        EnterpriseFragmnet units = (EnterpriseFragmnet) group.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EnterpriseFragmnet).findFirst().get();
        // Waiting for the footer's 没有更多数据 (no more data) text lets the first load finish before
        // the refresh starts.
        await("the last page", () -> "没有更多数据".contentEquals(((TextView) units.getView().findViewById(R.id.pullable_footer_text)).getText()));
        units.onRefresh(); // the pull-to-refresh gesture
        // The wait passes only once East Depot is gone, so the empty reply must clear the old rows
        // rather than leave them in place.
        await("the emptied list", () -> !shows(group, "East Depot"));
    }

    @Test
    public void anEmptyReplyForTheUnitsPeopleIsShownAsAFailure() throws Exception {
        loggedIn("tk17");
        // An empty string, not an error status, is served, so the screen has to treat an
        // unparseable reply as a failure and toast 操作失败.
        answer("api/v3650/get-contact-by-unit-id.json", "");
        open(GroupActivity.class, new Intent().putExtra("contactUnit", 5).putExtra("title_name", "Head Office"));
        await("the failure", () -> "操作失败".equals(lastToast()));
    }
}
