/*
 * Lazy singleton with no state; getInstance is synchronized, so concurrent first calls create one
 * instance.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew;

public class EwPackageManager {

    private static volatile EwPackageManager instance;

    public static synchronized EwPackageManager getInstance() {
        if (instance == null) {
            instance = new EwPackageManager();
        }
        return instance;
    }
}
