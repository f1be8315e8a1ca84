/*
 * Stand-in for the nested scroll view package, which is not in the first commit (npm's
 * react-native-nested-scroll-view names its package RNNestedScrollViewPackage, for an older React Native). ReactPackageList only registers it, so it contributes no native modules or
 * view managers; JS components of this package are not available until the real one is added.
 */
package com.dortemex.rn.packages.ReactNestedScrollView;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class ReactNestedScrollViewPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
