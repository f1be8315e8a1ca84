package cn.DorteMex.android.tire;

/**
 * 读取安装包的信息
 */
public final class TireBuildConfig {
    /**
     * If this is a debug build.
     */
    public static final boolean isDebug = false;

    /**
     * Application id of this module.
     */
    public static final String applicationId = "cn.DorteMex.android.tire";

    /**
     * Build type of this apk.
     */
    public static final String buildType = "release";

}
