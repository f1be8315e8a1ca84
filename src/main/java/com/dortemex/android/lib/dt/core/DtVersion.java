package com.dortemex.android.lib.dt.core;

/**
 * Version of the monitoring SDK, reported with every payload; Dt.init copies prism's Version into
 * it.
 */
public class DtVersion {
    public static String version = "";
}
