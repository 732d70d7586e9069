package com.melreza.d3.net.network;

import android.util.Log;

import com.melreza.d3.net.manager.IMSocketManager;
import com.melreza.d3.net.other.DataHeader;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One connection to the IM server. run() connects, tells IMSocketManager (onMsgServerConnected,
 * which starts the login), then reads frames (a 24-byte DataHeader and its body) and hands each
 * whole frame to IMSocketManager.packetDispatch. A broken or refused connection ends in
 * onMsgServerDisConnected; close() ends the thread without it. Frames are written by a writer
 * thread of their own, so sendRequest may be called from the main thread.
 */
public class SocketThread extends Thread {

    private static final String TAG = "SocketThread";
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    /** A frame longer than this is taken for a broken stream. */
    private static final int MAX_FRAME_LENGTH = 4 * 1024 * 1024;

    private final String host;
    private final int port;
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private volatile Socket socket;
    private volatile boolean closed = false;

    public SocketThread(String host, int port) {
        super("SocketThread-" + host + ":" + port);
        this.host = host;
        this.port = port;
    }

    @Override
    public void run() {
        Socket s = new Socket();
        try {
            socket = s;
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
            if (closed) {
                return;
            }
            Log.e(TAG, "connected " + host + ":" + port);
            IMSocketManager.instance().onMsgServerConnected();
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (!closed) {
                ByteBuf frame = readFrame(in);
                try {
                    IMSocketManager.instance().packetDispatch(frame);
                } finally {
                    frame.release();
                }
            }
        } catch (IOException e) {
            if (!closed) {
                Log.e(TAG, "connection lost: " + e.getMessage());
                close();
                IMSocketManager.instance().onMsgServerDisConnected();
            }
        } finally {
            close();
        }
    }

    /**
     * Reads one whole frame: the header, then length - 24 bytes of body.
     */
    private static ByteBuf readFrame(DataInputStream in) throws IOException {
        byte[] head = new byte[DataHeader.HEADER_LENGTH];
        in.readFully(head);
        int length = Unpooled.wrappedBuffer(head).getInt(0);
        if (length < DataHeader.HEADER_LENGTH || length > MAX_FRAME_LENGTH) {
            throw new IOException("bad frame length " + length);
        }
        byte[] body = new byte[length - DataHeader.HEADER_LENGTH];
        in.readFully(body);
        return Unpooled.wrappedBuffer(head, body);
    }

    /**
     * Queues the frame for writing; it is released once written. A frame given before the
     * connection stands, or after close, is dropped.
     */
    public void sendRequest(final ByteBuf byteBuf) {
        if (byteBuf == null) {
            return;
        }
        if (closed) {
            byteBuf.release();
            return;
        }
        try {
            writer.execute(() -> {
                try {
                    Socket s = socket;
                    if (closed || s == null || !s.isConnected()) {
                        return;
                    }
                    byte[] bytes = new byte[byteBuf.readableBytes()];
                    byteBuf.readBytes(bytes);
                    OutputStream out = s.getOutputStream();
                    out.write(bytes);
                    out.flush();
                } catch (IOException e) {
                    Log.e(TAG, "send failed: " + e.getMessage());
                } finally {
                    byteBuf.release();
                }
            });
        } catch (java.util.concurrent.RejectedExecutionException e) {
            byteBuf.release();
        }
    }

    public void close() {
        closed = true;
        writer.shutdown();
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
