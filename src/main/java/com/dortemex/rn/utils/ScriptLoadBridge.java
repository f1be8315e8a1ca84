/*
 * Forwards JS bundle loading to a React Native CatalystInstance, from a URL, a file path or an APK
 * asset.
 */
package com.dortemex.rn.utils;

import android.content.Context;

import com.facebook.react.bridge.CatalystInstance;

public class ScriptLoadBridge {

    /**
     * The URL serves as both file name and source URL, and loading is asynchronous.
     */
    public static void loadScriptFromUrl(String url, CatalystInstance catalystInstance) {
        ScriptLoadBridge.loadScriptFromFile(url, catalystInstance, url, false);
    }

    public static void loadScriptFromFile(String fileName, CatalystInstance catalystInstance, String sourceURL, boolean loadSynchronously) {
        catalystInstance.loadScriptFromFile(fileName, sourceURL, loadSynchronously);
    }

    public static void loadScriptFromAsset(Context context, CatalystInstance catalystInstance, String assetURL, boolean loadSynchronously) {
        if (!assetURL.contains("assets://")) {
            assetURL = "assets://" + assetURL;
        }
        catalystInstance.loadScriptFromAssets(context.getAssets(), assetURL, loadSynchronously);
    }
}
