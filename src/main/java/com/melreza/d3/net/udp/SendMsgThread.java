package com.melreza.d3.net.udp;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Sends the queued messages of the device Wi-Fi setup, in order, through SearchSSID's socket (so
 * the device's answers come back to SearchSSID), until setSend(false).
 */
public class SendMsgThread extends Thread {

    private final SearchSSID searchSSID;
    private final BlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
    private volatile boolean send = true;

    public SendMsgThread(SearchSSID searchSSID) {
        super("SendMsgThread");
        this.searchSSID = searchSSID;
    }

    public void putMsg(byte[] msg) {
        if (msg != null) {
            queue.offer(msg);
        }
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    @Override
    public void run() {
        while (send) {
            try {
                byte[] msg = queue.poll(500, TimeUnit.MILLISECONDS);
                if (msg != null && send) {
                    searchSSID.sendMsg(msg);
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
