/*
 * Connects the app to the RN engine. It installs an RNBundleManager on RNEnvMonitor only when none
 * is set yet, so repeated calls keep the first instance, and it passes the A/B result callback to
 * RNABTestManager.
 */
package cn.DorteMex.rn;

import android.app.Application;

import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.monitor.RNABTestManager;

/**
 * App 初始化 RN 管理类
 */
public class RNAppHelper {

    /**
     * 初始化 RN 环境
     */
    public static void initRNBundlerManager(Application application) {
        if (!RNEnvMonitor.getInstance().hasBundleManager()) {
            RNEnvMonitor.getInstance().setBundleManager(new RNBundleManager(application));
        }
    }

    public static void initRNABManager(final RNABTestManager.RNABGetResult rnabGetResult) {
        RNABTestManager.getInstance().setRnabGetResult(rnabGetResult);
    }

}
