/*
 * Loads React Native JS bundles into the running catalyst instance and records each successful
 * load in RNEnvMonitor so that later requests can skip it. loadBundleSyncCheckRepeat decides
 * whether a load is needed. In developer-support mode it only records the package. Otherwise it
 * requires that the common bundle has run and that no native error is recorded, then uses either
 * the version-aware needLoad check or a key-only check, chosen by the A/B result cached in loadAB.
 * loadBundleWithPackageInfo classifies the path, reports engine mismatches, validates downloaded
 * files, then hands the script to ScriptLoadBridge and reports timing.
 */
package com.dortemex.rn.bundle;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.CatalystInstance;
import com.dortemex.rn.THRNSDK;
import com.dortemex.rn.config.PackageSource;
import com.dortemex.rn.constants.RNConstants;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.error.ExceptionMessage;
import com.dortemex.rn.error.RNErrorMessageUtils;
import com.dortemex.rn.error.RNErrorType;
import com.dortemex.rn.hermes.RNBundlePathManager;
import com.dortemex.rn.monitor.EventInfo;
import com.dortemex.rn.monitor.PerformanceMarkerConstants;
import com.dortemex.rn.monitor.PerformanceMessage;
import com.dortemex.rn.monitor.PerformanceType;
import com.dortemex.rn.monitor.PerformanceUtils;
import com.dortemex.rn.monitor.RNABTestManager;
import com.dortemex.rn.monitor.RNPerformanceMonitor;
import com.dortemex.rn.utils.RNLogUtils;
import com.dortemex.rn.utils.ScriptLoadBridge;

public class THRNPackageLoadUtils {

    /**
     * Static and shared; it is overwritten with the A/B result on every non-developer call that
     * has a non-null package, and true selects the version-aware reload check.
     */
    public static boolean loadAB = false;

    public static boolean loadBundleCheckRepeat(final Context context, final RNPackageInfo needLoadPackageInfo) {
        // Defaults to synchronous registration; under Hermes the loader turns it off anyway.
        return loadBundleSyncCheckRepeat(context, needLoadPackageInfo, true);
    }

    /**
     * @param isSyncRegister 是否 进行 同步 动态注册
     */
    public static boolean loadBundleSyncCheckRepeat(final Context context, final RNPackageInfo pkgInfo, boolean isSyncRegister) {
        //开发调试模式,直接记录为已加载
        if (THRNSDK.getInstance(context).getRNHost().getUseDeveloperSupport()) {
            // Developer mode marks the package as loaded without running any script, and this
            // happens before the null check below.
            RNEnvMonitor.getInstance().loadPackage(pkgInfo);
            return true;
        } else {
            // Outside developer mode, a null package is refused with false.
            if (null == pkgInfo)
                return false;
        }

        /**
         * 加载AB
         */
        loadAB = RNABTestManager.getInstance().getrnLoadBundleResult();
        // With A/B on, an already-loaded key is reloaded when its version differs, e.g. loaded 1.0
        // and requested 1.1 gives a reload; with A/B off only the key is checked, so requesting
        // 1.1 is skipped.
        if (loadAB) {
            if (needLoad(pkgInfo) && RNEnvMonitor.getInstance().getCommonBundleHasRun()//common bundle 已经 run 过了
                    && !THRNSDK.getInstance(context).getErrorManager().hasNativeError())//不曾出现native crash
            {
                // Runs the bundle in the current React context's catalyst instance; the package is
                // recorded only after a successful load, so a failed one is tried again on the
                // next call.
                if (loadBundleWithPackageInfo(context, THRNSDK.getInstance(context).getRNHost().getReactInstanceManager().getCurrentReactContext().getCatalystInstance(), pkgInfo, isSyncRegister)) {
                    RNEnvMonitor.getInstance().loadPackage(pkgInfo);
                } else {
                    return false;
                }
            }
        } else {
            if (!RNEnvMonitor.getInstance().hasLoadPackage(pkgInfo.getKey())//是否 是第一加载该bundle
                    && RNEnvMonitor.getInstance().getCommonBundleHasRun()//common bundle 已经 run 过了
                    && !THRNSDK.getInstance(context).getErrorManager().hasNativeError())//不曾出现native crash
            {
                if (loadBundleWithPackageInfo(context, THRNSDK.getInstance(context).getRNHost().getReactInstanceManager().getCurrentReactContext().getCatalystInstance(), pkgInfo, isSyncRegister)) {
                    RNEnvMonitor.getInstance().loadPackage(pkgInfo);
                } else {
                    return false;
                }
            }
        }
        // Returns true both when the package was loaded and when loading was skipped (already
        // loaded, common bundle not yet run, or a native error recorded); it returns false only
        // when an attempted load failed.
        return true;
    }

