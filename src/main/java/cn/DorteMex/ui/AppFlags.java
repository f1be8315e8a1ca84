package cn.DorteMex.ui;

/**
 * 进程内的首页状态标记
 */
public class AppFlags {

    /**
     * 回到首页时是否需要重新加载
     */
    public static boolean reloadHome = false;

    /**
     * 是否提示补全行驶里程，提示一次后关闭
     */
    public static boolean showMileageHint = true;

    /**
     * 启动方式，0 为冷启动
     */
    public static int launchState = 0;
}
