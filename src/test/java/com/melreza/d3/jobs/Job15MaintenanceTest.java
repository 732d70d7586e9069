/*
 * Covers maintenance records against the "job15" data, logged in as t15. The long first test lists
 * a device's records, posts a new one through the type, result and on-site dialogs, repeats the
 * post for an other device with fewer rows, then toggles the alarm-handling screen between records
 * and an admin's unit list. The other tests open a record from its alarm message, run a keyword
 * search and send a month filter through EventBus. Dialogs are found as the latest shown or by
 * their text after advancing the main looper.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.ContactDetailActivity;
import com.melreza.d3.activity.EquipmentListActivity;
import com.melreza.d3.activity.MaintenanceDetailActivity;
import com.melreza.d3.activity.NewlyIncreasedActivity;
import com.melreza.d3.activity.OtherEquipmentListActivity;
import com.melreza.d3.activity.maintenance.MaintenanceEquipmentActivity;
import com.melreza.d3.activity.maintenance.SearchMaintenanceEquipmentActivity;
import com.melreza.d3.activity.record.MaintenanceRecordActivity;
import com.melreza.d3.entity.MaintenanceTiemSelectorEntity;
import com.melreza.d3.event.EventType;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.time.Duration;

public class Job15MaintenanceTest extends JobTestBase {

    @Override
    protected String data() {
        return "job15";
    }

    @Test
    public void aDevicesMaintenanceRecordIsListedAndANewOneIsPosted() {
        loggedIn("t15");
        // UserCard carries the device id U1 and type 0 marks a device that has the type and result
        // rows.
        Bundle device = new Bundle();
        device.putString("UserCard", "U1");
        device.putInt("type", 0);
        MaintenanceEquipmentActivity records = open(MaintenanceEquipmentActivity.class, new Intent().putExtras(device));
        assertTrue(request("search-maintain-records-by-u-id").url().contains("u_id=U1"));
        await("the record", () -> shows(records, "Ann"));
        click(records, R.id.tv_add_new);

        NewlyIncreasedActivity add = open(NewlyIncreasedActivity.class, shadowOf(records).getNextStartedActivity());
        type(add, R.id.et_processing_info, "Replaced the fuse");
        click(add, R.id.choose_type);
        // The types come from the backend, so the test waits for their dialog before tapping one.
        await("the maintenance types", () -> ShadowDialog.getLatestDialog() != null);
        // Choosing Inspection sends maintain_type_id 4, choosing 正常 sends has_dealt 1, and 否 for
        // on-site sends onsite 0, as the body check below shows.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Inspection");
        click(add, R.id.choose_processing_method);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "正常");
        tapText(add, "是否现场处理");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "否");
        click(add, R.id.tv_submit_record);
        // The main looper is advanced 300 ms so the confirm dialog is showing before 确定 is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        String body = request("post-maintain-record").body();
        assertTrue(body, body.contains("\"text_content\":\"Replaced the fuse\"") && body.contains("\"u_id\":\"U1\"")
                && body.contains("\"maintain_type_id\":4") && body.contains("\"has_dealt\":1") && body.contains("\"onsite\":0"));
        await("the screen to close", add::isFinishing);
        assertEquals("Record added", lastToast());

        // an other device's record (type 2): no type or result rows, the on-site row starts at 否
        EquipmentListActivity list = open(EquipmentListActivity.class);
        await("the devices", () -> shows(list, "1号灭火器"));
        tapText(list, "1号灭火器");
        OtherEquipmentListActivity extinguisher = open(OtherEquipmentListActivity.class, shadowOf(list).getNextStartedActivity());
        click(extinguisher, R.id.tv_maintenance);
        MaintenanceEquipmentActivity its = open(MaintenanceEquipmentActivity.class, shadowOf(extinguisher).getNextStartedActivity());
        // The extinguisher's records come from the equipment endpoint with u_id=E1, not the device
        // search.
        assertTrue(request("get-equipment-maintain-records").url().contains("u_id=E1"));
        click(its, R.id.tv_add_new);
        NewlyIncreasedActivity other = open(NewlyIncreasedActivity.class, shadowOf(its).getNextStartedActivity());
        // None of the three picker rows is shown for this kind of device.
        assertFalse(shows(other, "选择类型") || shows(other, "选择处理结果") || shows(other, "请选择"));
        type(other, R.id.et_processing_info, "Refilled");
        click(other, R.id.tv_submit_record);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        tapText(dialogSaying("提交后将无法修改，是否继续？").getWindow().getDecorView(), "确定");
        body = posted("post-equipment-maintain-record").body();
        assertTrue(body, body.contains("\"text_content\":\"Refilled\"") && body.contains("\"u_id\":\"E1\""));

        // 报警处理 (the tile passes 2): the time selector shows on the records, not on an admin's unit list
        ShareUtils.setUseradmin("2");
        MaintenanceRecordActivity alarms = open(MaintenanceRecordActivity.class, new Intent().putExtra("UserCard", 2));
        assertTrue(shows(alarms, "选择时间") && shows(alarms, "全部"));
        click(alarms, R.id.tv_right);
        await("the units", () -> shows(alarms, "一号单位"));
        // The time selector and 全部 hide while the unit list shows and come back on return.
        assertFalse(shows(alarms, "选择时间") || shows(alarms, "全部"));
        click(alarms, R.id.iv_return_image);
        await("the records again", () -> shows(alarms, "选择时间"));
    }

    @Test
    public void aRecordOpenedFromItsAlarmMessageShowsItAndOpensItsSendersContact() {
        loggedIn("t15");
        Bundle message = new Bundle();
        // isDetial true opens the record by its message, so the record is asked for with msg_id 5.
        message.putBoolean("isDetial", true);
        message.putString("u_id", "U1");
        message.putString("msg_id", "5");
        MaintenanceDetailActivity detail = open(MaintenanceDetailActivity.class, new Intent().putExtras(message));
        assertTrue(request("get-maintain-record-by-msg-id").url().contains("msg_id=5"));
        await("the record", () -> shows(detail, "Reset the breaker"));
        // The on-site icon stays hidden for this record.
        assertFalse(detail.findViewById(R.id.iv_is_onsite).isShown());
        click(detail, R.id.headIv);
        Intent contact = shadowOf(detail).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), contact.getComponent().getClassName());
        // The head image opens the sender's contact with their phone.
        assertEquals("13900000001", contact.getStringExtra("phone"));
    }

    @Test
    public void aKeywordSearchListsTheFoundRecordsAndABlankOneClearsThem() {
        loggedIn("t15");
        SearchMaintenanceEquipmentActivity search = open(SearchMaintenanceEquipmentActivity.class, new Intent().putExtra("u_id", "U1"));
        TextView box = search.findViewById(R.id.filter_edit);
        box.setText("fuse");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(request("search-maintain-records-by-u-id").url().contains("search_text=fuse"));
        await("the found record", () -> shows(search, "Ann"));
        // A search for a blank " " clears the found records rather than keeping them.
        box.setText(" ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("the list to clear", () -> !shows(search, "Ann"));
    }

    @Test
    public void aTimeFilterOnAnOtherDevicesRecordsReloadsTheSameRecords() throws IOException {
        loggedIn("t15");
        // The equipment records answer holds one record, id 7, so a later page would ask with
        // last_id=7.
        answer("api/v3650/get-equipment-maintain-records.json", "{\"code\":1,\"records\":[{\"id\":7,\"send_user_name\":\"Bob\"}]}");
        Bundle device = new Bundle();
        device.putString("UserCard", "E1");
        device.putInt("type", 2);
        MaintenanceEquipmentActivity its = open(MaintenanceEquipmentActivity.class, new Intent().putExtras(device));
        await("the record", () -> shows(its, "Bob"));
        MaintenanceTiemSelectorEntity month = new MaintenanceTiemSelectorEntity();
        month.isMonth = true;
        month.startTime = "2024-05";
        // The request count is noted so only requests sent after the filter are checked.
        int sent = backend.requests().size();
        EventBus.getDefault().post(EventType.REFRESH_MAINTENANCE_RECORD.setObject(month));
        // (the list may load its next page, last_id=7, on its own)
        await("the records again", () -> backend.requests().stream().skip(sent)
                .anyMatch(r -> r.url().contains("last_id=0") || r.path().endsWith("search-maintain-records-by-u-id")));
        // The month filter reloads from the equipment endpoint and must never switch to the device
        // search endpoint.
        assertTrue(backend.requests().stream().skip(sent).noneMatch(r -> r.path().endsWith("search-maintain-records-by-u-id")));
    }
}
