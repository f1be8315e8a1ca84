/*
 * Build-time constants: the debug switch is off, plus the application ID and the release build
 * type.
 */
package app.config2;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "cn.DorteMex.android.tire";
    public static final String BUILD_TYPE = "release";
}
