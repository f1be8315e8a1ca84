package com.sina.weibo.sdk.utils;

import java.util.UUID;

/**
 * Stand-in for Weibo SDK old share API (missing from the served core 11.11.1)'s Utility: no Weibo app or share service here: sharing answers not available. A plain id helper.
 */
public class Utility {
    /** A random id for a share object. */
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** generateGUID under its minified name. */
    public static String a() {
        return generateGUID();
    }
}
