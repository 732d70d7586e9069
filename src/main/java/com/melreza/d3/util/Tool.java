package com.melreza.d3.util;

import java.nio.charset.Charset;

/**
 * Frames for the device's Wi-Fi setup over UDP.
 * <p>
 * The device takes its network name and password as a Modbus RTU "write multiple registers"
 * request to station 0xF9: function 0x10, start register 0x0404, 40 registers (80 bytes), then
 * the CRC-16/Modbus low byte first. It answers with the echo that NetworkSettingActivity waits
 * for: F9 10 04 04 00 28 95 5E. The 80 data bytes hold the name in the first 40 and the password
 * in the last 40, each UTF-8 and padded with zero bytes.
 */
public class Tool {

    static final int STATION = 0xF9;
    static final int WRITE_MULTIPLE_REGISTERS = 0x10;
    static final int START_REGISTER = 0x0404;
    static final int REGISTERS = 40;
    /**
     * Bytes for each of the name and the password; longer text is cut at this many bytes.
     */
    static final int FIELD_BYTES = REGISTERS; // 2 bytes a register, half for each field

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * The request that sets the device's Wi-Fi name (ssid) and password.
     */
    public static byte[] generate_data(String ssid, String password) {
        int dataBytes = REGISTERS * 2;
        byte[] frame = new byte[7 + dataBytes + 2];
        frame[0] = (byte) STATION;
        frame[1] = (byte) WRITE_MULTIPLE_REGISTERS;
        frame[2] = (byte) (START_REGISTER >> 8);
        frame[3] = (byte) START_REGISTER;
        frame[4] = (byte) (REGISTERS >> 8);
        frame[5] = (byte) REGISTERS;
        frame[6] = (byte) dataBytes;
        copyField(ssid, frame, 7);
        copyField(password, frame, 7 + FIELD_BYTES);
        int crc = crc16(frame, frame.length - 2);
        frame[frame.length - 2] = (byte) crc;
        frame[frame.length - 1] = (byte) (crc >> 8);
        return frame;
    }

    private static void copyField(String text, byte[] frame, int offset) {
        byte[] bytes = (text == null ? "" : text).getBytes(UTF8);
        System.arraycopy(bytes, 0, frame, offset, Math.min(bytes.length, FIELD_BYTES));
    }

    /**
     * CRC-16/Modbus (polynomial 0xA001 reflected, start 0xFFFF) of the first length bytes.
     */
    static int crc16(byte[] data, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc & 0xFFFF;
    }
}
