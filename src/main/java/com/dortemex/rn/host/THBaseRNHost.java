package com.dortemex.rn.host;

import android.app.Application;

import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JSExceptionHandler;
import com.facebook.react.common.LifecycleState;
import com.dortemex.rn.engine.IRNEngineer;

/**
 * Base of the app's React Native hosts. It builds the instance manager as ReactNativeHost does and
 * also installs the host's native-module-call exception handler, so a subclass can route native
 * module errors instead of crashing.
 */
public abstract class THBaseRNHost extends ReactNativeHost {

    /** The engineer that runs bundles on this host; native module errors are handed to it. */
    @Nullable
    private IRNEngineer rnEngineer;

    protected THBaseRNHost(Application application) {
        super(application);
    }

    @Nullable
    public IRNEngineer getRNEngineer() {
        return rnEngineer;
    }

    public void setRNEngineer(@Nullable IRNEngineer rnEngineer) {
        this.rnEngineer = rnEngineer;
    }

    /**
     * Handler for exceptions thrown by native module calls; null keeps React Native's default.
     */
    @Nullable
    public JSExceptionHandler getNativeModuleCallExceptionHandler() {
        return null;
    }

    @Override
    protected ReactInstanceManager createReactInstanceManager() {
        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setJSMainModulePath(getJSMainModuleName())
                .setUseDeveloperSupport(getUseDeveloperSupport())
                .setDevSupportManagerFactory(getDevSupportManagerFactory())
                .setRequireActivity(getShouldRequireActivity())
                .setSurfaceDelegateFactory(getSurfaceDelegateFactory())
                .setLazyViewManagersEnabled(getLazyViewManagersEnabled())
                .setRedBoxHandler(getRedBoxHandler())
                .setJavaScriptExecutorFactory(getJavaScriptExecutorFactory())
                .setJSIModulesPackage(getJSIModulePackage())
                .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
                .setReactPackageTurboModuleManagerDelegateBuilder(getReactPackageTurboModuleManagerDelegateBuilder());
        for (ReactPackage reactPackage : getPackages()) {
            builder.addPackage(reactPackage);
        }
        String jsBundleFile = getJSBundleFile();
        if (jsBundleFile != null) {
            builder.setJSBundleFile(jsBundleFile);
        } else {
            builder.setBundleAssetName(getBundleAssetName());
        }
        JSExceptionHandler exceptionHandler = getNativeModuleCallExceptionHandler();
        if (exceptionHandler != null) {
            builder.setJSExceptionHandler(exceptionHandler);
        }
        return builder.build();
    }
}
