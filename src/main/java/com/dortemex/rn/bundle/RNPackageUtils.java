/*
 * Helpers for checking that a bundle is present and for running it in a React Native engine.
 * loadBundleCheckRepeat skips a bundle that is already loaded or that comes before the common
 * bundle has run, then delegates to loadBundleWithPackageInfo. That method picks asset or file
 * loading by path prefix, reports engine mismatches and records load timing.
 */
package com.dortemex.rn.bundle;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.CatalystInstance;
import com.dortemex.rn.THRNSDK;
import com.dortemex.rn.config.PackageSource;
import com.dortemex.rn.engine.IRNEngineer;
import com.dortemex.rn.engine.RNEnv;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.error.ExceptionMessage;
import com.dortemex.rn.error.RNErrorMessageUtils;
import com.dortemex.rn.error.RNErrorType;
import com.dortemex.rn.hermes.RNBundlePathManager;
import com.dortemex.rn.host.THBaseRNHost;
import com.dortemex.rn.monitor.EventInfo;
import com.dortemex.rn.monitor.PerformanceMarkerConstants;
import com.dortemex.rn.monitor.PerformanceMessage;
import com.dortemex.rn.monitor.PerformanceType;
import com.dortemex.rn.monitor.PerformanceUtils;
import com.dortemex.rn.monitor.RNPerformanceMonitor;
import com.dortemex.rn.utils.RNLogUtils;
import com.dortemex.rn.utils.ScriptLoadBridge;

import java.io.File;

public class RNPackageUtils {
    /**
     * Empty or null paths give false, and any exception from the file check also gives false
     * instead of propagating.
     */
    public static boolean checkFileExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            return (new File(path)).exists();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean checkPackageExist(RNPackageInfo mPackageInfo) {
        if (mPackageInfo == null || TextUtils.isEmpty(mPackageInfo.getPath())) {
            return false;
        }
        // Paths beginning with "assets" count as packaged with the app and are treated as present
        // without a file check, so "assets/x.bundle" gives true.
        if (mPackageInfo.getPath().startsWith("assets")) {
            return true;
        } else {
            return checkFileExist(mPackageInfo.getPath());
        }
    }

    /**
     * 开发环境不检查是否重复加载
     */
    public static boolean loadBundleCheckRepeat(IRNEngineer mEngineer, RNPackageInfo packageInfo, THBaseRNHost host) {
        // In developer-support mode the package goes to RNEnvMonitor.loadPackage and true is
        // returned before both the null check and the repeat check.
        if (host.getUseDeveloperSupport()) {
            RNEnvMonitor.getInstance().loadPackage(packageInfo);
            return true;
        }

        if (packageInfo == null) return false;
        RNEnv env = mEngineer.getEnv();
        // Here true means there is nothing to do: a bundle that is already loaded, or any bundle
        // while the common bundle has not yet run, is skipped rather than loaded.
        if (env.hasLoadPackage(packageInfo.getKey()) || !env.getCommonBundleHasRun()) {
            return true;
        }
        // Runs against the catalyst instance of the host's current React context, so that context
        // must already exist.
        return loadBundleWithPackageInfo(env.getContext(), host.getReactInstanceManager().getCurrentReactContext().getCatalystInstance(), packageInfo);
    }

    public static boolean loadBundleWithPackageInfo(Context context, CatalystInstance catalystInstance, RNPackageInfo mPackageInfo) {
        boolean isLoaded = false;
        try {
            String path = mPackageInfo.getPath();
            if (TextUtils.isEmpty(path)) return false;
            // Every non-empty path gets APP or FILE, so the UNKNOWN default never reaches the
            // switch.
            PackageSource packageSource = PackageSource.UNKNOWN;
            if (path.startsWith("assets")) {
                packageSource = PackageSource.APP;
            } else {
                packageSource = PackageSource.FILE;
            }

            // 检查bundle文件与当前引擎是否匹配，不匹配时上报异常
            if (RNBundlePathManager.getInstance().isHermes()) {
                if (!path.contains("hermes")) {
                    RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.RUNTIME_EXCEPTION, new Exception("Engine Hermes Load File Error " + path)));
                }
            } else {
                if (path.contains("hermes")) {
                    RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.RUNTIME_EXCEPTION, new Exception("Engine JSC Load File Error " + path)));
                }
            }

            // Only file-based bundles are checked through RNEnvMonitor.checkPackageFile; a failed
            // check returns false without any error report here.
            if (packageSource == PackageSource.FILE) {
                if (!RNEnvMonitor.getInstance().checkPackageFile(mPackageInfo)) {
                    return false;
                }
            }

            //埋点 bundle文件开始被读取
            PerformanceUtils.sendMessage(new PerformanceMessage(PerformanceMarkerConstants.BUNDLE_LOAD_START, mPackageInfo.getKey()));
            RNLogUtils.dLog("RNPackageUtils", "start load bundle " + mPackageInfo.getKey());

            long beginTime = PerformanceUtils.getCurrentTime();
            EventInfo eventInfo = new EventInfo(PerformanceType.BUNDLE_LOAD, beginTime);

            switch (packageSource) {
                case APP:
                    // The last argument is true only when the engine is not Hermes.
                    ScriptLoadBridge.loadScriptFromAsset(context, catalystInstance, path, !RNBundlePathManager.getInstance().isHermes());
                    break;
                case FILE:
                    ScriptLoadBridge.loadScriptFromFile(path, catalystInstance, path, !RNBundlePathManager.getInstance().isHermes());
                    break;
            }
            // Set once the load call returns without throwing; any later exception, including one
            // from the timing report below, lands in the catch and makes the result false.
            isLoaded = true;
            // 性能监控 非hermes引擎在此上报加载耗时
            if (!RNBundlePathManager.getInstance().isHermes()) {
                eventInfo.setEndTime(PerformanceUtils.getCurrentTime());
                RNPerformanceMonitor monitor = THRNSDK.getInstance(context).getPerformanceMonitor();
                if (monitor != null) {
                    eventInfo.setKey(mPackageInfo.getKey());
                    monitor.report(eventInfo);
                }
                //JS bundle加载完成
                PerformanceUtils.sendMessage(new PerformanceMessage(PerformanceMarkerConstants.BUNDLE_LOAD_END, mPackageInfo.getKey()));
            }
        } catch (Exception e) {
            // Failures are reported as PACKAGE_LOAD errors and swallowed, so callers see only the
            // false result.
            RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.PACKAGE_LOAD, e));
            isLoaded = false;
        }
        RNLogUtils.dLog("RNPackageUtils", "loadBundleWithPackageInfo result is " + isLoaded);
        return isLoaded;
    }

}
