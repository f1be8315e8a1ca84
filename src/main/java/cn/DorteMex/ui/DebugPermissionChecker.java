package cn.DorteMex.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Decides whether the debug pages (RN package info) may be opened outside debug mode: check reads
 * whether the installed app is a debuggable build, isPermitted answers with the last check.
 */
public class DebugPermissionChecker {

    private static volatile DebugPermissionChecker instance;

    private volatile boolean permitted;

    public static DebugPermissionChecker getInstance() {
        if (instance == null) {
            synchronized (DebugPermissionChecker.class) {
                if (instance == null) {
                    instance = new DebugPermissionChecker();
                }
            }
        }
        return instance;
    }

    public void check(Context context) {
        if (context == null) {
            permitted = false;
            return;
        }
        ApplicationInfo info = context.getApplicationInfo();
        permitted = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isPermitted() {
        return permitted;
    }
}
