package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for Baidu Map SDK's SDKInitializer: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing. Initialising does nothing.
 */
public class SDKInitializer {
    public static void initialize(Context context) {
    }

    public static void setAgreePrivacy(Context context, boolean isAgree) {
    }

    public static void onForeground() {
    }

    public static void onBackground() {
    }
}
