package com.tencent.open.utils;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for QQ open SDK (minified internal helper)'s k_2: no QQ SDK here. The project calls the SDK helper Util.getBytesUTF8 by its minified names; it is a plain conversion.
 */
public class k_2 {
    /** The UTF-8 bytes of s (getBytesUTF8 in the SDK). */
    public static byte[] i(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }
}
