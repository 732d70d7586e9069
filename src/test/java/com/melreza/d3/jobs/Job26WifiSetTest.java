/*
 * Drives Wi-Fi setup of a device from the serial number to the server's confirmation with
 * Robolectric. A typed serial is checked with the server. The second step creates a set record and
 * sends the user to the system Wi-Fi settings, and on return a dialog leads to the network setting
 * screen with the record id. That screen sends the SSID and password as a UDP frame to the
 * device's port, played here by a local DatagramSocket. After a connectivity change, the confirm
 * screen reports the set record to the server.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.wifiset.ConnectWifiActivity;
import com.melreza.d3.activity.wifiset.NetworkSettingActivity;
import com.melreza.d3.activity.wifiset.WifiSet2Activity;
import com.melreza.d3.activity.wifiset.WifiSetHostActivity;
import com.melreza.d3.activity.wifiset.WifiSetScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

public class Job26WifiSetTest extends JobTestBase {

    @Override
    protected String data() {
        return "job26";
    }

    @Test
    public void aScannedDeviceGetsASetRecordAndTheSettingScreen() throws Exception {
        loggedIn("tok26");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WifiSetHostActivity host = open(WifiSetHostActivity.class);
        click(host, R.id.bt_wifi_set2);
        WifiSetScanActivity scan = open(WifiSetScanActivity.class, shadowOf(host).getNextStartedActivity());
        type(scan, R.id.et_id, "D100");
        click(scan, R.id.tv_enter);
        assertTrue(request("check-dtu-wifi-mode").url().contains("sn=D100"));
        // The next step opens only after the server answers the mode check, hence the polling.
        await("the next step", () -> shadowOf(scan).peekNextStartedActivity() != null);

        // The step is built with a controller rather than open() so the test can later drive it
        // through pause, stop and restart by hand.
        ActivityController<WifiSet2Activity> step = Robolectric.buildActivity(WifiSet2Activity.class, shadowOf(scan).getNextStartedActivity()).setup();
        // Creating the activity already posts the set record with the scanned serial.
        assertEquals("{\"sn\":\"D100\"}", request("add-wifi-set-record").body());
        // recordId is private, and reading it by reflection shows when the server's answer has
        // been stored, since it stays -1 until then.
        Field recordId = WifiSet2Activity.class.getDeclaredField("recordId");
        recordId.setAccessible(true);
        await("the set record's answer", () -> {
            try {
                return recordId.getInt(step.get()) != -1;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The settings link hands the user to the system Wi-Fi settings.
        click(step.get(), R.id.tv_setting_wifi);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(step.get()).getNextStartedActivity().getAction());
        // Cycling the activity through stop and restart mimics coming back from the settings app,
        // and that return raises the dialog whose positive button is pressed next.
        step.pause().stop().restart().start().resume();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's work run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent setting = shadowOf(step.get()).getNextStartedActivity();
        assertEquals(NetworkSettingActivity.class.getName(), setting.getComponent().getClassName());
        // The record id 31 from the set record's answer is passed on to the network setting
        // screen.
        assertEquals(31, setting.getIntExtra("recordId", 0));
    }

    @Test
    public void theDeviceTakesTheNetworkOverUdpAndTheServerConfirmsIt() throws Exception {
        loggedIn("tok26");
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007F; // 127.0.0.1, first byte lowest
        dhcp.netmask = 0x000000FF;
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        NetworkSettingActivity screen = open(NetworkSettingActivity.class, new Intent().putExtra("recordId", 31));
        // Port 0 lets the system choose a free port, which is then typed into the screen as the
        // device's port.
        try (DatagramSocket device = new DatagramSocket(0)) {
            // With a five-second timeout, receive fails instead of hanging if the screen never
            // sends.
            device.setSoTimeout(5000);
            type(screen, R.id.et_wifi_name, "home");
            type(screen, R.id.et_wifi_psd, "pw123");
            type(screen, R.id.tv_port, String.valueOf(device.getLocalPort()));
            click(screen, R.id.tv_add_electrical_box);

            DatagramPacket asked = new DatagramPacket(new byte[256], 256);
            device.receive(asked);
            // The buffer holds 256 bytes, so only the received length is kept before the frame is
            // checked.
            byte[] frame = Arrays.copyOf(asked.getData(), asked.getLength());
            assertEquals(89, frame.length);
            assertEquals("[-7, 16, 4, 4, 0, 40, 80]", Arrays.toString(Arrays.copyOf(frame, 7)));
            // The SSID starts right after the 7-byte header at offset 7, and the password starts
            // at offset 47, 40 bytes later.
            assertEquals("home", new String(frame, 7, 4, StandardCharsets.UTF_8));
            assertEquals("pw123", new String(frame, 47, 5, StandardCharsets.UTF_8));
            // The reply goes back to the sender's own address, which is where the screen waits for
            // it.
            byte[] echo = {-7, 16, 4, 4, 0, 40, -107, 94};
            device.send(new DatagramPacket(echo, echo.length, asked.getSocketAddress()));
        }
        // once the device took the settings, the phone's return to its own network moves on
        await("the connection check", () -> {
            // The broadcast is sent again on every poll, so the screen sees a connectivity change
            // whenever its receiver is registered.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        ConnectWifiActivity check = open(ConnectWifiActivity.class, shadowOf(screen).getNextStartedActivity());
        // Two seconds of main-looper time let the confirm screen's delayed request go out before
        // its body is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("{\"record_id\":31}", request("get-dtu-wifi-set-success").body());
        await("the result", () -> check.isFinishing());
        assertEquals("设备设置成功", lastToast());
    }

    @Test
    public void aMistypedPortIsNamedAndTheScreenStays() {
        loggedIn("tok26");
        NetworkSettingActivity screen = open(NetworkSettingActivity.class, new Intent().putExtra("recordId", 31));
        type(screen, R.id.et_wifi_name, "home");
        type(screen, R.id.et_wifi_psd, "pw123");
        // "80o0" holds the letter o and does not parse as a port, so the screen shows the port
        // format error and does not finish.
        type(screen, R.id.tv_port, "80o0");
        click(screen, R.id.tv_add_electrical_box);
        assertEquals("端口号格式错误", lastToast());
        assertFalse(screen.isFinishing());
    }
}
