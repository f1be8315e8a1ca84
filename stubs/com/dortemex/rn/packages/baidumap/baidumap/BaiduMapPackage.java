/*
 * Stand-in for the react-native Baidu map package, which is not in the first commit; it sits on the
 * Baidu map SDK, a service that stubs/ only stands in for. ReactPackageList only registers it, so it contributes no native modules or
 * view managers; JS components of this package are not available until the real one is added.
 */
package com.dortemex.rn.packages.baidumap.baidumap;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class BaiduMapPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
