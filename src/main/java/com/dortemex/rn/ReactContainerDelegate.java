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
import com.dortemex.rn.engine.IRNEngineer;
import com.dortemex.rn.host.THBaseRNHost;
import com.dortemex.rn.monitor.PerformanceMarkerConstants;
import com.dortemex.rn.monitor.PerformanceMessage;
import com.dortemex.rn.monitor.PerformanceUtils;

import com.google.common.base.Preconditions;

/**
 * Forwards activity lifecycle and input events to a THReactDelegate built in onCreate; most
 * methods assume onCreate has already run.
 */
public class ReactContainerDelegate {
    private final Activity mActivity;
    @Nullable
    private final String mMainComponentName;
    @Nullable
    private final Bundle mLaunchOptions;
    private IRNEngineer mRNEngineer;
    private IRNContentViewListener mContentViewListener;
    private THReactDelegate mTHReactDelegate;


    public ReactContainerDelegate(Activity activity, @Nullable String mainComponentName, @Nullable Bundle launchOptions) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
        mLaunchOptions = launchOptions;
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
     * Get react native launch options
     *
     * @return launch options
     */
    @Nullable
    public Bundle getLaunchOptions() {
        return mLaunchOptions;
    }

    /**
     * Get react native main component name.
     *
     * @return component name
     */
    public String getMainComponentName() {
        return mMainComponentName;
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
        // An engineer set through setRNEngineer takes precedence over the shared SDK host, so it
        // must be set before onCreate to affect the delegate.
        if (mRNEngineer != null) {
            return mRNEngineer.getHost();
        }
        return THRNSDK.getInstance(mActivity.getApplication()).getRNHost();
    }

    /**
     * Get the react native root view object.
     *
     * @return root view
     */
    public ReactRootView getRootView() {
        return mTHReactDelegate.getReactRootView();
    }

    /**
     * Load the react native application.
     *
     * @param moduleName module name.
     */
    public void loadApp(String moduleName) {
        // The root view is attached after loadApp, so the delegate has created it by the time it
        // is handed to the activity or listener.
        mTHReactDelegate.loadApp(moduleName);
        // Without a listener the root view replaces the whole activity content.
        if (mContentViewListener == null){
            getPlainActivity().setContentView(mTHReactDelegate.getReactRootView());
        }else{
            mContentViewListener.setContentView(mTHReactDelegate.getReactRootView());
        }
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
        // With a custom engineer in error state the press is left unhandled so the activity can
        // finish normally.
        if (mRNEngineer != null) {
            if (mRNEngineer.isError()) {
                return false;
            } else {
                // This always reports the press as consumed, even if React does not act on it.
                mRNEngineer.getReactInstanceManager().onBackPressed();
                return true;
            }
        }else{
            return mTHReactDelegate.onBackPressed();
        }

    }

    /**
     * Called when the system configuration changes.
     * See the activity lifecycle of the onConfigurationChanged.
     *
     * @param newConfig new configuration
     */
    public void onConfigurationChanged(Configuration newConfig) {
        // Skips the call when no React instance exists, which avoids creating one just for a
        // configuration change.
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
        // The page-create marker is sent before any delegate or view work so timings include
        // setup.
        PerformanceUtils.sendMessage(new PerformanceMessage(PerformanceMarkerConstants.PAGE_CREATE, getMainComponentName()));
        String moduleName = getMainComponentName();
        // The anonymous subclass routes root view creation back here so subclasses overriding
        // createRootView take effect.
        mTHReactDelegate = new THReactDelegate(getPlainActivity(), getReactNativeHost(), moduleName, getLaunchOptions()) {
            @Override
            public ReactRootView createRootView() {
                return ReactContainerDelegate.this.createRootView();
            }
        };

        // With a null component name nothing is loaded and no content view is set; a caller must
        // call loadApp later.
        if (mMainComponentName != null) {
            loadApp(moduleName);
        }
    }

    /**
     * Called before the activity is destroyed.
     * See the activity lifecycle of the onDestroy.
     */
    public void onDestroy() {
        mTHReactDelegate.onHostDestroy();
    }

    /**
     * The key is called when pressing. @see the KeyEvent.KEYCODE_MEDIA_FAST_FORWARD value.
     *
     * @param keyCode keyboard key code constants
     * @param event   key event object
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Tracking the fast-forward key press is what allows onKeyLongPress to fire for it, and
        // only in developer mode.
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
        // Returns false without a React instance so the caller can handle the intent itself.
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onNewIntent(intent);
            return true;
        }
        return false;
    }

    /**
     * Called when the activity is paused.
     * See the activity lifecycle of the onPause.
     */
    public void onPause() {
        mTHReactDelegate.onHostPause();
    }

    /**
     * Called after the activity is created and is about to be executed.
     * @see ReactContainerDelegate#onCreate(Bundle)
     */
    public void onResume() {
        mTHReactDelegate.onHostResume();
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

    /**
     *  绑定contentView变化Listener
     */
    public void setContentViewListener(IRNContentViewListener contentViewListener) {
        // Must be set before onCreate loads the app, otherwise the activity content view is used.
        mContentViewListener = contentViewListener;
    }

    /**
     *  绑定特殊的RNEngineer
     */
    public void setRNEngineer(IRNEngineer rnEngineer) {
        mRNEngineer = rnEngineer;
    }
}
