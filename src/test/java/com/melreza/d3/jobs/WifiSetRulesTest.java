/*
 * Tests the Wi-Fi setup screen's field checks and how it reacts to a device that refuses the
 * settings. The test itself plays the device: a local UDP socket receives what the screen sends
 * and answers with a fixed reply. The screen must then ask whether to go back, and close when told
 * to. The empty fields are caught one at a time, in the order account, password, port.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.wifiset.NetworkSettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

public class WifiSetRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job26";
    }

    @Test
    public void emptyFieldsAreNamedAndAWrongAnswerOffersToLeave() throws Exception {
        // The WifiManager's DHCP info is set before the screen opens, so it is in place whenever
        // the screen reads it.
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007F;
        dhcp.netmask = 0x000000FF;
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        NetworkSettingActivity screen = open(NetworkSettingActivity.class);
        click(screen, R.id.tv_add_electrical_box);
        assertEquals("账号不能为空", lastToast());
        type(screen, R.id.et_wifi_name, "home");
        click(screen, R.id.tv_add_electrical_box);
        assertEquals("密码不能为空", lastToast());
        type(screen, R.id.et_wifi_psd, "pw123");
        click(screen, R.id.tv_add_electrical_box);
        assertEquals("端口号不能为空", lastToast());

        // Port 0 lets the system pick a free port, which is then typed into the port field. The
        // 5-second timeout makes receive fail instead of hanging if nothing arrives.
        try (DatagramSocket device = new DatagramSocket(0)) {
            device.setSoTimeout(5000);
            type(screen, R.id.tv_port, String.valueOf(device.getLocalPort()));
            click(screen, R.id.tv_add_electrical_box);
            DatagramPacket asked = new DatagramPacket(new byte[256], 256);
            device.receive(asked);
            byte[] refused = {-7, -112, 2, 0, 0};
            device.send(new DatagramPacket(refused, refused.length, asked.getSocketAddress()));
        }
        Dialog question = dialogWith(R.id.alert_msg);
        assertEquals("wifi设置失败，是否返回", ((TextView) question.findViewById(R.id.alert_msg)).getText().toString());
        click(question.getWindow().getDecorView(), R.id.alert_btn_pos);
        assertTrue(screen.isFinishing());
    }
}
