package com.clj.Tpms.util;

/**
 * CRC8校验类
 */
public class CRC8Util {

    public static byte crc8(byte[] frame) {
        return crc8Range(frame, frame.length);
    }

    /**
     * Starts at 0xFF, uses polynomial 0x1D and inverts the result. A null frame gives ~0xFF, which
     * is 0x00.
     */
    public static byte crc8Range(byte[] frame, int range) {
        byte check = (byte) 0xFF;
        if (frame != null) {
            // The counter is an int, so a range above 127 is walked in full.
            for (int i = 0; i < range; i++) {
                check ^= frame[i];
                for (byte j = 0; j < 8; j++) {
                    check = (byte) ((check & 0x80) != 0 ? (check << 1) ^ 0x1D : (check << 1));
                }
            }
        }
        return (byte) (~check);
    }

}
