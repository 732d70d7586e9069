/*
 * Exercises the equipment tab of the main host with the "t08" data. Monitors come from
 * first-get-monitors as type tabs labelled name(online/total), with rows that open the device
 * page, and a search screen queries by unit. Pushed state changes update the counts, and a super
 * admin (useradmin "2") browses regions starting from the top one instead. Other tests cover the
 * loading dialog of EquipmentListsFragment, which closes after NetWorkDialog.RESULT_MILLIS, and
 * OrizontalList2Fragment parsing a cached answer. The ended helper idles the main looper inside
 * await so that timed close can run.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.FacilityParticularActivity;
import com.melreza.d3.activity.MainHostActivity;
import com.melreza.d3.activity.ModifyInfoActivity;
import com.melreza.d3.activity.OtherEquipmentListActivity;
import com.melreza.d3.activity.SearchEquipmentEnterpriseActivity;
import com.melreza.d3.activity.area.AreaDetailActivity;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.EquipmentListEntity;
import com.melreza.d3.fragment.emplist.EquipmentListsFragment;
import com.melreza.d3.fragment.emplist.OrizontalList2Fragment;

import org.junit.Test;

import java.io.IOException;
import java.time.Duration;

import MelrezaProto.Melreza;

public class Job08EquipmentTest extends JobTestBase {

    @Override
    protected String data() {
        return "job08";
    }

    @Test
    public void equipmentTabListsDevicesByTypeOpensOneAndSearches() {
        loggedIn("t08");
        MainHostActivity main = open(MainHostActivity.class);
        // Tab index 1 is the equipment tab; opening it asks for first-get-monitors.
        main.getmTabHost().setCurrentTab(1);
        request("first-get-monitors");
        await("the type tabs", () -> shows(main, "电气火灾(1/2)") && shows(main, "烟感(1/1)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the pages fill their lists after 200 ms
        await("the device rows", () -> shows(main, "1号配电箱"));
        tapText(main, "1号配电箱");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(FacilityParticularActivity.class.getName(), detail.getComponent().getClassName());
        // The device page receives the row's u_id as the "id" extra.
        assertEquals("860100000000011", detail.getStringExtra("id"));

        click(main, R.id.iv_search_equipment);
        assertEquals(SearchEquipmentEnterpriseActivity.class.getName(), nextScreen(main));
        SearchEquipmentEnterpriseActivity search = open(SearchEquipmentEnterpriseActivity.class);
        long asked = System.nanoTime();
        // The search screen asks for unit-detail twice; the test waits for both plus half a second
        // so a late answer cannot disturb the search below.
        await("its unit", () -> backend.requests().stream().filter(r -> r.path().endsWith("unit-detail")).count() == 2
                && System.nanoTime() - asked > 500_000_000L);
        // Before any search the not-found text must not be shown.
        assertFalse("nothing is searched yet", shows(search, "没有找到相关结果"));
        EditText text = search.findViewById(R.id.filter_edit);
        text.setText("2号");
        // The keyboard's search action starts the query, which carries the unit's id, here
        // unit_id=201.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(request("search-by-unit-id").url().contains("unit_id=201"));
        await("the found device", () -> shows(search, "2号配电箱"));
    }

    @Test
    public void theVerticalListCountsADeviceThatComesOnline() throws IOException {
        loggedIn("t08");
        // Two devices of type 1, one online and one offline, give the tab label "电气火灾(1/2)"; the
        // push below raises it to (2/2).
        answer("api/v3650/first-get-monitors.json", "{\"code\":1,\"unit_mark\":0,\"children_units\":[],\"monitor_type_dict\":{\"1\":\"电气火灾\"},"
                + "\"monitors\":[[1,[{\"u_id\":\"860100000000011\",\"name\":\"1号配电箱\",\"device_type\":1,\"online\":1},"
                + "{\"u_id\":\"860100000000012\",\"name\":\"2号配电箱\",\"device_type\":1,\"online\":0}]]]}");
        MainHostActivity main = open(MainHostActivity.class);
        main.getmTabHost().setCurrentTab(1);
        request("first-get-monitors");
        await("the type tab", () -> shows(main, "电气火灾(1/2)"));
        // image_switch swaps to the vertical list, whose header must keep the same count.
        click(main, R.id.image_switch);
        await("the vertical list's header", () -> shows(main, "电气火灾(1/2)") && shows(main, "1号配电箱"));
        connectIm();
        // Message type 2002 marks device …012 online, so the count rises from 1 online of 2 to 2
        // of 2.
        backend.push(2002, Melreza.Monitor_state_change_s.newBuilder().setUId("860100000000012").setOnline(1).build());
        await("the header's new count", () -> shows(main, "电气火灾(2/2)"));
    }

    @Test
    public void superAdminBrowsesTheRegionsUnderTheTopOne() {
        loggedIn("t08");
        // useradmin "2" makes the equipment tab list regions instead of monitors.
        ShareUtils.setUseradmin("2");
        MainHostActivity main = open(MainHostActivity.class);
        main.getmTabHost().setCurrentTab(1);
        // The regions are asked for under region 5, the top region in the served data.
        assertTrue(request("get-regions-by-region-id").url().endsWith("region_id=5"));
        await("the regions", () -> shows(main, "示例市") && shows(main, "东区") && shows(main, "西区"));
        tapText(main, "西区");
        Intent region = shadowOf(main).getNextStartedActivity();
        assertEquals(AreaDetailActivity.class.getName(), region.getComponent().getClassName());
        // The tapped region's id goes to the detail screen as the string extra "region_id".
        assertEquals("52", region.getStringExtra("region_id"));
    }

    @Test
    public void aSuperAdminWithoutATopRegionSeesTheLoadingEnd() throws IOException {
        loggedIn("t08");
        ShareUtils.setUseradmin("2");
        // A top region with neither town regions nor other units gives the tab nothing to list;
        // the loading dialog must still close.
        answer("api/v3650/top-region.json", "{\"code\":1,\"have_little_town_region\":0,\"have_other_units\":0}");
        MainHostActivity main = open(MainHostActivity.class);
        main.getmTabHost().setCurrentTab(1);
        request("top-region");
        await("the equipment tab", () -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof EquipmentListsFragment));
        EquipmentListsFragment equipment = (EquipmentListsFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EquipmentListsFragment).findFirst().get();
        // dialogs stays null until the fragment has created its dialog, so both conditions are
        // needed to avoid a null dereference.
        await("the loading dialog closes", () -> equipment.dialogs != null && !equipment.dialogs.isShowing());
    }

    @Test
    public void aDevicesScreenShowsItsEditedValues() {
        loggedIn("t08");
        EquipmentListEntity extinguisher = new Gson().fromJson("{\"u_id\":\"860100000000031\",\"name\":\"1号灭火器\","
                + "\"product_factory\":\"消防器材厂\",\"department\":\"保卫科\"}", EquipmentListEntity.class);
        // The device screen takes the entity under "UserCard"; its edit button starts
        // ModifyInfoActivity.
        OtherEquipmentListActivity device = open(OtherEquipmentListActivity.class, new Intent().putExtra("UserCard", extinguisher));
        click(device, R.id.tv_handle);
        // The edit screen is opened with the very intent the device screen started, so it receives
        // the same entity.
        ModifyInfoActivity edit = open(ModifyInfoActivity.class, shadowOf(device).getNextStartedActivity());
        click(edit, R.id.tv_enter);
        // Submitting with no field changed still leads the device screen to show "2号灭火器".
        await("the edited name", () -> shows(device, "2号灭火器"));
    }

    /** Whether the loading dialog has closed, after the second it shows its result for. */
    private static boolean ended(EquipmentListsFragment equipment) {
        // Runs the main looper past the dialog's result time, so a close scheduled after the
        // answer can happen while await polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NetWorkDialog.RESULT_MILLIS));
        return !equipment.dialogs.isShowing();
    }

    @Test
    public void theSecondSlideListNamesTypeCodesWithGapsAndEndsTheLoadingOnAnAnswerWithoutUnitMark() throws Exception {
        // Type codes 1 and 3 leave a gap at 2; each type has a single online device, so type 3's
        // tab reads "燃气(1/1)".
        String twoTypes = "{\"code\":1,\"unit_mark\":0,\"children_units\":[],\"monitor_type_dict\":{\"1\":\"电气火灾\",\"3\":\"燃气\"},"
                + "\"monitors\":[[1,[{\"online\":1}]],[3,[{\"online\":1}]]]}";
        loggedIn("t08");
        MainHostActivity main = open(MainHostActivity.class);
        main.getmTabHost().setCurrentTab(1);
        await("the type tabs", () -> shows(main, "电气火灾(1/2)"));
        EquipmentListsFragment equipment = (EquipmentListsFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EquipmentListsFragment).findFirst().get();
        // No screen holds an OrizontalList2Fragment yet: one added to the tab parses the cached answer.
        equipment.loadingstate = 0;
        // The answer is cached before the list fragment is added, because the new fragment parses
        // the cached answer when its view is created.
        ShareUtils.setEquimentResult(twoTypes);
        // The dialog is shown first so that its closing shows the list reached the end of loading.
        equipment.showDialog().show();
        OrizontalList2Fragment list = new OrizontalList2Fragment();
        // commitNow attaches the fragment synchronously, so list.getView() is available to the
        // await that follows.
        equipment.getChildFragmentManager().beginTransaction().add(R.id.fl_equipment_content, list).commitNow();
        await("the tab of type 3 and the loading's end", () -> findText(list.getView(), "燃气(1/1)") != null && ended(equipment));

        equipment.dialogs.show();
        // The same answer without unit_mark must also end the loading, and the pager then holds
        // only its placeholder page.
        list.conversionResult2(twoTypes.replace("\"unit_mark\":0,", ""));
        await("the loading's end", () -> ended(equipment));
        assertEquals("the placeholder page alone", 1, ((ViewPager) list.getView().findViewById(R.id.vp_pager)).getAdapter().getCount());
    }
}
