/*
 * Names the command bytes and query payloads and builds outgoing frames. A query is a command byte
 * followed by 0x00, or 0xFF in QUERY_102_ALT; encodeFrame wraps it with AA A1 41, the header
 * DataHandlerDefImpl scans for, plus a length byte and a CRC8.
 */
package com.clj.Tpms.protocol;

import com.clj.Tpms.util.CRC8Util;

/**
 * 通讯协议工具
 */
public final class TpmsProtocolUtil {
    public static final byte BIT_1 = (byte) 0x01;
    public static final byte BIT_2 = (byte) 0x02;
    public static final byte BIT_4 = (byte) 0x04;
    public static final byte BIT_8 = (byte) 0x08;
    public static final byte BIT_16 = (byte) 0x10;
    public static final byte BIT_32 = (byte) 0x20;
    public static final byte BIT_64 = (byte) 0x40;
    /**
     * Declared as int, unlike the other masks, so it holds 128 rather than the byte value -128.
     */
    public static final int BIT_128 = 0x80;

    public static final byte CMD_18 = (byte) 0x12;
    public static final byte CMD_17 = (byte) 0x11;
    public static final byte CMD_SETTING = (byte) 0x62;
    public static final byte CMD_TYRE = (byte) 0x63;

    public static final byte CMD_101 = (byte) 0x65;
    public static final byte CMD_102 = (byte) 0x66;

    public static final byte[] QUERY_17 = new byte[]{CMD_17, 0x00};
    public static final byte[] QUERY_SETTING = new byte[]{CMD_SETTING, 0x00};
    public static final byte[] QUERY_18 = new byte[]{CMD_18, 0x00};
    /**
     * Through encodeFrame this becomes AA A1 41 07 63 00 followed by the CRC8 of those six bytes.
     */
    public static final byte[] QUERY_TYRE = new byte[]{CMD_TYRE, 0x00};
    public static final byte[] QUERY_101 = new byte[]{CMD_101, 0x00};
    public static final byte[] QUERY_102 = new byte[]{CMD_102, 0x00};
    public static final byte[] QUERY_102_ALT = new byte[]{CMD_102, (byte) 0xFF};

    public static byte[] encodeFrame(byte[] data) {
        return encodeFrameWithHeader(data, (byte) 0xA1, (byte) 0x41);
    }

    public static byte[] encodeFrameReversed(byte[] data) {
        // Same layout with the header bytes swapped to 41 A1, which the A1 41 scan in
        // DataHandlerDefImpl does not match.
        return encodeFrameWithHeader(data, (byte) 0x41, (byte) 0xA1);
    }

    public static byte[] encodeFrameWithHeader(byte[] data, byte HB, byte LB) {
        // Null data yields null rather than an exception.
        byte[] frames = null;
        if (data != null) {
            // Limited to 250 so that data plus five framing bytes fits the one-byte length field
            // (256 would wrap to 0).
            if (data.length > 250) {
                throw new IndexOutOfBoundsException(">>>>>>>>>>>>>>>数据过长，与协议不匹配<<<<<<<<<<<<<<");
            }
            // 帧格式：AA + HB + LB + 长度 + 数据 + CRC8
            frames = new byte[data.length + 5];
            final int TLen = frames.length;
            frames[0] = (byte) 0xAA;
            frames[1] = HB;
            frames[2] = LB;
            frames[3] = (byte) TLen;
            System.arraycopy(data, 0, frames, 4, data.length);
            // The CRC covers every byte before it, header and length included, which is exactly
            // the span isValidFrame checks on receipt.
            frames[TLen - 1] = CRC8Util.crc8Range(frames, TLen - 1);
        }
        return frames;
    }

}
