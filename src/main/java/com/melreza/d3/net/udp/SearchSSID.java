package com.melreza.d3.net.udp;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.melreza.d3.event.EventType;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Arrays;

/**
 * The UDP side of the device Wi-Fi setup: one datagram socket that sends the messages that
 * SendMsgThread hands it as a broadcast on the Wi-Fi network (to the port set with
 * setTargetPort), and a thread that receives what the device answers and posts each datagram's
 * bytes as EventType.SEND_UDP_MESSAGE.
 */
public class SearchSSID extends Thread {

    private static final String TAG = "SearchSSID";

    private final Context context;
    private DatagramSocket socket;
    private volatile boolean receive = true;
    private volatile int targetPort;

    public SearchSSID(Context context) {
        super(TAG);
        this.context = context.getApplicationContext();
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
        } catch (SocketException e) {
            Log.e(TAG, "no udp socket: " + e.getMessage());
        }
    }

    public void setTargetPort(int targetPort) {
        this.targetPort = targetPort;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    @Override
    public void run() {
        if (socket == null) {
            return;
        }
        byte[] buffer = new byte[1024];
        while (receive) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                if (receive && !socket.isClosed()) {
                    Log.e(TAG, "receive failed: " + e.getMessage());
                    continue;
                }
                break;
            }
            byte[] data = Arrays.copyOfRange(packet.getData(), packet.getOffset(), packet.getOffset() + packet.getLength());
            EventBus.getDefault().post(EventType.SEND_UDP_MESSAGE.setObject(data));
        }
    }

    /**
     * Sends data as one datagram to the Wi-Fi network's broadcast address at the target port.
     * Called from SendMsgThread.
     */
    public void sendMsg(byte[] data) {
        if (socket == null || socket.isClosed() || data == null) {
            return;
        }
        try {
            DatagramPacket packet = new DatagramPacket(data, data.length, broadcastAddress(), targetPort);
            socket.send(packet);
        } catch (IOException e) {
            Log.e(TAG, "send failed: " + e.getMessage());
        }
    }

    /**
     * The broadcast address of the Wi-Fi network the phone is on, or 255.255.255.255 while that
     * network's address and mask are unknown.
     */
    private InetAddress broadcastAddress() throws IOException {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi == null ? null : wifi.getDhcpInfo();
        if (dhcp == null || dhcp.ipAddress == 0 || dhcp.netmask == 0) {
            return InetAddress.getByAddress(new byte[]{(byte) 255, (byte) 255, (byte) 255, (byte) 255});
        }
        // DhcpInfo holds the addresses with the first byte lowest.
        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        for (int k = 0; k < 4; k++) {
            quads[k] = (byte) (broadcast >> (k * 8));
        }
        return InetAddress.getByAddress(quads);
    }

    public void close() {
        receive = false;
        if (socket != null) {
            socket.close();
        }
    }
}
