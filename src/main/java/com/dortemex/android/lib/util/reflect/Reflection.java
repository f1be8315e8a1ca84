package com.dortemex.android.lib.util.reflect;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Lifts the hidden-API restriction (Android 9 and later) for this process, so later reflection on
 * framework internals (such as ActivityThread.mH) is not refused.
 */
public final class Reflection {

    private Reflection() {
    }

    /**
     * Exempts every hidden API by way of VMRuntime.setHiddenApiExemptions, reached through
     * reflection on Class's own methods. Returns 0 on success or when nothing is restricted,
     * -1 when the exemption could not be set.
     */
    public static int unseal(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        try {
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            Class<?> vmRuntimeClass = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null);
            Method setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass,
                    "setHiddenApiExemptions", new Object[]{new Class[]{String[].class}});
            Object runtime = getRuntime.invoke(null);
            // "L" is the prefix of every class signature, so it matches all hidden members.
            setHiddenApiExemptions.invoke(runtime, new Object[]{new String[]{"L"}});
            return 0;
        } catch (Throwable e) {
            return -1;
        }
    }
}
