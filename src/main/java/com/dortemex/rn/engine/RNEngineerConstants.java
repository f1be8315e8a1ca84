package com.dortemex.rn.engine;

/**
 * desc   : RNEngineer中用的常量
 */
public class RNEngineerConstants {
    /**
     * RN页面加载通用的rn基础包
     */
    public static final String RN_PUB_BUNDLE_KEY = "public";
}
