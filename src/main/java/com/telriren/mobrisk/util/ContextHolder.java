/*
 * Holds one process-wide Context behind synchronized accessors. The first non-null context set
 * wins and is stored as its application context. Later calls change nothing.
 */
package com.telriren.mobrisk.util;

import android.content.Context;

public class ContextHolder {
    private static Context context;

    public synchronized static Context getContext() {
        return context;
    }

    public synchronized static void setContext(Context context) {
        if(context != null && ContextHolder.context == null) {
            ContextHolder.context = context.getApplicationContext();
        }
    }
}
