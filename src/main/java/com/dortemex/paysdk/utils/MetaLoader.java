/*
 * Reads the WX_APP_ID meta-data entry from the app manifest and keeps it in a static instance that
 * other code reaches through getInstance once init has run.
 */
package com.dortemex.paysdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaLoader {

    static MetaLoader mInstance;
    private String wx_app_id;
    private static final String WX_APP_ID = "WX_APP_ID";

    private MetaLoader(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // When the manifest has no meta-data, the value stays null; a failed package lookup is
            // only printed.
            if (appInfo.metaData != null) {
                this.wx_app_id = appInfo.metaData.getString(WX_APP_ID);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until init has run, so init must be called first.
     */
    public static MetaLoader getInstance() {
        if (mInstance != null) {
            return mInstance;
        } else {
            return null;
        }
    }

    public static void init(Context context) {
        mInstance = new MetaLoader(context);
    }

    public String getWx_app_id() {
        return wx_app_id;
    }
}
