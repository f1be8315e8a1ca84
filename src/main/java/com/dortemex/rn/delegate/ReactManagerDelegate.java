/*
 * Abstract base for managers that hold a ReactInstanceManager for an Activity, forwarding
 * lifecycle, activity result, back and intent events, and handling bundle loading and cached root
 * views. mInstanceManager starts null and is set only through setReactInstanceManager or direct
 * field access; hasInstance tells callers whether one exists.
 */
package com.dortemex.rn.delegate;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.JSExceptionHandler;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.dortemex.rn.config.RNConfig;

import java.util.List;

/**
 * RN Manage Delegate
 */
public abstract class ReactManagerDelegate {
    /**
     * Only the activity is final; the other fields are public and can be replaced at any time.
     */
    public final Activity mActivity;
    public ReactInstanceManager mInstanceManager;
    public RNConfig mRnConfig;
    public DefaultHardwareBackBtnHandler mBackBtnHandler;
    public JSExceptionHandler mCallExceptionHandler;
    public ReactManagerDelegate(Activity activity, RNConfig rnConfig, DefaultHardwareBackBtnHandler backBtnHandler, JSExceptionHandler callExceptionHandler) {
        mActivity = activity;
        mBackBtnHandler = backBtnHandler;
        mCallExceptionHandler = callExceptionHandler;
    }

    public abstract void onWindowFocusChanged(boolean hasFocus);

    public abstract void onHostResume();

    public abstract void onHostPause();

    public abstract void onHostDestroy();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data, boolean isLowApi);

    public abstract boolean onBackPressed();

    public abstract boolean onNewIntent(Intent intent);

    public abstract ReactInstanceManager initReactInstanceManager();

    public abstract void loadRNBundle();

    public abstract List<String> getLoadedBundleList();

    public abstract String getCurrentLoadBundleUrl();

    /**
     * Cached root views are addressed by a string viewKey, which detachCacheView and
     * getAvailableCacheView share.
     */
    public abstract void detachCacheView(String viewKey);

    public abstract void preLoadComponent(String componentName, int count);

    public abstract ReactRootView getAvailableCacheView(String viewKey);

    public ReactInstanceManager getInstanceManager() {
        return this.mInstanceManager;
    }

    /**
     * Check this before using getInstanceManager, which returns null until an instance is set.
     */
    public boolean hasInstance() {
        return this.mInstanceManager != null;
    }

    public void setReactInstanceManager(ReactInstanceManager mInstanceManager) {
        this.mInstanceManager = mInstanceManager;
    }
}
