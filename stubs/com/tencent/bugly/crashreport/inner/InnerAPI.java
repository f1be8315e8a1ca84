package com.tencent.bugly.crashreport.inner;

import android.content.Context;

/**
 * Stand-in for Bugly crash report (the served 4.1.9.3 lacks crashreport.inner.InnerAPI)'s InnerAPI: no crash-report internals here.
 */
public class InnerAPI {
    /**
     * The application context. Bugly fills it when it starts; here it is read once from the
     * current application (null when none is running).
     */
    public static Context context = currentApplication();

    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
