package com.dortemex.sdk;

import android.content.Context;

import cn.DorteMex.util.AppVersionUtil;

import com.core.android.CoreApplication;

/**
 * Tells whether the app core runs as an SDK inside a host app (the host bound its interfaces with
 * TuHuCoreInit.init) or as the full app, and gives the context and version to SDK-side code.
 */
public class SdkContextProvider {

    /**
     * True once a host app has bound the core's interfaces.
     */
    public static boolean isEnabled() {
        return TuHuCoreInit.envManager != null;
    }

    public static boolean isFullApp() {
        return !isEnabled();
    }

    public static Context getContext() {
        return CoreApplication.getInstance();
    }

    /**
     * The host's version name in SDK mode, else the app's own.
     */
    public static String getVersionName() {
        if (isEnabled()) {
            return TuHuCoreInit.getVersionName();
        }
        return AppVersionUtil.getVersionName(getContext());
    }
}
