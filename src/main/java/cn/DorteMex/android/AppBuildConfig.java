package cn.DorteMex.android;

/**
 * 读取安装包的信息
 */
public final class AppBuildConfig {
    /**
     * If this is a debug build.
     */
    public static final boolean isDebug = false;
    /**
     * Boolean feature toggle representing true
     */
    public static final boolean isFeatureOn = true;
    /**
     * Boolean feature toggle representing false
     */
    public static final boolean isFeatureOff = false;

    /**
     * Application id of this app.
     */
    public static final String applicationId = "cn.DorteMex.android";

    /**
     * Build type of this apk.
     */
    public static final String buildType = "release";

    /**
     * Name of this modules flavor.
     */
    public static final String flavor = "origin";

    /**
     * Version code of this app.
     */
    public static final int versionCode = 257;

    /**
     * Version name of this app.
     */
    public static final String versionName = "6.13.5";

    /**
     * Extra Text A
     */
    public static final String extraTagA = "";

    /**
     * Extra Text B
     */
    public static final String extraTagB = "";

    /**
     * The build number of this app
     */
    public static final int buildNumber = 144;

    /**
     * Unset default value
     */
    public static final int unsetValue = -1;

}
