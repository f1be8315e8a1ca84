/*
 * Compile-time constants for the blur package: release build type, debugging off, and its package
 * name.
 */
package ui.blur;

public final class BlurBuildConfig {
    public final static boolean DEBUG = false;
    public final static String PACKAGE_NAME = "eightbitlab.com.blurview";

    public final static String BUILD_TYPE = "release";
}
