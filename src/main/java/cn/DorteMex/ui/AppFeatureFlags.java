package cn.DorteMex.ui;

/**
 * 远程配置下发的功能开关，未下发时取默认值
 */
public class AppFeatureFlags {

    /**
     * 智能扫描识别
     */
    public static boolean smartScanEnabled = false;

    /**
     * 使用新版扫描页
     */
    public static boolean useScanV2 = false;

    /**
     * VIN 码扫描
     */
    public static boolean vinScanEnabled = true;

    /**
     * 下发的预跳转路由，未下发为 null
     */
    public static String preRouter;
}
