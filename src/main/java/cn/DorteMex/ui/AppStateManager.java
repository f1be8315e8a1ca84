package cn.DorteMex.ui;

/**
 * 当前页面的埋点上下文：页面地址、来源页与附加数据
 */
public class AppStateManager {

    public static String pageUrl = "";

    public static String referer = "";

    public static String lastPath = "";

    public static String metaData = "";
}