    /**
     * Returns true only when the script reached ScriptLoadBridge without throwing; an empty path
     * or a failed file check returns false before the start marker is sent.
     */
    public static boolean loadBundleWithPackageInfo(Context context, final CatalystInstance catalystInstance, RNPackageInfo pkgInfo, boolean isSyncRegister) {
        boolean result = false;
        try {

            String packagePath = pkgInfo.getPath();
            if (TextUtils.isEmpty(packagePath)) {
                return false;
            }
            PackageSource packageSource = PackageSource.UNKNOWN;
            // Any path starting with "assets" counts as a built-in asset and every other path
            // counts as FILE, so UNKNOWN never reaches the switch.
            if (packagePath.startsWith("assets")) {
                packageSource = PackageSource.APP;
            } else {
                packageSource = PackageSource.FILE;
            }
            // The engine check only reports: a path without the hermes segment under Hermes, or
            // one with it under JSC, sends a runtime exception message, but loading continues.
            if (RNBundlePathManager.getInstance().isHermes()) {
                if (!packagePath.contains(RNConstants.RN_ENGINE_HERMES)) {
                    ExceptionMessage exceptionMessage = new ExceptionMessage(RNErrorType.RUNTIME_EXCEPTION, new Exception("Engine Hermes Load File Error " + packagePath));
                    RNErrorMessageUtils.sendMessage(exceptionMessage);
                }
            } else if (packagePath.contains(RNConstants.RN_ENGINE_HERMES)) {
                ExceptionMessage exceptionMessage = new ExceptionMessage(RNErrorType.RUNTIME_EXCEPTION, new Exception("Engine JSC Load File Error " + packagePath));
                RNErrorMessageUtils.sendMessage(exceptionMessage);
            }
            if (packageSource.equals(PackageSource.FILE)) {
                // Only downloaded file packages are validated; asset packages skip this check.
                if (!RNEnvMonitor.getInstance().checkPackageFile(pkgInfo)) {
                    return false;
                }
            }

            // The start marker and start time are taken before the script load, so the measured
            // time covers it.
            PerformanceUtils.sendMessage(new PerformanceMessage(PerformanceMarkerConstants.BUNDLE_LOAD_START, pkgInfo.getKey()));
            long startTime = PerformanceUtils.getCurrentTime();
            EventInfo eventInfo = new EventInfo(PerformanceType.BUNDLE_LOAD, startTime);

            switch (packageSource) {
                case APP:
                    if (RNBundlePathManager.getInstance().isHermes()) {
                        // Under Hermes, synchronous registration is forced off for both sources,
                        // whatever the caller passed.
                        isSyncRegister = false;//hermes 下不同步注册
                    }
                    ScriptLoadBridge.loadScriptFromAsset(context, catalystInstance, packagePath, isSyncRegister);
                    break;
                case FILE:
                    if (RNBundlePathManager.getInstance().isHermes()) {
                        isSyncRegister = false;//hermes 下不同步注册
                    }
                    ScriptLoadBridge.loadScriptFromFile(packagePath, catalystInstance, packagePath, isSyncRegister);
                    break;
                default:
                    break;
            }
            // End time, the monitor report and the end marker are produced only for the non-Hermes
            // engine, so under Hermes only the start marker is sent here.
            if (!RNBundlePathManager.getInstance().isHermes()) {
                eventInfo.setEndTime(PerformanceUtils.getCurrentTime());
                RNPerformanceMonitor rnPerformanceMonitor = THRNSDK.getInstance(context).getPerformanceMonitor();
                // With no performance monitor the report is skipped, but the end marker is still
                // sent.
                if (rnPerformanceMonitor != null) {
                    eventInfo.setKey(pkgInfo.getKey());
                    rnPerformanceMonitor.report(eventInfo);
                }
                PerformanceUtils.sendMessage(new PerformanceMessage(PerformanceMarkerConstants.BUNDLE_LOAD_END, pkgInfo.getKey()));
            }
            result = true;
        } catch (Exception e) {
            // Any exception from the checks or the script load is reported as a package-load error
            // and leaves result false.
            ExceptionMessage exceptionMessage = new ExceptionMessage(RNErrorType.PACKAGE_LOAD, e);
            RNErrorMessageUtils.sendMessage(exceptionMessage);
        }
        RNLogUtils.dLog("THRNPackageLoadUtils", "loadBundleWithPackageInfo result is " + result);
        return result;
    }

    public static boolean needLoad(RNPackageInfo rnPackageInfo) {
        // For a loaded key, the stored version is compared with the requested one;
        // TextUtils.equals treats two null versions as equal, so no reload happens then.
        return !RNEnvMonitor.getInstance().hasLoadPackage(rnPackageInfo.getKey()) ||
                !TextUtils.equals(RNEnvMonitor.getInstance().getLoadedPackages().get(rnPackageInfo.getKey()).getVersion(), rnPackageInfo.getVersion());
    }

}
