/*
 * Exercises the smart-home main screen: box titles with device counts, the device grid for a box,
 * an edit mode entered by long press with add and delete-all, and the timed-task, feature and
 * alarm tabs. The class runs with RealTabHost and its RealTabSpec as Robolectric shadows.
 * longPress finds a device row by its text and sends a held touch to its RecyclerView.
 * enterInDialog fills the latest dialog's input and presses its positive button. The tests combine
 * these helpers with polling until the expected text shows.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.RealTabHost;
import com.melreza.d3.wisdomopen.activity.ControlRecordActivity;
import com.melreza.d3.wisdomopen.activity.MyElectricActivity;
import com.melreza.d3.wisdomopen.activity.ScanAddDeviceActivity;
import com.melreza.d3.wisdomopen.activity.WisdomMainActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class Job29WisdomHomeTest extends JobTestBase {

    @Override
    protected String data() {
        return "job29";
    }

    private static void enterInDialog(String text) {
        // The latest dialog is the one just shown, so this must be called right after it appears,
        // and its et_psd field takes either a serial or a name.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_psd)).setText(text);
        dialog.findViewById(R.id.btn_pos).performClick();
    }

    /** Presses the device row that reads text for a second, which enters the edit mode. */
    private static RecyclerView longPress(WisdomMainActivity main, String text) {
        View row = findText(main.getWindow().getDecorView(), text);
        // Climbs from the text view to the row that is a direct child of the list, because the
        // row's left and top are then in the list's own coordinates.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView devices = (RecyclerView) row.getParent();
        long t = SystemClock.uptimeMillis();
        // The touch lands at the centre of the row.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        devices.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for one second of main-looper time lets the platform's long-press timeout pass
        // before the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        devices.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y, 0));
        return devices;
    }

    @Test
    public void deleteAllInEditModeSendsTheBoxDevicesAndLeavesTheMode() {
        loggedIn("t29");
        WisdomMainActivity main = open(WisdomMainActivity.class);
        // The first box's devices, lighting and air conditioning, must be showing before the long
        // press.
        await("devices of the first box", () -> shows(main, "照明") && shows(main, "空调"));
        RecyclerView devices = longPress(main, "照明");
        await("the edit mode", () -> shows(main, "一键删除"));
        // Delete-all posts every device of the current box, M1 and M2, together with the box
        // serial D100.
        tapText(main, "一键删除");
        assertEquals("{\"dtu_sn\":\"D100\",\"u_ids\":[\"M1\",\"M2\"]}", posted("del-monitors").body());
        // After the request, the edit mode is left and the list's parent view is enabled again.
        await("the edit mode left, refresh back", () -> !shows(main, "一键删除") && ((View) devices.getParent()).isEnabled());
    }

    @Test
    public void homeListsBoxesAndDevicesAddsOneInEditModeAndItsTabsLeadOn() {
        loggedIn("t29");
        WisdomMainActivity main = open(WisdomMainActivity.class);
        FragmentTabHost tabs = main.findViewById(R.id.fth_main_tab);
        TextView alarms = tabs.getTabWidget().getChildTabViewAt(3).findViewById(R.id.unread_msg_number);
        // The alarm tab's badge shows the unread count, 3.
        await("unread count on the alarm tab", () -> "3".contentEquals(alarms.getText()));
        // Each box title carries its device count in brackets.
        await("box titles", () -> shows(main, "一楼电箱(2)") && shows(main, "车间电箱(1)"));
        await("devices of the first box", () -> shows(main, "照明") && shows(main, "离线"));
        // The device request is sent with the logged-in token.
        assertEquals("t29", request("get-monitors-by-dtu").token());

        RecyclerView devices = longPress(main, "照明");
        // Scrolling to position 2 lays out the add tile so that findViewById can reach it.
        devices.scrollToPosition(2);
        await("the add tile of the edit mode", () -> main.findViewById(R.id.ll_add_device) != null);
        click(main, R.id.ll_add_device);
        ShadowActivity.IntentForResult scanning = shadowOf(main).getNextStartedActivityForResult();
        // The scan screen is started for a result with type 1.
        assertEquals(1, scanning.intent.getIntExtra("type", -1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanAddDeviceActivity scan = open(ScanAddDeviceActivity.class, scanning.intent);
        // Ten seconds of main-looper time let the scan screen reach the dialog where a serial can
        // be typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        enterInDialog("M7");
        await("the scanned device handed back", scan::isFinishing);
        // The scan screen's result is fed back to the home by hand, and the home then asks for the
        // new device's name.
        shadowOf(main).receiveResult(scanning.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        enterInDialog("插座");
        // The add request combines the scanned id, the box serial, the index and the typed name.
        assertEquals("{\"u_id\":\"M7\",\"dtu_sn\":\"D100\",\"index\":1,\"monitor_name\":\"插座\"}", posted("/add-monitor").body());

        // Tab 1 holds the timed tasks, tab 2 the feature grid and tab 3 the alarms.
        tabs.setCurrentTab(1);
        await("the timed tasks tab", () -> shows(main, "夜间断电"));
        tabs.setCurrentTab(2);
        await("the feature grid", () -> shows(main, "我的电器"));
        tapText(main, "我的电器");
        assertEquals(MyElectricActivity.class.getName(), nextScreen(main));

        tabs.setCurrentTab(3);
        await("the alarm tab", () -> shows(main, "漏电报警"));
        ListView alarmRows = main.findViewById(R.id.emergency_list);
        // Tapping the first alarm marks device M1's message as read and opens its control record.
        alarmRows.performItemClick(alarmRows.getChildAt(0), 0, 0);
        assertEquals("{\"u_id\":\"M1\"}", posted("read-message").body());
        assertEquals(ControlRecordActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void anEmptyAgreementAnswerDoesNotCrashTheHome() throws IOException {
        loggedIn("t29");
        // The agreement request gets an empty body, to check that the home survives it.
        answer("api/v3650/get-user-protocol.json", "");
        WisdomMainActivity main = open(WisdomMainActivity.class);
        await("box titles", () -> shows(main, "一楼电箱(2)"));
        // The wait ends only when that request has been seen and the OkHttp client has no call
        // running, so its response has already been handled.
        await("the agreement answered", () -> backend.requests().stream().anyMatch(r -> r.path().endsWith("get-user-protocol"))
                && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Idling the main looper then runs whatever the finished call posted, and the test passes
        // if none of it throws.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
