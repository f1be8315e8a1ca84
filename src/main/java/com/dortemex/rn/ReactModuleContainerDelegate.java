package com.dortemex.rn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.dortemex.rn.delegate.THReactDelegate;
import com.dortemex.rn.host.THBaseRNHost;

import java.util.LinkedList;
import java.util.List;

import com.google.common.base.Preconditions;

/**
 * Container for pages with no fixed main component; it also relays lifecycle events to registered
 * RN modules.
 */
public class ReactModuleContainerDelegate {
    private final Activity mActivity;

    private THReactDelegate mTHReactDelegate;
    private THBaseRNHost mHost;
    /**
     * Modules are notified in registration order.
     */
    private List<RNModuleLifecycle> mModuleLifecycleList;
    /**
     * Tracks whether onHostResume has been called without a matching pause, so pause is not sent
     * twice.
     */
    private boolean mResume;


    public ReactModuleContainerDelegate(Activity activity) {
        mActivity = activity;
        mModuleLifecycleList = new LinkedList<>();
    }

    public ReactRootView createRootView(){
        // 这里换成自己的ReactRootView
        return new ReactRootView(getContext());
    }

    /**
     * Get the Context object.
     *
     * @return context object
     */
    public Context getContext() {
        return Preconditions.checkNotNull(mActivity);
    }

    /**
     * 获取需要依赖既定的启动组件
     */
    public String getMainComponentName() {
        // Returning null means the delegate is built with no component, and onCreate never loads
        // an app.
        return null;
    }

    /**
     * Get the activity instance.
     *
     * @return activity instance
     */
    public Activity getPlainActivity() {
        // The resolved context must be an Activity or this cast throws ClassCastException.
        return (Activity) getContext();
    }

    /**
     * Get the application react native manager instance.
     *
     * @return manager instance
     */
    public ReactInstanceManager getReactInstanceManager() {
        // Throws NullPointerException if called before onCreate creates the delegate.
        return mTHReactDelegate.getReactInstanceManager();
    }

    /**
     * Get the application react native host object.
     *
     * @return host object
     */
    public THBaseRNHost getReactNativeHost() {
        // A host set through setHost wins over the shared SDK host, but only if set before
        // onCreate.
        if(mHost!=null){
            return mHost;
        }
        return THRNSDK.getInstance(mActivity.getApplication()).getRNHost();
    }

    /**
     * Load the react native application.
     *
     * @param moduleName module name.
     */
    public void loadApp(String moduleName) {
        mTHReactDelegate.loadApp(moduleName);
        getPlainActivity().setContentView(mTHReactDelegate.getReactRootView());
    }

    /**
     * Called when a launched activity returns a result.
     * See the activity lifecycle of the onActivityResult.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mTHReactDelegate.onActivityResult(requestCode, resultCode, data, true);
    }

    /**
     * Called when the back key is pressed.
     *
     * @return whether the back press was handled
     */
    public boolean onBackPressed() {
        return mTHReactDelegate.onBackPressed();
    }

    /**
     * Called when the system configuration changes.
     * See the activity lifecycle of the onConfigurationChanged.
     *
     * @param newConfig new configuration
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (getReactNativeHost().hasInstance()) {
            getReactInstanceManager().onConfigurationChanged(getContext(), newConfig);
        }
    }

    /**
     * Called when the application is starting.
     * See the activity lifecycle of the onCreate.
     *
     * @param savedInstanceState saved instance object
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        String moduleName = getMainComponentName();
        // Launch options are always null and root view creation returns null, so loadApp with this
        // delegate yields no root view unless THReactDelegate handles null.
        mTHReactDelegate = new THReactDelegate(getPlainActivity(), getReactNativeHost(), moduleName, null) {
            @Override
            public ReactRootView createRootView() {
                return null;
            }
        };

        // Only modules registered before onCreate receive onCreate; later ones still get resume,
        // pause and destroy.
        for (RNModuleLifecycle module: mModuleLifecycleList) {
            module.onCreate();
        }
    }

    /**
     * Called before the activity is destroyed.
     * See the activity lifecycle of the onDestroy.
     */
    public void onDestroy() {
        // The React host is destroyed before modules are told, so modules must not rely on a live
        // instance in onDestroy.
        mTHReactDelegate.onHostDestroy();
        for (RNModuleLifecycle module: mModuleLifecycleList) {
            module.onDestroy();
        }

    }

    /**
     * The key is called when pressing. @see the KeyEvent.KEYCODE_MEDIA_FAST_FORWARD value.
     *
     * @param keyCode keyboard key code constants
     * @param event   key event object
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (getReactNativeHost().hasInstance()
                && getReactNativeHost().getUseDeveloperSupport()
                && keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            event.startTracking();
            return true;
        }
        return false;
    }

    /**
     * The key is called when a long press occurs. @see the KeyEvent.KEYCODE_MEDIA_FAST_FORWARD value.
     *
     * @param keyCode keyboard key code constants
     * @param event   key event object
     */
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (getReactNativeHost().hasInstance()
                && getReactNativeHost().getUseDeveloperSupport()
                && keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
            return true;
        }
        return false;
    }

    /**
     * Key is called when it pops up.
     *
     * @param keyCode keyboard key code constants
     * @param event   key event object
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mTHReactDelegate.shouldShowDevMenuOrReload(keyCode, event);
    }

    /**
     * This is called when the activity receives a new intent.
     * See the activity lifecycle of the onNewIntent.
     *
     * @param intent intent object
     */
    public boolean onNewIntent(Intent intent) {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onNewIntent(intent);
            return true;
        }
        return false;
    }

    /**
     * Called when the activity is paused; only acts after a preceding resume.
     * See the activity lifecycle of the onPause.
     */
    public void onPause() {
        // A pause without a preceding resume is ignored, for both the delegate and the modules.
        if (mResume){
            mTHReactDelegate.onHostPause();
            mResume = false;
            for (RNModuleLifecycle module: mModuleLifecycleList) {
                module.onPause();
            }
        }
    }

    /**
     * Called after the activity is created and is about to be executed.
     * @see ReactModuleContainerDelegate#onCreate(Bundle)
     */
    public void onResume() {
        // Resume is not guarded, so repeated resumes reach the delegate and modules each time.
        mTHReactDelegate.onHostResume();
        mResume = true;
        for (RNModuleLifecycle module: mModuleLifecycleList) {
            module.onResume();
        }
    }

    /**
     * Called when the activity gains window focus or loses focus.
     * See the activity lifecycle of the onWindowFocusChange.
     *
     * @param hasFocus focus or not focus
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onWindowFocusChange(hasFocus);
        }
    }

    public void registerModuleLifecycle(RNModuleLifecycle lifecycle){
        // Null lifecycles are dropped; duplicates are kept and notified twice.
        if(lifecycle!=null){
            mModuleLifecycleList.add(lifecycle);
        }
    }

    public void setHost(THBaseRNHost host) {
        mHost = host;
    }
}
