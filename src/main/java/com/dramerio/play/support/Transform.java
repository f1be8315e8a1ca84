package com.dramerio.play.support;

import java.nio.charset.StandardCharsets;

/**
 * Conversions of the data the camera sends.
 */
public class Transform {
    /** The UTF-8 text of a device buffer, which ends at the first NUL byte when it has one; "" for null. */
    public static String Bytes2String(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        int length = 0;
        while (length < bytes.length && bytes[length] != 0) {
            length++;
        }
        return new String(bytes, 0, length, StandardCharsets.UTF_8);
    }
}
