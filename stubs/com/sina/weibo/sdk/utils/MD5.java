package com.sina.weibo.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for Weibo SDK old share API (missing from the served core 11.11.1)'s MD5: no Weibo app or share service here: sharing answers not available. A plain MD5 helper.
 */
public class MD5 {
    /** The lower-case hex MD5 of the UTF-8 bytes of s. */
    public static String hexdigest(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** hexdigest under its minified name. */
    public static String a(String s) {
        return hexdigest(s);
    }
}
