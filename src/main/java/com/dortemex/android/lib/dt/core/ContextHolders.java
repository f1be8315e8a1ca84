package com.dortemex.android.lib.dt.core;

import android.content.Context;

/**
 * Holds the application context of the monitoring SDK, set once by Dt.init.
 */
public class ContextHolders {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
