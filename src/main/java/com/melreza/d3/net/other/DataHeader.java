package com.melreza.d3.net.other;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;

/**
 * The 24-byte header in front of every frame on the IM socket, followed by the protobuf body.
 * All numbers are big-endian (network order):
 * <pre>
 * offset 0  int32  length   whole frame in bytes, these 24 included (an empty body gives 24)
 * offset 4  int32  command  which message the body holds (101 login, 100 heartbeat, ...)
 * offset 8  16 bytes        reserved: sent as zeros, skipped when read
 * offset 24 body            length - 24 bytes
 * </pre>
 */
public class DataHeader {

    /** 包头长度 */
    public static final int HEADER_LENGTH = 24;
    private static final int RESERVED_LENGTH = HEADER_LENGTH - 8;

    private int length;
    private int command;

    public int getLength() {
        return length;
    }

    public int getCommand() {
        return command;
    }

    /**
     * Reads the 24 header bytes from buf, leaving its reader index at the body. With fewer than
     * 24 readable bytes nothing is read and the length stays 0.
     */
    public void decode(ByteBuf buf) {
        if (buf.readableBytes() < HEADER_LENGTH) {
            length = 0;
            return;
        }
        length = buf.readInt();
        command = buf.readInt();
        buf.skipBytes(RESERVED_LENGTH);
    }

    /**
     * Builds a whole frame: this header and the body.
     */
    public ByteBuf encode(int command, byte[] body) {
        if (body == null) {
            body = new byte[0];
        }
        this.command = command;
        this.length = HEADER_LENGTH + body.length;
        ByteBuf buf = Unpooled.buffer(length);
        buf.writeInt(length);
        buf.writeInt(command);
        buf.writeZero(RESERVED_LENGTH);
        buf.writeBytes(body);
        return buf;
    }

    /**
     * Builds a frame whose body is the UTF-8 bytes of body; "" gives a header-only frame.
     */
    public ByteBuf encode(int command, String body) {
        return encode(command, body == null ? null : body.getBytes(StandardCharsets.UTF_8));
    }
}
