/*
 * Registers React Native UI components for the blur view. It contributes no native modules and
 * exactly one view manager, a BlurViewManager built with the application context.
 */
package com.dortemex.rn.packages.blurview;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class BlurViewPackage implements ReactPackage {

    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @Override
    @Nonnull
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        // A new empty list is returned, so this package adds no native modules and only
        // contributes views.
        List<NativeModule> nativeModules = new ArrayList<>();
        return nativeModules;
    }

    @Override
    @Nonnull
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        // The manager gets the application context once, at package creation, and the resulting
        // list holds only this one view manager.
        return Collections.<ViewManager>singletonList(new BlurViewManager(reactContext));
    }
}
