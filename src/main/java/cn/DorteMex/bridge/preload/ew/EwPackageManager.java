/*
 * Keeps one lazily created shared instance; synchronized getInstance makes concurrent first calls
 * return the same object.
 */
package cn.DorteMex.bridge.preload.ew;

public class EwPackageManager {
    private static volatile EwPackageManager instance;

    public static synchronized EwPackageManager getInstance() {
        if (instance == null) {
            instance = new EwPackageManager();
        }
        return instance;
    }
}
