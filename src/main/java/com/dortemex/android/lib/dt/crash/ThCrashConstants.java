package com.dortemex.android.lib.dt.crash;

/**
 * Mutable global state written by ThCrash.setSubProcessFilter; the default leaves the sub process
 * filter disabled.
 */
public class ThCrashConstants {
    /**
     * whether the sub process filter is enabled
     */
    public static boolean mSubProcessFilterEnable = false;
    /**
     * type to be changed to
     */
    public static String mSubProcessToCustomType;
}
