/*
 * Fixed build constants for this module: a release build with debugging turned off.
 */
package build;

public final class BuildInfo {

    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.dortemex.android.netperformance";

    public static final String BUILD_TYPE = "release";
}
