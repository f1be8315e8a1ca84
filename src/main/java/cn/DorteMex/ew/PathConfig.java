package cn.DorteMex.ew;

/**
 * 打开 AutomotiveProductsWebViewUI 时改用通用 webView 路由打开的 H5 路径（与 Uri.getPath() 比较）；
 * 树中没有给出具体路径，默认为空。
 */
public class PathConfig {
    public static String[] PATHS = new String[0];
}
