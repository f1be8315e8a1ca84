package com.bun.miitmdid.core;

import android.content.Context;
import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Stand-in for MSA OAID SDK's MdidSdkHelper: no device-identifier service here: no OAID is ever delivered. InitCert answers false and InitSdk answers INIT_ERROR_DEVICE_NOSUPPORT without calling the listener.
 */
public class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20251;

    /** Result code of InitSdk: the device is not supported. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
    }

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }

    public static int InitSdk(Context context, boolean logEnabled, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }

    /** The older listener type; answers INIT_ERROR_DEVICE_NOSUPPORT without calling it. */
    public static int InitSdk(Context context, boolean logEnabled, com.bun.supplier.IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
