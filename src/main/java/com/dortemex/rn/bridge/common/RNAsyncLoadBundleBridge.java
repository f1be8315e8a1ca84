/*
 * Asynchronous bridge, named "appendRNBundle", that loads extra business bundles when JavaScript
 * asks for them. Each name in the "bundles" array is resolved to package info through RNEnvMonitor
 * and handed to the repeat-checking loader on the UI thread.
 */
package com.dortemex.rn.bridge.common;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;
import com.dortemex.rn.bundle.RNPackageInfo;
import com.dortemex.rn.bundle.THRNPackageLoadUtils;
import com.dortemex.rn.engine.RNEnvMonitor;

/**
 * 动态加载业务RN包
 */

public class RNAsyncLoadBundleBridge implements NativeAsyncBridgeInterface {

    public static final String ASYNC_LOAD_BUNDLE_BRIDGE = "appendRNBundle";

    @Override
    public String getBridgeName() {
        return ASYNC_LOAD_BUNDLE_BRIDGE;
    }

    @Override
    public void call(Activity activity, ReadableMap jsonData, Callback successCallback, Callback errorCallback) {
        // A null activity or an empty bundles array makes the call do nothing, and no path calls
        // either callback.
        if(activity != null) {
            ReadableArray array = jsonData.getArray("bundles");
            if(array != null && array.size() > 0) {
                // Loading is posted to the UI thread and follows array order, so ["a","b"] loads a
                // before b.
                activity.runOnUiThread(()->{
                    for(int i = 0; i < array.size(); i++) {
                        RNPackageInfo rnPackageInfo = RNEnvMonitor.getInstance().getRNPackageInfo(array.getString(i));
                        THRNPackageLoadUtils.loadBundleCheckRepeat(activity.getApplicationContext(), rnPackageInfo);
                    }
                });
            }
        }
    }
}
