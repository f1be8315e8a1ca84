package com.netease.nimlib;

import android.content.Context;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.SDKOptions;

/**
 * Stand-in for NetEase NIM SDK internals (missing from the served basesdk 3.2.0)'s NimCore: no IM service here. The SDK core holder; no IM service starts here.
 */
public class NimCore {
    private static final SDKOptions OPTIONS = new SDKOptions();

    /** The options (empty defaults: no IM service is configured here). */
    public static SDKOptions getOptions() {
        return OPTIONS;
    }

    /** The default notification texts of the served basesdk. */
    public static NimStrings getStrings() {
        return NimStrings.DEFAULT;
    }

    /** The application context, read from the current application (null when none is running). */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
