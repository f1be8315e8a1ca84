/*
 * isEnabled is hardwired to false, so every caller takes its disabled branch.
 */
package cn.DorteMex.arch;

public class AppConfigManager {
    public static boolean isEnabled() {
        return false;
    }
}
