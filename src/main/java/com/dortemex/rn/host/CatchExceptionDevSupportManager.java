/*
 * Supplies a DevSupportManager that offers no developer tooling and only forwards exceptions.
 * handleException passes each exception to the JSExceptionHandler given at construction. Every
 * other method is a no-op or returns null, false or 0. As a result, no red box, dev menu, packager
 * check, inspector or remote debugging is provided through it.
 */
package com.dortemex.rn.host;

import android.app.Activity;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.JSExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.SurfaceDelegate;
import com.facebook.react.devsupport.interfaces.BundleLoadCallback;
import com.facebook.react.devsupport.interfaces.DevOptionHandler;
import com.facebook.react.devsupport.interfaces.DevSplitBundleCallback;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.devsupport.interfaces.ErrorCustomizer;
import com.facebook.react.devsupport.interfaces.ErrorType;
import com.facebook.react.devsupport.interfaces.PackagerStatusCallback;
import com.facebook.react.devsupport.interfaces.RedBoxHandler;
import com.facebook.react.devsupport.interfaces.StackFrame;
import com.facebook.react.modules.debug.interfaces.DeveloperSettings;

import java.io.File;

public class CatchExceptionDevSupportManager implements DevSupportManager {

    /**
     * Set once by the constructor; no other method replaces it.
     */
    private JSExceptionHandler mExceptionHandler;

    public CatchExceptionDevSupportManager(JSExceptionHandler exceptionHandler) {
        mExceptionHandler = exceptionHandler;
    }

    @Override
    public void handleException(Exception e) {
        // With a null handler the exception is discarded; nothing is logged or rethrown.
        if (mExceptionHandler != null) {
            mExceptionHandler.handleException(e);
        }
    }

    /**
     * Java and JS error reports are ignored here; only handleException passes errors onward.
     */
    @Override
    public void showNewJavaError(String s, Throwable throwable) {

    }

    @Override
    public void addCustomDevOption(String s, DevOptionHandler devOptionHandler) {

    }

    @Override
    public void showNewJSError(String s, ReadableArray readableArray, int i) {

    }

    @Override
    public void updateJSError(String s, ReadableArray readableArray, int i) {

    }

    @Override
    public void hideRedboxDialog() {

    }

    /**
     * No root view is created for any name.
     */
    @Nullable
    @Override
    public View createRootView(String s) {
        return null;
    }

    @Nullable
    @Override
    public SurfaceDelegate createSurfaceDelegate(String s) {
        return null;
    }

    @Override
    public void destroyRootView(View view) {

    }

    @Override
    public void onNewReactContextCreated(ReactContext reactContext) {

    }

    @Override
    public void onReactInstanceDestroyed(ReactContext reactContext) {

    }

    /**
     * The DevSplitBundleCallback is never called.
     */
    @Override
    public void loadSplitBundleFromServer(String s, DevSplitBundleCallback devSplitBundleCallback) {

    }

    /**
     * No DeveloperSettings object exists, so callers receive null rather than defaults.
     */
    @Override
    public DeveloperSettings getDevSettings() {
        return null;
    }

    @Override
    public boolean getDevSupportEnabled() {
        // Reports dev support as disabled regardless of setDevSupportEnabled, which stores
        // nothing.
        return false;
    }

    @Override
    public String getJSBundleURLForRemoteDebugging() {
        return null;
    }

    @Override
    public String getSourceUrl() {
        return null;
    }

    @Override
    public String getSourceMapUrl() {
        return null;
    }

    @Override
    public int getLastErrorCookie() {
        // 0 is returned on every call. No last-error title, stack or type is kept either, since
        // the show and update error methods record nothing.
        return 0;
    }

    @Nullable
    @Override
    public String getLastErrorTitle() {
        return null;
    }

    @Nullable
    @Override
    public StackFrame[] getLastErrorStack() {
        return null;
    }

    @Nullable
    @Override
    public ErrorType getLastErrorType() {
        return null;
    }

    @Override
    public String getDownloadedJSBundleFile() {
        return null;
    }

    @Override
    public boolean hasUpToDateJSBundleInCache() {
        // Together with getDownloadedJSBundleFile returning null, this reports that no downloaded
        // bundle is held.
        return false;
    }

    @Nullable
    @Override
    public File downloadBundleResourceFromUrlSync(String s, File file) {
        return null;
    }

    /**
     * Reload requests do nothing, with or without a BundleLoadCallback, and the callback is never
     * called.
     */
    @Override
    public void reloadJSFromServer(String s) {

    }

    @Override
    public void reloadJSFromServer(String s, BundleLoadCallback bundleLoadCallback) {

    }

    @Override
    public void reloadSettings() {

    }

    @Override
    public void handleReloadJS() {

    }

    @Override
    public void setDevSupportEnabled(boolean b) {

    }

    @Override
    public void setFpsDebugEnabled(boolean b) {

    }

    @Override
    public void setRemoteJSDebugEnabled(boolean b) {

    }

    @Override
    public void setHotModuleReplacementEnabled(boolean b) {

    }

    /**
     * The callback is never invoked, so a caller waiting on packager status gets no answer.
     */
    @Override
    public void isPackagerRunning(PackagerStatusCallback packagerStatusCallback) {

    }

    @Override
    public void toggleElementInspector() {

    }

    @Override
    public void showDevOptionsDialog() {

    }

    @Override
    public void setPackagerLocationCustomizer(PackagerLocationCustomizer packagerLocationCustomizer) {

    }

    @Override
    public void startInspector() {

    }

    @Override
    public void stopInspector() {

    }

    @Override
    public RedBoxHandler getRedBoxHandler() {
        return null;
    }

    /**
     * The customizer is not stored, and processErrorCustomizers returns null for any input pair.
     */
    @Override
    public void registerErrorCustomizer(ErrorCustomizer errorCustomizer) {

    }

    @Override
    public Pair<String, StackFrame[]> processErrorCustomizers(Pair<String, StackFrame[]> pair) {
        return null;
    }

    @Override
    @Nullable
    public Activity getCurrentActivity() {
        // No activity is tracked, so this is null on every call.
        return null;
    }
}
