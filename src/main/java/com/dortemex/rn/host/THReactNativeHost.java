/*
 * Overrides THBaseRNHost hooks to choose the JS engine, the developer support setting, the bundle
 * source and the packages to register. Exceptions from native module calls are classified, posted
 * through RNErrorMessageUtils, and then passed to getRNEngineer() when it is non-null. The host
 * also tracks bundle URLs announced through setWillLoadBundleUrl and keeps a list of JS exception
 * handlers. clear() empties both lists and detaches the common native module handler.
 */
package com.dortemex.rn.host;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.JSEngineResolutionAlgorithm;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JSExceptionHandler;
import com.facebook.react.bridge.UiThreadUtil;
import com.dortemex.rn.bridge.ICommonNativeModuleHandler;
import com.dortemex.rn.config.RNPackageConfig;
import com.dortemex.rn.error.ExceptionMessage;
import com.dortemex.rn.error.RNErrorMessageUtils;
import com.dortemex.rn.error.RNErrorType;
import com.dortemex.rn.hermes.RNBundlePathManager;
import com.dortemex.rn.packages.CommonReactPackage;
import com.dortemex.rn.packages.ReactPackageList;

import java.util.ArrayList;
import java.util.List;

public class THReactNativeHost extends THBaseRNHost {
    private static final String TAG = "THReactNativeHost";

    /**
     * Static, so the flag from the most recent constructor call applies to every instance of this
     * class.
     */
    private static boolean USE_LOCAL_BUNDLE = false;
    private final RNPackageConfig mConfig;

    private CommonReactPackage commonReactPackage;

    private List<ReactPackage> mExtraPackageList;

    private final List<JSExceptionHandler>
            exceptionHandlerList;

    private final List<String> mLoadedBundleList;

    // False本地，True线上
    @Override
    public boolean getUseDeveloperSupport() {
        // Inverts the constructor flag: useLocalBundle true gives false here, and false gives
        // true.
        return !USE_LOCAL_BUNDLE;
    }

    private boolean mUseHermes = true;

    /**
     * Picks the JS engine the instance manager is built with: Hermes when true, JSC otherwise.
     */
    public void setUseHermes(boolean useHermes) {
        mUseHermes = useHermes;
    }

    @Override
    protected JSEngineResolutionAlgorithm getJSEngineResolutionAlgorithm() {
        // With the default mUseHermes of true this returns HERMES, until setUseHermes(false)
        // selects JSC.
        return mUseHermes ? JSEngineResolutionAlgorithm.HERMES : JSEngineResolutionAlgorithm.JSC;
    }

    public List<ReactPackage> getExtraPackage() {
        return mExtraPackageList;
    }

    public THReactNativeHost(Application application, @NonNull RNPackageConfig rnPackageConfig, boolean useLocalBundle) {
        super(application);
        mConfig = rnPackageConfig;
        exceptionHandlerList = new ArrayList<>();
        mLoadedBundleList = new ArrayList<>();

        USE_LOCAL_BUNDLE = useLocalBundle;
        mExtraPackageList = new ArrayList<>();

    }

    @Override
    public String getJSMainModuleName() {
        return "index";
    }

    @Override
    @Nullable
    public String getBundleAssetName() {
        // Resolves to "rn/hermes/public/index.bundle", since RNBundlePathManager takes its hermes
        // branch.
        return RNBundlePathManager.getInstance().getPublicBundleAssetName();
    }

    @Override
    @Nullable
    public String getJSBundleFile() {
        return mConfig != null ? mConfig.getCommonPackageName() : null;
    }

    @Override
    public List<ReactPackage> getPackages() {
        // Copied into a new list, so adding the common and extra packages below leaves the shared
        // ReactPackageList contents unchanged.
        List<ReactPackage> packageList = new ArrayList<>(ReactPackageList.getInstance(getApplication()).getPackages());
        // Each call builds a new CommonReactPackage and replaces the stored one.
        // setCommonNativeModuleHandler and clear() act on that stored package.
        commonReactPackage = new CommonReactPackage(this);
        packageList.add(commonReactPackage);
        List<ReactPackage> extraReactPackages = getExtraPackage();
        // Extras come last, after the shared packages and the common package; a null or empty
        // extra list adds nothing.
        if (extraReactPackages != null && !extraReactPackages.isEmpty()) {
            packageList.addAll(extraReactPackages);
        }
        return packageList;
    }

    @Override
    public JSExceptionHandler getNativeModuleCallExceptionHandler() {
        // Each call returns a fresh handler, which reads getRNEngineer() at the moment an
        // exception arrives.
        return new JSExceptionHandler() {
            @Override
            public void handleException(final Exception e) {
                String message = e != null ? e.getMessage() : "";
                // Example: the message "Trying to add unknown view tag 42" is posted as
                // JS_UNKNOWN_TAG_ERROR, which THRNErrorMonitor does not flag. Any other message is
                // posted as RUNTIME_ERROR and sets the monitor's runtime flag.
                if (!TextUtils.isEmpty(message) && message.contains("Trying to add unknown view tag")) {
                    RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.JS_UNKNOWN_TAG_ERROR, e));
                } else {
                    RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.RUNTIME_ERROR, e));
                }
                if (getRNEngineer() != null) {
                    getRNEngineer().handleException(e);
                }
            }

        };
    }

    /**
     * Handlers run in list order. Then clear() is handed to the UI thread, which empties this same
     * list and the loaded bundle list, so once the clear has run, a later call finds no handlers.
     */
    public void handleException(Exception e) {
        if (exceptionHandlerList != null && !exceptionHandlerList.isEmpty()) {
            for (JSExceptionHandler exceptionHandler : exceptionHandlerList) {
                if (exceptionHandler != null) {
                    exceptionHandler.handleException(e);
                }
            }
        }
        // clear cache while React Bridge exception
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                clear();
            }
        });
    }

    public void setCommonNativeModuleHandler(ICommonNativeModuleHandler nativeModuleHandler) {
        // Takes effect only after getPackages() has created commonReactPackage; a handler passed
        // in before then is dropped.
        if (commonReactPackage != null) {
            commonReactPackage.setCommonNativeModuleHandler(nativeModuleHandler);
        }
    }

    @Override
    public void clear() {
        if (commonReactPackage != null) {
            commonReactPackage.clearCommonNativeModuleHandler();
        }
        if (exceptionHandlerList != null && !exceptionHandlerList.isEmpty()) {
           exceptionHandlerList.clear();
        }
        mLoadedBundleList.clear();
    }

    @Override
    public boolean hasInstance() {
        return getReactInstanceManager() != null;
    }

    public void setExtraPackageList(List<ReactPackage> extraPackageList) {
        // Stores the list reference without copying. It is read on the next getPackages() call, so
        // packages already returned are not changed.
        mExtraPackageList = extraPackageList;
    }

    public List<String> getLoadedBundleList() {
        // Returns the live list, so a caller sees later additions and the emptying done by
        // clear().
        return mLoadedBundleList;
    }

    public void setWillLoadBundleUrl(String url) {
        // null and empty URLs are ignored and repeats are skipped: "a", "b", "a" leaves ["a",
        // "b"].
        if (!TextUtils.isEmpty(url) && !mLoadedBundleList.contains(url)) {
            mLoadedBundleList.add(url);
        }
    }
}
