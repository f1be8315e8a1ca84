package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Getui push SDK's GTServiceManager: no push service here: registration never succeeds and no message arrives.
 */
public class GTServiceManager {
    private static final GTServiceManager INSTANCE = new GTServiceManager();

    public static GTServiceManager getInstance() {
        return INSTANCE;
    }

    public void onServiceCreate(Context context, Intent intent) {
    }
}
