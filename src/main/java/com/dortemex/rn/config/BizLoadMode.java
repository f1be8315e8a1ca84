package com.dortemex.rn.config;

/**
 * 1、加载全部文件
 * 2、新版本加载、老版本不加载
 * 3、配置加载 优先级最高 没新版本也加载
 */

public enum BizLoadMode {
    /**
     * Load every business bundle.
     */
    ALL,
    /**
     * Load only when a newer version exists.
     */
    NEED,
    /**
     * Load the configured list even without a new version; this mode has the highest priority.
     */
    CONFIG
}
