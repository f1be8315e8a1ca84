package com.telriren.android.device.probe2;

import android.os.Build;

/**
 * Checks of the running Android API level.
 */
public class VersionGate {
    /** True when the device runs API level api or higher. */
    public static boolean isAtLeast(int api) {
        return Build.VERSION.SDK_INT >= api;
    }
}
