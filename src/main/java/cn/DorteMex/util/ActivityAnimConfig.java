package cn.DorteMex.util;

/**
 * 下一次页面跳转使用的进入/退出动画资源，0 表示使用默认动画；跳转前设置
 */
public class ActivityAnimConfig {

    public static int enterAnim = 0;
    public static int exitAnim = 0;
}
