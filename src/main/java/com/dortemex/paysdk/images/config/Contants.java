package com.dortemex.paysdk.images.config;

/**
 *
 * 类 名：共通常量
 */
public interface Contants {

    /**
     * Path：Android中用于加载raw资源的前缀
     */
    String ANDROID_RESOURCE = "android.resource://";
    /**
     * Path：raw中资源文件的路径
     */
    String RAW = "/raw/";

    /**
     * Path：assets的Uri前缀
     */
    String ASSERTS_PATH = "file:///android_asset/";
    /**
     * Path：路徑前的正斜线
     */
    String FOREWARD_SLASH = "/";
}
